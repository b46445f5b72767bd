/*
 * Checks how rune data is stored, carried over the network and moved out of old item data, and how
 * Ember, Telluric and Abyssal runes act on packets, fog and lava movement. The first test
 * round-trips the socketed-rune component through both codecs, then reads a helmet whose custom
 * data holds the old rune keys. The other two tests reuse join and wear from RuneEffectsTest. They
 * drive a server player either through a ClientPacketListener bound to it, or through a host
 * client joined to it, so that client and server movement can be compared.
 */
package com.velsavan.zensupgradednetherite.rune;

import static com.velsavan.zensupgradednetherite.rune.RuneEffectsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.zensupgradednetherite.component.SocketedRuneComponent;
import com.velsavan.zensupgradednetherite.item.*;
import com.velsavan.zensupgradednetherite.network.*;
import com.velsavan.zensupgradednetherite.registry.*;
import example.ExampleHost;
import io.netty.buffer.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class RuneDataTest {
    @Test
    void socketedRuneSurvivesItsCodecsAndLegacyDataMovesToComponents() throws ReflectiveOperationException {
        ExampleHost.load();
        SocketedRuneComponent rune = SocketedRuneComponent.of(RuneType.ABYSSAL, RuneTier.TIER_4);
        // The tier-4 Abyssal rune is encoded to the codec's serialized form and parsed back, so
        // equality shows the round trip loses nothing.
        assertEquals(rune, SocketedRuneComponent.CODEC.parse(SocketedRuneComponent.CODEC.encodeStart(rune).getOrThrow()).getOrThrow());
        ByteBuf buffer = Unpooled.buffer();
        // The stream codec writes into the buffer and then reads the same bytes back from the
        // start, as a network packet would.
        SocketedRuneComponent.STREAM_CODEC.encode(buffer, rune);
        assertEquals(rune, SocketedRuneComponent.STREAM_CODEC.decode(buffer));

        ItemStack legacy = new ItemStack(ModItems.EMERALDITE_HELMET.get());
        CompoundTag tag = new CompoundTag();
        tag.putString("zens_upgraded_netherite_rune_type", "abyssal");
        tag.putInt("zens_upgraded_netherite_rune_tier", 4);
        tag.putBoolean(DivineArmorHelper.DIVINE_MARKER, true);
        // "other" is an unrelated key that the migration must leave in custom data.
        tag.putString("other", "kept");
        legacy.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        assertEquals(new RuneArmorHelper.SocketedRune(RuneType.ABYSSAL, RuneTier.TIER_4), RuneArmorHelper.readRune(legacy));
        assertTrue(DivineArmorHelper.isDivine(legacy));
        // After the two reads, the stack carries the rune and the divine flag as data components.
        assertEquals(rune, legacy.get(ModDataComponents.SOCKETED_RUNE.get()));
        assertTrue(legacy.has(ModDataComponents.DIVINE.get()));
        // Removing "other" from a copy must leave an empty tag, so none of the three old keys
        // stays in custom data.
        CompoundTag rest = legacy.get(DataComponents.CUSTOM_DATA).copyTag();
        rest.remove("other");
        assertTrue(rest.isEmpty());
    }

    @Test
    void payloadsToggleTelluricEffectsAndMoveAnEmberFivePlayerInLavaOncePerTick() throws ReflectiveOperationException {
        ServerPlayer p = join("RunePayloads");
        ClientPacketListener client = new ClientPacketListener(p);
        wear(p, RuneType.TELLURIC, 4);
        p.tick();
        // The first flag governs Jump Boost and the second Slow Falling, and the change shows at
        // once, with no further tick.
        client.send(new SetRuneEffectTogglesPayload(false, true));
        assertEquals(List.of(false, true), List.of(p.hasEffect(MobEffects.JUMP_BOOST), p.hasEffect(MobEffects.SLOW_FALLING)));
        client.send(new SetRuneEffectTogglesPayload(true, false));
        assertEquals(List.of(true, false), List.of(p.hasEffect(MobEffects.JUMP_BOOST), p.hasEffect(MobEffects.SLOW_FALLING)));

        wear(p, RuneType.EMBER, 5);
        // The player is not yet in lava, so the Ember 5 push leaves motion at zero.
        client.send(new LavaMovementInputPayload(0.0F, 1.0F, true));
        assertEquals(Vec3.ZERO, p.getDeltaMovement());
        p.level().setBlockAndUpdate(p.blockPosition(), Blocks.LAVA.defaultBlockState());
        // Each round sends the same input twice, and only one may count per tick. Expected z grows
        // by 0.1125 per round up to 0.27: 0.1125, 0.225, then min(0.27, 0.3375) = 0.27 twice.
        for (int tick = 0; tick < 4; tick++) {
            p.tick();
            client.send(new LavaMovementInputPayload(0.0F, 1.0F, tick == 0));
            client.send(new LavaMovementInputPayload(0.0F, 1.0F, tick == 0));
            assertEquals(new Vec3(0.0, 0.135, Math.min(0.27, 0.1125 * (tick + 1))), p.getDeltaMovement());
        }
        // A fresh tick comes first, so only the NaN strafe value can explain the unchanged motion.
        p.tick();
        p.setDeltaMovement(Vec3.ZERO);
        client.send(new LavaMovementInputPayload(Float.NaN, 1.0F, true));
        assertEquals(Vec3.ZERO, p.getDeltaMovement());
    }

    /**
     * Sets the block at eye height, renders one frame and returns the fog's near and far planes.
     */
    private static List<Float> fog(Minecraft client, Block eyes) {
        client.level.setBlockAndUpdate(BlockPos.containing(client.player.getX(), client.player.getEyeY(), client.player.getZ()), eyes.defaultBlockState());
        client.gameRenderer.renderLevel();
        return List.of(client.gameRenderer.getFog().getNearPlaneDistance(), client.gameRenderer.getFog().getFarPlaneDistance());
    }

    @Test
    void clientClearsWaterFogWithAbyssalFourAndMovesInLavaWithEmberFive() throws ReflectiveOperationException {
        ServerPlayer serverPlayer = join("RuneClient");
        Minecraft client = ExampleHost.load().client();
        try {
            LocalPlayer p = client.join(serverPlayer);
            assertEquals(List.of(-8.0F, 24.0F), fog(client, Blocks.WATER));
            wear(p, RuneType.ABYSSAL, 4);
            // Abyssal 4 pushes the water fog's far plane from 24 to 96 and leaves the near plane
            // alone.
            assertEquals(List.of(-8.0F, 96.0F), fog(client, Blocks.WATER));
            assertEquals(List.of(0.25F, 1.0F), fog(client, Blocks.LAVA));

            // The rune goes on both players, because the client moves itself and the server must
            // reach the same motion.
            wear(p, RuneType.EMBER, 5);
            wear(serverPlayer, RuneType.EMBER, 5);
            p.zza = 1.0F;
            client.tick();
            // Forward input with no lava around gives no push.
            assertEquals(Vec3.ZERO, p.getDeltaMovement());
            client.level.setBlockAndUpdate(p.blockPosition(), Blocks.LAVA.defaultBlockState());
            serverPlayer.level().setBlockAndUpdate(p.blockPosition(), Blocks.LAVA.defaultBlockState());
            client.options.keyJump.setDown(true);
            client.tick();
            // One tick of forward plus jump in lava gives 0.135 up and 0.1125 forward, the same as
            // the first payload round of the other test.
            assertEquals(new Vec3(0.0, 0.135, 0.1125), p.getDeltaMovement());
            assertEquals(p.getDeltaMovement(), serverPlayer.getDeltaMovement());

            // Job 32: a jump in the air with a mod elytra starts gliding, which stops the lava push until the ground ends it.
            p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.TOPAZITE_ELYTRA.get()));
            serverPlayer.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.TOPAZITE_ELYTRA.get()));
            // Releasing and pressing again makes a new jump press, which starts the glide while
            // airborne.
            client.options.keyJump.setDown(false);
            client.options.keyJump.setDown(true);
            client.tick();
            serverPlayer.tick();
            client.getConnection().send(new LavaMovementInputPayload(0.0F, 1.0F, true));
            assertTrue(p.isFallFlying() && serverPlayer.isFallFlying());
            // While gliding, the payload leaves both players at their earlier motion.
            assertEquals(List.of(new Vec3(0.0, 0.135, 0.1125), p.getDeltaMovement()), List.of(p.getDeltaMovement(), serverPlayer.getDeltaMovement()));
            serverPlayer.setOnGround(true);
            serverPlayer.tick();
            client.getConnection().send(new LavaMovementInputPayload(0.0F, 1.0F, true));
            assertFalse(serverPlayer.isFallFlying());
            // On the ground the glide ends and the payload counts again, so z goes from 0.1125 to
            // 0.225.
            assertEquals(new Vec3(0.0, 0.135, 0.225), serverPlayer.getDeltaMovement());
        } finally {
            // Releases the key and joins the client back to the host's own player, so later tests
            // find the client as usual.
            client.options.keyJump.setDown(false);
            client.join(ExampleHost.load().player());
        }
    }
}

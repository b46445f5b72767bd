/*
 * Drives the netherite and void totems of undying through a host loaded once. Each test builds a
 * fresh MinecraftServer, places players with a totem in the off hand, and kills them with generic
 * or fell-out-of-world damage. Outcomes are read from the server player (health, effects,
 * position, stats, entity events) and from the client's GameRenderer. The renderer only reflects a
 * totem animation once host.client() has joined as that player. The client and the ServerConfig
 * values are shared by all tests, so rejoinDev resets the client after each test, and each config
 * change is undone in a finally block.
 */
package com.velsavan.zensupgradednetherite.totem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.network.PlayTotemAnimationPayload;
import com.velsavan.zensupgradednetherite.registry.ModItems;

import example.ExampleHost;
import java.util.List;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TotemTest {
    /**
     * Loaded once in load() and shared by every test, so any client state one test leaves behind
     * is seen by the next unless rejoinDev resets it.
     */
    private static ExampleHost.Loaded host;
    /**
     * The joined client's renderer; getItemActivationItem tells which stack the client last
     * received through a totem animation payload.
     */
    private static GameRenderer renderer;

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        host = ExampleHost.load();
        renderer = host.client().gameRenderer;
    }

    @AfterEach
    void rejoinDev() {
        // Tests join the client as their own throwaway players, so the host's player is rejoined
        // after each one to give the next test the same starting client.
        host.client().join(host.player());
    }

    /**
     * Registers the player with the server's player list and puts held in the off hand; a null
     * held leaves the off hand as ItemStack.EMPTY.
     */
    private static ServerPlayer player(ServerLevel level, String name, Item held) {
        ServerPlayer player = new ServerPlayer(level.getServer(), level, name);
        level.getServer().getPlayerList().placeNewPlayer(player);
        player.setItemInHand(InteractionHand.OFF_HAND, held == null ? ItemStack.EMPTY : new ItemStack(held));
        return player;
    }

    /**
     * Simulates a void death: the player is put 70 blocks below the level's minimum Y with a fall
     * distance of 300, then hit with fell-out-of-world damage of Float.MAX_VALUE. The void tests
     * then check that the position, fall distance and motion were reset.
     */
    private static void fallOut(ServerPlayer player, double x, double z) {
        player.setPos(x, player.level().getMinY() - 70, z);
        player.fallDistance = 300;
        player.hurtServer(player.level(), player.damageSources().fellOutOfWorld(), Float.MAX_VALUE);
    }

    private static void put(ServerLevel level, int x, int y, int z, Block block) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    /**
     * Finds the ServerConfig entry whose path, joined with dots, equals path; for example, the
     * path [voidTotem, avoidDangerousBlocks] matches "voidTotem.avoidDangerousBlocks". A missing
     * entry throws from orElseThrow, and the cast to T is not checked.
     */
    @SuppressWarnings("unchecked")
    private static <T> ModConfigSpec.ConfigValue<T> config(String path) {
        return (ModConfigSpec.ConfigValue<T>) ServerConfig.SPEC.getValues().stream()
                .filter(v -> String.join(".", v.getPath()).equals(path)).findFirst().orElseThrow();
    }

    @Test
    void netheriteTotemSavesTwiceThenBreaks() {
        ServerLevel level = new MinecraftServer().overworld();
        Item totem = ModItems.NETHERITE_TOTEM_OF_UNDYING.get();
        ServerPlayer player = player(level, "netherite", totem);
        // Without this join the animation payload would not reach this client, and the renderer
        // check at the end would see the previous item.
        host.client().join(player);
        // Gives the save something to clear, so the poison check below shows that the totem
        // removes effects the player already had.
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 400, 0));

        player.hurtServer(level, level.damageSources().generic(), 100.0F);
        assertTrue(player.isAlive());
        assertEquals(1.0F, player.getHealth());
        assertFalse(player.hasEffect(MobEffects.POISON));
        assertEquals(900, player.getEffect(MobEffects.REGENERATION).getDuration());
        assertEquals(1, player.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertEquals(100, player.getEffect(MobEffects.ABSORPTION).getDuration());
        assertEquals(1, player.getEffect(MobEffects.ABSORPTION).getAmplifier());
        assertEquals(800, player.getEffect(MobEffects.FIRE_RESISTANCE).getDuration());
        // One save adds one point of damage to the totem instead of consuming it, so the same
        // stack can save the player a second time.
        assertEquals(1, player.getOffhandItem().getDamageValue());
        assertEquals(1, player.getStats().getValue(Stats.ITEM_USED.get(totem)));
        assertEquals(List.of((byte) EntityEvent.PROTECTED_FROM_DEATH), player.entityEvents());
        assertSame(totem, renderer.getItemActivationItem().getItem());

        // Health goes back to full so the second 100-damage hit is again a lethal blow that the
        // totem must catch, not one dealt at 1 health.
        player.setHealth(20.0F);
        player.hurtServer(level, level.damageSources().generic(), 100.0F);
        assertTrue(player.isAlive());
        // The second save empties the off hand, and ITEM_USED counts both uses.
        assertTrue(player.getOffhandItem().isEmpty());
        assertEquals(2, player.getStats().getValue(Stats.ITEM_USED.get(totem)));

        // With the off hand now empty, nothing prevents this death.
        player.hurtServer(level, level.damageSources().generic(), 100.0F);
        assertFalse(player.isAlive());
    }

    @Test
    void voidTotemLandsOnSafeSpot() {
        ServerLevel level = new MinecraftServer().overworld();
        put(level, 40, 70, 40, Blocks.STONE);
        ServerPlayer player = player(level, "void", ModItems.VOID_TOTEM_OF_UNDYING.get());

        fallOut(player, 40.5, 40.5);
        assertTrue(player.isAlive());
        assertTrue(player.getOffhandItem().isEmpty());
        // The stone at (40, 70, 40) is the landing floor: the player stands on its top face at y
        // 71, centred at x 40.5 and z 40.5.
        assertEquals(new Vec3(40.5, 71.0, 40.5), player.position());
        assertEquals(0.0, player.fallDistance);
        assertEquals(Vec3.ZERO, player.getDeltaMovement());
        // The void totem is consumed by a single save, unlike the netherite totem, and the player
        // is left with 200 ticks of slow falling.
        assertEquals(200, player.getEffect(MobEffects.SLOW_FALLING).getDuration());
    }

    @Test
    void clientShowsTheTotemItReceives() {
        ServerPlayer player = player(new MinecraftServer().overworld(), "client", null);
        ItemStack sent = new ItemStack(ModItems.NETHERITE_TOTEM_OF_UNDYING.get());
        sent.setDamageValue(1);

        ItemStack before = renderer.getItemActivationItem();
        PacketDistributor.sendToPlayer(player, new PlayTotemAnimationPayload(sent));
        // The client is still joined as the host's player, so a payload sent to this player
        // changes nothing on screen.
        assertSame(before, renderer.getItemActivationItem());
        host.client().join(player);
        PacketDistributor.sendToPlayer(player, new PlayTotemAnimationPayload(sent));
        ItemStack shown = renderer.getItemActivationItem();
        // The client shows a copy of the sent stack, not the same object, yet it keeps the item
        // and its damage value of 1.
        assertNotSame(sent, shown);
        assertSame(sent.getItem(), shown.getItem());
        assertEquals(1, shown.getDamageValue());

        PacketDistributor.sendToPlayer(player, new PlayTotemAnimationPayload(ItemStack.EMPTY));
        // An empty stack is ignored, so the previously shown stack stays in place.
        assertSame(shown, renderer.getItemActivationItem());
    }

    // Ring search around (2, 0): the centre's magma floor (tag), fire at the feet (tag), a water floor and a floor
    // outside the world border (x = 3) are passed over; without avoidDangerousBlocks the magma centre is taken.
    @Test
    void voidSearchSkipsUnsafeColumnsUnlessAllowed() {
        ServerLevel level = new MinecraftServer().overworld();
        // Only the world border's size is set here; the column at x = 3 must fall outside it while
        // x = 2 stays inside.
        level.getWorldBorder().setSize(5.9);
        put(level, 2, 60, 0, Blocks.MAGMA_BLOCK);
        put(level, 1, 60, -1, Blocks.STONE);
        put(level, 1, 61, -1, Blocks.FIRE);
        put(level, 1, 60, 1, Blocks.STONE);
        put(level, 1, 61, 1, Blocks.WATER);
        put(level, 3, 60, 0, Blocks.STONE);
        put(level, 0, 60, -2, Blocks.STONE);

        ServerPlayer player = player(level, "rings", ModItems.VOID_TOTEM_OF_UNDYING.get());
        fallOut(player, 2.5, 0.5);
        // The one floor accepted is the stone at (0, 60, -2). Standing on it at y 61, centred in
        // its column, gives (0.5, 61.0, -1.5).
        assertEquals(new Vec3(0.5, 61.0, -1.5), player.position());

        // ServerConfig.SPEC is shared by all tests, so the finally block puts the switch back even
        // when the assertion fails.
        ModConfigSpec.ConfigValue<Boolean> avoid = config("voidTotem.avoidDangerousBlocks");
        try {
            avoid.set(false);
            ServerPlayer reckless = player(level, "reckless", ModItems.VOID_TOTEM_OF_UNDYING.get());
            fallOut(reckless, 2.5, 0.5);
            // With avoidance off, the magma column under the fall point wins: block (2, 60, 0)
            // gives (2.5, 61.0, 0.5).
            assertEquals(new Vec3(2.5, 61.0, 0.5), reckless.position());
        } finally {
            avoid.set(true);
        }
    }

    // No floor within the radius: the player goes to its respawn point, in the overworld after falling out of the End.
    // Refusals: damage that bypasses invulnerability, the wrong totem for the death, the netherite totem disabled.
    @Test
    void respawnFallbackAndRefusals() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = server.overworld();
        ServerPlayer ender = player(server.getLevel(Level.END), "ender", ModItems.VOID_TOTEM_OF_UNDYING.get());
        ender.setRespawnPosition(Level.OVERWORLD, new BlockPos(7, 80, -3));
        // At x and z of 3000.5 there is no block anywhere near, so the ring search finds no floor
        // and the respawn point is used.
        fallOut(ender, 3000.5, 3000.5);
        assertTrue(ender.isAlive());
        assertSame(overworld, ender.level());
        // The respawn block (7, 80, -3) is centred in x and z and kept at y 80, giving (7.5, 80.0,
        // -2.5).
        assertEquals(new Vec3(7.5, 80.0, -2.5), ender.position());

        ServerPlayer killed = player(overworld, "killed", ModItems.NETHERITE_TOTEM_OF_UNDYING.get());
        killed.hurtServer(overworld, overworld.damageSources().source(DamageTypes.GENERIC_KILL, null, null), 100.0F);
        ServerPlayer voidWithNetherite = player(overworld, "voidNetherite", ModItems.NETHERITE_TOTEM_OF_UNDYING.get());
        // The stone gives a void death a floor to land on, so this case fails only because the
        // totem does not match the death.
        put(overworld, 0, 60, 0, Blocks.STONE);
        fallOut(voidWithNetherite, 0.5, 0.5);
        ServerPlayer hitWithVoid = player(overworld, "hitVoid", ModItems.VOID_TOTEM_OF_UNDYING.get());
        hitWithVoid.hurtServer(overworld, overworld.damageSources().generic(), 100.0F);
        for (ServerPlayer dead : List.of(killed, voidWithNetherite, hitWithVoid)) {
            assertFalse(dead.isAlive(), dead.getName().getString());
            // A refused save broadcasts no PROTECTED_FROM_DEATH event, unlike the netherite save,
            // which sends exactly one.
            assertTrue(dead.entityEvents().isEmpty());
        }

        // Same pattern as the avoidance switch: the finally block turns the netherite totem back
        // on for the other tests.
        ModConfigSpec.ConfigValue<Boolean> enabled = config("netheriteTotem.enabled");
        try {
            enabled.set(false);
            ServerPlayer disabled = player(overworld, "disabled", ModItems.NETHERITE_TOTEM_OF_UNDYING.get());
            disabled.hurtServer(overworld, overworld.damageSources().generic(), 100.0F);
            assertFalse(disabled.isAlive());
        } finally {
            enabled.set(true);
        }
    }
}

/*
 * Client-side parts of two rune effects, each gated by the server config and by the rune tiers
 * RuneArmorHelper finds on the player. At Ember tier 5 or higher, the local player's lava movement
 * is applied every tick. The same inputs are also sent to the server in LavaMovementInputPayload,
 * so both sides move the player the same way. At Abyssal tier 4 or higher, underwater fog is
 * pushed back.
 */
package com.velsavan.zensupgradednetherite.client;

import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.item.RuneArmorHelper;
import com.velsavan.zensupgradednetherite.item.RuneTier;
import com.velsavan.zensupgradednetherite.item.RuneType;
import com.velsavan.zensupgradednetherite.network.LavaMovementInputPayload;
import com.velsavan.zensupgradednetherite.util.LavaMovementHelper;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FogType;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public final class ModRuneClientEvents {
    private ModRuneClientEvents() {
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        LocalPlayer player = Minecraft.getInstance().player;
        // Leaves vanilla movement alone unless the player is in lava. It also steps aside while
        // gliding, creative flying or riding.
        if (player == null || !player.isInLava() || player.isFallFlying() || player.getAbilities().flying || player.isPassenger()) {
            return;
        }
        if (!ServerConfig.runeEnabled(RuneType.EMBER) || !ServerConfig.emberLavaMovementEnabled()) {
            return;
        }
        Map<RuneType, RuneTier> runes = RuneArmorHelper.activeRunes(player);
        if (!hasTier(runes, RuneType.EMBER, 5)) {
            return;
        }
        // The jump key is read straight from the options, because holding it is sent along as part
        // of the input.
        boolean jumpHeld = Minecraft.getInstance().options.keyJump.isDown();
        // xxa and zza are the strafe and forward inputs for this tick. They are applied locally
        // first and then the identical values go to the server.
        LavaMovementHelper.apply(player, player.xxa, player.zza, jumpHeld);
        ClientPacketDistributor.sendToServer(new LavaMovementInputPayload(player.xxa, player.zza, jumpHeld));
    }

    public static void onRenderFog(ViewportEvent.RenderFog event) {
        // Only water fog is changed; every other fog type keeps its vanilla distances.
        if (event.getType() != FogType.WATER) {
            return;
        }
        Player player = Minecraft.getInstance().player;
        if (player == null || !ServerConfig.runeEnabled(RuneType.ABYSSAL)) {
            return;
        }
        Map<RuneType, RuneTier> runes = RuneArmorHelper.activeRunes(player);
        RuneTier tier = runes.get(RuneType.ABYSSAL);
        if (tier == null || tier.level() < 4) {
            return;
        }
        // A negative near plane starts the fog behind the camera. The far plane is raised to at
        // least 96 and never lowered: a far distance of 20 becomes 96, while 120 stays 120.
        event.setNearPlaneDistance(-8.0F);
        event.setFarPlaneDistance(Math.max(event.getFarPlaneDistance(), 96.0F));
    }

    /**
     * A rune that is missing from the map gives null, which counts as below any tier.
     */
    private static boolean hasTier(Map<RuneType, RuneTier> runes, RuneType type, int minimumTier) {
        RuneTier tier = runes.get(type);
        return tier != null && tier.level() >= minimumTier;
    }
}

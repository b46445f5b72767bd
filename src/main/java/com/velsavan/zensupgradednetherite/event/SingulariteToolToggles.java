/*
 * Holds per-player on/off switches for the Singularite tools' vein mining, auto-replant and tree
 * cutting. An ability is active only when both the server config and the player's own switch allow
 * it. Switches live in an in-memory map keyed by UUID, which stores only players who differ from
 * the all-enabled default. Logout and server-side player tick events are also passed on to the
 * pickaxe and axe items' pending-work handlers.
 */
package com.velsavan.zensupgradednetherite.event;

import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.item.SingulariteAxeItem;
import com.velsavan.zensupgradednetherite.item.SingularitePickaxeItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class SingulariteToolToggles {
    /**
     * A missing entry means every ability is on; entries last until the player logs out.
     */
    private static final Map<UUID, ToolToggles> TOGGLES = new HashMap<>();

    private SingulariteToolToggles() {
    }

    public static boolean veinMiningEnabled(Player player) {
        return ServerConfig.veinMiningEnabled() && toggles(player).veinMiningEnabled();
    }

    public static boolean autoReplantEnabled(Player player) {
        return ServerConfig.autoReplantEnabled() && toggles(player).autoReplantEnabled();
    }

    public static boolean treeCuttingEnabled(Player player) {
        return ServerConfig.treeFellingEnabled() && toggles(player).treeCuttingEnabled();
    }

    public static void setToolToggles(ServerPlayer player, boolean veinMiningEnabled, boolean autoReplantEnabled, boolean treeCuttingEnabled) {
        UUID playerId = player.getUUID();
        // All three true equals the default, so the entry is removed rather than stored.
        if (veinMiningEnabled && autoReplantEnabled && treeCuttingEnabled) {
            TOGGLES.remove(playerId);
        } else {
            TOGGLES.put(playerId, new ToolToggles(veinMiningEnabled, autoReplantEnabled, treeCuttingEnabled));
        }
    }

    /**
     * Logging out resets the player's switches, so the next login starts with everything enabled,
     * and any queued pickaxe or axe work is dropped.
     */
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        TOGGLES.remove(event.getEntity().getUUID());
        SingularitePickaxeItem.clearPending(event.getEntity());
        SingulariteAxeItem.clearPending(event.getEntity());
    }

    /**
     * Runs after each player tick, only for server players, to advance work queued by the pickaxe
     * and axe.
     */
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            SingularitePickaxeItem.processPending(player);
            SingulariteAxeItem.processPending(player);
        }
    }

    private static ToolToggles toggles(Player player) {
        return TOGGLES.getOrDefault(player.getUUID(), ToolToggles.DEFAULT);
    }

    private record ToolToggles(boolean veinMiningEnabled, boolean autoReplantEnabled, boolean treeCuttingEnabled) {
        private static final ToolToggles DEFAULT = new ToolToggles(true, true, true);
    }
}

/*
 * Records which players are currently using the netherite anvil, keyed by UUID. It uses a
 * concurrent set, so adding a mark twice leaves one entry. markUsing adds the mark, isUsing checks
 * it, and clear removes it; NetheriteAnvilMenu.removed calls clear.
 */
package com.velsavan.zensupgradednetherite.menu;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

public final class NetheriteAnvilUseTracker {
    private static final Set<UUID> USING_NETHERITE_ANVIL = ConcurrentHashMap.newKeySet();

    private NetheriteAnvilUseTracker() {
    }

    public static void markUsing(Player player) {
        USING_NETHERITE_ANVIL.add(player.getUUID());
    }

    public static void clear(Player player) {
        USING_NETHERITE_ANVIL.remove(player.getUUID());
    }

    public static boolean isUsing(Player player) {
        return USING_NETHERITE_ANVIL.contains(player.getUUID());
    }
}

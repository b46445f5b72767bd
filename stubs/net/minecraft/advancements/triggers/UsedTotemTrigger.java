// Stand-in for Minecraft's UsedTotemTrigger; the game is not available here.
package net.minecraft.advancements.triggers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class UsedTotemTrigger {
    private final Map<UUID, List<ItemStack>> triggered = new HashMap<>();

    /**
     * Only keeps a copy of the item per player; Minecraft's trigger checks advancement criteria
     * instead.
     */
    public void trigger(ServerPlayer player, ItemStack item) {
        triggered.computeIfAbsent(player.getUUID(), id -> new ArrayList<>()).add(item.copy());
    }

}

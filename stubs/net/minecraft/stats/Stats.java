// Stand-in for Minecraft's Stats; the game is not available here.
package net.minecraft.stats;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Stats {
    public static final StatType<Block> BLOCK_MINED = new StatType<>();
    public static final StatType<Item> ITEM_USED = new StatType<>();

    private Stats() {
    }
}

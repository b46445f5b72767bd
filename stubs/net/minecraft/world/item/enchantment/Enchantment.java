// Stand-in for Minecraft's Enchantment (its definition: supported items, max level, anvil cost); the game is not available here.
package net.minecraft.world.item.enchantment;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(TagKey<Item> supportedItems, int maxLevel, int anvilCost) {
    public boolean isSupportedItem(ItemStack stack) {
        return Enchantments.isIn(stack, supportedItems);
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getAnvilCost() {
        return anvilCost;
    }
}

// Stand-in for Minecraft's TransmuteRecipe (its component-keeping result helper); the game is not available here.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public final class TransmuteRecipe {
    private TransmuteRecipe() {
    }

    public static ItemStack createWithOriginalComponents(ItemStackTemplate result, ItemStack input) {
        return result.apply(input);
    }
}

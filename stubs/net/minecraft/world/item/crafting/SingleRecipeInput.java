// Stand-in for Minecraft's SingleRecipeInput; the game is not available here.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SingleRecipeInput(ItemStack item) implements RecipeInput {
}

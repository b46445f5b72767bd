// Stand-in for Minecraft's RecipeInput; the game is not available here.
package net.minecraft.world.item.crafting;

/**
 * Minecraft's requires getItem and size; this declares neither.
 */
public interface RecipeInput {
}

// Stand-in for Minecraft's MenuProvider; the game is not available here.
package net.minecraft.world;

import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
}

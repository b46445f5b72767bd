// Stand-in for Minecraft's FogType; the game is not available here.
package net.minecraft.world.level.material;

public enum FogType {
    LAVA, WATER, POWDER_SNOW, NONE
}

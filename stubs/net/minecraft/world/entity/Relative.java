// Stand-in for Minecraft's Relative; the game is not available here.
package net.minecraft.world.entity;

public enum Relative {
    X, Y, Z, Y_ROT, X_ROT
}

// Stand-in for Minecraft's DifficultyInstance; the game is not available here.
package net.minecraft.world;

public class DifficultyInstance {
}

// Stand-in for Minecraft's GameRule; the game is not available here.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {
}

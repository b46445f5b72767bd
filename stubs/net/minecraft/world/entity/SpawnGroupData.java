// Stand-in for Minecraft's SpawnGroupData; the game is not available here.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}

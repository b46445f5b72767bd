// Stand-in for Minecraft's ChunkGenerator (no terrain is generated here); the game is not available here.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}

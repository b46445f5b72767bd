// Stand-in for Minecraft's ServerChunkCache; the game is not available here.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;

public final class ServerChunkCache {
    private final ServerLevel level;
    private final ChunkGenerator generator = new ChunkGenerator();

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public LevelChunk getChunkNow(int chunkX, int chunkZ) {
        return level.getChunkNow(chunkX, chunkZ);
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    // The features step of generating the chunk (its terrain is already in the level): the generator decorates it.
    public void generateFeatures(ChunkPos pos) {
        generator.applyBiomeDecoration(level, level.getChunk(pos.x(), pos.z()));
    }
}

// Stand-in for Minecraft's PlacementContext; the game is not available here.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class PlacementContext {
    private final WorldGenLevel level;

    public PlacementContext(WorldGenLevel level, ChunkGenerator generator) {
        this.level = level;
    }

    public WorldGenLevel getLevel() {
        return level;
    }

    public int getMinY() {
        return level.getMinY();
    }
}

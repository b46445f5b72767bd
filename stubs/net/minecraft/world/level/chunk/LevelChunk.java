// Stand-in for Minecraft's LevelChunk; the game is not available here.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A column of 16-high sections covering the level's height, indexed from the level's minimum Y.
 * Positions outside give air on read and null on write.
 */
public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;
    private final LevelChunkSection[] sections;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
        this.sections = new LevelChunkSection[level.getHeight() >> 4];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new LevelChunkSection();
        }
    }

    public ChunkPos getPos() {
        return pos;
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    public int getSectionIndex(int y) {
        return (y >> 4) - (level.getMinY() >> 4);
    }

    public int getSectionYFromSectionIndex(int index) {
        return index + (level.getMinY() >> 4);
    }

    public BlockState getBlockState(BlockPos p) {
        int index = getSectionIndex(p.getY());
        return index < 0 || index >= sections.length ? Blocks.AIR.defaultBlockState()
                : sections[index].getBlockState(p.getX(), p.getY(), p.getZ());
    }

    public BlockState setBlockState(BlockPos p, BlockState state) {
        int index = getSectionIndex(p.getY());
        return index < 0 || index >= sections.length ? null
                : sections[index].setBlockState(p.getX(), p.getY(), p.getZ(), state);
    }
}

// Stand-in for Minecraft's LevelChunkSection (16x16x16 block states); the game is not available here.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class LevelChunkSection {
    private final BlockState[] states = new BlockState[4096];
    private int nonEmptyBlockCount;
    private int tickingBlockCount;

    public BlockState getBlockState(int x, int y, int z) {
        BlockState state = states[(y & 15) << 8 | (z & 15) << 4 | x & 15];
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        int index = (y & 15) << 8 | (z & 15) << 4 | x & 15;
        BlockState previous = getBlockState(x, y, z);
        states[index] = state;
        nonEmptyBlockCount += (state.isAir() ? 0 : 1) - (previous.isAir() ? 0 : 1);
        tickingBlockCount += (state.isRandomlyTicking() ? 1 : 0) - (previous.isRandomlyTicking() ? 1 : 0);
        return previous;
    }

    public boolean hasOnlyAir() {
        return nonEmptyBlockCount == 0;
    }

    public boolean isRandomlyTickingBlocks() {
        return tickingBlockCount > 0;
    }
}

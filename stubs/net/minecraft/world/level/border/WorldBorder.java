// Stand-in for Minecraft's WorldBorder; the game is not available here.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private double size = 5.999997E7F;

    public boolean isWithinBounds(BlockPos pos) {
        return isWithinBounds(pos.getX(), pos.getZ());
    }

    public boolean isWithinBounds(double x, double z) {
        // The border's centre is fixed at 0,0 here, while the game's border can be moved.
        return x >= -size / 2 && x < size / 2 && z >= -size / 2 && z < size / 2;
    }

    public void setSize(double size) {
        this.size = size;
    }
}

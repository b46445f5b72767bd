// Stand-in for Minecraft's OreFeature: a blob of `size` blocks around the origin replacing the target blocks; the game is not available here.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

/**
 * Scatters up to size blocks at random offsets within a cube around the origin, trying size times
 * four positions, instead of the game's elongated vein shape. For size 8 the radius is ceil(2 / 2
 * + 0.5) = 2, so offsets run from -2 to 2. Size 0 tries nothing and returns false.
 */
public class OreFeature extends Feature<OreConfiguration> {
    public OreFeature(Codec<OreConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<OreConfiguration> context) {
        OreConfiguration config = context.config();
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        int radius = Math.max(1, (int) Math.ceil(Math.cbrt(config.size) / 2.0 + 0.5));
        int placed = 0;
        for (int attempt = 0; attempt < config.size * 4 && placed < config.size; attempt++) {
            BlockPos pos = context.origin().offset(random.nextInt(2 * radius + 1) - radius,
                    random.nextInt(2 * radius + 1) - radius, random.nextInt(2 * radius + 1) - radius);
            if (pos.getY() < level.getMinY() || pos.getY() >= level.getMinY() + level.getHeight()) {
                continue;
            }
            BlockState current = level.getBlockState(pos);
            for (OreConfiguration.TargetBlockState target : config.targetStates) {
                if (target.target.test(current, random)
                        && !(config.discardChanceOnAirExposure > 0 && exposedToAir(level, pos) && random.nextFloat() < config.discardChanceOnAirExposure)) {
                    level.setBlock(pos, target.state, Block.UPDATE_CLIENTS);
                    placed++;
                    break;
                }
            }
        }
        return placed > 0;
    }

    private static boolean exposedToAir(WorldGenLevel level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (level.getBlockState(pos.relative(direction)).isAir()) {
                return true;
            }
        }
        return false;
    }
}

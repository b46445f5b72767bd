/*
 * Placement modifier that reads its ore's vein count and height range from ServerConfig on every
 * call, not from the placed feature's data. It yields that many random positions inside the 16x16
 * column at the origin. Positions outside vanilla biomes are dropped unless generation in modded
 * biomes is enabled. The codec stores only the ore type.
 */
package com.velsavan.zensupgradednetherite.worldgen;

import com.mojang.serialization.MapCodec;
import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.registry.ModPlacementModifierTypes;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

public final class ConfigurableOreCountPlacement extends PlacementModifier {

    /**
     * Serialized as a single "ore" field holding the ore type's name.
     */
    public static final MapCodec<ConfigurableOreCountPlacement> CODEC =
            OreType.CODEC.fieldOf("ore").xmap(
                    ConfigurableOreCountPlacement::new,
                    placement -> placement.oreType
            );

    private final OreType oreType;

    private ConfigurableOreCountPlacement(OreType oreType) {
        this.oreType = oreType;
    }

    @Override
    public Stream<BlockPos> getPositions(
            PlacementContext context,
            RandomSource random,
            BlockPos origin
    ) {
        int count = ServerConfig.oreVeinsPerChunk(oreType);

        int worldMinY = context.getMinY();
        // worldMaxY is inclusive: with min Y -64 and height 384 it is 319.
        int worldMaxY = worldMinY + context.getLevel().getHeight() - 1;

        // The configured range is clamped to the world, so a range lying fully outside it makes
        // minY greater than maxY.
        int minY = Math.max(worldMinY, ServerConfig.oreMinHeight(oreType));
        int maxY = Math.min(worldMaxY, ServerConfig.oreMaxHeight(oreType));

        // Returning early also keeps the nextInt bound below positive, since nextInt needs a bound
        // of at least 1.
        if (count <= 0 || minY > maxY) {
            return Stream.empty();
        }

        // Each position gets an X and Z offset from 0 to 15 and a uniform Y in [minY, maxY]: with
        // -64 and 16, that is -64 plus nextInt(81). The filter runs afterwards, so in a chunk with
        // mixed biomes fewer than count positions may survive.
        return IntStream.range(0, count)
                .mapToObj(ignored -> new BlockPos(
                        origin.getX() + random.nextInt(16),
                        minY + random.nextInt(maxY - minY + 1),
                        origin.getZ() + random.nextInt(16)
                ))
                .filter(
                        pos -> ServerConfig.oreGenerationInModdedBiomes()
                                || isVanillaBiome(context, pos)
                );
    }

    /**
     * A biome holder without a registry key counts as non-vanilla, so positions in such biomes are
     * filtered out.
     */
    private static boolean isVanillaBiome(
            PlacementContext context,
            BlockPos pos
    ) {
        Holder<Biome> biome = context.getLevel().getBiome(pos);

        return biome.unwrapKey()
                .map(ResourceKey::identifier)
                .map(id -> "minecraft".equals(id.getNamespace()))
                .orElse(false);
    }

    @Override
    public PlacementModifierType<?> type() {
        return ModPlacementModifierTypes.CONFIGURABLE_ORE_COUNT.get();
    }
}

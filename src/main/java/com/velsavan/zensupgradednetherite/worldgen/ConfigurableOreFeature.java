/*
 * Ore feature that swaps in the vein size from ServerConfig when one of its target blocks maps to
 * a configurable ore type. Any other ore configuration is placed unchanged by the vanilla
 * OreFeature logic.
 */
package com.velsavan.zensupgradednetherite.worldgen;

import com.velsavan.zensupgradednetherite.config.ServerConfig;

import java.util.Objects;

import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public final class ConfigurableOreFeature extends OreFeature {

    public ConfigurableOreFeature() {
        super(OreConfiguration.CODEC);
    }

    @Override
    public boolean place(FeaturePlaceContext<OreConfiguration> context) {
        // The first target whose block maps to an OreType decides the size, so with mixed targets
        // their order matters.
        OreType oreType = context.config().targetStates
                .stream()
                .map(target -> OreType.fromGeneratedBlock(target.state.getBlock()))
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);

        // Not a configurable ore: place with the original configuration
        if (oreType == null) {
            return super.place(context);
        }

        // Only the size is replaced; the targets and the air-exposure discard chance are kept from
        // the incoming configuration.
        OreConfiguration oreConfiguration = new OreConfiguration(
                context.config().targetStates,
                ServerConfig.oreVeinSize(oreType),
                context.config().discardChanceOnAirExposure
        );

        // The rebuilt context copies every other part of the original, so only the vein size
        // differs from normal placement.
        return super.place(new FeaturePlaceContext<>(
                context.topFeature(),
                context.level(),
                context.chunkGenerator(),
                context.random(),
                context.origin(),
                oreConfiguration
        ));
    }
}

// Stand-in for Minecraft's ConfiguredFeature (JSON: {"type": feature id, "config": ...}); the game is not available here.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * A feature paired with its config, decoded from JSON by looking up the feature type in the
 * registry. Unlike the game, encoding is not supported.
 */
public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    public static final Codec<ConfiguredFeature<?, ?>> DIRECT_CODEC = Codec.of(json -> {
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("type")) {
            return DataResult.error(() -> "Not a configured feature: " + json);
        }
        Feature<?> feature = BuiltInRegistries.FEATURE.getValue(Identifier.parse(json.getAsJsonObject().get("type").getAsString()));
        return feature == null ? DataResult.error(() -> "Unknown feature type in " + json)
                : feature.configuredCodec().decode(json.getAsJsonObject()).map(c -> (ConfiguredFeature<?, ?>) c);
    }, feature -> DataResult.error(() -> "Configured features are not encoded here"));

    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return feature.place(new FeaturePlaceContext<>(Optional.of(this), level, generator, random, origin, config));
    }
}

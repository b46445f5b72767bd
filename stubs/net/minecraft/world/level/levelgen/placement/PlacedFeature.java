// Stand-in for Minecraft's PlacedFeature, read from data/<ns>/worldgen/placed_feature/<path>.json on the classpath
// (its "feature" inline or from worldgen/configured_feature); the game is not available here.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * Loads a placed feature from JSON resources on the classpath and places it by chaining its
 * modifiers' positions, whereas the game takes placed features from registries.
 */
public record PlacedFeature(ConfiguredFeature<?, ?> feature, List<PlacementModifier> placement) {
    public static PlacedFeature load(Identifier id) {
        JsonElement json = read("placed_feature", id).getAsJsonObject();
        JsonElement featureJson = json.getAsJsonObject().get("feature");
        // A string names a configured feature file to read; an object is decoded inline.
        if (featureJson.isJsonPrimitive()) {
            featureJson = read("configured_feature", Identifier.parse(featureJson.getAsString()));
        }
        ConfiguredFeature<?, ?> feature = ConfiguredFeature.DIRECT_CODEC.parse(featureJson).getOrThrow();
        List<PlacementModifier> placement = json.getAsJsonObject().has("placement")
                ? PlacementModifier.CODEC.listOf().parse(json.getAsJsonObject().get("placement")).getOrThrow() : List.of();
        return new PlacedFeature(feature, placement);
    }

    private static JsonElement read(String kind, Identifier id) {
        String path = "data/" + id.getNamespace() + "/worldgen/" + kind + "/" + id.getPath() + ".json";
        InputStream in = PlacedFeature.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IllegalArgumentException("Missing " + path);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + path, e);
        }
    }

    // Runs the placement modifiers from the chunk origin, then places the feature at every position they give.
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        PlacementContext context = new PlacementContext(level, generator);
        Stream<BlockPos> positions = Stream.of(origin);
        for (PlacementModifier modifier : placement) {
            positions = positions.flatMap(pos -> modifier.getPositions(context, random, pos));
        }
        // The feature runs at every position even after one succeeds, because reduce calls place
        // for each element.
        return positions.toList().stream().map(pos -> feature.place(level, generator, random, pos)).reduce(false, Boolean::logicalOr);
    }
}

// Stand-in for Minecraft's ChunkGenerator (no terrain is generated here): it decorates a chunk with the placed features
// the biome modifiers add; the game is not available here.
package net.minecraft.world.level.chunk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class ChunkGenerator {
    private final List<PlacedFeature> features = new ArrayList<>();

    // Adds the features of every neoforge:add_features biome modifier, read as a list of placed feature ids (no single
    // id or tag); the biomes it names are taken as this generator's, its step is ignored.
    public void addBiomeModifierFeatures() {
        for (String text : FileToIdConverter.json("neoforge/biome_modifier").listMatchingResources().values()) {
            JsonObject modifier = JsonParser.parseString(text).getAsJsonObject();
            if (modifier.get("type").getAsString().equals("neoforge:add_features")) {
                modifier.getAsJsonArray("features").forEach(id -> features.add(PlacedFeature.load(Identifier.parse(id.getAsString()))));
            }
        }
    }

    // Places every feature from the chunk's lowest corner, with a random seeded from the chunk's position.
    public void applyBiomeDecoration(WorldGenLevel level, LevelChunk chunk) {
        ChunkPos pos = chunk.getPos();
        // Seeded from the chunk position alone; the game also mixes in the world seed, step and
        // feature index.
        RandomSource random = RandomSource.create(ChunkPos.asLong(pos.x(), pos.z()));
        BlockPos origin = new BlockPos(pos.getMinBlockX(), level.getMinY(), pos.getMinBlockZ());
        features.forEach(feature -> feature.place(level, this, random, origin));
    }
}

// Stand-in for Minecraft's TagLoader: reads data/<ns>/tags/<registry>/<path>.json; the game is not available here.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.core.Registry;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;

public final class TagLoader {
    private TagLoader() {
    }

    // Host entry at server start: adds each listed id (or each member of a listed #tag) that the registry holds to the tag.
    public static <T> void loadTags(Registry<T> registry) {
        FileToIdConverter.json("tags/" + registry.key().location().getPath()).listMatchingResources().forEach((id, text) -> {
            TagKey<T> tag = TagKey.create(registry.key(), id);
            for (JsonElement entry : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("values")) {
                String value = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
                if (value.startsWith("#")) {
                    registry.getTag(TagKey.create(registry.key(), Identifier.parse(value.substring(1)))).forEach(v -> registry.addToTag(tag, v));
                } else if (registry.containsKey(Identifier.parse(value))) {
                    registry.addToTag(tag, registry.getValue(Identifier.parse(value)));
                }
            }
        });
    }
}

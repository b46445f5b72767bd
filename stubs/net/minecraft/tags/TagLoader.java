// Stand-in for Minecraft's TagLoader: reads data/<ns>/tags/<registry>/<path>.json from the classpath; the game is not available here.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public final class TagLoader {
    private TagLoader() {
    }

    // Host entry at server start: adds each listed id (or each member of a listed #tag) that the registry holds to the tag.
    public static <T> void loadTags(Registry<T> registry) {
        String dir = "/tags/" + registry.key().location().getPath() + "/";
        try {
            for (URL url : Collections.list(TagLoader.class.getClassLoader().getResources("data"))) {
                if (!url.getProtocol().equals("file")) {
                    continue;
                }
                Path data = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        String rel = data.relativize(file).toString().replace('\\', '/');
                        int at = rel.indexOf(dir);
                        if (at < 0 || rel.indexOf('/') != at) {
                            continue;
                        }
                        TagKey<T> tag = TagKey.create(registry.key(),
                                Identifier.fromNamespaceAndPath(rel.substring(0, at), rel.substring(at + dir.length(), rel.length() - 5)));
                        for (JsonElement entry : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("values")) {
                            String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
                            if (id.startsWith("#")) {
                                registry.getTag(TagKey.create(registry.key(), Identifier.parse(id.substring(1)))).forEach(v -> registry.addToTag(tag, v));
                            } else if (registry.containsKey(Identifier.parse(id))) {
                                registry.addToTag(tag, registry.getValue(Identifier.parse(id)));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read tags of " + registry, e);
        }
    }
}

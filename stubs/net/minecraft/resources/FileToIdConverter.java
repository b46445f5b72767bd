// Stand-in for Minecraft's FileToIdConverter: lists data/<ns>/<directory>/<path>.json in classpath folders (not jars); the game is not available here.
package net.minecraft.resources;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

public record FileToIdConverter(String directory) {
    public static FileToIdConverter json(String directory) {
        return new FileToIdConverter(directory);
    }

    // Each matching file's text by its id, in id order.
    public Map<Identifier, String> listMatchingResources() {
        // This scans the class loader's data folders itself, unlike Minecraft, which takes a
        // resource manager and lists resources through it.
        Map<Identifier, String> found = new TreeMap<>(Comparator.comparing(Identifier::toString));
        String prefix = directory + "/";
        try {
            for (URL url : Collections.list(FileToIdConverter.class.getClassLoader().getResources("data"))) {
                if (!url.getProtocol().equals("file")) {
                    continue;
                }
                Path data = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        String rel = data.relativize(file).toString().replace('\\', '/');
                        int slash = rel.indexOf('/');
                        if (slash > 0 && rel.startsWith(prefix, slash + 1)) {
                            found.put(Identifier.fromNamespaceAndPath(rel.substring(0, slash),
                                    rel.substring(slash + 1 + prefix.length(), rel.length() - 5)), Files.readString(file));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read data/*/" + directory, e);
        }
        return found;
    }
}

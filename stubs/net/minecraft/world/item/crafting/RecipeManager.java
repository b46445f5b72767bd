// Stand-in for Minecraft's RecipeManager; the game is not available here.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    public void add(RecipeHolder<?> recipe) {
        recipes.removeIf(existing -> existing.id().equals(recipe.id()));
        recipes.add(recipe);
    }

    public RecipeHolder<?> addFromJson(Identifier id, JsonObject json) {
        Identifier type = Identifier.parse(json.get("type").getAsString());
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(type);
        if (serializer == null) {
            throw new IllegalArgumentException("Unknown recipe serializer " + type + " for " + id);
        }
        RecipeHolder<?> holder = new RecipeHolder<>(id, serializer.codec().decode(json).getOrThrow());
        add(holder);
        return holder;
    }

    private static Map<Identifier, String> dataFiles;

    // At server start: every data/<namespace>/recipe/<path>.json in the classpath's directories; a bad file is logged and skipped.
    public void loadDataRecipes() {
        readDataFiles().forEach((id, text) -> {
            try {
                addFromJson(id, JsonParser.parseString(text).getAsJsonObject());
            } catch (RuntimeException e) {
                org.slf4j.LoggerFactory.getLogger(RecipeManager.class).error("Parsing error loading recipe {}: {}", id, e.getMessage());
            }
        });
    }

    // The files are read once per JVM: the mod's resources do not change while it runs.
    private static synchronized Map<Identifier, String> readDataFiles() {
        if (dataFiles != null) {
            return dataFiles;
        }
        dataFiles = new java.util.TreeMap<>(java.util.Comparator.comparing(Identifier::toString));
        try {
            for (java.net.URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                if (!url.getProtocol().equals("file")) {
                    continue;
                }
                Path data = Path.of(url.toURI());
                List<Path> files;
                try (var walk = Files.walk(data)) {
                    files = walk.filter(f -> f.toString().endsWith(".json")).toList();
                }
                for (Path file : files) {
                    Path rel = data.relativize(file);
                    if (rel.getNameCount() > 2 && rel.getName(1).toString().equals("recipe")) {
                        String path = rel.subpath(2, rel.getNameCount()).toString();
                        dataFiles.put(Identifier.fromNamespaceAndPath(rel.getName(0).toString(), path.substring(0, path.length() - 5)), Files.readString(file));
                    }
                }
            }
        } catch (java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Could not read the data recipes", e);
        }
        return dataFiles;
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> result = new ArrayList<>();
        for (RecipeHolder<?> holder : recipes) {
            if (holder.value().getType() == type) {
                result.add((RecipeHolder<T>) holder);
            }
        }
        return result;
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return getAllRecipesFor(type).stream().filter(holder -> holder.value().matches(input, level)).findFirst();
    }
}

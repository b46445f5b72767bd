// Stand-in for Minecraft's RecipeManager; the game is not available here.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    public void add(RecipeHolder<?> recipe) {
        recipes.removeIf(existing -> existing.id().equals(recipe.id()));
        recipes.add(recipe);
    }

    /**
     * Any neoforge:conditions entry in the JSON goes unchecked here, unlike NeoForge, which skips
     * a recipe whose conditions fail.
     */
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
        if (dataFiles == null) {
            dataFiles = FileToIdConverter.json("recipe").listMatchingResources();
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

    /**
     * An empty input is still tested against each recipe, unlike Minecraft, which returns no
     * recipe for an empty input.
     */
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return getAllRecipesFor(type).stream().filter(holder -> holder.value().matches(input, level)).findFirst();
    }
}

// Stand-in for Minecraft's Ingredient; the game is not available here.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Matches stacks against a fixed item list or one tag, and reads or writes itself as JSON: an item
 * id, a #tag string or an array of ids.
 */
public final class Ingredient implements Predicate<ItemStack> {
    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::read, ingredient -> DataResult.success(ingredient.write()));
    /**
     * This stub sends the ingredient as a JSON string, whereas the game sends registry ids.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buf, ingredient) -> ByteBufCodecs.STRING_UTF8.encode(buf, ingredient.write().toString()),
            buf -> read(com.google.gson.JsonParser.parseString(ByteBufCodecs.STRING_UTF8.decode(buf))).getOrThrow());

    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList(), null);
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    public static boolean testOptionalIngredient(Optional<Ingredient> ingredient, ItemStack stack) {
        return ingredient.map(value -> value.test(stack)).orElse(stack.isEmpty());
    }

    @Override
    public boolean test(ItemStack stack) {
        return tag != null ? stack.is(tag) : items.contains(stack.getItem());
    }

    public Stream<Holder<Item>> items() {
        Stream<Item> values = tag != null ? BuiltInRegistries.ITEM.getTag(tag).stream() : items.stream();
        return values.map(BuiltInRegistries.ITEM::wrapAsHolder);
    }

    private JsonElement write() {
        if (tag != null) {
            return new JsonPrimitive("#" + tag.location());
        }
        if (items.size() == 1) {
            return new JsonPrimitive(BuiltInRegistries.ITEM.getKey(items.getFirst()).toString());
        }
        JsonArray array = new JsonArray();
        items.forEach(item -> array.add(BuiltInRegistries.ITEM.getKey(item).toString()));
        return array;
    }

    private static DataResult<Ingredient> read(JsonElement json) {
        if (json.isJsonPrimitive()) {
            String id = json.getAsString();
            if (id.startsWith("#")) {
                return DataResult.success(of(TagKey.create(Registries.ITEM, Identifier.parse(id.substring(1)))));
            }
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
            return item == null ? DataResult.error(() -> "Unknown item " + id) : DataResult.success(of(item));
        }
        if (json.isJsonArray()) {
            List<Item> values = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(element.getAsString()));
                if (item == null) {
                    return DataResult.error(() -> "Unknown item " + element);
                }
                values.add(item);
            }
            // This stub accepts an empty array, though the game rejects empty ingredients.
            return DataResult.success(new Ingredient(List.copyOf(values), null));
        }
        return DataResult.error(() -> "Not an ingredient: " + json);
    }
}

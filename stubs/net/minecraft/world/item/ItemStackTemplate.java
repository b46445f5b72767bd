// Stand-in for Minecraft's ItemStackTemplate (a recipe result: item and count); the game is not available here.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public record ItemStackTemplate(Item item, int count) {
    private static final Codec<Item> ITEM_CODEC = Identifier.CODEC.comapFlatMap(id -> {
        Item item = BuiltInRegistries.ITEM.getValue(id);
        return item == null ? DataResult.error(() -> "Unknown item " + id) : DataResult.success(item);
    }, item -> BuiltInRegistries.ITEM.getKey(item));
    public static final Codec<ItemStackTemplate> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ITEM_CODEC.fieldOf("id").forGetter(ItemStackTemplate::item),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStackTemplate::count)
    ).apply(instance, ItemStackTemplate::new));
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStackTemplate> STREAM_CODEC = StreamCodec.composite(
            Identifier.STREAM_CODEC.map(BuiltInRegistries.ITEM::getValue, BuiltInRegistries.ITEM::getKey),
            ItemStackTemplate::item,
            ByteBufCodecs.VAR_INT,
            ItemStackTemplate::count,
            ItemStackTemplate::new);

    public ItemStack create() {
        return new ItemStack(item, count);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ItemStack apply(ItemStack original) {
        ItemStack result = create();
        for (Map.Entry<DataComponentType<?>, Object> entry : original.getComponents().entrySet()) {
            if (!entry.getValue().equals(original.getItem().components().get(entry.getKey()))) {
                result.set((DataComponentType) entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
}

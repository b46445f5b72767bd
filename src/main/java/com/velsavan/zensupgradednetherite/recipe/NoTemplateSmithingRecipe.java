/*
 * Defines a smithing-table recipe that takes only a base item and an addition, with no template.
 * The result keeps the base item's data components. The class supplies the JSON codec, the network
 * stream codec and the slot layout the smithing table uses. The template slot always reports
 * empty, but it still keeps its place in the layout so the base and addition stay in their usual
 * positions.
 */
package com.velsavan.zensupgradednetherite.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.velsavan.zensupgradednetherite.registry.ModRecipeSerializers;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.TransmuteRecipe;

public final class NoTemplateSmithingRecipe implements SmithingRecipe {
    private final Ingredient base;
    private final Ingredient addition;
    private final ItemStackTemplate result;
    /**
     * Not final and not part of either codec: it stays null until placementInfo() first runs, then
     * holds the cached layout.
     */
    private PlacementInfo placementInfo;

    public NoTemplateSmithingRecipe(Ingredient base, Ingredient addition, ItemStackTemplate result) {
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    public Ingredient base() {
        return this.base;
    }

    public Ingredient addition() {
        return this.addition;
    }

    public ItemStackTemplate result() {
        return this.result;
    }

    @Override
    public Optional<Ingredient> templateIngredient() {
        return Optional.empty();
    }

    @Override
    public Ingredient baseIngredient() {
        return this.base;
    }

    @Override
    public Optional<Ingredient> additionIngredient() {
        return Optional.of(this.addition);
    }

    /**
     * Built on the first call and reused afterwards; the list order decides which ingredient lands
     * in which slot, so the three entries must stay in template, base, addition order.
     */
    public PlacementInfo placementInfo() {
        // Return the grid layout for the smithing table
        if (placementInfo == null) {
            // templateIngredient is empty, but provide dummy slot at index 0 so base is at index 1, addition at index 2
            placementInfo = PlacementInfo.createFromOptionals(List.of(
                    templateIngredient(),
                    Optional.of(this.base),
                    additionIngredient()
            ));
        }
        return placementInfo;
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input) {
        // Instead of a fresh stack, the result template is combined with the components of the
        // stack in the base slot, so data such as enchantments or damage on the base item carries
        // over to the output.
        return TransmuteRecipe.createWithOriginalComponents(this.result, input.base());
    }

    @Override
    public RecipeSerializer<? extends SmithingRecipe> getSerializer() {
        // Looked up through the registry holder rather than the SERIALIZER field below, so it only
        // resolves once the mod's serializers have been registered.
        return ModRecipeSerializers.SMITHING_NO_TEMPLATE.get();
    }

    @Override
    public String group() {
        return "";
    }

    @Override
    public boolean showNotification() {
        return true;
    }

    /**
     * The JSON form needs the three keys "base", "addition" and "result"; there is no template
     * key, and a missing key makes decoding fail.
     */
    public static final MapCodec<NoTemplateSmithingRecipe> CODEC =
            RecordCodecBuilder.mapCodec(
                    instance -> instance.group(
                                    Ingredient.CODEC.fieldOf("base").forGetter(r -> r.base),
                                    Ingredient.CODEC.fieldOf("addition").forGetter(r -> r.addition),
                                    ItemStackTemplate.CODEC.fieldOf("result").forGetter(r -> r.result)
                            )
                            .apply(instance, NoTemplateSmithingRecipe::new)
            );

    /**
     * Writer and reader are paired by hand, so toNetwork and fromNetwork must read and write base,
     * addition and result in the same order or the client decodes the fields into the wrong
     * places.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NoTemplateSmithingRecipe> STREAM_CODEC =
            StreamCodec.of(NoTemplateSmithingRecipe::toNetwork, NoTemplateSmithingRecipe::fromNetwork);

    /**
     * Bundles both codecs into one serializer object.
     */
    public static final RecipeSerializer<NoTemplateSmithingRecipe> SERIALIZER =
            new RecipeSerializer<>(CODEC, STREAM_CODEC);

    /**
     * Reads in the exact order toNetwork writes.
     */
    private static NoTemplateSmithingRecipe fromNetwork(RegistryFriendlyByteBuf buffer) {
        Ingredient base = Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
        Ingredient addition = Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
        ItemStackTemplate result = ItemStackTemplate.STREAM_CODEC.decode(buffer);
        return new NoTemplateSmithingRecipe(base, addition, result);
    }

    private static void toNetwork(RegistryFriendlyByteBuf buffer, NoTemplateSmithingRecipe recipe) {
        Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.base);
        Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.addition);
        ItemStackTemplate.STREAM_CODEC.encode(buffer, recipe.result);
    }
}

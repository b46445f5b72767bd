/*
 * Registers a single recipe serializer, smithing_no_template, so that recipe data of that type can
 * be read once register attaches the register to a bus.
 */
package com.velsavan.zensupgradednetherite.registry;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.recipe.NoTemplateSmithingRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
        DeferredRegister.create(Registries.RECIPE_SERIALIZER, ZensUpgradedNetherite.MOD_ID);

    /**
     * The supplier returns the existing NoTemplateSmithingRecipe.SERIALIZER instead of building a
     * new one, so the registered entry and that constant are the same object.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<NoTemplateSmithingRecipe>> SMITHING_NO_TEMPLATE =
        RECIPE_SERIALIZERS.register("smithing_no_template", () -> NoTemplateSmithingRecipe.SERIALIZER);

    private ModRecipeSerializers() {
    }

    public static void register(IEventBus eventBus) {
        RECIPE_SERIALIZERS.register(eventBus);
    }
}

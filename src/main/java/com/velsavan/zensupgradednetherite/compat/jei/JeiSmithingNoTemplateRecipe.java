/*
 * Data for a smithing recipe without a template: base and addition ingredients, a result stack,
 * and an identifier.
 */
package com.velsavan.zensupgradednetherite.compat.jei;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record JeiSmithingNoTemplateRecipe(
        Identifier id,
        Ingredient base,
        Ingredient addition,
        ItemStack result) {}

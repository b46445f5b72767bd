/*
 * Carries an anvil recipe for the viewer: left inputs paired by index with outputs, one shared
 * right input, and a note.
 */
package com.velsavan.zensupgradednetherite.compat.jei;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public record JeiNetheriteAnvilRecipe(
        List<ItemStack> leftInputs,
        ItemStack rightInput,
        List<ItemStack> outputs,
        Component note) {
    public JeiNetheriteAnvilRecipe {
        leftInputs = List.copyOf(leftInputs);
        outputs = List.copyOf(outputs);
        // Index i of leftInputs pairs with index i of outputs, so the sizes must match and at
        // least one pair must exist.
        if (leftInputs.isEmpty() || leftInputs.size() != outputs.size()) {
            throw new IllegalArgumentException("Les entrees et sorties JEI doivent former des paires.");
        }
    }

    /**
     * Wraps a single pair in one-element lists.
     */
    public JeiNetheriteAnvilRecipe(ItemStack leftInput, ItemStack rightInput, ItemStack output, Component note) {
        this(List.of(leftInput), rightInput, List.of(output), note);
    }
}

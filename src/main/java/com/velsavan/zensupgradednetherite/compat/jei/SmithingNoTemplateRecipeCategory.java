/*
 * Shows smithing recipes that take no template as a base slot, plus sign, addition slot, arrow and
 * result slot, with a fixed translated note underneath. Unlike the anvil category, it ignores
 * focus: each slot receives the recipe's ingredient or result as it is. The icon, plus and arrow
 * drawables are created once in the constructor and reused on every draw.
 */
package com.velsavan.zensupgradednetherite.compat.jei;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class SmithingNoTemplateRecipeCategory implements IRecipeCategory<JeiSmithingNoTemplateRecipe> {
    /**
     * Recipes registered under this type are the ones this category lays out.
     */
    public static final IRecipeType<JeiSmithingNoTemplateRecipe> TYPE = IRecipeType.create(
            Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "smithing_no_template"),
            JeiSmithingNoTemplateRecipe.class);

    private final IDrawable icon;
    private final IDrawable plus;
    private final IDrawable arrow;

    public SmithingNoTemplateRecipeCategory(IGuiHelper guiHelper) {
        // The vanilla smithing table serves as the category icon.
        this.icon = guiHelper.createDrawableItemLike(Items.SMITHING_TABLE);
        this.plus = guiHelper.getRecipePlusSign();
        this.arrow = guiHelper.getRecipeArrow();
    }

    @Override
    public IRecipeType<JeiSmithingNoTemplateRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.zens_upgraded_netherite.category.smithing_no_template");
    }

    @Override
    public int getWidth() {
        return 150;
    }

    @Override
    public int getHeight() {
        return 70;
    }

    @Override
    public boolean needsRecipeBorder() {
        return false;
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JeiSmithingNoTemplateRecipe recipe, IFocusGroup focuses) {
        // A whole Ingredient is passed, so the slot lists every item that ingredient accepts
        // rather than one chosen stack.
        builder.addInputSlot(18, 22).setStandardSlotBackground().add(recipe.base());
        builder.addInputSlot(56, 22).setStandardSlotBackground().add(recipe.addition());
        // The result is a single fixed stack, so the output slot shows just that item.
        builder.addOutputSlot(112, 22).setOutputSlotBackground().add(recipe.result());
    }

    @Override
    public void draw(JeiSmithingNoTemplateRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor guiGraphics,
                     double mouseX, double mouseY) {
        // The positions and the note line match the anvil category, giving both categories the
        // same visual layout.
        plus.draw(guiGraphics, 40, 26);
        arrow.draw(guiGraphics, 80, 26);
        // Every recipe gets the same translated note, whereas the anvil category draws each
        // recipe's own note.
        guiGraphics.text(
                Minecraft.getInstance().font,
                Component.translatable("jei.zens_upgraded_netherite.smithing_no_template.note"),
                6,
                52,
                0x808080,
                false);
    }

    @Override
    public @Nullable Identifier getIdentifier(JeiSmithingNoTemplateRecipe recipe) {
        // The record's own id is returned unchanged, so each recipe's identity depends entirely on
        // the id it was built with.
        return recipe.id();
    }
}

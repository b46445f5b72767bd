/*
 * Lays out anvil recipes for the recipe viewer as left input, plus sign, right input, arrow and
 * output, with the recipe's own note drawn below. setRecipe first asks displayForFocus whether a
 * focused stack picks out one left-to-output pair. If it does, only that pair fills the left and
 * output slots; otherwise every pair is placed in them. The icon, plus and arrow drawables are
 * made once in the constructor and reused by each draw call.
 */
package com.velsavan.zensupgradednetherite.compat.jei;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.registry.ModItems;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class NetheriteAnvilRecipeCategory implements IRecipeCategory<JeiNetheriteAnvilRecipe> {
    /**
     * Recipes registered under this type are the ones this category lays out.
     */
    public static final IRecipeType<JeiNetheriteAnvilRecipe> TYPE = IRecipeType.create(
            Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "netherite_anvil"),
            JeiNetheriteAnvilRecipe.class);

    private final IDrawable icon;
    private final IDrawable plus;
    private final IDrawable arrow;

    public NetheriteAnvilRecipeCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableItemLike(ModItems.NETHERITE_ANVIL.get());
        this.plus = guiHelper.getRecipePlusSign();
        this.arrow = guiHelper.getRecipeArrow();
    }

    @Override
    public IRecipeType<JeiNetheriteAnvilRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.zens_upgraded_netherite.category.netherite_anvil");
    }

    @Override
    public int getWidth() {
        // A 150 by 70 canvas holds the three slots at y 22 and the note line at y 52.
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
    public void setRecipe(IRecipeLayoutBuilder builder, JeiNetheriteAnvilRecipe recipe, IFocusGroup focuses) {
        // The pairs are chosen before any slot is built, so slot contents follow the current
        // focus.
        RecipeDisplay display = displayForFocus(recipe, focuses);

        // The left slot gets the displayed left inputs, while the right slot always gets the
        // single shared right input.
        builder.addInputSlot(18, 22).setStandardSlotBackground().addItemStacks(display.leftInputs());
        builder.addInputSlot(56, 22).setStandardSlotBackground().add(recipe.rightInput());
        // This output list is as long as the left list it is paired with.
        builder.addOutputSlot(112, 22).setOutputSlotBackground().addItemStacks(display.outputs());
    }

    @Override
    public void draw(JeiNetheriteAnvilRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor guiGraphics,
                     double mouseX, double mouseY) {
        // The plus sign and arrow sit in the gaps between the slots, at x 40 and x 80.
        plus.draw(guiGraphics, 40, 26);
        arrow.draw(guiGraphics, 80, 26);
        // The recipe's note is drawn in grey under the slots.
        guiGraphics.text(Minecraft.getInstance().font, recipe.note(), 6, 52, 0x808080, false);
    }

    @Override
    public @Nullable Identifier getIdentifier(JeiNetheriteAnvilRecipe recipe) {
        // The id is built from the first pair and the right input. For example, left
        // minecraft:diamond_sword, right minecraft:netherite_ingot and output
        // minecraft:netherite_sword give
        // minecraft:jei/netherite_anvil/diamond_sword/netherite_ingot. The namespace comes from
        // the output, and the path comes from the two inputs.
        Identifier outputId = BuiltInRegistries.ITEM.getKey(recipe.outputs().getFirst().getItem());
        String left = BuiltInRegistries.ITEM.getKey(recipe.leftInputs().getFirst().getItem()).getPath();
        String right = BuiltInRegistries.ITEM.getKey(recipe.rightInput().getItem()).getPath();
        return Identifier.fromNamespaceAndPath(
                outputId.getNamespace(),
                "jei/netherite_anvil/" + left + "/" + right);
    }

    // When a focused stack matches one of the paired inputs or outputs, show only that pair
    private static RecipeDisplay displayForFocus(JeiNetheriteAnvilRecipe recipe, IFocusGroup focuses) {
        // Focuses are checked in order and the first match wins. Within a focus, pairs are scanned
        // by index, and a stack matches when its item and components equal either side of a pair.
        for (IFocus<ItemStack> focus : focuses.getItemStackFocuses().toList()) {
            ItemStack focusedStack = focus.getTypedValue().getIngredient();

            for (int index = 0; index < recipe.leftInputs().size(); index++) {
                if (ItemStack.isSameItemSameComponents(focusedStack, recipe.leftInputs().get(index))
                        || ItemStack.isSameItemSameComponents(focusedStack, recipe.outputs().get(index))) {
                    return new RecipeDisplay(
                            List.of(recipe.leftInputs().get(index)),
                            List.of(recipe.outputs().get(index)));
                }
            }
        }

        // With no focus, or no focus matching any pair, every pair is shown.
        return new RecipeDisplay(recipe.leftInputs(), recipe.outputs());
    }

    /**
     * These are the pairs chosen for one layout, and both lists always have equal length.
     */
    private record RecipeDisplay(List<ItemStack> leftInputs, List<ItemStack> outputs) {
    }
}

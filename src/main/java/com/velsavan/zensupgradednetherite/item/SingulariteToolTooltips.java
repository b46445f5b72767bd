/*
 * Appends one light-red translated line naming the tool to the tooltip of the singularite hoe, axe
 * or pickaxe. Any other stack leaves the list untouched.
 */
package com.velsavan.zensupgradednetherite.item;

import com.velsavan.zensupgradednetherite.registry.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class SingulariteToolTooltips {
    /**
     * Plain RGB value with no alpha, passed to the style colour.
     */
    private static final int LIGHT_RED = 0xFF5555;

    private SingulariteToolTooltips() {
    }

    public static void appendTooltip(ItemStack stack, List<Component> tooltip) {
        // Only the first matching item adds a line, so a stack gets at most one entry.
        if (stack.is(ModItems.SINGULARITE_HOE.get())) {
            add(tooltip, "singularite_hoe");
        } else if (stack.is(ModItems.SINGULARITE_AXE.get())) {
            add(tooltip, "singularite_axe");
        } else if (stack.is(ModItems.SINGULARITE_PICKAXE.get())) {
            add(tooltip, "singularite_pickaxe");
        }
    }

    private static void add(List<Component> tooltip, String key) {
        tooltip.add(Component.translatable("tooltip.zens_upgraded_netherite.tool." + key)
                .withStyle(style -> style.withColor(LIGHT_RED)));
    }
}

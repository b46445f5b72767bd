/*
 * Adds one mineral-layer line to a tooltip list for stacks that MineralLayerTooltip recognises,
 * and adds nothing otherwise.
 */
package com.velsavan.zensupgradednetherite.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class MineralLayerTooltips {
    private static final int LABEL_COLOR = 0xCCCCCC;

    private MineralLayerTooltips() {
    }

    public static void appendMineralLayerTooltip(final ItemStack stack, final List<Component> tooltip) {
        MineralLayerTooltip.forStack(stack)
                .ifPresent(layer -> tooltip.add(layerComponent(layer)));
    }

    /**
     * The range text is built first with its own color and then passed as an argument to the
     * label. For EMERALD, the arguments -64 and 16 appear in the layer's color inside LABEL_COLOR
     * text.
     */
    private static Component layerComponent(final MineralLayerTooltip layer) {
        final Component range = Component.translatable(
                "tooltip.zens_upgraded_netherite.layer_range",
                layer.minLayer(),
                layer.maxLayer()
        ).withStyle(style -> style.withColor(layer.tooltipColor()));

        return Component.translatable(
                "tooltip.zens_upgraded_netherite.mineral_layer",
                range
        ).withStyle(style -> style.withColor(LABEL_COLOR));
    }
}

/*
 * Maps certain items to the layer-range data their tooltips show. forStack scans the constants in
 * declaration order and returns the first whose item matches the stack, or empty if none does.
 * Items are held as suppliers: vanilla items are wrapped in a constant lambda, while ModItems
 * suppliers are resolved only when forStack calls get().
 */
package com.velsavan.zensupgradednetherite.item;

import com.velsavan.zensupgradednetherite.registry.ModItems;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public enum MineralLayerTooltip {
    /**
     * Every constant currently uses the same range, from -64 to 16.
     */
    EMERALD(Items.EMERALD, "tooltip.zens_upgraded_netherite.mineral.emerald", -64, 16),
    TOPAZ(ModItems.TOPAZ, "tooltip.zens_upgraded_netherite.mineral.topaz", -64, 16),
    FLUORITE(ModItems.FLUORITE, "tooltip.zens_upgraded_netherite.mineral.fluorite", -64, 16),
    AMBER(ModItems.AMBER, "tooltip.zens_upgraded_netherite.mineral.amber", -64, 16),
    RUBY(ModItems.RUBY, "tooltip.zens_upgraded_netherite.mineral.ruby", -64, 16),
    SAPPHIRE(ModItems.SAPPHIRE, "tooltip.zens_upgraded_netherite.mineral.sapphire", -64, 16),
    ONYX(ModItems.ONYX, "tooltip.zens_upgraded_netherite.mineral.onyx", -64, 16);

    private static final String OVERWORLD_DIMENSION_KEY = "tooltip.zens_upgraded_netherite.dimension.overworld";
    private static final int DEFAULT_RANGE_COLOR = 0x55FF55;

    private final Supplier<? extends Item> item;
    private final String translationKey;
    private final int minLayer;
    private final int maxLayer;
    private final String dimensionKey;
    private final int tooltipColor;

    /**
     * Wraps an existing Item in a supplier, so both kinds of constant share one field type.
     */
    MineralLayerTooltip(final Item item, final String translationKey, final int minLayer, final int maxLayer) {
        this(() -> item, translationKey, minLayer, maxLayer);
    }

    /**
     * This is the only place dimensionKey and tooltipColor are set, so every constant gets the
     * overworld key and DEFAULT_RANGE_COLOR.
     */
    MineralLayerTooltip(final Supplier<? extends Item> item, final String translationKey, final int minLayer, final int maxLayer) {
        this.item = item;
        this.translationKey = translationKey;
        this.minLayer = minLayer;
        this.maxLayer = maxLayer;
        this.dimensionKey = OVERWORLD_DIMENSION_KEY;
        this.tooltipColor = DEFAULT_RANGE_COLOR;
    }

    /**
     * The cost grows with the number of constants. If two constants name the same item, the
     * earlier one wins.
     */
    public static Optional<MineralLayerTooltip> forStack(final ItemStack stack) {
        for (final MineralLayerTooltip tooltip : values()) {
            if (stack.is(tooltip.item.get())) {
                return Optional.of(tooltip);
            }
        }
        return Optional.empty();
    }

    public String translationKey() {
        return this.translationKey;
    }

    public int minLayer() {
        return this.minLayer;
    }

    public int maxLayer() {
        return this.maxLayer;
    }

    public String dimensionKey() {
        return this.dimensionKey;
    }

    public int tooltipColor() {
        return this.tooltipColor;
    }
}

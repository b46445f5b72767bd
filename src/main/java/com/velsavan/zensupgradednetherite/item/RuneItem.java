/*
 * An item carrying one rune type and tier, fixed at construction, which applyRune copies into
 * armor. The display name comes from the rune type's translation key, non-italic and with color
 * 0xFFFFFF, whatever the stack holds. The tooltip lines come from RuneTooltips.
 */
package com.velsavan.zensupgradednetherite.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class RuneItem extends Item {
    private final RuneType runeType;
    private final RuneTier runeTier;

    public RuneItem(final RuneType runeType, final RuneTier runeTier, final Properties properties) {
        super(properties);
        this.runeType = runeType;
        this.runeTier = runeTier;
    }

    public RuneType runeType() {
        return this.runeType;
    }

    public RuneTier runeTier() {
        return this.runeTier;
    }

    @Override
    public Component getName(final ItemStack stack) {
        return Component.translatable(this.runeType.translationKey())
                .withStyle(style -> style.withItalic(false).withColor(0xFFFFFF));
    }

    @Override
    public void appendHoverText(
            final ItemStack stack,
            final TooltipContext context,
            final TooltipDisplay display,
            final Consumer<Component> builder,
            final TooltipFlag tooltipFlag
    ) {
        // appendRuneTooltip fills a List, so the lines are gathered first and then passed to the
        // builder in order.
        final List<Component> lines = new ArrayList<>();
        RuneTooltips.appendRuneTooltip(this.runeType, this.runeTier, lines);
        lines.forEach(builder);
    }
}

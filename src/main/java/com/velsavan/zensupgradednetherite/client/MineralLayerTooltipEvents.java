/*
 * Client tooltip listener that passes each tooltip's stack and line list to the mineral layer,
 * armor rune and Singularite tool helpers; each helper decides whether the stack is relevant to
 * it.
 */
package com.velsavan.zensupgradednetherite.client;

import com.velsavan.zensupgradednetherite.item.MineralLayerTooltips;
import com.velsavan.zensupgradednetherite.item.RuneTooltips;
import com.velsavan.zensupgradednetherite.item.SingulariteToolTooltips;

import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class MineralLayerTooltipEvents {
    private MineralLayerTooltipEvents() {
    }

    public static void onItemTooltip(ItemTooltipEvent event) {
        // All three helpers run on every tooltip in this fixed order, so their lines appear in
        // this order.
        MineralLayerTooltips.appendMineralLayerTooltip(event.getItemStack(), event.getToolTip());
        RuneTooltips.appendArmorRuneTooltip(event.getItemStack(), event.getToolTip());
        SingulariteToolTooltips.appendTooltip(event.getItemStack(), event.getToolTip());
    }
}

/*
 * Decides anvil results for this mod's items by cancelling the AnvilUpdateEvent or by filling in
 * its output and costs. Checks run in a fixed order, and the first one that matches returns. The
 * netherite shield and totem combinations are blocked. Modded equipment may need the netherite
 * anvil, runes are applied to armor, and graviton turns singularite armor divine. Whether the
 * player is at a netherite anvil comes from NetheriteAnvilUseTracker. A branch that neither
 * cancels nor sets an output leaves the result to the default anvil handling.
 */
package com.velsavan.zensupgradednetherite.event;

import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.item.DivineArmorHelper;
import com.velsavan.zensupgradednetherite.item.ModdedEquipmentHelper;
import com.velsavan.zensupgradednetherite.item.RuneArmorHelper;
import com.velsavan.zensupgradednetherite.item.RuneItem;
import com.velsavan.zensupgradednetherite.menu.NetheriteAnvilUseTracker;
import com.velsavan.zensupgradednetherite.registry.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

public final class ModAnvilEvents {
    private ModAnvilEvents() {
    }

    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack base = event.getLeft();
        ItemStack material = event.getRight();
        // This is read once up front because the enchanting, rune and graviton branches all depend
        // on it.
        boolean usingNetheriteAnvil = NetheriteAnvilUseTracker.isUsing(event.getPlayer());

        // A netherite shield can't be combined with another netherite shield or repaired with a
        // netherite ingot.
        if (base.is(ModItems.NETHERITE_SHIELD.get())
                && (material.is(ModItems.NETHERITE_SHIELD.get()) || material.is(Items.NETHERITE_INGOT))) {
            event.setCanceled(true);
            return;
        }

        // This blocks totem plus totem, totem plus book, and book plus totem. Book detection also
        // matches any stack that carries stored enchantments.
        if ((isProtectedTotem(base) && (isProtectedTotem(material) || isEnchantedBook(material)))
                || (isProtectedTotem(material) && isEnchantedBook(base))) {
            event.setCanceled(true);
            return;
        }

        // While the config option is on, any non-empty right slot on modded equipment is refused
        // outside the netherite anvil. An empty right slot is not stopped by this check.
        if (ServerConfig.netheriteAnvilRequiredForEnchantments()
                && ModdedEquipmentHelper.isModdedEquipment(base)
                && !material.isEmpty()
                && !usingNetheriteAnvil) {
            event.setCanceled(true);
            return;
        }

        // A rune in the right slot is cancelled outright if rune application is disabled or the
        // anvil is not a netherite one, so the default handling never sees it.
        if (material.getItem() instanceof RuneItem runeItem) {
            if (!ServerConfig.runeApplicationEnabled() || !usingNetheriteAnvil) {
                event.setCanceled(true);
                return;
            }

            // The method returns here even when applyRune sets no output.
            applyRune(event, base, runeItem);
            return;
        }

        // Graviton on an already-divine stack skips this branch, so the default handling decides.
        if (material.is(ModItems.GRAVITON.get()) && !DivineArmorHelper.isDivine(base)) {
            if (!ServerConfig.divineTransformationEnabled() || !usingNetheriteAnvil) {
                event.setCanceled(true);
                return;
            }

            // A non-singularite base returns without cancelling, which also leaves the result to
            // the default handling.
            if (!isSingulariteArmorPiece(base)) {
                return;
            }

            event.setOutput(DivineArmorHelper.makeDivineCopy(base));
            event.setXpCost(ServerConfig.divineTransformationCost());
            // A material cost of 1 consumes a single graviton from the right-hand stack.
            event.setMaterialCost(1);
        }
    }

    private static void applyRune(AnvilUpdateEvent event, ItemStack base, RuneItem runeItem) {
        // When the rune can't be applied, no output is set and nothing is cancelled.
        if (!RuneArmorHelper.canApplyRune(base)) {
            return;
        }

        event.setOutput(RuneArmorHelper.applyRune(base, runeItem));
        event.setXpCost(ServerConfig.runeApplicationCost());
        event.setMaterialCost(1);
    }

    private static boolean isSingulariteArmorPiece(ItemStack stack) {
        Item item = stack.getItem();
        return item == ModItems.SINGULARITE_HELMET.get()
                || item == ModItems.SINGULARITE_CHESTPLATE.get()
                || item == ModItems.SINGULARITE_LEGGINGS.get()
                || item == ModItems.SINGULARITE_BOOTS.get();
    }

    private static boolean isProtectedTotem(ItemStack stack) {
        return stack.is(Items.TOTEM_OF_UNDYING)
                || stack.is(ModItems.NETHERITE_TOTEM_OF_UNDYING.get())
                || stack.is(ModItems.VOID_TOTEM_OF_UNDYING.get());
    }

    private static boolean isEnchantedBook(ItemStack stack) {
        // Matching on STORED_ENCHANTMENTS also catches stacks that hold book enchantments but are
        // a different item.
        return stack.is(Items.ENCHANTED_BOOK) || stack.has(DataComponents.STORED_ENCHANTMENTS);
    }
}

/*
 * Returns true only for non-empty stacks whose registry namespace is this mod's ID and that carry
 * at least one of the equippable, tool, weapon or blocks-attacks components.
 */
package com.velsavan.zensupgradednetherite.item;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class ModdedEquipmentHelper {
    private ModdedEquipmentHelper() {
    }

    public static boolean isModdedEquipment(final ItemStack stack) {
        // The empty check runs first, so the registry lookup is skipped for empty stacks.
        if (stack.isEmpty() || !isFromThisMod(stack)) {
            return false;
        }

        return stack.has(DataComponents.EQUIPPABLE)
                || stack.has(DataComponents.TOOL)
                || stack.has(DataComponents.WEAPON)
                || stack.has(DataComponents.BLOCKS_ATTACKS);
    }

    private static boolean isFromThisMod(final ItemStack stack) {
        final Identifier key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return ZensUpgradedNetherite.MOD_ID.equals(key.getNamespace());
    }
}

/*
 * An item that rejects every enchantment and cannot be repaired with a grindstone. An XP repair
 * ratio of zero means experience restores no durability.
 */
package com.velsavan.zensupgradednetherite.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class NonEnchantableItem extends Item {
    public NonEnchantableItem(final Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean supportsEnchantment(final ItemStack stack, final Holder<Enchantment> enchantment) {
        return false;
    }

    @Override
    public boolean canGrindstoneRepair(final ItemStack stack) {
        return false;
    }

    @Override
    public float getXpRepairRatio(final ItemStack stack) {
        return 0.0F;
    }
}

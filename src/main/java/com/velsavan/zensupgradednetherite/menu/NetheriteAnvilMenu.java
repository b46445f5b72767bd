/*
 * Anvil menu that works only while the player is at the netherite anvil block. For creative
 * players putting a modded equipment piece together with a material that carries enchantments the
 * piece does not support, it computes the result with instabuild switched off. The normal,
 * non-creative anvil rules then reject those enchantments, and the flag is restored afterwards.
 * Closing the menu also clears the player's entry in NetheriteAnvilUseTracker.
 */
package com.velsavan.zensupgradednetherite.menu;

import com.velsavan.zensupgradednetherite.item.ModdedEquipmentHelper;
import com.velsavan.zensupgradednetherite.registry.ModBlocks;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.state.BlockState;

public class NetheriteAnvilMenu extends AnvilMenu {
    public NetheriteAnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(containerId, inventory, access);
    }

    @Override
    protected boolean isValidBlock(BlockState state) {
        return state.is(ModBlocks.NETHERITE_ANVIL.get());
    }

    @Override
    protected void createResultInternal() {
        ItemStack base = this.inputSlots.getItem(0);
        ItemStack material = this.inputSlots.getItem(1);
        boolean creative = this.player.getAbilities().instabuild;
        // The creative check comes first, so the modded-equipment and enchantment checks run only
        // for creative players.
        boolean containsUnsupportedEnchantments = creative
                && ModdedEquipmentHelper.isModdedEquipment(base)
                && containsUnsupportedEnchantments(base, material);

        if (!containsUnsupportedEnchantments) {
            super.createResultInternal();
            return;
        }

        // Compute the result as a non-creative player so unsupported enchantments are rejected
        this.player.getAbilities().instabuild = false;
        // The finally block restores instabuild even if the parent calculation throws. Setting it
        // back to true is correct because this branch is reached only when it was true.
        try {
            super.createResultInternal();
        } finally {
            this.player.getAbilities().instabuild = true;
        }
    }

    /**
     * Returns true at the first enchantment the material would contribute that the base cannot
     * hold. If either slot is empty there is nothing to combine, so it returns false.
     */
    private static boolean containsUnsupportedEnchantments(ItemStack base, ItemStack material) {
        if (base.isEmpty() || material.isEmpty()) {
            return false;
        }

        ItemEnchantments incoming = EnchantmentHelper.getEnchantmentsForCrafting(material);
        for (Map.Entry<Holder<Enchantment>, Integer> entry : incoming.entrySet()) {
            if (!base.supportsEnchantment(entry.getKey())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // The tracker entry is removed when the menu closes, so a player's mark does not outlive
        // the anvil session.
        NetheriteAnvilUseTracker.clear(player);
    }
}

// Stand-in for Minecraft's AnvilMenu; the game is not available here.
package net.minecraft.world.inventory;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.CommonHooks;

public class AnvilMenu extends ItemCombinerMenu {
    public int repairItemCountCost;
    private String itemName;
    private int cost;

    public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(containerId, inventory, access);
    }

    @Override
    protected boolean isValidBlock(BlockState state) {
        return state.is(BlockTags.ANVIL);
    }

    @Override
    protected boolean mayPickup(Player player, boolean hasStack) {
        return (player.getAbilities().instabuild || player.experienceLevel >= cost) && cost > 0;
    }

    @Override
    protected void onTake(Player player, ItemStack stack) {
        if (!player.getAbilities().instabuild) {
            // Minecraft charges through giveExperienceLevels and, outside creative, may damage or
            // break the anvil afterward; this stub only subtracts levels.
            player.experienceLevel = Math.max(0, player.experienceLevel - cost);
        }
        ItemStack right = inputSlots.getItem(1);
        if (repairItemCountCost > 0 && right.getCount() > repairItemCountCost) {
            right.shrink(repairItemCountCost);
            inputSlots.setItem(1, right);
        } else {
            inputSlots.setItem(1, ItemStack.EMPTY);
        }
        cost = 0;
        inputSlots.setItem(0, ItemStack.EMPTY);
    }

    @Override
    public void createResult() {
        createResultInternal();
    }

    protected void createResultInternal() {
        ItemStack left = inputSlots.getItem(0);
        ItemStack right = inputSlots.getItem(1);
        cost = 1;
        if (left.isEmpty()) {
            fail();
            return;
        }
        long baseCost = (long) left.getOrDefault(DataComponents.REPAIR_COST, 0) + right.getOrDefault(DataComponents.REPAIR_COST, 0);
        repairItemCountCost = 0;
        if (!CommonHooks.onAnvilChange(this, left, right, resultSlots, baseCost, player)) {
            return;
        }
        ItemStack result = left.copy();
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(result));
        int price = 0;
        if (!right.isEmpty()) {
            boolean book = right.has(DataComponents.STORED_ENCHANTMENTS);
            // Unlike Minecraft, repairing with a material or merging the durability of two damaged
            // items does not happen here; a non-book right item only adds enchantments.
            if (!book && (!result.is(right.getItem()) || !result.isDamageableItem())) {
                fail();
                return;
            }
            boolean accepted = false;
            boolean rejected = false;
            for (var entry : EnchantmentHelper.getEnchantmentsForCrafting(right).entrySet()) {
                Holder<Enchantment> enchantment = entry.getKey();
                int current = enchantments.getLevel(enchantment);
                int level = current == entry.getValue() ? current + 1 : Math.max(current, entry.getValue());
                boolean ok = player.getAbilities().instabuild || left.has(DataComponents.STORED_ENCHANTMENTS)
                        || left.supportsEnchantment(enchantment);
                if (!ok) {
                    rejected = true;
                    continue;
                }
                accepted = true;
                level = Math.min(level, enchantment.value().getMaxLevel());
                enchantments.set(enchantment, level);
                int anvilCost = enchantment.value().getAnvilCost();
                price += (book ? Math.max(1, anvilCost / 2) : anvilCost) * level;
            }
            if (rejected && !accepted) {
                fail();
                return;
            }
        }
        int renameCost = 0;
        if (itemName == null || itemName.isBlank()) {
            if (left.has(DataComponents.CUSTOM_NAME)) {
                renameCost = 1;
                result.remove(DataComponents.CUSTOM_NAME);
            }
        } else if (!itemName.equals(left.getHoverName().getString())) {
            renameCost = 1;
            result.set(DataComponents.CUSTOM_NAME, Component.literal(itemName));
        }
        price += renameCost;
        long total = Math.min(baseCost + price, Integer.MAX_VALUE);
        if (price <= 0) {
            result = ItemStack.EMPTY;
        }
        if (renameCost == price && renameCost > 0 && total >= 40) {
            total = 39;
        }
        if (total >= 40 && !player.getAbilities().instabuild) {
            result = ItemStack.EMPTY;
        }
        if (!result.isEmpty()) {
            int repairCost = Math.max(result.getOrDefault(DataComponents.REPAIR_COST, 0), right.getOrDefault(DataComponents.REPAIR_COST, 0));
            if (renameCost != price) {
                repairCost = repairCost * 2 + 1;
            }
            result.set(DataComponents.REPAIR_COST, repairCost);
            EnchantmentHelper.setEnchantments(result, enchantments.toImmutable());
        }
        resultSlots.setItem(0, result);
        cost = (int) total;
    }

    private void fail() {
        resultSlots.setItem(0, ItemStack.EMPTY);
        cost = 0;
    }

    public boolean setItemName(String name) {
        // Minecraft rejects names longer than 50 characters and returns false; this stub stores
        // any name and always returns true.
        this.itemName = name;
        createResult();
        return true;
    }

    public void setMaximumCost(int cost) {
        this.cost = cost;
    }

    public int getCost() {
        return cost;
    }
}

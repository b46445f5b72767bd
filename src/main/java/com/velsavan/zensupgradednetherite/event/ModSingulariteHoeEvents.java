/*
 * Turns a Singularite hoe harvest into an in-place replant. It acts only when the player is not in
 * creative mode, holds the hoe in the main hand, has auto-replant enabled and breaks the block on
 * the server. For a crop or nether wart, the break event is cancelled and the handler does the
 * work itself: it computes drops with the held tool, takes one seed from those drops or else from
 * the inventory, resets the block to age zero, awards the mined stat and exhaustion, and pops the
 * remaining drops. An unripe plant is reset without drops and without spending a seed.
 */
package com.velsavan.zensupgradednetherite.event;

import com.velsavan.zensupgradednetherite.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public final class ModSingulariteHoeEvents {
    private ModSingulariteHoeEvents() {
    }

    public static void onBlockBreak(BreakBlockEvent event) {
        Player player = event.getPlayer();
        ItemStack tool = player.getMainHandItem();
        if (player.isCreative()
                || !tool.is(ModItems.SINGULARITE_HOE.get())
                || !SingulariteToolToggles.autoReplantEnabled(player)
                || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        BlockState state = event.getState();
        BlockPos pos = event.getPos();
        // A null target means the block is not a replantable plant, so the normal break goes ahead
        // untouched.
        ReplantTarget target = getReplantTarget(state, level, pos, player);
        if (target == null) {
            return;
        }

        // Stays empty for unripe plants, so the seed checks are skipped and the loop at the end
        // pops nothing.
        List<ItemStack> drops = List.of();
        if (target.harvestDrops()) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            drops = Block.getDrops(state, level, pos, blockEntity, player, tool);
            // Drops are tried before the inventory; if neither holds the seed, returning leaves
            // the event uncancelled and the block breaks normally.
            if (!consumeReplantItem(drops, target.replantItem()) && !consumeInventoryReplantItem(player, target.replantItem())) {
                return;
            }
        }

        // Cancelling stops the normal break, so the plant is not destroyed and its normal drops
        // are not spawned; the setBlock below swaps in the age-zero state instead.
        event.setCanceled(true);
        level.setBlock(pos, target.replantedState(), Block.UPDATE_ALL);
        player.awardStat(Stats.BLOCK_MINED.get(state.getBlock()));
        // Charges the same small hunger cost a player pays for breaking a block, since the
        // cancelled break no longer charges it.
        player.causeFoodExhaustion(0.005F);
        for (ItemStack drop : drops) {
            if (!drop.isEmpty()) {
                Block.popResource(level, pos, drop);
            }
        }
    }

    /**
     * Crops use their pick-block item as the seed. For example, a crop at max age gives (age-0
     * state, that item, true), while a younger one gives the same with false. A crop with no
     * pick-block item falls through and returns null.
     */
    private static ReplantTarget getReplantTarget(BlockState state, ServerLevel level, BlockPos pos, Player player) {
        if (state.getBlock() instanceof CropBlock cropBlock) {
            ItemStack replantStack = state.getCloneItemStack(level, pos, false);
            if (!replantStack.isEmpty()) {
                return new ReplantTarget(cropBlock.getStateForAge(0), replantStack.getItem(), cropBlock.isMaxAge(state));
            }
        }

        if (state.getBlock() instanceof NetherWartBlock) {
            return new ReplantTarget(
                    state.setValue(NetherWartBlock.AGE, 0),
                    Items.NETHER_WART,
                    state.getValue(NetherWartBlock.AGE) >= 3
            );
        }

        return null;
    }

    /**
     * Shrinks the first matching drop in place, so the stack popped later already has the
     * replanted seed removed.
     */
    private static boolean consumeReplantItem(List<ItemStack> drops, Item replantItem) {
        for (ItemStack drop : drops) {
            if (drop.is(replantItem)) {
                drop.shrink(1);
                return true;
            }
        }
        return false;
    }

    /**
     * Scans slots in index order and takes one item from the first matching stack; setChanged
     * marks the inventory as modified after the direct shrink.
     */
    private static boolean consumeInventoryReplantItem(Player player, Item replantItem) {
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.is(replantItem)) {
                stack.shrink(1);
                player.getInventory().setChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * The state to place after the harvest, the item spent to replant, and whether the plant was
     * ripe enough to drop loot and cost a seed.
     */
    private record ReplantTarget(BlockState replantedState, Item replantItem, boolean harvestDrops) {
    }
}

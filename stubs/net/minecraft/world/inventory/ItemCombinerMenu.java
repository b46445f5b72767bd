// Stand-in for Minecraft's ItemCombinerMenu; the game is not available here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ContainerLevelAccess access;
    protected final Player player;
    protected final Container inputSlots;
    protected final ResultContainer resultSlots = new ResultContainer();

    protected ItemCombinerMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        this.access = access;
        this.player = inventory.player;
        this.inputSlots = new SimpleContainer(2) {
            @Override
            public void setChanged() {
                slotsChanged(this);
            }
        };
        // Only the three combining slots are added; Minecraft's menu also lists the player's
        // inventory and hotbar slots after them.
        addSlot(new Slot(inputSlots, 0, 27, 47));
        addSlot(new Slot(inputSlots, 1, 76, 47));
        addSlot(new Slot(resultSlots, 0, 134, 47));
    }

    public abstract void createResult();

    protected abstract boolean isValidBlock(BlockState state);

    protected abstract boolean mayPickup(Player player, boolean hasStack);

    protected abstract void onTake(Player player, ItemStack stack);

    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack stack = getSlot(index).getItem();
        if (stack.isEmpty() || index == 2 && !mayPickup(player, true)) {
            return ItemStack.EMPTY;
        }
        ItemStack moved = stack.copy();
        ItemStack rest = stack.copy();
        player.getInventory().add(rest);
        if (!rest.isEmpty()) {
            return ItemStack.EMPTY;
        }
        getSlot(index).set(ItemStack.EMPTY);
        if (index == 2) {
            onTake(player, moved);
        }
        return moved;
    }

    public void slotsChanged(Container container) {
        if (container == inputSlots) {
            createResult();
        }
    }

    // The block at the menu's position is still one it works with, and the player is within reach of it.
    @Override
    public boolean stillValid(Player player) {
        return access.evaluate((level, pos) -> isValidBlock(level.getBlockState(pos))
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0).orElse(true);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        access.execute((level, pos) -> clearContainer(player, inputSlots));
    }
}

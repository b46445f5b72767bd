/*
 * Anvil block whose menu is a NetheriteAnvilMenu instead of the vanilla anvil menu. When the menu
 * is actually built for a player, it records that player with NetheriteAnvilUseTracker and binds
 * the menu to this block's level and position.
 */
package com.velsavan.zensupgradednetherite.block;

import com.velsavan.zensupgradednetherite.menu.NetheriteAnvilMenu;
import com.velsavan.zensupgradednetherite.menu.NetheriteAnvilUseTracker;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class NetheriteAnvilBlock extends AnvilBlock {
    private static final Component CONTAINER_TITLE = Component.translatable(
            "container.zens_upgraded_netherite.netherite_anvil"
    );

    public NetheriteAnvilBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @Nullable MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // The lambda runs only when a player actually opens the menu, not when the provider is
        // requested. It captures level and pos so the menu can be tied to this block.
        return new SimpleMenuProvider((containerId, inventory, player) ->
                openMenu(containerId, player, level, pos), CONTAINER_TITLE);
    }

    private static NetheriteAnvilMenu openMenu(int containerId, Player player, Level level, BlockPos pos) {
        // The player is marked before the menu object exists, so the tracker entry is already in
        // place when the menu's constructor runs.
        NetheriteAnvilUseTracker.markUsing(player);
        return new NetheriteAnvilMenu(containerId, player.getInventory(), ContainerLevelAccess.create(level, pos));
    }
}

// Stand-in for Minecraft's AnvilBlock; the game is not available here.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike the game's anvil, this one has no facing, does not fall and does not get damaged.
 */
public class AnvilBlock extends Block {
    private static final Component CONTAINER_TITLE = Component.translatable("container.repair");

    public AnvilBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider((containerId, inventory, player) ->
                new AnvilMenu(containerId, inventory, ContainerLevelAccess.create(level, pos)), CONTAINER_TITLE);
    }

    @Override
    protected boolean useWithoutItem(BlockState state, Level level, BlockPos pos, Player player) {
        player.openMenu(state.getMenuProvider(level, pos));
        return true;
    }
}

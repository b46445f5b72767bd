// Stand-in for Minecraft's ServerPlayerGameMode; the game is not available here.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType getGameModeForPlayer() {
        return gameModeForPlayer;
    }

    public boolean isCreative() {
        return gameModeForPlayer == GameType.CREATIVE;
    }

    public boolean changeGameModeForPlayer(GameType type) {
        if (type == gameModeForPlayer) {
            return false;
        }
        gameModeForPlayer = type;
        Abilities abilities = player.getAbilities();
        abilities.mayfly = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        abilities.instabuild = type == GameType.CREATIVE;
        abilities.invulnerable = abilities.mayfly;
        abilities.flying = type == GameType.SPECTATOR;
        abilities.mayBuild = !type.isBlockPlacingRestricted();
        return true;
    }

    // BreakBlockEvent, the tool's canDestroyBlock, mineBlock, removal, then drops through BlockDropsEvent.
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || NeoForge.EVENT_BUS.post(new BreakBlockEvent(level, pos, state, player)).isCanceled()) {
            return false;
        }
        ItemStack tool = player.getMainHandItem();
        if (!tool.getItem().canDestroyBlock(tool, state, level, pos, player)
                || player.blockActionRestricted(level, pos, gameModeForPlayer)) {
            return false;
        }
        BlockEntity blockEntity = level.getBlockEntity(pos);
        // Neither the block's playerWillDestroy nor its destroy hook runs in either branch, unlike
        // the game, which calls them around the removal.
        if (isCreative()) {
            return level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
        ItemStack toolCopy = tool.copy();
        boolean canHarvest = !state.requiresCorrectToolForDrops() || tool.isCorrectToolForDrops(state);
        if (!tool.isEmpty()) {
            tool.mineBlock(level, state, pos, player);
        }
        boolean removed = level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        if (removed && canHarvest) {
            player.awardStat(Stats.BLOCK_MINED.get(state.getBlock()));
            player.causeFoodExhaustion(0.005F);
            Block.dropResources(state, level, pos, blockEntity, player, toolCopy);
        }
        return removed;
    }

    // A right click in the air: the held item's use (eating, raising a shield).
    public boolean useItem(InteractionHand hand) {
        // No spectator or item cooldown check runs first, unlike the game's useItem, which passes
        // in both cases.
        return player.getItemInHand(hand).getItem().use(player.level(), player, hand);
    }

    // A right click on a block with an empty hand: the block's use (an anvil opens its menu).
    public boolean useItemOn(BlockPos pos) {
        // The held item is not consulted and the game's spectator and sneaking checks are skipped.
        return player.level().getBlockState(pos).useWithoutItem(player.level(), player, pos);
    }
}

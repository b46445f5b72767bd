// Stand-in for Minecraft's Block; the game is not available here.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

/**
 * Holds one cached state per property-value map, defaulting each property to its first value, and
 * turns broken blocks into item entities through loot tables and BlockDropsEvent.
 */
public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        createBlockStateDefinition(builder);
        Map<Property<?>, Comparable<?>> defaults = new HashMap<>();
        for (Property<?> property : builder.properties()) {
            defaults.put(property, property.getPossibleValues().getFirst());
        }
        defaultState = stateOf(defaults);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public BlockState stateOf(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> new BlockState(this, v));
    }

    @Override
    public Item asItem() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        Item item = id == null ? null : BuiltInRegistries.ITEM.getValue(id);
        return item == null ? Items.AIR : item;
    }

    // Without a loot table, the block's own item, when it has one.
    protected List<ItemStack> dropsFor(BlockState state, ItemStack tool) {
        Item item = asItem();
        return item == Items.AIR ? new ArrayList<>() : new ArrayList<>(List.of(new ItemStack(item)));
    }

    // The block's loot table (blocks/<name> in the block's namespace) when the server holds one.
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        LootTable table = level.getServer().reloadableRegistries().getLootTable(ResourceKey.create(BuiltInLootTables.LOOT_TABLE,
                Identifier.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath())));
        // Only the origin enters the loot parameters here, though the game also passes the state,
        // tool, breaker and block entity, and the game drops nothing for a missing table instead
        // of the block's item.
        return table == LootTable.EMPTY ? state.getBlock().dropsFor(state, tool) : table.getRandomItems(new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos)).create(LootContextParamSets.BLOCK));
    }

    // The experience the block drops when broken: none unless the block says otherwise.
    protected int getExpDrop(ServerLevel level, ItemStack tool) {
        return 0;
    }

    // The drops through BlockDropsEvent; the experience goes to the breaking player, as picking up its orbs does.
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
        if (!(level instanceof ServerLevel server)) {
            return;
        }
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : getDrops(state, server, pos, blockEntity, breaker, tool)) {
            if (!stack.isEmpty()) {
                drops.add(itemEntity(level, pos, stack));
            }
        }
        BlockDropsEvent event = NeoForge.EVENT_BUS.post(new BlockDropsEvent(server, pos, state, drops, breaker, tool));
        if (!event.isCanceled()) {
            event.getDrops().forEach(level::addFreshEntity);
            int experience = state.getBlock().getExpDrop(server, tool);
            if (experience > 0 && breaker instanceof Player player) {
                player.giveExperiencePoints(experience);
            }
        }
    }

    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {
        if (entity instanceof LivingEntity living) {
            living.causeFallDamage(fallDistance, 1.0F, entity.damageSources().fall());
        }
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (!level.isClientSide() && !stack.isEmpty()) {
            level.addFreshEntity(itemEntity(level, pos, stack));
        }
    }

    private static ItemEntity itemEntity(Level level, BlockPos pos, ItemStack stack) {
        // Drops spawn at the block centre here; the game's popResource offsets each one randomly.
        return new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
    }
}

// Stand-in for Minecraft's BlockState; the game is not available here.
package net.minecraft.world.level.block.state;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * An immutable map of a block's property values. setValue builds a new state through the block,
 * and most queries read the block's Properties instead of cached per-state data.
 */
public final class BlockState {
    /**
     * Decoding sets only integer properties and encoding writes only Name, while the game's codec
     * handles every property both ways.
     */
    public static final Codec<BlockState> CODEC = Codec.of(json -> {
        JsonObject o = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        Block block = o.has("Name") ? BuiltInRegistries.BLOCK.getValue(Identifier.parse(o.get("Name").getAsString())) : null;
        if (block == null) {
            return DataResult.error(() -> "Unknown block state " + json);
        }
        BlockState state = block.defaultBlockState();
        if (o.has("Properties")) {
            for (Property<?> property : state.values.keySet()) {
                JsonObject props = o.getAsJsonObject("Properties");
                if (props.has(property.getName()) && property instanceof IntegerProperty integer) {
                    state = state.setValue(integer, props.get(property.getName()).getAsInt());
                }
            }
        }
        return DataResult.success(state);
    }, state -> {
        JsonObject o = new JsonObject();
        o.addProperty("Name", String.valueOf(BuiltInRegistries.BLOCK.getKey(state.block)));
        return DataResult.success(o);
    });
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.isInTag(tag, block);
    }

    public boolean isAir() {
        return block.properties().air;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Object value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return block.stateOf(changed);
    }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return block.properties().destroyTime;
    }

    public boolean requiresCorrectToolForDrops() {
        return block.properties().requiresCorrectToolForDrops;
    }

    public MenuProvider getMenuProvider(Level level, BlockPos pos) {
        return block.getMenuProvider(this, level, pos);
    }

    public boolean useWithoutItem(Level level, Player player, BlockPos pos) {
        return block.useWithoutItem(this, level, pos, player);
    }

    public ItemStack getCloneItemStack(BlockGetter level, BlockPos pos, boolean includeData) {
        return block.getCloneItemStack(level, pos, this, includeData);
    }

    public boolean isRandomlyTicking() {
        return block.isRandomlyTicking(this);
    }

    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
        block.randomTick(this, level, pos, random);
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        // Collision is a full cube or nothing, not the block's real shape, and faces count as
        // sturdy whenever the block has collision.
        return block.properties().hasCollision ? Shapes.block() : Shapes.empty();
    }

    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction direction) {
        return block.properties().hasCollision;
    }

    public FluidState getFluidState() {
        return block.getFluidState(this);
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(block) + "}" + (values.isEmpty() ? "" : values);
    }
}

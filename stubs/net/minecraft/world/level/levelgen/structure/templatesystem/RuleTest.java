// Stand-in for Minecraft's RuleTest (JSON "predicate_type": minecraft:tag_match, block_match, always_true); the game is not available here.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RuleTest {
    /**
     * This codec only decodes: encoding any rule test returns an error here, while Minecraft's
     * rule test codec also encodes.
     */
    public static final Codec<RuleTest> CODEC = Codec.of(json -> {
        JsonObject o = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        String type = o.has("predicate_type") ? o.get("predicate_type").getAsString() : "";
        return switch (type) {
            case "minecraft:tag_match" -> DataResult.success(new TagMatchTest(
                    TagKey.create(Registries.BLOCK, Identifier.parse(o.get("tag").getAsString()))));
            case "minecraft:block_match" -> {
                Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(o.get("block").getAsString()));
                yield block == null ? DataResult.error(() -> "Unknown block " + o.get("block")) : DataResult.success(new BlockMatchTest(block));
            }
            // Here always_true becomes a BlockMatchTest with a null block, which matches every
            // state; Minecraft uses a separate AlwaysTrueTest class.
            case "minecraft:always_true" -> DataResult.success(new BlockMatchTest(null));
            default -> DataResult.error(() -> "Unknown rule test " + json);
        };
    }, rule -> DataResult.error(() -> "Rule tests are not encoded here"));

    public abstract boolean test(BlockState state, RandomSource random);

    public static final class TagMatchTest extends RuleTest {
        private final TagKey<Block> tag;

        public TagMatchTest(TagKey<Block> tag) {
            this.tag = tag;
        }

        @Override
        public boolean test(BlockState state, RandomSource random) {
            return state.is(tag);
        }
    }

    public static final class BlockMatchTest extends RuleTest {
        private final Block block;

        public BlockMatchTest(Block block) {
            this.block = block;
        }

        @Override
        public boolean test(BlockState state, RandomSource random) {
            return block == null || state.is(block);
        }
    }
}

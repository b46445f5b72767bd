/*
 * Holds the block deferred register and the handles for every block the mod adds: for each gem, a
 * stone ore, a deepslate ore and a storage block, plus one anvil. Each properties method builds a
 * fresh property set when it is called. The handles only resolve after register() has attached the
 * deferred register to the event bus.
 */
package com.velsavan.zensupgradednetherite.registry;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.block.NetheriteAnvilBlock;

import java.util.function.Supplier;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers the mod block entries. */
public final class ModBlocks {
        /**
         * Must be declared before the block fields, because their static initializers call BLOCKS
         * while the class loads and would fail if it were still null.
         */
        public static final DeferredRegister.Blocks BLOCKS =
                DeferredRegister.createBlocks(ZensUpgradedNetherite.MOD_ID);

        /**
         * A single inclusive range of 3 to 7 experience points, shared by every stone and
         * deepslate ore.
         */
        private static final UniformInt DIAMOND_ORE_EXPERIENCE = UniformInt.of(3, 7);

        /**
         * Each gem follows the same pattern of a stone ore, a deepslate ore and a storage block,
         * all paired with the properties helpers below.
         */
        public static final DeferredBlock<DropExperienceBlock> TOPAZ_ORE =
                        registerExperienceOre("topaz_ore", ModBlocks::oreProperties);
        public static final DeferredBlock<DropExperienceBlock> DEEPSLATE_TOPAZ_ORE =
                        registerExperienceOre("deepslate_topaz_ore", ModBlocks::deepslateOreProperties);
        /**
         * registerSimpleBlock builds a plain Block with no behaviour beyond its properties.
         */
        public static final DeferredBlock<Block> TOPAZ_BLOCK =
                        BLOCKS.registerSimpleBlock("topaz_block", ModBlocks::storageBlockProperties);
        public static final DeferredBlock<DropExperienceBlock> FLUORITE_ORE =
                        registerExperienceOre("fluorite_ore", ModBlocks::oreProperties);
        public static final DeferredBlock<DropExperienceBlock> DEEPSLATE_FLUORITE_ORE =
                        registerExperienceOre("deepslate_fluorite_ore", ModBlocks::deepslateOreProperties);
        public static final DeferredBlock<Block> FLUORITE_BLOCK =
                        BLOCKS.registerSimpleBlock("fluorite_block", ModBlocks::storageBlockProperties);
        public static final DeferredBlock<DropExperienceBlock> AMBER_ORE =
                        registerExperienceOre("amber_ore", ModBlocks::oreProperties);
        public static final DeferredBlock<DropExperienceBlock> DEEPSLATE_AMBER_ORE =
                        registerExperienceOre("deepslate_amber_ore", ModBlocks::deepslateOreProperties);
        public static final DeferredBlock<Block> AMBER_BLOCK =
                        BLOCKS.registerSimpleBlock("amber_block", ModBlocks::storageBlockProperties);
        public static final DeferredBlock<DropExperienceBlock> RUBY_ORE =
                        registerExperienceOre("ruby_ore", ModBlocks::oreProperties);
        public static final DeferredBlock<DropExperienceBlock> DEEPSLATE_RUBY_ORE =
                        registerExperienceOre("deepslate_ruby_ore", ModBlocks::deepslateOreProperties);
        public static final DeferredBlock<Block> RUBY_BLOCK =
                        BLOCKS.registerSimpleBlock("ruby_block", ModBlocks::storageBlockProperties);
        public static final DeferredBlock<DropExperienceBlock> SAPPHIRE_ORE =
                        registerExperienceOre("sapphire_ore", ModBlocks::oreProperties);
        public static final DeferredBlock<DropExperienceBlock> DEEPSLATE_SAPPHIRE_ORE =
                        registerExperienceOre("deepslate_sapphire_ore", ModBlocks::deepslateOreProperties);
        public static final DeferredBlock<Block> SAPPHIRE_BLOCK =
                        BLOCKS.registerSimpleBlock("sapphire_block", ModBlocks::storageBlockProperties);
        public static final DeferredBlock<DropExperienceBlock> ONYX_ORE =
                        registerExperienceOre("onyx_ore", ModBlocks::oreProperties);
        public static final DeferredBlock<DropExperienceBlock> DEEPSLATE_ONYX_ORE =
                        registerExperienceOre("deepslate_onyx_ore", ModBlocks::deepslateOreProperties);
        public static final DeferredBlock<Block> ONYX_BLOCK =
                        BLOCKS.registerSimpleBlock("onyx_block", ModBlocks::storageBlockProperties);
        /**
         * The constructor reference acts as the factory, and the register passes it the properties
         * produced by netheriteAnvilProperties.
         */
        public static final DeferredBlock<NetheriteAnvilBlock> NETHERITE_ANVIL =
                        BLOCKS.registerBlock(
                                        "netherite_anvil",
                                        NetheriteAnvilBlock::new,
                                        ModBlocks::netheriteAnvilProperties
                        );
        /**
         * Hardness 3.0 and blast resistance 3.0; the block drops nothing unless it is mined with a
         * tool that counts as correct for it.
         */
        private static BlockBehaviour.Properties oreProperties() {
                return BlockBehaviour.Properties.of()
                                .strength(3.0f, 3.0f)
                                .requiresCorrectToolForDrops()
                                .sound(SoundType.STONE);
        }

        /**
         * Same blast resistance as the stone ore, but hardness 4.5, so it takes longer to mine.
         */
        private static BlockBehaviour.Properties deepslateOreProperties() {
                return BlockBehaviour.Properties.of()
                                .strength(4.5f, 3.0f)
                                .requiresCorrectToolForDrops()
                                .sound(SoundType.DEEPSLATE);
        }

        /**
         * Harder than either ore, at hardness 5.0 and blast resistance 6.0.
         */
        private static BlockBehaviour.Properties storageBlockProperties() {
                return BlockBehaviour.Properties.of()
                                .strength(5.0f, 6.0f)
                                .requiresCorrectToolForDrops()
                                .sound(SoundType.METAL);
        }

        /**
         * Blast resistance 1200.0 makes explosions far less able to destroy the anvil than the
         * other blocks here, while its hardness of 5.0 matches the storage blocks.
         */
        private static BlockBehaviour.Properties netheriteAnvilProperties() {
                return BlockBehaviour.Properties.of()
                                .strength(5.0f, 1200.0f)
                                .requiresCorrectToolForDrops()
                                .sound(SoundType.ANVIL);
        }

        /**
         * The supplier is passed through to the register, and the lambda wraps the resulting
         * properties in a DropExperienceBlock using the shared 3 to 7 range, so all ores drop the
         * same amount of experience.
         */
        private static DeferredBlock<DropExperienceBlock> registerExperienceOre(
                        final String name,
                        final Supplier<BlockBehaviour.Properties> properties
        ) {
                return BLOCKS.registerBlock(
                                name,
                                blockProperties -> new DropExperienceBlock(
                                                DIAMOND_ORE_EXPERIENCE,
                                                blockProperties
                                ),
                                properties
                );
        }

        private ModBlocks() {
        }

        /**
         * Call this once with the mod event bus during setup; until then, calling get() on any
         * handle above has nothing to return.
         */
        public static void register(final IEventBus eventBus) {
                BLOCKS.register(eventBus);
        }
}

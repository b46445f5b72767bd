// Stand-in for Minecraft's Blocks (the vanilla blocks the mod and its tests name); the game is not available here.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

/**
 * A small set of vanilla blocks, registered under the minecraft namespace as the class loads.
 * Unlike the game, block tags are filled in code by the static block below instead of being loaded
 * from data pack tag files.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block STONE = register("stone", new Block(stone(1.5F, 6.0F)));
    public static final Block DEEPSLATE = register("deepslate", new Block(stone(3.0F, 6.0F).sound(SoundType.DEEPSLATE)));
    public static final Block NETHERRACK = register("netherrack", new Block(stone(0.4F, 0.4F)));
    public static final Block END_STONE = register("end_stone", new Block(stone(3.0F, 9.0F)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of().strength(-1.0F, 3600000.0F)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5F)));
    public static final Block FARMLAND = register("farmland", new FarmBlock(Properties.of().strength(0.6F)));
    /**
     * Water and lava keep full collision here because noCollision is not set, unlike the game,
     * where liquid blocks have none. Heightmaps built on collision therefore treat them as solid.
     */
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().strength(100.0F)));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().strength(100.0F)));
    public static final Block WHEAT = register("wheat", new CropBlock(plant()));
    public static final Block NETHER_WART = register("nether_wart", new NetherWartBlock(plant()));
    public static final Block IRON_ORE = register("iron_ore", new DropExperienceBlock(UniformInt.of(0, 0), stone(3.0F, 3.0F)));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new DropExperienceBlock(UniformInt.of(0, 0), stone(4.5F, 3.0F).sound(SoundType.DEEPSLATE)));
    public static final Block GOLD_ORE = register("gold_ore", new DropExperienceBlock(UniformInt.of(0, 0), stone(3.0F, 3.0F)));
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", new DropExperienceBlock(UniformInt.of(0, 0), stone(4.5F, 3.0F).sound(SoundType.DEEPSLATE)));
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", new DropExperienceBlock(UniformInt.of(0, 1), stone(3.0F, 3.0F)));
    public static final Block EMERALD_ORE = register("emerald_ore", new DropExperienceBlock(UniformInt.of(3, 7), stone(3.0F, 3.0F)));
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", new DropExperienceBlock(UniformInt.of(3, 7), stone(4.5F, 3.0F).sound(SoundType.DEEPSLATE)));
    public static final Block CHEST = register("chest", container(2.5F, 27));
    public static final Block TRAPPED_CHEST = register("trapped_chest", container(2.5F, 27));
    public static final Block BARREL = register("barrel", container(2.5F, 27));
    public static final Block BREWING_STAND = register("brewing_stand", container(0.5F, 5));
    public static final Block ENDER_CHEST = register("ender_chest", new BaseEntityBlock(stone(22.5F, 600.0F), (pos, state) -> new BlockEntity()));
    public static final Block ANVIL = register("anvil", new AnvilBlock(stone(5.0F, 1200.0F).sound(SoundType.ANVIL)));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(stone(0.5F, 0.5F)));
    public static final Block FIRE = register("fire", new Block(Properties.of().noCollision().strength(0.0F)));

    static {
        // Tag contents are fixed by these calls, so any tag not named here stays empty in this
        // stub.
        tag("minecraft:mineable/pickaxe", STONE, DEEPSLATE, NETHERRACK, END_STONE, IRON_ORE, DEEPSLATE_IRON_ORE, GOLD_ORE,
                DEEPSLATE_GOLD_ORE, NETHER_GOLD_ORE, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, ENDER_CHEST, BREWING_STAND, ANVIL);
        tag("minecraft:mineable/axe", CHEST, TRAPPED_CHEST, BARREL);
        tag("minecraft:mineable/shovel", DIRT, FARMLAND);
        tag("minecraft:anvil", ANVIL);
        tag("minecraft:stone_ore_replaceables", STONE);
        tag("minecraft:deepslate_ore_replaceables", DEEPSLATE);
        tag("minecraft:base_stone_nether", NETHERRACK);
        tag("c:ores", IRON_ORE, DEEPSLATE_IRON_ORE, GOLD_ORE, DEEPSLATE_GOLD_ORE, NETHER_GOLD_ORE, EMERALD_ORE, DEEPSLATE_EMERALD_ORE);
    }

    private Blocks() {
    }

    private static void tag(String id, Block... blocks) {
        TagKey<Block> tag = TagKey.create(Registries.BLOCK, Identifier.parse(id));
        for (Block block : blocks) {
            BuiltInRegistries.BLOCK.addToTag(tag, block);
        }
    }

    private static Properties stone(float hardness, float resistance) {
        return Properties.of().strength(hardness, resistance).requiresCorrectToolForDrops();
    }

    private static Properties plant() {
        return Properties.of().noCollision().randomTicks().strength(0.0F).sound(SoundType.CROP);
    }

    private static Block container(float hardness, int size) {
        return new BaseEntityBlock(Properties.of().strength(hardness).sound(SoundType.WOOD), (pos, state) -> new BaseContainerBlockEntity(size));
    }

    private static <T extends Block> T register(String name, T block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }
}

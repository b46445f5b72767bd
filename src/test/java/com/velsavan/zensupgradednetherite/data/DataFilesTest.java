/*
 * Checks the mod's data-driven content on a fresh MinecraftServer. It covers loot rolls over 2000
 * seeds, ore placement and vein generation in one chunk, what mined blocks drop, and smithing
 * recipes without a template, including their JEI list and a stream codec round trip. Each test
 * loads ExampleHost and builds a new server first. Config changes go through set, which records
 * the value before the first change, and restore writes those values back after each test. The
 * helpers count, generate and smith hold the setup that several tests repeat.
 */
package com.velsavan.zensupgradednetherite.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsavan.zensupgradednetherite.compat.jei.JeiSmithingNoTemplateRecipe;
import com.velsavan.zensupgradednetherite.compat.jei.SmithingNoTemplateRecipeCategory;
import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.item.RuneItem;
import com.velsavan.zensupgradednetherite.item.RuneTier;
import com.velsavan.zensupgradednetherite.recipe.NoTemplateSmithingRecipe;
import com.velsavan.zensupgradednetherite.registry.ModBlocks;
import com.velsavan.zensupgradednetherite.registry.ModItems;
import com.velsavan.zensupgradednetherite.worldgen.OreType;
import example.ExampleHost;
import io.netty.buffer.Unpooled;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Jobs 18-20 and 33: loot modifiers, ore generation, no-template smithing and block loot, all read from the mod's data files.
class DataFilesTest {
    /**
     * Handed only to the PlacementContext objects built in orePositionsAndVeinsFollowTheConfig.
     */
    private static final ChunkGenerator GENERATOR = new ChunkGenerator();
    /**
     * Minimum corner of chunk (1, 2), so its columns span x 16..31 and z 32..47. The placement
     * test checks every position against this range, and generate starts filling blocks at its y
     * of -64.
     */
    private static final BlockPos CHUNK = new BlockPos(16, -64, 32);
    private static final Predicate<ItemStack> RUNE = stack -> stack.getItem() instanceof RuneItem;
    /**
     * Each config entry touched by set, mapped to the value it held before the first change in the
     * current test.
     */
    private final Map<ModConfigSpec.ConfigValue<Object>, Object> changed = new HashMap<>();
    private MinecraftServer server;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        ExampleHost.load();
        server = new MinecraftServer();
    }

    @AfterEach
    void restore() {
        // Runs after every test, so a changed setting never carries into the next test.
        changed.forEach(ModConfigSpec.ConfigValue::set);
    }

    @SuppressWarnings("unchecked")
    private void set(String path, Object value) {
        // Matches the entry whose path segments, joined with dots, equal the given text; for
        // example ["loot", "heavyCoreChancePercent"] becomes "loot.heavyCoreChancePercent". An
        // unknown path throws and fails the test.
        var config = (ModConfigSpec.ConfigValue<Object>) ServerConfig.SPEC.getValues().stream()
                .filter(v -> String.join(".", v.getPath()).equals(path)).findFirst().orElseThrow();
        // putIfAbsent keeps the first old value. When a path is set twice, as
        // heavyCoreChancePercent is, restore still returns the value from before the test.
        changed.putIfAbsent(config, config.get());
        config.set(value);
    }

    // Matching stacks in the table's loot rolled with seeds 0..1999, per chest; any rune must be tier I.
    private int[] count(ResourceKey<LootTable> table, Predicate<ItemStack> matches) {
        LootParams chest = new LootParams.Builder(server.overworld()).withParameter(LootContextParams.ORIGIN, Vec3.ZERO)
                .create(LootContextParamSets.CHEST);
        // One slot per seed. Callers sum the array for a total, or take its max for the most that
        // any single chest got.
        int[] found = new int[2000];
        for (int seed = 0; seed < found.length; seed++) {
            // A new RandomSource for each seed makes every roll repeatable across runs.
            for (ItemStack stack : server.reloadableRegistries().getLootTable(table).getRandomItems(chest, RandomSource.create(seed))) {
                // This tier check runs on every table that count rolls, including the test heavy
                // core table.
                assertTrue(!(stack.getItem() instanceof RuneItem rune) || rune.runeTier() == RuneTier.TIER_1);
                found[seed] += matches.test(stack) ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    void endCityChestsGetTierOneRunes() {
        int[] runes = count(BuiltInLootTables.END_CITY_TREASURE, RUNE);
        // The max below is 1, so each chest holds 0 or 1 runes. The sum must then fall in 60..140
        // of 2000 chests, which is 3% to 7%.
        assertTrue(Arrays.stream(runes).sum() >= 60 && Arrays.stream(runes).sum() <= 140, "runes: " + Arrays.stream(runes).sum());
        assertEquals(1, Arrays.stream(runes).max().orElseThrow());
        // Dungeon chests must never get a rune.
        assertEquals(0, Arrays.stream(count(BuiltInLootTables.SIMPLE_DUNGEON, RUNE)).sum());
    }

    @Test
    void runeMaximumAndHeavyCoreChanceFollowTheConfig() {
        set("loot.endCityRuneMaximumPerChest", 3);
        // With the maximum raised to 3, at least one of the 2000 chests must reach exactly 3, and
        // none may exceed it.
        assertEquals(3, Arrays.stream(count(BuiltInLootTables.END_CITY_TREASURE, RUNE)).max().orElseThrow());

        var cores = ResourceKey.create(BuiltInLootTables.LOOT_TABLE, Identifier.fromNamespaceAndPath("test", "heavy_core"));
        // A test-only table with one pool that rolls one heavy core each time. Any roll that lacks
        // a core lost it to the chance setting.
        server.reloadableRegistries().register(cores, LootTable.Pool.of(1, 1, "heavy_core:1"));
        Predicate<ItemStack> item = stack -> stack.is(Items.HEAVY_CORE);
        int kept = Arrays.stream(count(cores, item)).sum();
        assertTrue(kept >= 60 && kept <= 140, "heavy cores kept at 0.5 %: " + kept);
        set("loot.heavyCoreChancePercent", 0.0);
        // A chance of 0 drops every core; at 10.0 every one of the 2000 rolls keeps its core.
        assertEquals(0, Arrays.stream(count(cores, item)).sum());
        set("loot.heavyCoreChancePercent", 10.0);
        assertEquals(2000, Arrays.stream(count(cores, item)).sum());
    }

    // Generates the chunk at CHUNK in a fresh overworld holding deepslate below y 0 and stone up to y 16 (2 blocks
    // wider, for veins at the chunk's edge); returns the ore blocks made.
    private static Map<BlockPos, Block> generate() {
        // A new server on each call, so the filler blocks are laid into a clean overworld.
        ServerLevel level = new MinecraftServer().overworld();
        // Corners (14, -64, 30) and (33, 16, 49): the chunk's 16x16 columns with 2 extra blocks on
        // each side, from y -64 to 16.
        Iterable<BlockPos> area = BlockPos.betweenClosed(CHUNK.offset(-2, 0, -2), CHUNK.offset(17, 80, 17));
        area.forEach(pos -> level.setBlock(pos, (pos.getY() < 0 ? Blocks.DEEPSLATE : Blocks.STONE).defaultBlockState(), 2));
        level.getChunkSource().generateFeatures(new ChunkPos(CHUNK));
        Map<BlockPos, Block> ores = new HashMap<>();
        // betweenClosed hands out one mutable position that it reuses, so each map key must be
        // made immutable.
        area.forEach(pos -> ores.put(pos.immutable(), level.getBlockState(pos).getBlock()));
        // Anything left besides the filler stone and deepslate counts as generated ore.
        ores.values().removeIf(block -> block == Blocks.STONE || block == Blocks.DEEPSLATE);
        return ores;
    }

    @Test
    void biomeModifierOresMakeVeinsInAChunk() {
        Map<OreType, Integer> generated = new EnumMap<>(OreType.class);
        generate().forEach((pos, block) -> {
            generated.merge(OreType.fromGeneratedBlock(block), 1, Integer::sum);
            // A block below y 0 must be a deepslate_ variant, and one at y 0 or above must not be.
            // This matches the filler that generate lays.
            assertEquals(pos.getY() < 0, BuiltInRegistries.BLOCK.getKey(block).getPath().startsWith("deepslate_"), pos + " " + block);
        });
        // Every ore type must appear at least once in this one chunk.
        assertEquals(EnumSet.allOf(OreType.class), generated.keySet());
        // Upper bound of veins per chunk times vein size; for example, 2 veins of 8 blocks allow
        // at most 16 blocks.
        generated.forEach((type, n) -> assertTrue(n <= ServerConfig.oreVeinsPerChunk(type) * ServerConfig.oreVeinSize(type), type + ": " + n));
    }

    @Test
    void orePositionsAndVeinsFollowTheConfig() {
        var overworld = server.overworld();
        // First placement modifier of the topaz placed feature; it produces the positions checked
        // below.
        var count = PlacedFeature.load(Identifier.parse("zens_upgraded_netherite:ore_topaz")).placement().getFirst();
        var context = new PlacementContext(overworld, GENERATOR);
        set("worldGeneration.topaz.minHeight", 2048);
        set("worldGeneration.topaz.maxHeight", -2048);
        // Min height is 2048 and max is -2048, which is reversed and outside the world. The
        // positions must still stay inside the chunk and build height, and some must lie above y
        // 16.
        var positions = count.getPositions(context, RandomSource.create(1), CHUNK).toList();
        // Seed 1 gives 12 positions. Later calls reuse seed 1, so their counts compare directly
        // against this 12.
        assertEquals(12, positions.size());
        positions.forEach(pos -> assertTrue(pos.getX() >= 16 && pos.getX() < 32 && pos.getZ() >= 32 && pos.getZ() < 48
                && !overworld.isOutsideBuildHeight(pos), pos.toString()));
        assertTrue(positions.stream().anyMatch(pos -> pos.getY() > 16));
        set("worldGeneration.topaz.enabled", false);
        // Turning topaz off yields no positions at all.
        assertEquals(0, count.getPositions(context, RandomSource.create(1), CHUNK).count());

        set("worldGeneration.topaz.enabled", true);
        set("worldGeneration.allowModdedBiomes", false);
        // With modded biomes disallowed, the vanilla overworld biome still gets all 12 positions.
        assertEquals(12, count.getPositions(context, RandomSource.create(1), CHUNK).count());
        // A biome under a namespace other than minecraft; moddedLevel returns it for every
        // position.
        Holder<Biome> modded = new Holder.Reference<>(BuiltInRegistries.registry(Registries.BIOME),
                ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("othermod", "glade")), new Biome());
        ServerLevel moddedLevel = new ServerLevel(server, Level.OVERWORLD) {
            @Override
            public Holder<Biome> getBiome(BlockPos pos) {
                return modded;
            }
        };
        // A level whose biome is modded everywhere gets no topaz positions while allowModdedBiomes
        // is false.
        assertEquals(0, count.getPositions(new PlacementContext(moddedLevel, GENERATOR), RandomSource.create(1), CHUNK).count());

        set("worldGeneration.onyx.veinsPerChunk", 1);
        set("worldGeneration.onyx.veinSize", 2);
        long veinBlocks = generate().values().stream().filter(block -> OreType.fromGeneratedBlock(block) == OreType.ONYX).count();
        // One vein of size 2 must leave 1 or 2 onyx blocks in the chunk.
        assertTrue(veinBlocks >= 1 && veinBlocks <= 2, "onyx vein: " + veinBlocks);
    }

    @Test
    void minedBlocksDropWhatTheirLootTablesGive() {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), "Miner");
        server.getPlayerList().placeNewPlayer(player);
        // Every mod block is broken with this same topazite pickaxe.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TOPAZITE_PICKAXE.get()));
        for (var block : ModBlocks.BLOCKS.getEntries()) {
            String name = block.getId().getPath();
            int experience = player.totalExperience;
            // Each block is placed at the origin and broken there in turn.
            server.overworld().setBlockAndUpdate(BlockPos.ZERO, block.get().defaultBlockState());
            assertTrue(player.gameMode.destroyBlock(BlockPos.ZERO), name);
            // The newest entity in the level is taken as the drop from the block just broken.
            Item drop = ((ItemEntity) server.overworld().getEntities().getLast()).getItem().getItem();
            // An ore must drop its material item, so deepslate_ruby_ore gives ruby. Any other
            // block must drop itself.
            assertEquals(name.endsWith("_ore") ? name.replaceAll("deepslate_|_ore", "") : name, BuiltInRegistries.ITEM.getKey(drop).getPath());
            experience = player.totalExperience - experience;
            // Experience is measured as the difference across one break. Ores must give 3 to 7,
            // and other blocks 0.
            assertTrue(name.endsWith("_ore") ? experience >= 3 && experience <= 7 : experience == 0, name + " " + experience);
        }
        // Ores give no experience to a Silk Touch tool.
        EnchantmentHelper.updateEnchantments(player.getMainHandItem(), enchantments -> enchantments.set(server.overworld().registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1));
        int experience = player.totalExperience;
        server.overworld().setBlockAndUpdate(BlockPos.ZERO, ModBlocks.RUBY_ORE.get().defaultBlockState());
        assertTrue(player.gameMode.destroyBlock(BlockPos.ZERO));
        // Total experience is unchanged after the silk touch break.
        assertEquals(experience, player.totalExperience);
    }

    private Optional<RecipeHolder<SmithingRecipe>> smith(ItemStack base, ItemStack addition) {
        // The template slot is always empty: these recipes match on base and addition alone.
        return server.getRecipeManager().getRecipeFor(RecipeType.SMITHING, new SmithingRecipeInput(ItemStack.EMPTY, base, addition), server.overworld());
    }

    @Test
    void smithingUpgradesANamedEnchantedSword() {
        var sharpness = server.overworld().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SHARPNESS);
        ItemStack sword = new ItemStack(Items.NETHERITE_SWORD);
        sword.set(DataComponents.CUSTOM_NAME, Component.literal("Edge"));
        EnchantmentHelper.updateEnchantments(sword, enchantments -> enchantments.set(sharpness, 4));
        var input = new SmithingRecipeInput(ItemStack.EMPTY, sword, new ItemStack(ModItems.EMERALDITE_INGOT.get()));

        // The sword is upgraded through the recipe that smith finds for this same base and
        // addition.
        var result = smith(sword, input.addition()).orElseThrow().value().assemble(input);
        assertTrue(result.is(ModItems.EMERALDITE_SWORD.get()));
        // The upgrade must keep the sword's custom name and its Sharpness IV.
        assertEquals("Edge", result.getHoverName().getString());
        assertEquals(4, result.getEnchantmentLevel(sharpness));
    }

    @Test
    void recipesMatchJeiRejectWrongAdditionsAndSurviveStreamCodec() throws ReflectiveOperationException {
        var listed = ExampleHost.load().jei().recipes.get(SmithingNoTemplateRecipeCategory.TYPE.getUid());
        // JEI must list exactly as many no-template recipes (85) as the server has smithing
        // recipes.
        assertEquals(85, listed.size());
        assertEquals(85, server.getRecipeManager().getAllRecipesFor(RecipeType.SMITHING).size());
        for (Object o : listed) {
            var jei = (JeiSmithingNoTemplateRecipe) o;
            // Builds an input from the first item of the base ingredient and the first item of the
            // addition ingredient.
            var input = new SmithingRecipeInput(ItemStack.EMPTY, new ItemStack(jei.base().items().findFirst().orElseThrow().value()),
                    new ItemStack(jei.addition().items().findFirst().orElseThrow().value()));
            // Each JEI entry must resolve on the server to a recipe with the same id and the same
            // result item.
            var recipe = smith(input.base(), input.addition()).orElseThrow(() -> new AssertionError(jei.id()));
            assertEquals(jei.id(), recipe.id());
            assertTrue(recipe.value().assemble(input).is(jei.result().getItem()));
        }

        var sword = new ItemStack(Items.NETHERITE_SWORD);
        var topazite = new ItemStack(ModItems.TOPAZITE_INGOT.get());
        // A topazite ingot is not an accepted addition for a netherite sword.
        assertTrue(smith(sword, topazite).isEmpty());

        var recipe = (NoTemplateSmithingRecipe) smith(sword, new ItemStack(ModItems.EMERALDITE_INGOT.get())).orElseThrow().value();
        var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        // Encode, then decode. The copy must still match the emeraldite input, still reject
        // topazite, and give the same result.
        NoTemplateSmithingRecipe.STREAM_CODEC.encode(buffer, recipe);
        var copy = NoTemplateSmithingRecipe.STREAM_CODEC.decode(buffer);
        assertTrue(copy.matches(new SmithingRecipeInput(ItemStack.EMPTY, sword, new ItemStack(ModItems.EMERALDITE_INGOT.get())), null));
        assertTrue(!copy.addition().test(topazite));
        assertEquals(recipe.result(), copy.result());
    }
}

/*
 * Tests the Singularite hammer, pickaxe, axe and hoe on a fresh server per test: area mining, vein
 * mining spread over server ticks, tree felling and crop replanting. The tests also cover the
 * server config and per-player toggles that gate these tools. Each test calls join, places blocks,
 * breaks one through player.gameMode, then ticks the server and counts the blocks left or the
 * drops. Config changes go through config, which saves the old value for restoreConfig to put back
 * after the test. content registers oak blocks and wheat items once for the class.
 */
package com.velsavan.zensupgradednetherite.tools;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.event.SingulariteToolToggles;
import com.velsavan.zensupgradednetherite.network.SetSingulariteToolTogglesPayload;
import com.velsavan.zensupgradednetherite.registry.ModBlocks;
import com.velsavan.zensupgradednetherite.registry.ModItems;
import example.ExampleHost;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.junit.jupiter.api.*;

class SingulariteToolsTest {
    static Block log, leaves, stripped;
    static Item seeds;
    /**
     * Undo actions queued by config and run after each test.
     */
    final List<Runnable> restore = new ArrayList<>();
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    // Game content the runs need: an oak tree's blocks and the wheat items.
    @BeforeAll
    static void content() throws ReflectiveOperationException {
        ExampleHost.load();
        log = tagged("oak_log", BlockTags.LOGS);
        stripped = tagged("stripped_oak_log", BlockTags.LOGS);
        leaves = tagged("oak_leaves", BlockTags.LEAVES);
        seeds = add(BuiltInRegistries.ITEM, "wheat_seeds", new BlockItem(Blocks.WHEAT, new Item.Properties()));
        add(BuiltInRegistries.ITEM, "wheat", new Item(new Item.Properties()));
    }

    static Block tagged(String name, TagKey<Block> tag) {
        Block block = add(BuiltInRegistries.BLOCK, name, new Block(Properties.of().strength(2.0F)));
        BuiltInRegistries.BLOCK.addToTag(tag, block);
        return block;
    }

    /**
     * Uses the default namespace, and returns the value already registered under that id if there
     * is one, so repeated calls do not register twice.
     */
    static <T> T add(net.minecraft.core.Registry<T> registry, String name, T value) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return registry.containsKey(id) ? registry.getValue(id) : registry.register(id, value);
    }

    /**
     * Builds a new server, level and player each time, with the player at (0.5, 64, 0.5), and puts
     * the tool in the main hand.
     */
    void join(String name, Item tool) {
        server = new MinecraftServer();
        level = server.overworld();
        player = new ServerPlayer(server, level, name);
        server.getPlayerList().placeNewPlayer(player);
        player.setPos(0.5, 64, 0.5);
        hold(tool);
    }

    void hold(Item tool) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(tool));
    }

    @SuppressWarnings("unchecked")
    <T> void config(String name, T value) {
        var v = (ModConfigSpec.ConfigValue<T>) ServerConfig.SPEC.getValues().stream()
                .filter(c -> c.getPath().getLast().equals(name)).findFirst().orElseThrow();
        T old = v.get();
        restore.add(() -> v.set(old));
        v.set(value);
    }

    @AfterEach
    void restoreConfig() {
        // Puts back each saved value, then empties the list so the next test starts with nothing
        // queued.
        restore.forEach(Runnable::run);
        restore.clear();
    }

    void set(int x, int y, int z, Block block) {
        // Flag 3 updates neighbours and notifies clients.
        level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
    }

    /**
     * Places the crop state at (x, 64, 0), breaks it, and returns what is left there: a replanted
     * crop or air.
     */
    BlockState crop(int x, BlockState state) {
        level.setBlock(new BlockPos(x, 64, 0), state, 3);
        breakAt(x, 64, 0);
        return level.getBlockState(new BlockPos(x, 64, 0));
    }

    void breakAt(int x, int y, int z) {
        player.gameMode.destroyBlock(new BlockPos(x, y, z));
    }

    /**
     * Counts matches in a box whose z always runs from -2 to 2, so every test builds within that
     * depth.
     */
    int count(Block block, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(x0, y0, -2), new BlockPos(x1, y1, 2))) {
            n += level.getBlockState(p).is(block) ? 1 : 0;
        }
        return n;
    }

    /**
     * Includes every item entity in the level, including ones from earlier breaks in the same
     * test.
     */
    List<ItemStack> drops() {
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
    }

    /**
     * For height 5 the trunk fills y 64 to 68, and a 3 by 3 block of leaves sits at x + 1, y 66 to
     * 68, beside the top of the trunk.
     */
    void tree(int x, int height, Block trunk) {
        for (int y = 64; y < 64 + height; y++) set(x, y, 0, trunk);
        for (int z = -1; z <= 1; z++) for (int y = 61; y < 64; y++) set(x + 1, y + height, z, leaves);
    }

    @Test
    void hammerBreaksThe3x3PlaneAcrossTheLookAxisAndAlwaysDrops() {
        join("hammerer", ModItems.SINGULARITE_HAMMER.get());
        // Yaw -90 faces +x, so the hammer's plane is the y-z square around the struck block.
        player.setYRot(-90.0F);
        Block storage = ModBlocks.TOPAZ_BLOCK.get();
        for (int y = 63; y <= 65; y++) for (int z = -1; z <= 1; z++) set(5, y, z, storage);
        breakAt(5, 64, 0);
        assertEquals(0, count(storage, 5, 63, 5, 65));
        assertEquals(9, drops().stream().filter(s -> s.is(storage.asItem())).count());
        assertTrue(player.getMainHandItem().getDestroySpeed(Blocks.DIRT.defaultBlockState()) >= 22.0F);
        // Pitch 90 looks straight down, which turns the plane to x-z at y 60.
        player.setXRot(90.0F);
        for (int x = 9; x <= 11; x++) for (int z = -1; z <= 1; z++) set(x, 60, z, storage);
        breakAt(10, 60, 0);
        assertEquals(0, count(storage, 9, 60, 11, 60));
    }

    @Test
    void hammerSparesProtectedAndBlacklistedBlocksAndObeysItsSettings() {
        join("guard", ModItems.SINGULARITE_HAMMER.get());
        player.setYRot(-90.0F);
        config("hammerBlockBlacklist", List.of("minecraft:dirt"));
        Block[] ring = {Blocks.BEDROCK, Blocks.CHEST, Blocks.TRAPPED_CHEST, Blocks.BARREL, Blocks.STONE, Blocks.ENDER_CHEST,
                Blocks.BREWING_STAND, Blocks.DIRT, Blocks.STONE};
        // Block i goes to y = 63 + i / 3 and z = i % 3 - 1, so the struck centre (i = 4) is stone,
        // and so is the corner at i = 8.
        for (int i = 0; i < 9; i++) set(5, 63 + i / 3, i % 3 - 1, ring[i]);
        breakAt(5, 64, 0);
        // Only the two stones go. Bedrock, the containers, the brewing stand, the ender chest and
        // blacklisted dirt all stay.
        for (Block b : ring) assertEquals(b == Blocks.STONE ? 0 : 1, count(b, 5, 63, 5, 65), b.toString());
        // Position (5, 65, 0) holds the blacklisted dirt, which the hammer refuses to break even
        // when struck directly.
        assertFalse(player.gameMode.destroyBlock(new BlockPos(5, 65, 0)));

        config("hammerAreaMiningEnabled", false);
        for (int z = -1; z <= 1; z++) set(6, 64, z, Blocks.STONE);
        breakAt(6, 64, 0);
        // With area mining off, only the struck stone of the three breaks.
        assertEquals(2, count(Blocks.STONE, 6, 64, 6, 64));
    }

    @Test
    void requiresSneakingSettingsFollowTheClientsSneakKey() throws ReflectiveOperationException {
        join("sneaker", ModItems.SINGULARITE_HAMMER.get());
        player.setYRot(-90.0F);
        Minecraft client = ExampleHost.load().client();
        client.join(player);
        for (String setting : List.of("hammerRequiresSneaking", "veinMiningRequiresSneaking", "treeFellingRequiresSneaking")) config(setting, true);
        try {
            for (int x : new int[] {0, 10}) {
                // The sneak key reaches the server player through client.tick. x 0 runs unsneaked
                // and x 10 sneaked.
                client.options.keyShift.setDown(x == 10);
                client.tick();
                hold(ModItems.SINGULARITE_HAMMER.get());
                for (int z = -1; z <= 1; z++) set(x + 5, 64, z, Blocks.STONE);
                breakAt(x + 5, 64, 0);
                hold(ModItems.SINGULARITE_PICKAXE.get());
                for (int i = 0; i < 3; i++) set(x + i, 40, 0, Blocks.IRON_ORE);
                breakAt(x, 40, 0);
                server.tickServer();
                hold(ModItems.SINGULARITE_AXE.get());
                tree(x + 30, 5, log);
                breakAt(x + 30, 64, 0);
                server.tickServer();
                // Unsneaked, each tool breaks only the struck block, leaving 2 of 3 stones, 2 of 3
                // ores and 4 of 5 logs. Sneaked, the hammer, vein and felling clear everything.
                assertEquals(x == 0 ? List.of(2, 2, 4) : List.of(0, 0, 0), List.of(count(Blocks.STONE, x + 5, 64, x + 5, 64),
                        count(Blocks.IRON_ORE, x, 40, x + 2, 40), count(log, x + 30, 64, x + 30, 70)));
            }
        } finally {
            client.options.keyShift.setDown(false);
            client.join(ExampleHost.load().player());
        }
    }

    @Test
    void pickaxeMinesTheVeinTwelvePerTickAndLeavesOtherOres() {
        join("veiner", ModItems.SINGULARITE_PICKAXE.get());
        player.getMainHandItem().remove(DataComponents.UNBREAKABLE); // a pickaxe that wears keeps mining its vein
        // 30 ores fill a 5 by 3 by 2 box at x = i % 5, y = 40 + i / 10, z = i / 5 % 2, alternating
        // iron and deepslate iron. The gold ore touches the vein, and the iron at (5, 43, 2) meets
        // it only at a corner.
        for (int i = 0; i < 30; i++) set(i % 5, 40 + i / 10, i / 5 % 2, i % 2 == 0 ? Blocks.IRON_ORE : Blocks.DEEPSLATE_IRON_ORE);
        set(5, 40, 0, Blocks.GOLD_ORE);
        set(5, 43, 2, Blocks.IRON_ORE);
        breakAt(0, 40, 0);
        List<Integer> left = new ArrayList<>();
        for (int t = 0; t < 3; t++) {
            server.tickServer();
            left.add(count(Blocks.IRON_ORE, 0, 40, 5, 43) + count(Blocks.DEEPSLATE_IRON_ORE, 0, 40, 5, 43));
        }
        // From 30 left after the break, each tick removes 12: 18, 6, then 0. The corner-touching
        // iron goes too, while the gold stays.
        assertEquals(List.of(18, 6, 0), left);
        assertEquals(1, count(Blocks.GOLD_ORE, 5, 40, 5, 40));

        // The mod's own ores are mineable with a pickaxe through its data tag.
        set(9, 40, 0, ModBlocks.RUBY_ORE.get());
        set(9, 41, 0, ModBlocks.DEEPSLATE_RUBY_ORE.get());
        breakAt(9, 40, 0);
        server.tickServer();
        // Both ruby ores drop a ruby.
        assertEquals(2, drops().stream().filter(s -> s.is(ModItems.RUBY.get())).count());
    }

    @Test
    void veinMiningKeepsToItsLimitsAndStopsWhenThePlayerChanges() {
        join("limits", ModItems.SINGULARITE_PICKAXE.get());
        for (int max : new int[] {96, 5}) {
            config("veinMiningMaxBlocks", max);
            for (int x = 0; x < 40; x++) set(x, 40, 0, Blocks.IRON_ORE);
            breakAt(0, 40, 0);
            server.tickServer();
            server.tickServer();
            // A cap of 5 leaves 35 of the 40 ores. With 96, 23 are still left after two ticks.
            assertEquals(max == 5 ? 35 : 23, count(Blocks.IRON_ORE, 0, 40, 40, 40));
        }

        // The interruptions are switching the held item, moving away, and turning vein mining off
        // by payload. The first payload flag is vein mining, as toggles shows.
        for (Runnable interruption : List.<Runnable>of(() -> hold(Items.DIAMOND), () -> player.setPos(0.5, 100, 0.5),
                () -> NetworkRegistry.deliverToServer(player, new SetSingulariteToolTogglesPayload(false, true, true)))) {
            for (int x = 0; x < 10; x++) set(x, 40, 0, Blocks.IRON_ORE);
            breakAt(0, 40, 0);
            interruption.run();
            server.tickServer();
            player.setPos(0.5, 64, 0.5);
            hold(ModItems.SINGULARITE_PICKAXE.get());
            NetworkRegistry.deliverToServer(player, new SetSingulariteToolTogglesPayload(true, true, true));
            server.tickServer();
            // Even after the player is restored and vein mining is switched back on, another tick
            // breaks nothing, so the pending vein was dropped.
            assertEquals(9, count(Blocks.IRON_ORE, 0, 40, 9, 40));
        }
    }

    @Test
    void axeFellsTheNaturalTreeHighestFirstAndSparesTheNeighbour() {
        join("lumberjack", ModItems.SINGULARITE_AXE.get());
        player.getMainHandItem().remove(DataComponents.UNBREAKABLE); // an axe that wears keeps felling its tree
        // The neighbour tree at x 32 stands next to the leaves of the tall one at x 31.
        tree(30, 30, log);
        tree(32, 5, log);
        player.setPos(30, 64, 2);
        breakAt(30, 64, 0);
        server.tickServer();
        // After one tick only the five lowest logs (y 64 to 68) remain, so felling works from the
        // top down.
        assertEquals(5, count(log, 30, 60, 30, 100));
        assertEquals(0, count(log, 30, 70, 30, 100));
        server.tickServer();
        assertEquals(0, count(log, 30, 60, 30, 100));
        assertEquals(5, count(log, 32, 60, 32, 100));
    }

    @Test
    void axeLeavesPillarsStrippedLogsAndSwitchedOffFellingAlone() {
        join("carpenter", ModItems.SINGULARITE_AXE.get());
        for (int y = 64; y < 69; y++) set(40, y, 0, log);
        tree(44, 5, stripped);
        tree(48, 5, log);
        for (int x : new int[] {40, 44, 48}) {
            if (x == 48) config("treeFellingEnabled", false);
            breakAt(x, 64, 0);
            server.tickServer();
            // A pillar with no leaves, a tree of stripped logs, and a tree with felling switched
            // off each lose only the struck log.
            assertEquals(4, count(x == 44 ? stripped : log, x, 60, x, 80));
        }
    }

    @Test
    void hoeReplantsMatureCropsAndDropsTheHarvestLessOneSeed() {
        join("farmer", ModItems.SINGULARITE_HOE.get());
        CropBlock wheat = (CropBlock) Blocks.WHEAT;
        assertEquals(wheat.getStateForAge(0), crop(50, wheat.getStateForAge(7)));
        // Mature wheat is replanted at age 0 and drops its harvest with one seed kept back for the
        // replant.
        assertEquals("[1 minecraft:wheat_seeds, 1 minecraft:wheat]", drops().toString());
        assertEquals(0, crop(52, Blocks.NETHER_WART.defaultBlockState().setValue(NetherWartBlock.AGE, 3)).getValue(NetherWartBlock.AGE));
        // The replanted nether wart drops two, the last stack in the level.
        assertEquals(2, drops().getLast().getCount());
    }

    @Test
    void hoeTakesSeedsFromTheInventoryAndOtherwiseBreaksNormally() {
        join("gardener", ModItems.SINGULARITE_HOE.get());
        CropBlock wheat = (CropBlock) Blocks.WHEAT;
        assertEquals(wheat.getStateForAge(0), crop(60, wheat.getStateForAge(3)));
        // Immature wheat is set back to age 0 and drops nothing.
        assertTrue(drops().isEmpty());

        // A crop whose harvest holds no seed: the one seed comes from the inventory, the next break is a plain one.
        CropBlock seedless = (CropBlock) add(BuiltInRegistries.BLOCK, "seedless_crop", new CropBlock(Properties.of()) {
            @Override
            protected List<ItemStack> dropsFor(BlockState state, ItemStack tool) {
                return new ArrayList<>(List.of(new ItemStack(Items.DIAMOND)));
            }

            @Override
            protected ItemLike getBaseSeedId() {
                return seeds;
            }
        });
        player.getInventory().setItem(5, new ItemStack(seeds));
        // The crop drops only a diamond, so the replant uses the seed in inventory slot 5. With
        // that seed spent, the second break leaves air.
        assertEquals(seedless.getStateForAge(0), crop(60, seedless.getStateForAge(7)));
        assertTrue(crop(60, seedless.getStateForAge(7)).isAir());

        // In creative mode, or when holding a non-hoe, the crop breaks plainly and leaves air.
        for (Runnable other : List.<Runnable>of(() -> player.setGameMode(GameType.CREATIVE), () -> hold(Items.DIAMOND))) {
            other.run();
            assertTrue(crop(60, wheat.getStateForAge(7)).isAir());
            player.setGameMode(GameType.SURVIVAL);
        }
    }

    @Test
    void togglesPayloadSwitchesToolsPerPlayerAndLogoutForgetsThem() {
        join("toggler", ModItems.SINGULARITE_PICKAXE.get());
        NetworkRegistry.deliverToServer(player, new SetSingulariteToolTogglesPayload(false, false, true));
        assertEquals(List.of(false, false, true), toggles());
        for (int x = 0; x < 30; x++) set(x, 40, 0, Blocks.GOLD_ORE);
        breakAt(0, 40, 0);
        server.tickServer();
        // With vein mining toggled off for this player, only the struck gold ore breaks.
        assertEquals(29, count(Blocks.GOLD_ORE, 0, 40, 30, 40));

        NetworkRegistry.deliverToServer(player, new SetSingulariteToolTogglesPayload(false, true, false));
        server.getPlayerList().remove(player);
        // Logout resets this player's toggles to all on.
        assertEquals(List.of(true, true, true), toggles());
        server.getPlayerList().placeNewPlayer(player);
        breakAt(1, 40, 0);
        server.getPlayerList().remove(player);
        // The vein queued by this break is dropped by the logout and rejoin before the tick, so
        // only the two struck ores are gone.
        server.getPlayerList().placeNewPlayer(player);
        server.tickServer();
        assertEquals(28, count(Blocks.GOLD_ORE, 0, 40, 30, 40));

        for (String setting : List.of("veinMiningEnabled", "autoReplantEnabled", "treeFellingEnabled")) config(setting, false);
        // Server config switched off overrides the per-player toggles.
        assertEquals(List.of(false, false, false), toggles());
    }

    /**
     * Returns the toggles in payload order: vein mining, auto-replant, tree felling.
     */
    List<Boolean> toggles() {
        return List.of(SingulariteToolToggles.veinMiningEnabled(player), SingulariteToolToggles.autoReplantEnabled(player),
                SingulariteToolToggles.treeCuttingEnabled(player));
    }
}

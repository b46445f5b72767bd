/*
 * Opens anvil menus for server players to test rune socketing, the divine-armor transformation,
 * refused combinations and the anvil's enchantment rules, and checks the flight modifier that
 * divine armor gives on server ticks. Helpers create uniquely named players, place and use an
 * anvil block to open its menu, fill input slots 0 and 1 and read output slot 2, and temporarily
 * override ServerConfig entries by their dotted path. Each test that overrides a config value
 * restores the old value in a finally block, so later tests see the original settings. The shared
 * player counter also moves each new anvil to a fresh x position.
 */
package com.velsavan.zensupgradednetherite.anvil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsavan.zensupgradednetherite.component.SocketedRuneComponent;
import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.item.DivineArmorHelper;
import com.velsavan.zensupgradednetherite.item.RuneTier;
import com.velsavan.zensupgradednetherite.item.RuneType;
import com.velsavan.zensupgradednetherite.menu.NetheriteAnvilUseTracker;
import com.velsavan.zensupgradednetherite.registry.ModBlocks;
import com.velsavan.zensupgradednetherite.registry.ModDataComponents;
import com.velsavan.zensupgradednetherite.registry.ModItems;
import com.velsavan.zensupgradednetherite.registry.ModRarities;

import example.ExampleHost;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForgeMod;
import org.junit.jupiter.api.Test;

class AnvilAndDivineArmorTest {
    /**
     * Id of the modifier that divine armor puts on the creative-flight attribute; the flight
     * assertions check for the modifier by this id.
     */
    private static final Identifier FLIGHT = Identifier.fromNamespaceAndPath("zens_upgraded_netherite", "divine_armor_flight");
    /**
     * Grows by one for each player created. It gives every player a distinct name, and because
     * open() reads it, it also gives every anvil a distinct x position.
     */
    private static int players;

    private static ServerPlayer player(MinecraftServer server, ResourceKey<Level> dimension) {
        // The first player is named Smith0, the next Smith1, and so on.
        ServerPlayer player = new ServerPlayer(server, server.getLevel(dimension), "Smith" + players++);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    private static ServerPlayer player() throws ReflectiveOperationException {
        // Uses the loaded host's server and spawns the player in the overworld.
        return player(ExampleHost.load().server(), Level.OVERWORLD);
    }

    // Places the block beside the player and uses it, which opens its menu.
    private static AnvilMenu open(ServerPlayer player, Block block) {
        // Both kinds of anvil share x, which is 900 plus the counter. z is 0 for the vanilla anvil
        // and 2 for any other block, so a player can have both kinds placed side by side.
        BlockPos pos = new BlockPos(900 + players, 100, block == Blocks.ANVIL ? 0 : 2);
        // The player stands at z 1, one block from each anvil position, so either block is within
        // reach.
        player.setPos(pos.getX(), pos.getY(), 1.0);
        player.level().setBlock(pos, block.defaultBlockState(), 3);
        // Using the block must succeed; the menu it opens becomes player.containerMenu, which the
        // callers treat as an AnvilMenu.
        assertTrue(player.gameMode.useItemOn(pos));
        return (AnvilMenu) player.containerMenu;
    }

    private static ItemStack result(AnvilMenu menu, ItemStack left, ItemStack right) {
        // The output is read straight from slot 2, relying on the input slot changes to have
        // recomputed it.
        menu.getSlot(0).set(left);
        menu.getSlot(1).set(right);
        return menu.getSlot(2).getItem();
    }

    private static ItemStack rune() {
        // Takes the first tier-3 vitality rune in ModItems.RUNES. The stack holds 2, so after a
        // socketing is taken one rune remains in slot 1.
        return new ItemStack(ModItems.RUNES.stream().map(Supplier::get)
                .filter(r -> r.runeType() == RuneType.VITALITY && r.runeTier() == RuneTier.TIER_3).findFirst().orElseThrow(), 2);
    }

    private static Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) throws ReflectiveOperationException {
        // Looks the key up through the loaded server's overworld registries and throws if the
        // enchantment is absent.
        return ExampleHost.load().server().overworld().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }

    /**
     * The book carries Protection IV, which chestplates accept, and Looting III, which they do
     * not, so tests can see which enchantments an anvil lets through.
     */
    private static ItemStack book() throws ReflectiveOperationException {
        Holder<Enchantment> looting = enchantment(Enchantments.LOOTING);
        ItemStack book = EnchantmentHelper.createBook(new EnchantmentInstance(enchantment(Enchantments.PROTECTION), 4));
        // createBook starts the book with Protection 4; this call adds Looting 3 to the same
        // stack.
        EnchantmentHelper.updateEnchantments(book, e -> e.set(looting, 3));
        return book;
    }

    @SuppressWarnings("unchecked")
    private static <T> T config(String path, T value) {
        ModConfigSpec.ConfigValue<T> entry = (ModConfigSpec.ConfigValue<T>) ServerConfig.SPEC.getValues().stream()
                .filter(v -> String.join(".", v.getPath()).equals(path)).findFirst().orElseThrow();
        T old = entry.get();
        entry.set(value);
        return old;
    }

    private static ItemStack divine(Supplier<? extends Item> item) {
        return DivineArmorHelper.makeDivineCopy(new ItemStack(item.get()));
    }

    @Test
    void netheriteAnvilSocketsRunesAndMakesDivineArmor() throws ReflectiveOperationException {
        ServerPlayer player = player();
        // 40 levels cover the socketing cost of 30 and leave 10 once the result is taken (40 − 30
        // = 10).
        player.experienceLevel = 40;
        AnvilMenu anvil = open(player, ModBlocks.NETHERITE_ANVIL.get());
        ItemStack socketed = result(anvil, new ItemStack(ModItems.EMERALDITE_HELMET.get()), rune());
        assertEquals(SocketedRuneComponent.of(RuneType.VITALITY, RuneTier.TIER_3), socketed.get(ModDataComponents.SOCKETED_RUNE.get()));
        assertEquals(Boolean.TRUE, socketed.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        assertEquals(30, anvil.getCost());
        // Shift-clicking output slot 2 takes the result. Taking it is what spends the rune and the
        // levels checked on the next two lines.
        assertFalse(anvil.quickMoveStack(player, 2).isEmpty());
        assertEquals(1, anvil.getSlot(1).getItem().getCount());
        assertEquals(10, player.experienceLevel);

        // Sets the transformation cost to 17 and keeps the old value, so the cost assertion below
        // proves the menu reads it from config.
        int cost = config("divineArmor.transformationCost", 17);
        try {
            // A singularite chestplate with a graviton yields a divine copy.
            ItemStack divine = result(anvil, new ItemStack(ModItems.SINGULARITE_CHESTPLATE.get()), new ItemStack(ModItems.GRAVITON.get()));
            assertEquals("???", divine.getHoverName().getString());
            assertEquals(ModRarities.divin(), divine.getRarity());
            assertTrue(divine.has(ModDataComponents.DIVINE.get()));
            assertEquals(17, anvil.getCost());
        } finally {
            config("divineArmor.transformationCost", cost);
        }
        // The menu stays open while its anvil stands, and closes, giving its items back, once the anvil is broken.
        player.tick();
        // Runs after a tick while the netherite anvil still stands.
        assertTrue(NetheriteAnvilUseTracker.isUsing(player));
        // Breaks the netherite anvil at the player's x, y 100 and z 2, which is where open()
        // placed it.
        assertTrue(player.gameMode.destroyBlock(new BlockPos((int) player.getX(), 100, 2)));
        player.tick();
        assertFalse(NetheriteAnvilUseTracker.isUsing(player));
        // The graviton left in the right input is back in the player's inventory at index 2 after
        // the menu closes.
        assertTrue(player.getInventory().getItem(2).is(ModItems.GRAVITON.get()));

        AnvilMenu vanilla = open(player, Blocks.ANVIL);
        vanilla.getSlot(0).set(new ItemStack(ModItems.EMERALDITE_HELMET.get()));
        // The vanilla anvil still renames mod armor when the right slot is empty.
        vanilla.setItemName("Hat");
        assertEquals("Hat", vanilla.getSlot(2).getItem().getHoverName().getString());
    }

    @Test
    void creativePlayerAtNetheriteAnvilGetsOnlySupportedEnchantments() throws ReflectiveOperationException {
        ServerPlayer player = player();
        // With instabuild set, the anvil charges no experience, so the level total plays no part
        // here.
        player.getAbilities().instabuild = true;
        AnvilMenu anvil = open(player, ModBlocks.NETHERITE_ANVIL.get());
        ItemStack out = result(anvil, new ItemStack(ModItems.EMERALDITE_CHESTPLATE.get()), book());
        // Protection IV is applied but Looting is dropped, because the chestplate does not support
        // it, even for a creative player.
        assertEquals(4, out.getEnchantmentLevel(enchantment(Enchantments.PROTECTION)));
        assertEquals(0, out.getEnchantmentLevel(enchantment(Enchantments.LOOTING)));
        // Working the menu must leave the player's creative ability as it was.
        assertTrue(player.getAbilities().instabuild);
    }

    @Test
    void divineArmorGivesFlightOnTick() {
        // Uses a separate server instead of the loaded host's server, so these ticks involve only
        // the players created in this test.
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = player(server, Level.OVERWORLD);
        List<Supplier<? extends Item>> set = List.of(ModItems.SINGULARITE_HELMET, ModItems.SINGULARITE_CHESTPLATE,
                ModItems.SINGULARITE_LEGGINGS, ModItems.SINGULARITE_BOOTS);
        List<EquipmentSlot> slots = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
        // Only head, chest and legs get divine pieces. With the default config that partial set
        // gives no flight.
        for (int i = 0; i < 3; i++) {
            player.setItemSlot(slots.get(i), divine(set.get(i)));
        }
        server.tickServer();
        assertFalse(player.getAttribute(NeoForgeMod.CREATIVE_FLIGHT).hasModifier(FLIGHT));
        // Adding divine boots completes the set, and the next tick grants flight.
        player.setItemSlot(EquipmentSlot.FEET, divine(set.get(3)));
        server.tickServer();
        assertTrue(player.getAttribute(NeoForgeMod.CREATIVE_FLIGHT).hasModifier(FLIGHT));
        assertTrue(player.mayFly());
        // Plain singularite boots break the set, and the next tick removes the modifier.
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.SINGULARITE_BOOTS.get()));
        server.tickServer();
        assertFalse(player.getAttribute(NeoForgeMod.CREATIVE_FLIGHT).hasModifier(FLIGHT));

        // A second player in the Nether wears only a divine helmet.
        ServerPlayer nether = player(server, Level.NETHER);
        nether.setItemSlot(EquipmentSlot.HEAD, divine(set.get(0)));
        boolean full = config("divineArmor.flightRequiresFullSet", false);
        // With the full-set requirement off, three divine pieces are enough for the overworld
        // player. The Nether is blacklisted, so the Nether player gets no flight even though it
        // wears a divine piece.
        List<? extends String> blacklist = config("divineArmor.flightDimensionBlacklist", List.of("minecraft:the_nether"));
        try {
            server.tickServer();
            assertTrue(player.getAttribute(NeoForgeMod.CREATIVE_FLIGHT).hasModifier(FLIGHT));
            assertFalse(nether.getAttribute(NeoForgeMod.CREATIVE_FLIGHT).hasModifier(FLIGHT));
        } finally {
            config("divineArmor.flightRequiresFullSet", full);
            config("divineArmor.flightDimensionBlacklist", blacklist);
        }
    }

    @Test
    void anvilRefusalsAndTheirSwitches() throws ReflectiveOperationException {
        ServerPlayer player = player();
        AnvilMenu anvil = open(player, ModBlocks.NETHERITE_ANVIL.get());
        // The copy, rather than the stack object shown in the output slot, becomes the next left
        // input.
        ItemStack socketed = result(anvil, new ItemStack(ModItems.EMERALDITE_HELMET.get()), rune()).copy();
        // An already socketed helmet takes no second rune.
        assertTrue(result(anvil, socketed, rune()).isEmpty());
        assertTrue(result(anvil, new ItemStack(Items.DIAMOND_HELMET), rune()).isEmpty());
        // A graviton transforms only singularite armor; emeraldite is refused.
        assertTrue(result(anvil, new ItemStack(ModItems.EMERALDITE_CHESTPLATE.get()), new ItemStack(ModItems.GRAVITON.get())).isEmpty());
        // With the transformation switched off, even the singularite-and-graviton pair gives
        // nothing.
        boolean enabled = config("divineArmor.transformationEnabled", false);
        try {
            assertTrue(result(anvil, new ItemStack(ModItems.SINGULARITE_CHESTPLATE.get()), new ItemStack(ModItems.GRAVITON.get())).isEmpty());
        } finally {
            config("divineArmor.transformationEnabled", enabled);
        }
        // Closes the netherite anvil menu before the vanilla one is opened.
        player.closeContainer();

        AnvilMenu vanilla = open(player, Blocks.ANVIL);
        // The vanilla anvil refuses rune socketing and, with the default config, book enchanting
        // of mod armor.
        assertTrue(result(vanilla, new ItemStack(ModItems.EMERALDITE_HELMET.get()), rune()).isEmpty());
        assertTrue(result(vanilla, new ItemStack(ModItems.EMERALDITE_CHESTPLATE.get()), book()).isEmpty());
        // Switches off the requirement that mod items be enchanted at the netherite anvil.
        boolean required = config("netheriteAnvil.requiredForModdedItemEnchantments", false);
        // In creative the plain anvil would put any enchantment on the shield and the totems.
        player.getAbilities().instabuild = true;
        try {
            // Recomputes the result from the chestplate and book still in the slots, which now
            // gets Protection IV.
            vanilla.createResult();
            assertEquals(4, vanilla.getSlot(2).getItem().getEnchantmentLevel(enchantment(Enchantments.PROTECTION)));
            ItemStack enchantedShield = new ItemStack(ModItems.NETHERITE_SHIELD.get());
            Holder<Enchantment> unbreaking = enchantment(Enchantments.UNBREAKING);
            EnchantmentHelper.updateEnchantments(enchantedShield, e -> e.set(unbreaking, 3));
            // Combining two netherite shields where the right one carries enchantments is refused.
            assertTrue(result(vanilla, new ItemStack(ModItems.NETHERITE_SHIELD.get()), enchantedShield).isEmpty());
            // The plain anvil takes these two; only the mod refuses them.
            ItemStack ingot = new ItemStack(Items.NETHERITE_INGOT);
            EnchantmentHelper.updateEnchantments(ingot, e -> e.set(unbreaking, 3));
            // Copies the enchantments into stored enchantments, so the ingot carries them the way
            // a book does.
            ingot.set(DataComponents.STORED_ENCHANTMENTS, ingot.get(DataComponents.ENCHANTMENTS));
            assertTrue(result(vanilla, new ItemStack(ModItems.NETHERITE_SHIELD.get()), ingot).isEmpty());
            assertTrue(result(vanilla, new ItemStack(ModItems.VOID_TOTEM_OF_UNDYING.get()), book()).isEmpty());
            ItemStack totem = new ItemStack(Items.TOTEM_OF_UNDYING);
            // Max damage and damage make the vanilla totem damageable, so two totems can be
            // combined the way tools are.
            totem.set(DataComponents.MAX_DAMAGE, 10);
            totem.set(DataComponents.DAMAGE, 0);
            ItemStack enchantedTotem = totem.copy();
            EnchantmentHelper.updateEnchantments(enchantedTotem, e -> e.set(unbreaking, 3));
            assertTrue(result(vanilla, totem, enchantedTotem).isEmpty());
        } finally {
            config("netheriteAnvil.requiredForModdedItemEnchantments", required);
        }
    }
}

/*
 * Registers the mod's gameplay tests and holds their bodies. The static block puts every test body
 * into a deferred test-function registry. register then attaches that registry and a listener to
 * the mod bus. When RegisterGameTestsEvent fires, the listener creates one shared environment and
 * registers sixteen test instances that point at those bodies by key. Each body builds stacks,
 * mock players, mobs or loot directly, calls the mod's helpers and event handlers without the
 * normal event pipeline, asserts through GameTestHelper and ends with succeed. Several bodies read
 * the live ServerConfig, so their expectations hold only while the server uses default values.
 */
package com.velsavan.zensupgradednetherite.gametest;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.event.ModMobEquipmentEvents;
import com.velsavan.zensupgradednetherite.event.ModRuneEvents;
import com.velsavan.zensupgradednetherite.item.DivineArmorHelper;
import com.velsavan.zensupgradednetherite.item.ModdedEquipmentHelper;
import com.velsavan.zensupgradednetherite.item.RuneArmorHelper;
import com.velsavan.zensupgradednetherite.item.RuneItem;
import com.velsavan.zensupgradednetherite.item.RuneTier;
import com.velsavan.zensupgradednetherite.item.RuneType;
import com.velsavan.zensupgradednetherite.item.SingulariteHammerItem;
import com.velsavan.zensupgradednetherite.loot.EndCityRuneLootModifier;
import com.velsavan.zensupgradednetherite.menu.NetheriteAnvilMenu;
import com.velsavan.zensupgradednetherite.menu.NetheriteAnvilUseTracker;
import com.velsavan.zensupgradednetherite.registry.ModDataComponents;
import com.velsavan.zensupgradednetherite.registry.ModItems;
import com.velsavan.zensupgradednetherite.registry.ModRarities;
import com.velsavan.zensupgradednetherite.worldgen.OreType;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModGameTests {
    /**
     * Collects the test bodies under the mod namespace in the game's test-function registry.
     * Nothing reaches the game until register hands this object to a mod event bus.
     */
    private static final DeferredRegister<Consumer<GameTestHelper>> TEST_FUNCTIONS = DeferredRegister.create(
            Registries.TEST_FUNCTION,
            ZensUpgradedNetherite.MOD_ID);
    /**
     * Names the single environment created in registerTests. It is built with the same id helper
     * as the tests, so it sits in the mod namespace.
     */
    private static final Identifier ENVIRONMENT_ID = id("default");
    /**
     * Each identifier below is turned by registerTest into a TEST_FUNCTION key. Its path must
     * therefore equal one of the names given to TEST_FUNCTIONS.register in the static block;
     * otherwise the test instance refers to a function key with nothing registered under it.
     */
    private static final Identifier RUNE_COMPONENT_ID = id("rune_component");
    private static final Identifier LEGACY_RUNE_MIGRATION_ID = id("legacy_rune_migration");
    private static final Identifier LEGACY_DIVINE_MIGRATION_ID = id("legacy_divine_migration");
    private static final Identifier SHIELD_RULES_ID = id("shield_rules");
    private static final Identifier TOOL_ENCHANTMENTS_ID = id("tool_enchantments");
    private static final Identifier EXACT_EQUIPMENT_ENCHANTMENTS_ID = id("exact_equipment_enchantments");
    private static final Identifier ALL_EQUIPMENT_DURABILITIES_ID = id("all_equipment_durabilities");
    private static final Identifier FIRE_RESISTANCE_RULES_ID = id("fire_resistance_rules");
    private static final Identifier ELYTRA_DURABILITY_ID = id("elytra_durability");
    private static final Identifier SIMPLIFIED_CONFIG_ID = id("simplified_config_official_values");
    private static final Identifier MOB_EQUIPMENT_ID = id("vanilla_mob_equipment_protection");
    private static final Identifier END_CITY_RUNE_LOOT_ID = id("end_city_rune_loot_rate_and_tier");
    private static final Identifier NETHERITE_ANVIL_ID = id("netherite_anvil_filtering_and_name_color");
    private static final Identifier RUNE_EFFECTS_ID = id("rune_effects_and_sensitive_bonuses");
    private static final Identifier VOID_TOTEM_RESCUE_ID = id("void_totem_rescue");
    private static final Identifier VOID_TOTEM_FALLBACK_ID = id("void_totem_respawn_fallback");

    static {
        // Runs when the class loads, which is before register can attach TEST_FUNCTIONS to the
        // bus. Each supplier returns a method reference, so a test body runs only when the
        // framework executes that test, not during registration.
        TEST_FUNCTIONS.register("rune_component", () -> ModGameTests::testRuneComponent);
        TEST_FUNCTIONS.register("legacy_rune_migration", () -> ModGameTests::testLegacyRuneMigration);
        TEST_FUNCTIONS.register("legacy_divine_migration", () -> ModGameTests::testLegacyDivineMigration);
        TEST_FUNCTIONS.register("shield_rules", () -> ModGameTests::testShieldRules);
        TEST_FUNCTIONS.register("tool_enchantments", () -> ModGameTests::testToolEnchantments);
        TEST_FUNCTIONS.register("exact_equipment_enchantments", () -> ModGameTests::testExactEquipmentEnchantments);
        TEST_FUNCTIONS.register("all_equipment_durabilities", () -> ModGameTests::testAllEquipmentDurabilities);
        TEST_FUNCTIONS.register("fire_resistance_rules", () -> ModGameTests::testFireResistanceRules);
        TEST_FUNCTIONS.register("elytra_durability", () -> ModGameTests::testElytraDurability);
        TEST_FUNCTIONS.register("simplified_config_official_values", () -> ModGameTests::testSimplifiedConfig);
        TEST_FUNCTIONS.register("vanilla_mob_equipment_protection", () -> ModGameTests::testVanillaMobEquipmentProtection);
        TEST_FUNCTIONS.register("end_city_rune_loot_rate_and_tier", () -> ModGameTests::testEndCityRuneLootRateAndTier);
        TEST_FUNCTIONS.register(
                "netherite_anvil_filtering_and_name_color",
                () -> ModGameTests::testNetheriteAnvilFilteringAndNameColor);
        TEST_FUNCTIONS.register("rune_effects_and_sensitive_bonuses", () -> ModGameTests::testRuneEffectsAndSensitiveBonuses);
        TEST_FUNCTIONS.register("void_totem_rescue", () -> ModGameTests::testVoidTotemRescue);
        TEST_FUNCTIONS.register("void_totem_respawn_fallback", () -> ModGameTests::testVoidTotemRespawnFallback);
    }

    /**
     * The class holds only static members; the private constructor prevents instances.
     */
    private ModGameTests() {
    }

    /**
     * Both steps are needed. The first makes the test functions exist in the registry. The second
     * registers the test instances that look those functions up by key. If only the listener were
     * added, every instance would name a function that was never registered.
     */
    public static void register(IEventBus eventBus) {
        TEST_FUNCTIONS.register(eventBus);
        eventBus.addListener(ModGameTests::registerTests);
    }

    /**
     * Creates one environment holder per event and reuses it for all sixteen tests, so every test
     * runs under the same environment definition. The order of registerTest calls does not matter,
     * because each call only pairs an identifier with its function key.
     */
    private static void registerTests(RegisterGameTestsEvent event) {
        Holder<TestEnvironmentDefinition<?>> environment = event.registerEnvironment(
                ENVIRONMENT_ID,
                new TestEnvironmentDefinition.AllOf());
        registerTest(event, environment, RUNE_COMPONENT_ID);
        registerTest(event, environment, LEGACY_RUNE_MIGRATION_ID);
        registerTest(event, environment, LEGACY_DIVINE_MIGRATION_ID);
        registerTest(event, environment, SHIELD_RULES_ID);
        registerTest(event, environment, TOOL_ENCHANTMENTS_ID);
        registerTest(event, environment, EXACT_EQUIPMENT_ENCHANTMENTS_ID);
        registerTest(event, environment, ALL_EQUIPMENT_DURABILITIES_ID);
        registerTest(event, environment, FIRE_RESISTANCE_RULES_ID);
        registerTest(event, environment, ELYTRA_DURABILITY_ID);
        registerTest(event, environment, SIMPLIFIED_CONFIG_ID);
        registerTest(event, environment, MOB_EQUIPMENT_ID);
        registerTest(event, environment, END_CITY_RUNE_LOOT_ID);
        registerTest(event, environment, NETHERITE_ANVIL_ID);
        registerTest(event, environment, RUNE_EFFECTS_ID);
        registerTest(event, environment, VOID_TOTEM_RESCUE_ID);
        registerTest(event, environment, VOID_TOTEM_FALLBACK_ID);
    }

    /**
     * Wraps a function key in a FunctionGameTestInstance, which resolves the body when the test
     * runs. The TestData uses the vanilla empty structure, 40 as the maximum tick count, zero
     * setup ticks and true for required. For that reason the bodies here must not rely on prebuilt
     * blocks: those that need blocks place them with setBlockAndUpdate at offsets converted
     * through absolutePos.
     */
    private static void registerTest(RegisterGameTestsEvent event, Holder<TestEnvironmentDefinition<?>> environment, Identifier id) {
        ResourceKey<Consumer<GameTestHelper>> function = ResourceKey.create(Registries.TEST_FUNCTION, id);
        TestData<Holder<TestEnvironmentDefinition<?>>> data = new TestData<>(environment, Identifier.withDefaultNamespace("empty"), 40, 0, true);
        event.registerTest(id, new FunctionGameTestInstance(function, data));
    }

    /**
     * Checks the modern write path. Socketing a tier 5 Vitality rune must store type and tier in
     * the SOCKETED_RUNE component and leave CUSTOM_DATA absent. The assertions inspect the
     * returned stack rather than the original armor, because applyRune hands back the socketed
     * stack.
     */
    private static void testRuneComponent(GameTestHelper helper) {
        ItemStack armor = new ItemStack(ModItems.SINGULARITE_HELMET.get());
        RuneItem rune = findRune(RuneType.VITALITY, RuneTier.TIER_5);

        ItemStack socketed = RuneArmorHelper.applyRune(armor, rune);

        helper.assertTrue(socketed.has(ModDataComponents.SOCKETED_RUNE.get()), "Composant de rune absent");
        helper.assertValueEqual(RuneArmorHelper.getRuneType(socketed), RuneType.VITALITY, "type de rune");
        helper.assertValueEqual(RuneArmorHelper.getRuneTier(socketed), RuneTier.TIER_5, "niveau de rune");
        helper.assertFalse(socketed.has(DataComponents.CUSTOM_DATA), "L'ecriture moderne ne doit pas creer de CustomData");
        helper.succeed();
    }

    /**
     * Seeds a chestplate with the old CustomData keys, an Ember type id and the numeric level of
     * tier 4. The only calls made on the stack before the component checks are the two getters, so
     * those reads must both return the legacy values and move them into SOCKETED_RUNE, leaving no
     * CUSTOM_DATA behind.
     */
    private static void testLegacyRuneMigration(GameTestHelper helper) {
        ItemStack armor = new ItemStack(ModItems.SINGULARITE_CHESTPLATE.get());
        CompoundTag tag = new CompoundTag();
        // The key strings must match the legacy keys the rune helper reads. If they differed, the
        // test would fail on the type assertion before the migration checks are reached.
        tag.putString("zens_upgraded_netherite_rune_type", RuneType.EMBER.id());
        tag.putInt("zens_upgraded_netherite_rune_tier", RuneTier.TIER_4.level());
        armor.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        helper.assertValueEqual(RuneArmorHelper.getRuneType(armor), RuneType.EMBER, "type migre");
        helper.assertValueEqual(RuneArmorHelper.getRuneTier(armor), RuneTier.TIER_4, "niveau migre");
        helper.assertTrue(armor.has(ModDataComponents.SOCKETED_RUNE.get()), "Composant migre absent");
        helper.assertFalse(armor.has(DataComponents.CUSTOM_DATA), "Anciennes donnees de rune non nettoyees");
        helper.succeed();
    }

    /**
     * Same pattern as the rune migration, for the divine flag. A stack carrying only the old
     * boolean marker must be recognised by isDivine. The same call must leave the DIVINE component
     * in place and the CUSTOM_DATA removed, since nothing else touches the stack in between.
     */
    private static void testLegacyDivineMigration(GameTestHelper helper) {
        ItemStack armor = new ItemStack(ModItems.SINGULARITE_BOOTS.get());
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("zens_upgraded_netherite_divine", true);
        armor.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        helper.assertTrue(DivineArmorHelper.isDivine(armor), "Marqueur divin historique non reconnu");
        helper.assertTrue(armor.has(ModDataComponents.DIVINE.get()), "Composant divin migre absent");
        helper.assertFalse(armor.has(DataComponents.CUSTOM_DATA), "Ancien marqueur divin non nettoye");
        helper.succeed();
    }

    /**
     * Checks that the Netherite shield takes damage, is repaired neither by ingots nor by
     * combining two shields, and accepts the same enchantment set as a vanilla shield.
     */
    private static void testShieldRules(GameTestHelper helper) {
        ItemStack shield = new ItemStack(ModItems.NETHERITE_SHIELD.get());
        Registry<Enchantment> enchantments = helper.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

        helper.assertTrue(shield.isDamageableItem(), "Le bouclier doit pouvoir perdre de la durabilite");
        // Applies one point of damage with no player attached. The empty callback runs only if the
        // item breaks, which a single point cannot do to a fresh shield whose maximum damage is
        // 1344 (asserted in the durability test). A resulting damage value of exactly 1 also shows
        // that nothing scaled the damage up or down.
        shield.hurtAndBreak(1, helper.getLevel(), (ServerPlayer) null, ignored -> {
        });
        helper.assertValueEqual(shield.getDamageValue(), 1, "degats du bouclier");

        // Both repair paths are refused: an ingot in the repair slot and the merge of two damaged
        // shields.
        helper.assertFalse(shield.isValidRepairItem(new ItemStack(Items.NETHERITE_INGOT)), "Un lingot de Netherite ne doit pas reparer le bouclier");
        helper.assertFalse(shield.isCombineRepairable(), "Deux boucliers ne doivent pas pouvoir etre fusionnes pour se reparer");

        // Mending, Unbreaking and Curse of Vanishing must be accepted and Protection refused. The
        // exact-equipment test later compares the shield against a vanilla shield for every
        // enchantment, so these four are a quick, readable subset of that rule.
        assertSupports(helper, shield, enchantments.getOrThrow(Enchantments.MENDING), true, "Raccommodage");
        assertSupports(helper, shield, enchantments.getOrThrow(Enchantments.UNBREAKING), true, "Solidite");
        assertSupports(helper, shield, enchantments.getOrThrow(Enchantments.VANISHING_CURSE), true, "Malediction de disparition");
        assertSupports(helper, shield, enchantments.getOrThrow(Enchantments.PROTECTION), false, "Protection");
        helper.succeed();
    }

    /**
     * Checks enchantment acceptance per tool kind, then that the hammer's 3x3 mining refuses
     * bedrock and several container or block-entity blocks. Enchantment holders are looked up once
     * from the level registry and reused for every item.
     */
    private static void testToolEnchantments(GameTestHelper helper) {
        Registry<Enchantment> enchantments = helper.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder<Enchantment> efficiency = enchantments.getOrThrow(Enchantments.EFFICIENCY);
        Holder<Enchantment> fortune = enchantments.getOrThrow(Enchantments.FORTUNE);
        Holder<Enchantment> silkTouch = enchantments.getOrThrow(Enchantments.SILK_TOUCH);
        Holder<Enchantment> sharpness = enchantments.getOrThrow(Enchantments.SHARPNESS);
        Holder<Enchantment> sweeping = enchantments.getOrThrow(Enchantments.SWEEPING_EDGE);
        Holder<Enchantment> mending = enchantments.getOrThrow(Enchantments.MENDING);

        // The hammer must take mining enchantments, Silk Touch and Fortune included, plus Mending,
        // but not Sharpness. This mirrors the diamond pickaxe it is compared with in the
        // exact-equipment test.
        ItemStack hammer = new ItemStack(ModItems.SINGULARITE_HAMMER.get());
        assertSupports(helper, hammer, efficiency, true, "Marteau + Efficacite");
        assertSupports(helper, hammer, fortune, true, "Marteau + Fortune");
        assertSupports(helper, hammer, silkTouch, true, "Marteau + Toucher de soie");
        assertSupports(helper, hammer, sharpness, false, "Marteau + Tranchant");
        assertSupports(helper, hammer, mending, true, "Marteau + Raccommodage");

        ItemStack pickaxe = new ItemStack(ModItems.TOPAZITE_PICKAXE.get());
        assertSupports(helper, pickaxe, efficiency, true, "Pioche + Efficacite");
        assertSupports(helper, pickaxe, sharpness, false, "Pioche + Tranchant");
        assertSupports(helper, pickaxe, mending, true, "Pioche + Raccommodage");

        ItemStack shovel = new ItemStack(ModItems.TOPAZITE_SHOVEL.get());
        assertSupports(helper, shovel, efficiency, true, "Pelle + Efficacite");
        assertSupports(helper, shovel, sharpness, false, "Pelle + Tranchant");

        ItemStack hoe = new ItemStack(ModItems.TOPAZITE_HOE.get());
        assertSupports(helper, hoe, efficiency, true, "Houe + Efficacite");
        assertSupports(helper, hoe, sharpness, false, "Houe + Tranchant");

        ItemStack axe = new ItemStack(ModItems.TOPAZITE_AXE.get());
        assertSupports(helper, axe, efficiency, true, "Hache + Efficacite");
        // The axe accepts Sharpness but refuses Sweeping Edge, while the sword accepts both and
        // refuses Efficiency; these are the vanilla axe and sword rules.
        assertSupports(helper, axe, sharpness, true, "Hache + Tranchant vanilla");
        assertSupports(helper, axe, sweeping, false, "Hache + Affilage");

        ItemStack sword = new ItemStack(ModItems.TOPAZITE_SWORD.get());
        assertSupports(helper, sword, sharpness, true, "Epee + Tranchant");
        assertSupports(helper, sword, sweeping, true, "Epee + Affilage");
        assertSupports(helper, sword, efficiency, false, "Epee + Efficacite");

        // Each block goes in its own column along x at relative height 1, so placing one never
        // replaces another. absolutePos converts the structure-relative offset into world
        // coordinates for the level calls.
        BlockPos bedrockPos = helper.absolutePos(new BlockPos(1, 1, 1));
        helper.getLevel().setBlockAndUpdate(bedrockPos, Blocks.BEDROCK.defaultBlockState());
        helper.assertFalse(
                SingulariteHammerItem.isAreaMiningBlockAllowed(helper.getLevel(), bedrockPos),
                "Le minage 3x3 ne doit jamais casser la bedrock");

        BlockPos chestPos = helper.absolutePos(new BlockPos(2, 1, 1));
        helper.getLevel().setBlockAndUpdate(chestPos, Blocks.CHEST.defaultBlockState());
        // Confirms a block entity exists at the chest. The refusal that follows is therefore
        // checked against a real container and not against a bare block state.
        helper.assertTrue(helper.getLevel().getBlockEntity(chestPos) != null, "Le coffre doit avoir une block entity");
        helper.assertFalse(
                SingulariteHammerItem.isAreaMiningBlockAllowed(helper.getLevel(), chestPos),
                "Le minage 3x3 ne doit pas casser les coffres voisins");

        BlockPos trappedChestPos = helper.absolutePos(new BlockPos(3, 1, 1));
        helper.getLevel().setBlockAndUpdate(trappedChestPos, Blocks.TRAPPED_CHEST.defaultBlockState());
        helper.assertFalse(
                SingulariteHammerItem.isAreaMiningBlockAllowed(helper.getLevel(), trappedChestPos),
                "Le minage 3x3 ne doit pas casser les coffres pieges voisins");

        BlockPos barrelPos = helper.absolutePos(new BlockPos(4, 1, 1));
        helper.getLevel().setBlockAndUpdate(barrelPos, Blocks.BARREL.defaultBlockState());
        helper.assertFalse(
                SingulariteHammerItem.isAreaMiningBlockAllowed(helper.getLevel(), barrelPos),
                "Le minage 3x3 ne doit pas casser les barils voisins");

        // The Ender Chest and the brewing stand round out the set: each is checked separately, so
        // a refusal rule that only covered storage containers would fail here.
        BlockPos enderChestPos = helper.absolutePos(new BlockPos(5, 1, 1));
        helper.getLevel().setBlockAndUpdate(enderChestPos, Blocks.ENDER_CHEST.defaultBlockState());
        helper.assertFalse(
                SingulariteHammerItem.isAreaMiningBlockAllowed(helper.getLevel(), enderChestPos),
                "Le minage 3x3 ne doit pas casser les coffres de l'Ender voisins");

        BlockPos brewingStandPos = helper.absolutePos(new BlockPos(6, 1, 1));
        helper.getLevel().setBlockAndUpdate(brewingStandPos, Blocks.BREWING_STAND.defaultBlockState());
        helper.assertFalse(
                SingulariteHammerItem.isAreaMiningBlockAllowed(helper.getLevel(), brewingStandPos),
                "Le minage 3x3 ne doit pas casser les alambics voisins");
        helper.succeed();
    }

    /**
     * Holds every modded equipment item to the exact enchantment compatibility of its diamond (or
     * plain shield or elytra) counterpart, across every enchantment the level knows.
     */
    private static void testExactEquipmentEnchantments(GameTestHelper helper) {
        Registry<Enchantment> enchantments = helper.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        int checkedItems = 0;

        // Walks the whole item registry, including other namespaces, and keeps only stacks that
        // isModdedEquipment accepts. That classifier therefore decides which items are compared
        // and counted.
        for (Item item : BuiltInRegistries.ITEM) {
            ItemStack modded = new ItemStack(item);
            if (!ModdedEquipmentHelper.isModdedEquipment(modded)) {
                continue;
            }
            // An empty reference means no suffix or identity rule in vanillaReferenceFor matched.
            // The assertion fails with the item name, so a new equipment kind shows up here
            // instead of being silently skipped.
            ItemStack vanillaReference = vanillaReferenceFor(item);
            helper.assertFalse(vanillaReference.isEmpty(), "Equivalent vanilla absent pour " + item);
            // Iterates the enchantments of the live registry, so enchantments added by data packs
            // or other mods are compared too. Any mismatch fails with both the item and the
            // enchantment identifier in the message.
            enchantments.listElements().forEach(enchantment -> helper.assertValueEqual(
                    modded.supportsEnchantment(enchantment),
                    vanillaReference.supportsEnchantment(enchantment),
                    "compatibilite " + item + " / " + enchantment.getKey().identifier()));
            checkedItems++;
        }

        // 83 equals the equipment listed in the durability tests. Seven families of five tools
        // plus six Singularite tools (hammer included) make 41; eight armor families of four make
        // 32; the shield adds 1 and the elytra add 9. Adding or removing modded equipment changes
        // the count this expects.
        helper.assertValueEqual(checkedItems, 83, "nombre d'equipements controles");
        helper.succeed();
    }

    /**
     * Pins the maximum damage of every tool, armor piece, shield and totem, plus hammer stacking
     * and unbreakability.
     */
    private static void testAllEquipmentDurabilities(GameTestHelper helper) {
        // Tool durability rises by 394 per family. For example, Emeraldite is 2437, Topazite 2437
        // + 394 = 2831, and Singularite 2437 + 7 × 394 = 5195. Every tool in a family, the hammer
        // included, shares one value.
        assertToolFamily(helper, 2437,
                ModItems.EMERALDITE_SWORD.get(), ModItems.EMERALDITE_SHOVEL.get(), ModItems.EMERALDITE_PICKAXE.get(),
                ModItems.EMERALDITE_AXE.get(), ModItems.EMERALDITE_HOE.get());
        assertToolFamily(helper, 2831,
                ModItems.TOPAZITE_SWORD.get(), ModItems.TOPAZITE_SHOVEL.get(), ModItems.TOPAZITE_PICKAXE.get(),
                ModItems.TOPAZITE_AXE.get(), ModItems.TOPAZITE_HOE.get());
        assertToolFamily(helper, 3225,
                ModItems.FLUORISITE_SWORD.get(), ModItems.FLUORISITE_SHOVEL.get(), ModItems.FLUORISITE_PICKAXE.get(),
                ModItems.FLUORISITE_AXE.get(), ModItems.FLUORISITE_HOE.get());
        assertToolFamily(helper, 3619,
                ModItems.AMBERITE_SWORD.get(), ModItems.AMBERITE_SHOVEL.get(), ModItems.AMBERITE_PICKAXE.get(),
                ModItems.AMBERITE_AXE.get(), ModItems.AMBERITE_HOE.get());
        assertToolFamily(helper, 4013,
                ModItems.RUBYCITE_SWORD.get(), ModItems.RUBYCITE_SHOVEL.get(), ModItems.RUBYCITE_PICKAXE.get(),
                ModItems.RUBYCITE_AXE.get(), ModItems.RUBYCITE_HOE.get());
        assertToolFamily(helper, 4407,
                ModItems.SAPPHENITE_SWORD.get(), ModItems.SAPPHENITE_SHOVEL.get(), ModItems.SAPPHENITE_PICKAXE.get(),
                ModItems.SAPPHENITE_AXE.get(), ModItems.SAPPHENITE_HOE.get());
        assertToolFamily(helper, 4801,
                ModItems.ONYXERITE_SWORD.get(), ModItems.ONYXERITE_SHOVEL.get(), ModItems.ONYXERITE_PICKAXE.get(),
                ModItems.ONYXERITE_AXE.get(), ModItems.ONYXERITE_HOE.get());
        assertToolFamily(helper, 5195,
                ModItems.SINGULARITE_SWORD.get(), ModItems.SINGULARITE_SHOVEL.get(), ModItems.SINGULARITE_PICKAXE.get(),
                ModItems.SINGULARITE_AXE.get(), ModItems.SINGULARITE_HOE.get(), ModItems.SINGULARITE_HAMMER.get());

        // upgradeLevel runs from 1 for Emeraldite to 8 for Singularite, in the same family order
        // as the tools. assertArmorFamily turns it into four per-piece values.
        assertArmorFamily(helper, 1,
                ModItems.EMERALDITE_HELMET.get(), ModItems.EMERALDITE_CHESTPLATE.get(),
                ModItems.EMERALDITE_LEGGINGS.get(), ModItems.EMERALDITE_BOOTS.get());
        assertArmorFamily(helper, 2,
                ModItems.TOPAZITE_HELMET.get(), ModItems.TOPAZITE_CHESTPLATE.get(),
                ModItems.TOPAZITE_LEGGINGS.get(), ModItems.TOPAZITE_BOOTS.get());
        assertArmorFamily(helper, 3,
                ModItems.FLUORISITE_HELMET.get(), ModItems.FLUORISITE_CHESTPLATE.get(),
                ModItems.FLUORISITE_LEGGINGS.get(), ModItems.FLUORISITE_BOOTS.get());
        assertArmorFamily(helper, 4,
                ModItems.AMBERITE_HELMET.get(), ModItems.AMBERITE_CHESTPLATE.get(),
                ModItems.AMBERITE_LEGGINGS.get(), ModItems.AMBERITE_BOOTS.get());
        assertArmorFamily(helper, 5,
                ModItems.RUBYCITE_HELMET.get(), ModItems.RUBYCITE_CHESTPLATE.get(),
                ModItems.RUBYCITE_LEGGINGS.get(), ModItems.RUBYCITE_BOOTS.get());
        assertArmorFamily(helper, 6,
                ModItems.SAPPHENITE_HELMET.get(), ModItems.SAPPHENITE_CHESTPLATE.get(),
                ModItems.SAPPHENITE_LEGGINGS.get(), ModItems.SAPPHENITE_BOOTS.get());
        assertArmorFamily(helper, 7,
                ModItems.ONYXERITE_HELMET.get(), ModItems.ONYXERITE_CHESTPLATE.get(),
                ModItems.ONYXERITE_LEGGINGS.get(), ModItems.ONYXERITE_BOOTS.get());
        assertArmorFamily(helper, 8,
                ModItems.SINGULARITE_HELMET.get(), ModItems.SINGULARITE_CHESTPLATE.get(),
                ModItems.SINGULARITE_LEGGINGS.get(), ModItems.SINGULARITE_BOOTS.get());

        // Fixed values outside the family formulas: the shield at 1344 and the Netherite totem at
        // 2.
        assertMaxDamage(helper, new ItemStack(ModItems.NETHERITE_SHIELD.get()), 1344, "bouclier Netherite");
        assertMaxDamage(helper, new ItemStack(ModItems.NETHERITE_TOTEM_OF_UNDYING.get()), 2, "totem Netherite");
        // The hammer must not stack and must carry the UNBREAKABLE component. It has a maximum
        // damage of 5195 as well (checked above), so both properties are present together.
        ItemStack hammer = new ItemStack(ModItems.SINGULARITE_HAMMER.get());
        helper.assertValueEqual(hammer.getMaxStackSize(), 1, "taille de pile du marteau");
        helper.assertTrue(hammer.has(DataComponents.UNBREAKABLE), "Le marteau doit etre indestructible");
        helper.succeed();
    }

    /**
     * Every item in the mod namespace must carry DAMAGE_RESISTANT, except the raw gems, ores and
     * storage blocks returned by rawMineralItems, which must lack it.
     */
    private static void testFireResistanceRules(GameTestHelper helper) {
        Set<Item> allowedToBurn = rawMineralItems();
        int checkedItems = 0;

        for (Item item : BuiltInRegistries.ITEM) {
            // Filters by registry namespace instead of by a mod class check, so block items
            // registered by the mod are included as well.
            if (!ZensUpgradedNetherite.MOD_ID.equals(BuiltInRegistries.ITEM.getKey(item).getNamespace())) {
                continue;
            }
            ItemStack stack = new ItemStack(item);
            // Compares the component's presence with the expected boolean. The check therefore
            // fails both when a non-mineral item lacks fire resistance and when a mineral item has
            // it.
            helper.assertValueEqual(
                    stack.has(DataComponents.DAMAGE_RESISTANT),
                    !allowedToBurn.contains(item),
                    "resistance au feu de " + BuiltInRegistries.ITEM.getKey(item));
            checkedItems++;
        }

        // 145 is the total number of mod-namespace items, including the 24 minerals. Registering a
        // new item changes this count.
        helper.assertValueEqual(checkedItems, 145, "nombre total d'objets du mod controles");
        helper.succeed();
    }

    /**
     * Uses getDefaultInstance, so each value comes from the item's default components. Singularite
     * keeps a maximum damage of 2246 and also carries UNBREAKABLE, so both must be present.
     */
    private static void testElytraDurability(GameTestHelper helper) {
        assertMaxDamage(helper, ModItems.NETHERITE_ELYTRA.get().getDefaultInstance(), 864, "Netherite");
        assertMaxDamage(helper, ModItems.EMERALDITE_ELYTRA.get().getDefaultInstance(), 1037, "Emeraldite");
        assertMaxDamage(helper, ModItems.TOPAZITE_ELYTRA.get().getDefaultInstance(), 1210, "Topazite");
        assertMaxDamage(helper, ModItems.FLUORISITE_ELYTRA.get().getDefaultInstance(), 1382, "Fluorisite");
        assertMaxDamage(helper, ModItems.AMBERITE_ELYTRA.get().getDefaultInstance(), 1555, "Amberite");
        assertMaxDamage(helper, ModItems.RUBYCITE_ELYTRA.get().getDefaultInstance(), 1728, "Rubycite");
        assertMaxDamage(helper, ModItems.SAPPHENITE_ELYTRA.get().getDefaultInstance(), 1901, "Sapphenite");
        assertMaxDamage(helper, ModItems.ONYXERITE_ELYTRA.get().getDefaultInstance(), 2074, "Onyxerite");
        ItemStack singularite = ModItems.SINGULARITE_ELYTRA.get().getDefaultInstance();
        assertMaxDamage(helper, singularite, 2246, "Singularite");
        helper.assertTrue(singularite.has(DataComponents.UNBREAKABLE), "L'elytra Singularite doit rester indestructible");
        helper.succeed();
    }

    /**
     * Reads the live ServerConfig, so it passes only while the server runs with these default
     * values. An edited config file fails it even though the code is unchanged. The values double
     * as the constants that other tests' expectations depend on, such as the 5 % End City rate and
     * one rune per chest.
     */
    private static void testSimplifiedConfig(GameTestHelper helper) {
        helper.assertTrue(ServerConfig.runeEffectsEnabled(), "Les effets des runes doivent rester actifs");
        helper.assertTrue(ServerConfig.runeApplicationEnabled(), "Le sertissage des runes doit rester actif");
        helper.assertValueEqual(ServerConfig.runeApplicationCost(), 30, "cout fixe des runes");
        helper.assertValueEqual(ServerConfig.vitalityHungerReduction(), 0.5, "reduction fixe de faim");
        helper.assertValueEqual(ServerConfig.telluricExperienceMultiplier(), 1.8, "bonus fixe d'XP");
        helper.assertValueEqual(ServerConfig.telluricCropChunkRadius(), 1, "rayon fixe des cultures");
        helper.assertValueEqual(ServerConfig.telluricCropGrowthMultiplier(), 1.0, "croissance fixe des cultures");
        helper.assertValueEqual(ServerConfig.emberLavaHorizontalAcceleration(), 0.1125, "acceleration fixe en lave");
        helper.assertValueEqual(ServerConfig.emberLavaHorizontalMaxSpeed(), 0.27, "vitesse fixe en lave");
        helper.assertValueEqual(ServerConfig.emberLavaUpwardSpeed(), 0.135, "montee fixe en lave");
        helper.assertValueEqual(ServerConfig.abyssalUnderwaterMiningMultiplier(), 5.0, "minage sous-marin fixe");
        helper.assertValueEqual(ServerConfig.abyssalAquaticDamageMultiplier(), 0.5, "degats aquatiques fixes");
        helper.assertValueEqual(ServerConfig.veinMiningMaxBlocks(), 96, "limite par defaut du Vein Mining");
        helper.assertFalse(ServerConfig.veinMiningRequiresSneaking(), "Vein Mining sans accroupissement par defaut");
        helper.assertValueEqual(ServerConfig.veinMiningRange(), 16, "portee fixe du Vein Mining");
        helper.assertValueEqual(ServerConfig.veinMiningBlocksPerTick(), 12, "debit fixe du Vein Mining");
        helper.assertValueEqual(ServerConfig.treeFellingMaxLogs(), 4096, "limite par defaut du Tree Cutting");
        helper.assertFalse(ServerConfig.treeFellingRequiresSneaking(), "Tree Cutting sans accroupissement par defaut");
        helper.assertValueEqual(ServerConfig.treeFellingBlocksPerTick(), 24, "debit fixe du Tree Cutting");
        helper.assertValueEqual(ServerConfig.treeFellingConnectionRadius(), 2, "connexion fixe des branches");
        helper.assertTrue(ServerConfig.hammerFortuneAllowed(), "Fortune autorisee par defaut sur le marteau");
        helper.assertTrue(ServerConfig.hammerSilkTouchAllowed(), "Toucher de soie autorise par defaut sur le marteau");
        helper.assertTrue(ServerConfig.hammerBlockEntityMiningAllowed(), "Block entities autorisees par defaut");
        helper.assertFalse(ServerConfig.hammerRequiresSneaking(), "Marteau sans accroupissement par defaut");
        // A block id and an entity id that the default lists must not contain; an empty default
        // list is what makes both return false.
        helper.assertFalse(ServerConfig.isHammerBlockBlacklisted("minecraft:chest"), "Liste noire du marteau vide par defaut");
        helper.assertFalse(ServerConfig.isNaturalEquipmentMobWhitelisted("minecraft:zombie"), "Liste blanche vide par defaut");
        helper.assertTrue(ServerConfig.divineFlightRequiresFullSet(), "Ensemble divin complet requis par defaut");
        helper.assertFalse(ServerConfig.isDivineFlightDimensionBlacklisted("minecraft:the_end"), "Aucune dimension interdite par defaut");
        helper.assertValueEqual(ServerConfig.endCityRuneMaximumPerChest(), 1, "une rune au maximum par defaut");
        // Rolls with seed 3, chance 1.0 and a cap of 3. The list must hold between one and three
        // runes, and every rune must be tier 1, so the cap argument is honoured independently of
        // the configured per-chest maximum of 1.
        List<ItemStack> multipleRunes = EndCityRuneLootModifier.rollTierOneRunes(RandomSource.create(3L), 1.0, 3);
        helper.assertTrue(!multipleRunes.isEmpty() && multipleRunes.size() <= 3, "maximum configurable de runes");
        multipleRunes.forEach(stack -> helper.assertValueEqual(
                ((RuneItem) stack.getItem()).runeTier(), RuneTier.TIER_1, "tier d'une rune multiple"));

        helper.assertTrue(ServerConfig.oreGenerationInModdedBiomes(), "Generation autorisee dans les biomes moddes par defaut");
        // Each ore type's configured values must equal the defaults declared on the OreType enum
        // itself. Changing an enum default therefore needs no change in this test.
        for (OreType oreType : OreType.values()) {
            helper.assertTrue(ServerConfig.oreEnabled(oreType), "minerai actif : " + oreType);
            helper.assertValueEqual(ServerConfig.oreVeinsPerChunk(oreType), oreType.defaultVeinsPerChunk(), "frequence de " + oreType);
            helper.assertValueEqual(ServerConfig.oreVeinSize(oreType), oreType.defaultVeinSize(), "taille de " + oreType);
            helper.assertValueEqual(ServerConfig.oreMinHeight(oreType), oreType.defaultMinHeight(), "hauteur minimale de " + oreType);
            helper.assertValueEqual(ServerConfig.oreMaxHeight(oreType), oreType.defaultMaxHeight(), "hauteur maximale de " + oreType);
        }

        // Chances are compared as exact doubles, so a default written as a slightly different
        // literal fails the assertion.
        helper.assertValueEqual(ServerConfig.heavyCoreChance(), 0.005, "chance du Noyau lourd");
        helper.assertValueEqual(ServerConfig.endCityRuneChance(), 0.05, "chance des runes d'End City");
        helper.assertValueEqual(ServerConfig.netheriteTotemRegenerationTicks(), 900, "Regeneration fixe du totem");
        helper.assertValueEqual(ServerConfig.netheriteTotemAbsorptionTicks(), 100, "Absorption fixe du totem");
        helper.assertValueEqual(ServerConfig.netheriteTotemFireResistanceTicks(), 800, "Resistance au feu fixe du totem");
        helper.assertValueEqual(ServerConfig.voidTotemSlowFallingTicks(), 200, "Chute lente fixe du Void Totem");
        helper.assertValueEqual(ServerConfig.voidTotemSearchRadius(), 256, "rayon fixe du Void Totem");
        helper.assertValueEqual(ServerConfig.voidTotemMaxColumnsChecked(), 270000, "budget fixe du Void Totem");
        helper.assertTrue(ServerConfig.voidTotemAvoidDangerousBlocks(), "Le Void Totem doit eviter les dangers");
        helper.succeed();
    }

    /**
     * Checks the equipment classifier, then the spawn and drop handlers that remove modded gear
     * from mobs. The handlers are called directly with hand-built events, so no real spawn
     * pipeline is involved.
     */
    private static void testVanillaMobEquipmentProtection(GameTestHelper helper) {
        helper.assertTrue(ModdedEquipmentHelper.isModdedEquipment(new ItemStack(ModItems.EMERALDITE_HELMET.get())), "Une armure du mod doit etre reconnue");
        helper.assertTrue(ModdedEquipmentHelper.isModdedEquipment(new ItemStack(ModItems.EMERALDITE_SWORD.get())), "Une arme du mod doit etre reconnue");
        helper.assertTrue(ModdedEquipmentHelper.isModdedEquipment(new ItemStack(ModItems.EMERALDITE_PICKAXE.get())), "Un outil du mod doit etre reconnu");
        helper.assertTrue(ModdedEquipmentHelper.isModdedEquipment(new ItemStack(ModItems.NETHERITE_SHIELD.get())), "Le bouclier du mod doit etre reconnu");
        helper.assertTrue(ModdedEquipmentHelper.isModdedEquipment(new ItemStack(ModItems.EMERALDITE_ELYTRA.get())), "Une elytra du mod doit etre reconnue");
        helper.assertTrue(ModdedEquipmentHelper.isModdedEquipment(new ItemStack(ModItems.SINGULARITE_HAMMER.get())), "Le marteau du mod doit etre reconnu");
        // An ingot is a mod item but not equipment. This separates the classifier from a plain
        // namespace check such as the one used in the fire-resistance test.
        helper.assertFalse(ModdedEquipmentHelper.isModdedEquipment(new ItemStack(ModItems.EMERALDITE_INGOT.get())), "Un lingot ne doit pas etre classe comme equipement");

        // EntityType.create may return null, hence the explicit check before the mob is used.
        Zombie naturalMob = EntityTypes.ZOMBIE.create(helper.getLevel(), EntitySpawnReason.NATURAL);
        helper.assertTrue(naturalMob != null, "Le zombie naturel doit pouvoir etre cree");
        ModMobEquipmentEvents.onFinalizeSpawn(new FinalizeSpawnEvent(
                naturalMob,
                helper.getLevel(),
                naturalMob.getX(),
                naturalMob.getY(),
                naturalMob.getZ(),
                helper.getLevel().getCurrentDifficultyAt(naturalMob.blockPosition()),
                EntitySpawnReason.NATURAL,
                null,
                null));
        // The modded items are equipped after onFinalizeSpawn has run, and onEntityJoinLevel must
        // then clear both slots. This is the case of gear appearing on a naturally spawned mob
        // after finalization.
        naturalMob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.EMERALDITE_HELMET.get()));
        naturalMob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.EMERALDITE_SWORD.get()));
        ModMobEquipmentEvents.onEntityJoinLevel(new EntityJoinLevelEvent(naturalMob, helper.getLevel()));
        helper.assertTrue(naturalMob.getItemBySlot(EquipmentSlot.HEAD).isEmpty(), "Armure moddee retiree du spawn naturel");
        helper.assertTrue(naturalMob.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty(), "Outil modde retire du spawn naturel");

        // A zombie spawned by command with a helmet already equipped must keep it through both
        // handlers. Copies are used so commandedHelmet itself stays unequipped and can be reused
        // below.
        Zombie commandMob = EntityTypes.ZOMBIE.create(helper.getLevel(), EntitySpawnReason.COMMAND);
        helper.assertTrue(commandMob != null, "Le zombie de commande doit pouvoir etre cree");
        ItemStack commandedHelmet = new ItemStack(ModItems.EMERALDITE_HELMET.get());
        commandMob.setItemSlot(EquipmentSlot.HEAD, commandedHelmet.copy());
        ModMobEquipmentEvents.onFinalizeSpawn(new FinalizeSpawnEvent(
                commandMob,
                helper.getLevel(),
                commandMob.getX(),
                commandMob.getY(),
                commandMob.getZ(),
                helper.getLevel().getCurrentDifficultyAt(commandMob.blockPosition()),
                EntitySpawnReason.COMMAND,
                null,
                null));
        ModMobEquipmentEvents.onEntityJoinLevel(new EntityJoinLevelEvent(commandMob, helper.getLevel()));
        helper.assertTrue(commandMob.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.EMERALDITE_HELMET.get()), "Une commande doit conserver l'armure fournie");

        // Same helmet as the command case but with a NATURAL reason. Because it is equipped before
        // onFinalizeSpawn, the test expects it kept, unlike the first zombie's gear added
        // afterwards. The timing relative to finalization, not only the spawn reason, therefore
        // decides what is stripped.
        Zombie moddedNaturalSpawn = EntityTypes.ZOMBIE.create(helper.getLevel(), EntitySpawnReason.NATURAL);
        helper.assertTrue(moddedNaturalSpawn != null, "Le zombie equipe par un autre mod doit pouvoir etre cree");
        moddedNaturalSpawn.setItemSlot(EquipmentSlot.HEAD, commandedHelmet.copy());
        ModMobEquipmentEvents.onFinalizeSpawn(new FinalizeSpawnEvent(
                moddedNaturalSpawn,
                helper.getLevel(),
                moddedNaturalSpawn.getX(),
                moddedNaturalSpawn.getY(),
                moddedNaturalSpawn.getZ(),
                helper.getLevel().getCurrentDifficultyAt(moddedNaturalSpawn.blockPosition()),
                EntitySpawnReason.NATURAL,
                null,
                null));
        ModMobEquipmentEvents.onEntityJoinLevel(new EntityJoinLevelEvent(moddedNaturalSpawn, helper.getLevel()));
        helper.assertTrue(
                moddedNaturalSpawn.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.EMERALDITE_HELMET.get()),
                "Un autre mod doit pouvoir fournir volontairement une armure avant la finalisation");

        // Builds a drop list with two modded stacks and one diamond, at the origin, since only
        // their items matter.
        ArrayList<ItemEntity> drops = new ArrayList<>();
        drops.add(new ItemEntity(helper.getLevel(), 0.0, 0.0, 0.0, commandedHelmet.copy()));
        drops.add(new ItemEntity(helper.getLevel(), 0.0, 0.0, 0.0, new ItemStack(ModItems.EMERALDITE_PICKAXE.get())));
        drops.add(new ItemEntity(helper.getLevel(), 0.0, 0.0, 0.0, new ItemStack(Items.DIAMOND)));
        // Even though this is the command-spawned zombie that kept its helmet, onLivingDrops must
        // remove both modded stacks and leave only the diamond. The list is edited in place, so
        // its size and first element are checked after the call.
        ModMobEquipmentEvents.onLivingDrops(new LivingDropsEvent(commandMob, helper.getLevel().damageSources().generic(), drops, true));
        helper.assertValueEqual(drops.size(), 1, "nombre de drops restants");
        helper.assertTrue(drops.getFirst().getItem().is(Items.DIAMOND), "Le butin vanilla doit rester");
        helper.succeed();
    }

    /**
     * Checks the rune roll at the extremes of 0 and 1, its rate and spread over many rolls, the
     * real End City table with the modifier applied, and that an unrelated table gains no runes.
     */
    private static void testEndCityRuneLootRateAndTier(GameTestHelper helper) {
        helper.assertTrue(
                EndCityRuneLootModifier.rollTierOneRune(RandomSource.create(1L), 0.0).isEmpty(),
                "Une chance de 0 doit desactiver le butin");

        // A chance of 1.0 must always yield a rune, and that rune must be tier 1. The cast relies
        // on the non-empty assertion above having passed.
        ItemStack guaranteed = EndCityRuneLootModifier.rollTierOneRune(RandomSource.create(2L), 1.0);
        helper.assertFalse(guaranteed.isEmpty(), "Une chance de 100 % doit fournir une rune");
        helper.assertValueEqual(((RuneItem) guaranteed.getItem()).runeTier(), RuneTier.TIER_1, "tier garanti");
        List<ItemStack> multipleRunes = EndCityRuneLootModifier.rollTierOneRunes(RandomSource.create(3L), 1.0, 3);
        helper.assertTrue(!multipleRunes.isEmpty() && multipleRunes.size() <= 3, "maximum configurable de runes");
        multipleRunes.forEach(stack -> helper.assertValueEqual(
                ((RuneItem) stack.getItem()).runeTier(), RuneTier.TIER_1, "tier d'une rune multiple"));

        // 100,000 rolls at 5 % expect 5,000 runes. With a standard deviation of sqrt(100000 × 0.05
        // × 0.95) ≈ 69, the 4,700 to 5,300 window is about ±4.3 deviations. The fixed seed makes
        // the result repeatable. The set of distinct items must reach 4, the number of tier 1
        // runes the test expects.
        RandomSource random = RandomSource.create(24301L);
        Set<Item> selectedRunes = new HashSet<>();
        int generated = 0;
        for (int chest = 0; chest < 100_000; chest++) {
            ItemStack rune = EndCityRuneLootModifier.rollTierOneRune(random, 0.05);
            if (!rune.isEmpty()) {
                helper.assertTrue(rune.getItem() instanceof RuneItem, "Le butin doit etre une rune");
                helper.assertValueEqual(((RuneItem) rune.getItem()).runeTier(), RuneTier.TIER_1, "tier du butin End City");
                selectedRunes.add(rune.getItem());
                generated++;
            }
        }
        helper.assertTrue(generated >= 4_700 && generated <= 5_300, "Le taux doit rester proche de 5 %, obtenu : " + generated);
        helper.assertValueEqual(selectedRunes.size(), 4, "les quatre runes de tier I doivent pouvoir apparaitre");

        // Chest loot context centred on the structure origin. The same parameters are reused for
        // both tables below.
        LootParams chestParams = new LootParams.Builder(helper.getLevel())
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(helper.absolutePos(BlockPos.ZERO)))
                .create(LootContextParamSets.CHEST);
        LootTable endCityTable = helper.getLevel().getServer().reloadableRegistries()
                .getLootTable(BuiltInLootTables.END_CITY_TREASURE);
        // Runs the real End City table with seeds 0 to 1999 and counts runes added by the loot
        // modifier. At 5 % the expectation is 100 with a deviation near 9.7, so 60 to 140 is about
        // ±4.1. This part depends on the configured chance and the one-rune-per-chest maximum
        // asserted as defaults in testSimplifiedConfig.
        int integratedRuneCount = 0;
        for (int chest = 0; chest < 2000; chest++) {
            ObjectArrayList<ItemStack> loot = endCityTable.getRandomItems(chestParams, RandomSource.create(chest));
            long runesInChest = loot.stream().filter(stack -> stack.getItem() instanceof RuneItem).count();
            helper.assertTrue(runesInChest <= 1, "Un coffre ne doit pas recevoir plus d'une rune");
            for (ItemStack stack : loot) {
                if (stack.getItem() instanceof RuneItem rune) {
                    helper.assertValueEqual(rune.runeTier(), RuneTier.TIER_1, "tier du butin End City integre");
                    integratedRuneCount++;
                }
            }
        }
        helper.assertTrue(
                integratedRuneCount >= 60 && integratedRuneCount <= 140,
                "Le modificateur reel des End Cities doit rester proche de 5 %, obtenu : " + integratedRuneCount);

        // Dungeon chests with seeds 0 to 99 must never contain a rune, so the modifier must be
        // limited to the End City table.
        LootTable dungeonTable = helper.getLevel().getServer().reloadableRegistries()
                .getLootTable(BuiltInLootTables.SIMPLE_DUNGEON);
        for (int chest = 0; chest < 100; chest++) {
            helper.assertFalse(
                    dungeonTable.getRandomItems(chestParams, RandomSource.create(chest)).stream()
                            .anyMatch(stack -> stack.getItem() instanceof RuneItem),
                    "Les runes d'End City ne doivent pas apparaitre dans un donjon");
        }
        helper.succeed();
    }

    /**
     * Uses the Netherite anvil with mixed enchanted books to check that inapplicable enchantments
     * are filtered and the upgraded rarity kept. It then checks that a vanilla anvil refuses to
     * merge modded armor but still allows renaming.
     */
    private static void testNetheriteAnvilFilteringAndNameColor(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockServerPlayerInLevel();
        Registry<Enchantment> enchantments = helper.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder<Enchantment> protection = enchantments.getOrThrow(Enchantments.PROTECTION);
        Holder<Enchantment> looting = enchantments.getOrThrow(Enchantments.LOOTING);
        Holder<Enchantment> efficiency = enchantments.getOrThrow(Enchantments.EFFICIENCY);
        ContainerLevelAccess access = ContainerLevelAccess.create(helper.getLevel(), helper.absolutePos(BlockPos.ZERO));

        // Switches on instabuild for the mock player. The later assertion checks the flag is still
        // on after createResult, so the menu must leave it as it found it.
        player.getAbilities().instabuild = true;
        // Marks the player as using the Netherite anvil for the whole block. The finally clause
        // clears the mark even when an assertion throws, so the vanilla anvil part below runs
        // without it.
        NetheriteAnvilUseTracker.markUsing(player);
        try {
            NetheriteAnvilMenu menu = new NetheriteAnvilMenu(1, player.getInventory(), access);
            // The book carries Protection IV and Looting III. Looting does not apply to a
            // chestplate, so the Netherite anvil must still produce an output, carry Protection at
            // level 4 and drop Looting.
            ItemStack mixedArmorBook = EnchantmentHelper.createBook(new EnchantmentInstance(protection, 4));
            EnchantmentHelper.updateEnchantments(mixedArmorBook, enchantment -> enchantment.set(looting, 3));
            menu.getSlot(0).set(new ItemStack(ModItems.EMERALDITE_CHESTPLATE.get()));
            menu.getSlot(1).set(mixedArmorBook);
            menu.createResult();

            ItemStack armorOutput = menu.getSlot(2).getItem();
            helper.assertFalse(armorOutput.isEmpty(), "Le livre mixte doit conserver Protection");
            helper.assertValueEqual(
                    armorOutput.getEnchantmentLevel(protection),
                    4,
                    "Protection appliquee");
            helper.assertValueEqual(
                    armorOutput.getEnchantmentLevel(looting),
                    0,
                    "Looting refuse sur armure");
            // The output's rarity must equal the mod's upgraded rarity, so the enchanted result
            // keeps its name colour.
            helper.assertValueEqual(
                    armorOutput.getRarity(),
                    ModRarities.upgraded(),
                    "couleur aqua conservee");

            // Reuses the same menu with the hammer and an Efficiency V plus Protection IV book.
            // Replacing both input slots before createResult recomputes the output from scratch,
            // and only Efficiency may transfer.
            ItemStack mixedHammerBook = EnchantmentHelper.createBook(new EnchantmentInstance(efficiency, 5));
            EnchantmentHelper.updateEnchantments(mixedHammerBook, enchantment -> enchantment.set(protection, 4));
            menu.getSlot(0).set(new ItemStack(ModItems.SINGULARITE_HAMMER.get()));
            menu.getSlot(1).set(mixedHammerBook);
            menu.createResult();

            ItemStack hammerOutput = menu.getSlot(2).getItem();
            helper.assertValueEqual(hammerOutput.getEnchantmentLevel(efficiency), 5, "Efficacite appliquee au marteau");
            helper.assertValueEqual(hammerOutput.getEnchantmentLevel(protection), 0, "Protection refusee sur marteau");
            helper.assertTrue(player.getAbilities().instabuild, "Le mode Creatif doit etre restaure");
        } finally {
            NetheriteAnvilUseTracker.clear(player);
        }

        // A plain AnvilMenu is opened after the tracker is cleared. It must produce no output for
        // the modded chestplate with a Protection book.
        AnvilMenu vanillaAnvil = new AnvilMenu(2, player.getInventory(), access);
        vanillaAnvil.getSlot(0).set(new ItemStack(ModItems.EMERALDITE_CHESTPLATE.get()));
        vanillaAnvil.getSlot(1).set(EnchantmentHelper.createBook(new EnchantmentInstance(protection, 4)));
        vanillaAnvil.createResult();
        helper.assertTrue(vanillaAnvil.getSlot(2).getItem().isEmpty(), "L'enclume vanilla doit refuser la fusion");
        // Emptying the book slot and setting a name leaves a pure rename, which must still yield a
        // result for the same modded chestplate.
        vanillaAnvil.getSlot(1).set(ItemStack.EMPTY);
        vanillaAnvil.setItemName("Test");
        vanillaAnvil.createResult();
        helper.assertFalse(vanillaAnvil.getSlot(2).getItem().isEmpty(), "Le renommage seul doit rester autorise");
        helper.succeed();
    }

    /**
     * Drives the rune tick and XP handlers on a survival mock player. It covers every passive
     * effect per type and tier, the Telluric XP multiplier and the Vitality hunger reduction with
     * its lower bound.
     */
    private static void testRuneEffectsAndSensitiveBonuses(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockServerPlayerInLevel();
        player.setGameMode(GameType.SURVIVAL);

        // The same player wears each combination in turn with one tick each.
        // assertPassiveRuneEffects also requires every other effect to be absent, so effects
        // granted by whichever combination came before must not remain after the helmet is
        // swapped.
        for (RuneType type : RuneType.values()) {
            for (RuneTier tier : RuneTier.values()) {
                ItemStack armor = RuneArmorHelper.applyRune(new ItemStack(ModItems.EMERALDITE_HELMET.get()), findRune(type, tier));
                player.setItemSlot(EquipmentSlot.HEAD, armor);
                ModRuneEvents.onPlayerTick(new PlayerTickEvent.Post(player));
                assertPassiveRuneEffects(helper, player, type, tier.level());
            }
        }

        player.setItemSlot(
                EquipmentSlot.HEAD,
                RuneArmorHelper.applyRune(new ItemStack(ModItems.EMERALDITE_HELMET.get()), findRune(RuneType.TELLURIC, RuneTier.TIER_5)));
        // Telluric V turns a 10-point gain into 18, i.e. 10 × 1.8, matching the configured
        // multiplier. The event amount is modified in place.
        PlayerXpEvent.XpChange xp = new PlayerXpEvent.XpChange(player, 10);
        ModRuneEvents.onExperienceChange(xp);
        helper.assertValueEqual(xp.getAmount(), 18, "bonus XP Tellurique V");
        // A single point at 1.8 is expected to come out as 2, so one point still gains a bonus.
        // The crop helper with 3 and 1.0 must return 60 as a long.
        helper.assertValueEqual(ModRuneEvents.experienceWithMultiplier(1, 1.8), 2, "bonus sur un point d'XP");
        helper.assertValueEqual(ModRuneEvents.additionalCropGrowthAttempts(3, 1.0), 60L, "ticks de pousse supplementaires");

        player.setItemSlot(
                EquipmentSlot.HEAD,
                RuneArmorHelper.applyRune(new ItemStack(ModItems.EMERALDITE_HELMET.get()), findRune(RuneType.VITALITY, RuneTier.TIER_5)));
        // Resets exhaustion, runs the Pre tick, adds 2.0 raw exhaustion and then runs the Post
        // tick. The gain between the two ticks must be halved, 2.0 ending as 1.0, matching the
        // configured 0.5 reduction. The assertion between them shows causeFoodExhaustion itself
        // applies no reduction.
        player.getFoodData().exhaustionLevel = 0.0F;
        ModRuneEvents.onPlayerTickPre(new PlayerTickEvent.Pre(player));
        player.causeFoodExhaustion(2.0F);
        helper.assertValueEqual(player.getFoodData().exhaustionLevel, 2.0F, "epuisement brut avant reduction");
        ModRuneEvents.onPlayerTick(new PlayerTickEvent.Post(player));
        helper.assertValueEqual(player.getFoodData().exhaustionLevel, 1.0F, "reduction de faim de 50 %");

        // A negative starting exhaustion of -1.0 must be raised to 0.0 by the Pre tick alone.
        player.getFoodData().exhaustionLevel = -1.0F;
        ModRuneEvents.onPlayerTickPre(new PlayerTickEvent.Pre(player));
        helper.assertValueEqual(player.getFoodData().exhaustionLevel, 0.0F, "epuisement jamais negatif");
        // Removes the helmet and runs one more Post tick so the handler sees the player without a
        // rune.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        ModRuneEvents.onPlayerTick(new PlayerTickEvent.Post(player));
        helper.succeed();
    }

    /**
     * Checks that a Void Totem in the offhand cancels a void death when solid ground exists in the
     * same column.
     */
    private static void testVoidTotemRescue(GameTestHelper helper) {
        BlockPos safeFloor = helper.absolutePos(new BlockPos(1, 1, 1));
        helper.getLevel().setBlockAndUpdate(safeFloor, Blocks.STONE.defaultBlockState());

        ServerPlayer player = helper.makeMockServerPlayerInLevel();
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.VOID_TOTEM_OF_UNDYING.get()));
        // Places the player ten blocks below the level's minimum Y, centred on the stone column,
        // so the stone is the floor the rescue can find.
        player.teleportTo(safeFloor.getX() + 0.5, helper.getLevel().getMinY() - 10.0, safeFloor.getZ() + 0.5);
        // Zero health plus the out-of-world damage source reproduce a void death. die is called
        // directly, so the totem handling must run from the death path, consume the offhand totem
        // and leave the player alive above minimum Y.
        player.setHealth(0.0F);
        player.die(helper.getLevel().damageSources().fellOutOfWorld());

        helper.assertTrue(player.isAlive(), "Le Void Totem doit annuler la mort dans le vide");
        helper.assertTrue(player.getOffhandItem().isEmpty(), "Le Void Totem doit etre consomme");
        helper.assertTrue(player.getY() > helper.getLevel().getMinY(), "Le joueur doit etre teleporte en securite");
        helper.succeed();
    }

    /**
     * Checks the case where the search finds no floor: the totem must still save the player and
     * send them to their respawn level.
     */
    private static void testVoidTotemRespawnFallback(GameTestHelper helper) {
        ServerLevel end = helper.getLevel().getServer().getLevel(Level.END);
        helper.assertTrue(end != null, "La dimension de l'End doit etre chargee");
        ServerPlayer player = helper.makeMockServerPlayerInLevel();
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.VOID_TOTEM_OF_UNDYING.get()));
        // Teleports into the End at x and z of 100,000.5, ten blocks below the End's minimum Y.
        // The test expects no floor to be found there within the search.
        player.teleportTo(end, 100_000.5, end.getMinY() - 10.0, 100_000.5, Set.of(), 0.0F, 0.0F, false);
        player.setHealth(0.0F);
        player.die(end.damageSources().fellOutOfWorld());

        helper.assertTrue(player.isAlive(), "Le Void Totem doit annuler la mort sans sol local");
        helper.assertTrue(player.getOffhandItem().isEmpty(), "Le Void Totem de secours doit etre consomme");
        // Identity comparison on levels: the player must end up in the test's own level, taken to
        // be the respawn point of a mock player.
        helper.assertTrue(
                player.level() == helper.getLevel(),
                "Sans sol dans l'End, le joueur doit rejoindre son point de reapparition");
        helper.succeed();
    }

    /**
     * Thin wrapper so each enchantment check is one line with its own failure label.
     */
    private static void assertSupports(
            GameTestHelper helper,
            ItemStack stack,
            Holder<Enchantment> enchantment,
            boolean expected,
            String label) {
        helper.assertValueEqual(stack.supportsEnchantment(enchantment), expected, label);
    }

    /**
     * Compares getMaxDamage with the expected value and appends the given name to the failure
     * message.
     */
    private static void assertMaxDamage(GameTestHelper helper, ItemStack stack, int expected, String material) {
        helper.assertValueEqual(stack.getMaxDamage(), expected, "durabilite elytra " + material);
    }

    /**
     * Applies one durability to every listed item and labels each failure with the item's registry
     * key. An empty item list asserts nothing.
     */
    private static void assertToolFamily(GameTestHelper helper, int durability, Item... items) {
        for (Item item : items) {
            assertMaxDamage(helper, new ItemStack(item), durability, BuiltInRegistries.ITEM.getKey(item).toString());
        }
    }

    /**
     * Each piece has its own base plus 300 per upgrade level. The bases 407, 592, 555 and 481
     * equal vanilla Netherite armor durabilities. Example: an Emeraldite chestplate at level 1 is
     * 592 + 300 = 892, and a Singularite helmet at level 8 is 407 + 2400 = 2807.
     */
    private static void assertArmorFamily(
            GameTestHelper helper,
            int upgradeLevel,
            Item helmet,
            Item chestplate,
            Item leggings,
            Item boots) {
        assertMaxDamage(
                helper,
                new ItemStack(helmet),
                407 + 300 * upgradeLevel,
                BuiltInRegistries.ITEM.getKey(helmet).toString());
        assertMaxDamage(
                helper,
                new ItemStack(chestplate),
                592 + 300 * upgradeLevel,
                BuiltInRegistries.ITEM.getKey(chestplate).toString());
        assertMaxDamage(
                helper,
                new ItemStack(leggings),
                555 + 300 * upgradeLevel,
                BuiltInRegistries.ITEM.getKey(leggings).toString());
        assertMaxDamage(
                helper,
                new ItemStack(boots),
                481 + 300 * upgradeLevel,
                BuiltInRegistries.ITEM.getKey(boots).toString());
    }

    /**
     * Picks the vanilla stack whose enchantment rules a modded item must copy, mostly by registry
     * path suffix. For example, "topazite_axe" ends with "_axe" and maps to a diamond axe, while
     * "_pickaxe" paths never match "_axe" because the character before "axe" differs.
     */
    private static ItemStack vanillaReferenceFor(Item item) {
        String path = BuiltInRegistries.ITEM.getKey(item).getPath();
        if (path.endsWith("_helmet")) {
            return new ItemStack(Items.DIAMOND_HELMET);
        }
        if (path.endsWith("_chestplate")) {
            return new ItemStack(Items.DIAMOND_CHESTPLATE);
        }
        if (path.endsWith("_leggings")) {
            return new ItemStack(Items.DIAMOND_LEGGINGS);
        }
        if (path.endsWith("_boots")) {
            return new ItemStack(Items.DIAMOND_BOOTS);
        }
        // The hammer is matched by identity and compared with a diamond pickaxe, so it shares the
        // pickaxe's enchantment set.
        if (path.endsWith("_pickaxe") || item == ModItems.SINGULARITE_HAMMER.get()) {
            return new ItemStack(Items.DIAMOND_PICKAXE);
        }
        if (path.endsWith("_shovel")) {
            return new ItemStack(Items.DIAMOND_SHOVEL);
        }
        if (path.endsWith("_axe")) {
            return new ItemStack(Items.DIAMOND_AXE);
        }
        if (path.endsWith("_hoe")) {
            return new ItemStack(Items.DIAMOND_HOE);
        }
        if (path.endsWith("_sword")) {
            return new ItemStack(Items.DIAMOND_SWORD);
        }
        // The shield is matched by identity, not by suffix, and maps to the vanilla shield.
        if (item == ModItems.NETHERITE_SHIELD.get()) {
            return new ItemStack(Items.SHIELD);
        }
        if (path.endsWith("_elytra")) {
            return new ItemStack(Items.ELYTRA);
        }
        // No match returns the empty stack, which testExactEquipmentEnchantments turns into a
        // named failure.
        return ItemStack.EMPTY;
    }

    /**
     * Six gems with four items each (gem, ore, deepslate ore, block) give 24 entries. Set.of
     * rejects duplicate elements with an exception, so a repeated entry fails when the set is
     * built. The copy into a HashSet gives a mutable set; the test only calls contains on it.
     */
    private static Set<Item> rawMineralItems() {
        return new HashSet<>(Set.of(
                ModItems.TOPAZ.get(), ModItems.TOPAZ_ORE.get(), ModItems.DEEPSLATE_TOPAZ_ORE.get(), ModItems.TOPAZ_BLOCK.get(),
                ModItems.FLUORITE.get(), ModItems.FLUORITE_ORE.get(), ModItems.DEEPSLATE_FLUORITE_ORE.get(), ModItems.FLUORITE_BLOCK.get(),
                ModItems.AMBER.get(), ModItems.AMBER_ORE.get(), ModItems.DEEPSLATE_AMBER_ORE.get(), ModItems.AMBER_BLOCK.get(),
                ModItems.RUBY.get(), ModItems.RUBY_ORE.get(), ModItems.DEEPSLATE_RUBY_ORE.get(), ModItems.RUBY_BLOCK.get(),
                ModItems.SAPPHIRE.get(), ModItems.SAPPHIRE_ORE.get(), ModItems.DEEPSLATE_SAPPHIRE_ORE.get(), ModItems.SAPPHIRE_BLOCK.get(),
                ModItems.ONYX.get(), ModItems.ONYX_ORE.get(), ModItems.DEEPSLATE_ONYX_ORE.get(), ModItems.ONYX_BLOCK.get()));
    }

    /**
     * Expected amplifier per effect for one rune, with -1 meaning the effect must be absent. For
     * example, Vitality tier 4 gives Luck 1 (tier 3 or more), Health Boost 3 and Hero of the
     * Village 3 (tier − 1), and Regeneration 0. Every Telluric, Ember and Abyssal effect must then
     * be missing.
     */
    private static void assertPassiveRuneEffects(GameTestHelper helper, Player player, RuneType type, int tier) {
        assertEffect(helper, player, MobEffects.LUCK, type == RuneType.VITALITY ? tier >= 5 ? 2 : tier >= 3 ? 1 : 0 : -1);
        assertEffect(helper, player, MobEffects.HEALTH_BOOST, type == RuneType.VITALITY && tier >= 2 ? tier - 1 : -1);
        assertEffect(helper, player, MobEffects.HERO_OF_THE_VILLAGE, type == RuneType.VITALITY && tier >= 3 ? tier - 1 : -1);
        assertEffect(helper, player, MobEffects.REGENERATION, type == RuneType.VITALITY && tier >= 4 ? 0 : -1);
        assertEffect(helper, player, MobEffects.HASTE, type == RuneType.TELLURIC ? tier >= 5 ? 1 : 0 : -1);
        // Telluric Jump Boost starts at tier 3 with amplifier 0 and becomes 1 from tier 4. The
        // nested conditional yields -1 for other types and for tiers 1 and 2.
        assertEffect(helper, player, MobEffects.JUMP_BOOST, type == RuneType.TELLURIC && tier >= 3 ? tier >= 4 ? 1 : 0 : -1);
        assertEffect(helper, player, MobEffects.SLOW_FALLING, type == RuneType.TELLURIC && tier >= 4 ? 0 : -1);
        assertEffect(helper, player, MobEffects.SPEED, type == RuneType.EMBER ? tier >= 4 ? 1 : 0 : -1);
        assertEffect(helper, player, MobEffects.STRENGTH, type == RuneType.EMBER && tier >= 2 ? 0 : -1);
        assertEffect(helper, player, MobEffects.FIRE_RESISTANCE, type == RuneType.EMBER && tier >= 3 ? 0 : -1);
        assertEffect(helper, player, MobEffects.WATER_BREATHING, type == RuneType.ABYSSAL && tier >= 2 ? 0 : -1);
        assertEffect(helper, player, MobEffects.NIGHT_VISION, type == RuneType.ABYSSAL && tier >= 3 ? 0 : -1);
        assertEffect(helper, player, MobEffects.DOLPHINS_GRACE, type == RuneType.ABYSSAL && tier >= 5 ? 0 : -1);
    }

    /**
     * A negative expectation requires the effect to be missing entirely. Otherwise the effect must
     * be present and carry exactly that amplifier; duration is not checked.
     */
    private static void assertEffect(GameTestHelper helper, Player player, Holder<MobEffect> effect, int expectedAmplifier) {
        MobEffectInstance instance = player.getEffect(effect);
        if (expectedAmplifier < 0) {
            helper.assertTrue(instance == null, "effet inattendu " + effect);
        } else {
            helper.assertTrue(instance != null, "effet absent " + effect);
            helper.assertValueEqual(instance.getAmplifier(), expectedAmplifier, "amplificateur " + effect);
        }
    }

    /**
     * Returns the first registered rune with the given type and tier. orElseThrow raises
     * NoSuchElementException when no rune matches, which fails the calling test.
     */
    private static RuneItem findRune(RuneType type, RuneTier tier) {
        return ModItems.RUNES.stream()
                .map(holder -> holder.get())
                .filter(rune -> rune.runeType() == type && rune.runeTier() == tier)
                .findFirst()
                .orElseThrow();
    }

    /**
     * Qualifies a path with the mod id. Used for both the test identifiers and the environment, so
     * all of them share the namespace the deferred register uses.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, path);
    }
}

/*
 * Builds and queues this class's items in one NeoForge deferred item register: foods, a shield,
 * glider chestplates, runes, gems, ore and block items, ingots, and tool and armor sets per
 * material. Each public field is made during class initialization through a short helper chain. A
 * register method picks the item class and stats, the properties helpers add rarity, fire
 * resistance and optionally the unbreakable component, and simpleItem or item passes the name,
 * factory and properties supplier to ITEMS. Factories and suppliers run later, when the register
 * handles the item registry event, so until then the fields are only handles.
 */
package com.velsavan.zensupgradednetherite.registry;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.item.DivineAwareArmorItem;
import com.velsavan.zensupgradednetherite.item.NonEnchantableItem;
import com.velsavan.zensupgradednetherite.item.RuneItem;
import com.velsavan.zensupgradednetherite.item.RuneTier;
import com.velsavan.zensupgradednetherite.item.RuneType;
import com.velsavan.zensupgradednetherite.item.SingulariteAxeItem;
import com.velsavan.zensupgradednetherite.item.SingulariteHammerItem;
import com.velsavan.zensupgradednetherite.item.SingularitePickaxeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Unit;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state and cannot be instantiated. Reading any member runs every field
 * initializer below in source order, which queues all of these items at once.
 */
public final class ModItems {

	/**
	 * Must stay the first static field. Every later initializer calls a helper that reaches ITEMS,
	 * and static fields initialize top to bottom, so moving this below them would leave it null
	 * during those calls.
	 */
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ZensUpgradedNetherite.MOD_ID);

	/**
	 * The one mining speed given to every pickaxe made through pickaxeMaterial, whatever the speed
	 * of the tier it copies.
	 */
	private static final float NETHERITE_PICKAXE_MINING_SPEED = 9.0F;
	/**
	 * The builder derives saturation as nutrition × modifier × 2, so 4 × 1.2 × 2 gives 9.6.
	 * alwaysEdible lets the apple be eaten on a full hunger bar.
	 */
	private static final FoodProperties NETHERITE_APPLE_FOOD = new FoodProperties.Builder()
			.nutrition(4)
			.saturationModifier(1.2F)
			.alwaysEdible()
			.build();
	/**
	 * Durations are in game ticks at 20 per second, so 6000 is five minutes and 9600 is eight.
	 * Amplifier 1 means level II, so regeneration is level II and the other effects level I. The
	 * effects are applied when eating finishes, on top of the standard food use from defaultFood.
	 */
	private static final Consumable NETHERITE_APPLE_CONSUMABLE = Consumables.defaultFood()
			.onConsume(new ApplyStatusEffectsConsumeEffect(List.of(
					new MobEffectInstance(MobEffects.REGENERATION, 6000, 1),
					new MobEffectInstance(MobEffects.SPEED, 6000, 0),
					new MobEffectInstance(MobEffects.STRENGTH, 6000, 0),
					new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 9600, 0),
					new MobEffectInstance(MobEffects.NIGHT_VISION, 6000, 0))))
			.build();
	/**
	 * Gives the same nutrition and saturation as the plain apple. Only the consumable below
	 * differs.
	 */
	private static final FoodProperties ENCHANTED_NETHERITE_APPLE_FOOD = new FoodProperties.Builder()
			.nutrition(4)
			.saturationModifier(1.2F)
			.alwaysEdible()
			.build();
	/**
	 * 12000 ticks is ten minutes for every effect. Regeneration has amplifier 3 (level IV), speed,
	 * strength and haste have amplifier 1 (level II), and fire resistance and water breathing are
	 * level I.
	 */
	private static final Consumable ENCHANTED_NETHERITE_APPLE_CONSUMABLE = Consumables.defaultFood()
			.onConsume(new ApplyStatusEffectsConsumeEffect(List.of(
					new MobEffectInstance(MobEffects.REGENERATION, 12000, 3),
					new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 12000, 0),
					new MobEffectInstance(MobEffects.SPEED, 12000, 1),
					new MobEffectInstance(MobEffects.STRENGTH, 12000, 1),
					new MobEffectInstance(MobEffects.HASTE, 12000, 1),
					new MobEffectInstance(MobEffects.WATER_BREATHING, 12000, 0))))
			.build();

	/**
	 * The food and consumable constants are read only when this supplier runs at registration. By
	 * then they are initialized, although they are also declared above.
	 */
	public static final DeferredItem<Item> NETHERITE_APPLE = simpleItem("netherite_apple", () -> new Item.Properties()
			.rarity(Rarity.EPIC)
			.food(NETHERITE_APPLE_FOOD, NETHERITE_APPLE_CONSUMABLE)
			.fireResistant());
	/**
	 * The glint override draws the enchantment shimmer even though the stack carries no
	 * enchantments.
	 */
	public static final DeferredItem<Item> ENCHANTED_NETHERITE_APPLE = simpleItem("enchanted_netherite_apple",
			() -> new Item.Properties()
			.rarity(ModRarities.legendary())
			.food(ENCHANTED_NETHERITE_APPLE_FOOD, ENCHANTED_NETHERITE_APPLE_CONSUMABLE)
			.fireResistant()
			.component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));
	public static final DeferredItem<Item> NETHERITE_PEARL = simpleItem("netherite_pearl", () -> new Item.Properties()
			.rarity(ModRarities.legendary())
			.fireResistant());
	/**
	 * The shield has 1344 durability and cannot be repaired by combining two shields in a crafting
	 * grid. It can be equipped in the offhand but not swapped in by a use click, and starts with
	 * empty banner layers so patterns can be added. Blocking waits 0.25 s. Within a 90° arc it
	 * removes 0 + 1.0 × damage, which is the whole hit. Hits under 3 damage cost nothing; a
	 * 5-damage hit costs floor(1 + 1 × 5) = 6 durability. The bypass tag is resolved through the
	 * delayed context because registries are not readable at class load, and getOrThrow fails if
	 * the tag is absent.
	 */
	public static final DeferredItem<ShieldItem> NETHERITE_SHIELD = item("netherite_shield", ShieldItem::new,
			() -> new Item.Properties()
			.durability(1344)
			.setNoCombineRepair()
			.fireResistant()
			.component(DataComponents.BANNER_PATTERNS, BannerPatternLayers.EMPTY)
			.equippableUnswappable(EquipmentSlot.OFFHAND)
			.delayedComponent(
					DataComponents.BLOCKS_ATTACKS,
					context -> new BlocksAttacks(
			0.25F,
			1.0F,
			List.of(new BlocksAttacks.DamageReduction(90.0F, Optional.empty(), 0.0F, 1.0F)),
			new BlocksAttacks.ItemDamageFunction(3.0F, 1.0F, 1.0F),
			Optional.of(context.getOrThrow(DamageTypeTags.BYPASSES_SHIELD)),
			Optional.of(SoundEvents.SHIELD_BLOCK),
			Optional.of(SoundEvents.SHIELD_BREAK)))
			.component(DataComponents.BREAK_SOUND, SoundEvents.SHIELD_BREAK));
	/**
	 * The elytra durability literals below grow by about 172.8 per armor upgrade level, starting
	 * from 864 here. For example level 3 gives 864 + 3 × 172.8 = 1382.4, which becomes the literal
	 * 1382.
	 */
	public static final DeferredItem<Item> NETHERITE_ELYTRA = registerElytra("netherite_elytra", 864,
			ModEquipmentAssets.NETHERITE_ELYTRA);
	public static final DeferredItem<Item> NETHERITE_STICK = simpleItem("netherite_stick",
			() -> new Item.Properties().rarity(Rarity.RARE).fireResistant());
	/**
	 * Limited to 16 per stack and always drawn with the glint, like the other two items in this
	 * group.
	 */
	public static final DeferredItem<Item> MINI_BLACK_HOLE = simpleItem("mini_black_hole", () -> new Item.Properties()
			.stacksTo(16)
			.rarity(ModRarities.divin())
			.fireResistant()
			.component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));
	public static final DeferredItem<Item> MINI_WHITE_HOLE = simpleItem("mini_white_hole", () -> new Item.Properties()
			.stacksTo(16)
			.rarity(ModRarities.divin())
			.fireResistant()
			.component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));
	public static final DeferredItem<Item> GRAVITON = simpleItem("graviton", () -> new Item.Properties()
			.stacksTo(16)
			.rarity(ModRarities.divin())
			.fireResistant()
			.component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));
	/**
	 * Uses the block's registered name as the item name. The block item is fire resistant, unlike
	 * the ore and gem-block items made through registerBlockItem.
	 */
	public static final DeferredItem<BlockItem> NETHERITE_ANVIL =
			registerFireResistantBlockItem(ModBlocks.NETHERITE_ANVIL);
	/**
	 * Holds one rune per type and tier pair, in type-major order. The list is unmodifiable.
	 */
	public static final List<DeferredItem<RuneItem>> RUNES = registerRunes();

	/**
	 * Each gem family repeats the same pattern: a gem, two ore block items, a storage block item,
	 * an ingot, five tools on one tool tier, four armor pieces on one armor material and upgrade
	 * level, and an elytra. Keep the tier, material and level consistent within a family.
	 */
	public static final DeferredItem<Item> TOPAZ = registerGem("topaz");
	public static final DeferredItem<BlockItem> TOPAZ_ORE = registerBlockItem(ModBlocks.TOPAZ_ORE);
	public static final DeferredItem<BlockItem> DEEPSLATE_TOPAZ_ORE = registerBlockItem(ModBlocks.DEEPSLATE_TOPAZ_ORE);
	public static final DeferredItem<BlockItem> TOPAZ_BLOCK = registerBlockItem(ModBlocks.TOPAZ_BLOCK);
	public static final DeferredItem<Item> TOPAZITE_INGOT = registerIngot("topazite_ingot");
	/**
	 * Only SINGULARITE gets a different rarity in rarityForTier, so all tools in this family share
	 * the upgraded rarity.
	 */
	public static final DeferredItem<Item> TOPAZITE_SWORD = registerSword("topazite_sword", ModToolTiers.TOPAZITE);
	public static final DeferredItem<ShovelItem> TOPAZITE_SHOVEL =
			registerShovel("topazite_shovel", ModToolTiers.TOPAZITE);
	public static final DeferredItem<Item> TOPAZITE_PICKAXE =
			registerPickaxe("topazite_pickaxe", ModToolTiers.TOPAZITE);
	public static final DeferredItem<AxeItem> TOPAZITE_AXE = registerAxe("topazite_axe", ModToolTiers.TOPAZITE);
	public static final DeferredItem<HoeItem> TOPAZITE_HOE = registerHoe("topazite_hoe", ModToolTiers.TOPAZITE);
	/**
	 * Upgrade level 2 adds 600 to each piece's computed durability in armorDurability.
	 */
	public static final DeferredItem<DivineAwareArmorItem> TOPAZITE_HELMET =
			registerArmor("topazite_helmet", ModArmorMaterials.TOPAZITE, ArmorType.HELMET, 2);
	public static final DeferredItem<DivineAwareArmorItem> TOPAZITE_CHESTPLATE =
			registerArmor("topazite_chestplate", ModArmorMaterials.TOPAZITE, ArmorType.CHESTPLATE, 2);
	public static final DeferredItem<DivineAwareArmorItem> TOPAZITE_LEGGINGS =
			registerArmor("topazite_leggings", ModArmorMaterials.TOPAZITE, ArmorType.LEGGINGS, 2);
	public static final DeferredItem<DivineAwareArmorItem> TOPAZITE_BOOTS =
			registerArmor("topazite_boots", ModArmorMaterials.TOPAZITE, ArmorType.BOOTS, 2);
	/**
	 * Level 2 in the elytra durability sequence: 864 + 2 × 172.8 = 1209.6, written as 1210.
	 */
	public static final DeferredItem<Item> TOPAZITE_ELYTRA = registerElytra("topazite_elytra", 1210,
			ModEquipmentAssets.TOPAZITE_ELYTRA);

	public static final DeferredItem<Item> FLUORITE = registerGem("fluorite");
	public static final DeferredItem<BlockItem> FLUORITE_ORE = registerBlockItem(ModBlocks.FLUORITE_ORE);
	public static final DeferredItem<BlockItem> DEEPSLATE_FLUORITE_ORE =
			registerBlockItem(ModBlocks.DEEPSLATE_FLUORITE_ORE);
	public static final DeferredItem<BlockItem> FLUORITE_BLOCK = registerBlockItem(ModBlocks.FLUORITE_BLOCK);
	public static final DeferredItem<Item> FLUORISITE_INGOT = registerIngot("fluorisite_ingot");
	public static final DeferredItem<Item> FLUORISITE_SWORD = registerSword("fluorisite_sword", ModToolTiers.FLUORISITE);
	public static final DeferredItem<ShovelItem> FLUORISITE_SHOVEL =
			registerShovel("fluorisite_shovel", ModToolTiers.FLUORISITE);
	public static final DeferredItem<Item> FLUORISITE_PICKAXE =
			registerPickaxe("fluorisite_pickaxe", ModToolTiers.FLUORISITE);
	public static final DeferredItem<AxeItem> FLUORISITE_AXE = registerAxe("fluorisite_axe", ModToolTiers.FLUORISITE);
	public static final DeferredItem<HoeItem> FLUORISITE_HOE = registerHoe("fluorisite_hoe", ModToolTiers.FLUORISITE);
	public static final DeferredItem<DivineAwareArmorItem> FLUORISITE_HELMET =
			registerArmor("fluorisite_helmet", ModArmorMaterials.FLUORISITE, ArmorType.HELMET, 3);
	public static final DeferredItem<DivineAwareArmorItem> FLUORISITE_CHESTPLATE =
			registerArmor("fluorisite_chestplate", ModArmorMaterials.FLUORISITE, ArmorType.CHESTPLATE, 3);
	public static final DeferredItem<DivineAwareArmorItem> FLUORISITE_LEGGINGS =
			registerArmor("fluorisite_leggings", ModArmorMaterials.FLUORISITE, ArmorType.LEGGINGS, 3);
	public static final DeferredItem<DivineAwareArmorItem> FLUORISITE_BOOTS =
			registerArmor("fluorisite_boots", ModArmorMaterials.FLUORISITE, ArmorType.BOOTS, 3);
	public static final DeferredItem<Item> FLUORISITE_ELYTRA = registerElytra("fluorisite_elytra", 1382,
			ModEquipmentAssets.FLUORISITE_ELYTRA);

	public static final DeferredItem<Item> AMBER = registerGem("amber");
	public static final DeferredItem<BlockItem> AMBER_ORE = registerBlockItem(ModBlocks.AMBER_ORE);
	public static final DeferredItem<BlockItem> DEEPSLATE_AMBER_ORE =
			registerBlockItem(ModBlocks.DEEPSLATE_AMBER_ORE);
	public static final DeferredItem<BlockItem> AMBER_BLOCK = registerBlockItem(ModBlocks.AMBER_BLOCK);
	public static final DeferredItem<Item> AMBERITE_INGOT = registerIngot("amberite_ingot");
	public static final DeferredItem<Item> AMBERITE_SWORD = registerSword("amberite_sword", ModToolTiers.AMBERITE);
	public static final DeferredItem<ShovelItem> AMBERITE_SHOVEL =
			registerShovel("amberite_shovel", ModToolTiers.AMBERITE);
	public static final DeferredItem<Item> AMBERITE_PICKAXE =
			registerPickaxe("amberite_pickaxe", ModToolTiers.AMBERITE);
	public static final DeferredItem<AxeItem> AMBERITE_AXE = registerAxe("amberite_axe", ModToolTiers.AMBERITE);
	public static final DeferredItem<HoeItem> AMBERITE_HOE = registerHoe("amberite_hoe", ModToolTiers.AMBERITE);
	public static final DeferredItem<DivineAwareArmorItem> AMBERITE_HELMET =
			registerArmor("amberite_helmet", ModArmorMaterials.AMBERITE, ArmorType.HELMET, 4);
	public static final DeferredItem<DivineAwareArmorItem> AMBERITE_CHESTPLATE =
			registerArmor("amberite_chestplate", ModArmorMaterials.AMBERITE, ArmorType.CHESTPLATE, 4);
	public static final DeferredItem<DivineAwareArmorItem> AMBERITE_LEGGINGS =
			registerArmor("amberite_leggings", ModArmorMaterials.AMBERITE, ArmorType.LEGGINGS, 4);
	public static final DeferredItem<DivineAwareArmorItem> AMBERITE_BOOTS =
			registerArmor("amberite_boots", ModArmorMaterials.AMBERITE, ArmorType.BOOTS, 4);
	public static final DeferredItem<Item> AMBERITE_ELYTRA = registerElytra("amberite_elytra", 1555,
			ModEquipmentAssets.AMBERITE_ELYTRA);

	public static final DeferredItem<Item> RUBY = registerGem("ruby");
	public static final DeferredItem<BlockItem> RUBY_ORE = registerBlockItem(ModBlocks.RUBY_ORE);
	public static final DeferredItem<BlockItem> DEEPSLATE_RUBY_ORE =
			registerBlockItem(ModBlocks.DEEPSLATE_RUBY_ORE);
	public static final DeferredItem<BlockItem> RUBY_BLOCK = registerBlockItem(ModBlocks.RUBY_BLOCK);
	public static final DeferredItem<Item> RUBYCITE_INGOT = registerIngot("rubycite_ingot");
	public static final DeferredItem<Item> RUBYCITE_SWORD = registerSword("rubycite_sword", ModToolTiers.RUBYCITE);
	public static final DeferredItem<ShovelItem> RUBYCITE_SHOVEL =
			registerShovel("rubycite_shovel", ModToolTiers.RUBYCITE);
	public static final DeferredItem<Item> RUBYCITE_PICKAXE =
			registerPickaxe("rubycite_pickaxe", ModToolTiers.RUBYCITE);
	public static final DeferredItem<AxeItem> RUBYCITE_AXE = registerAxe("rubycite_axe", ModToolTiers.RUBYCITE);
	public static final DeferredItem<HoeItem> RUBYCITE_HOE = registerHoe("rubycite_hoe", ModToolTiers.RUBYCITE);
	public static final DeferredItem<DivineAwareArmorItem> RUBYCITE_HELMET =
			registerArmor("rubycite_helmet", ModArmorMaterials.RUBYCITE, ArmorType.HELMET, 5);
	public static final DeferredItem<DivineAwareArmorItem> RUBYCITE_CHESTPLATE =
			registerArmor("rubycite_chestplate", ModArmorMaterials.RUBYCITE, ArmorType.CHESTPLATE, 5);
	public static final DeferredItem<DivineAwareArmorItem> RUBYCITE_LEGGINGS =
			registerArmor("rubycite_leggings", ModArmorMaterials.RUBYCITE, ArmorType.LEGGINGS, 5);
	public static final DeferredItem<DivineAwareArmorItem> RUBYCITE_BOOTS =
			registerArmor("rubycite_boots", ModArmorMaterials.RUBYCITE, ArmorType.BOOTS, 5);
	public static final DeferredItem<Item> RUBYCITE_ELYTRA = registerElytra("rubycite_elytra", 1728,
			ModEquipmentAssets.RUBYCITE_ELYTRA);

	public static final DeferredItem<Item> SAPPHIRE = registerGem("sapphire");
	public static final DeferredItem<BlockItem> SAPPHIRE_ORE = registerBlockItem(ModBlocks.SAPPHIRE_ORE);
	public static final DeferredItem<BlockItem> DEEPSLATE_SAPPHIRE_ORE =
			registerBlockItem(ModBlocks.DEEPSLATE_SAPPHIRE_ORE);
	public static final DeferredItem<BlockItem> SAPPHIRE_BLOCK = registerBlockItem(ModBlocks.SAPPHIRE_BLOCK);
	public static final DeferredItem<Item> SAPPHENITE_INGOT = registerIngot("sapphenite_ingot");
	public static final DeferredItem<Item> SAPPHENITE_SWORD = registerSword("sapphenite_sword", ModToolTiers.SAPPHENITE);
	public static final DeferredItem<ShovelItem> SAPPHENITE_SHOVEL =
			registerShovel("sapphenite_shovel", ModToolTiers.SAPPHENITE);
	public static final DeferredItem<Item> SAPPHENITE_PICKAXE =
			registerPickaxe("sapphenite_pickaxe", ModToolTiers.SAPPHENITE);
	public static final DeferredItem<AxeItem> SAPPHENITE_AXE = registerAxe("sapphenite_axe", ModToolTiers.SAPPHENITE);
	public static final DeferredItem<HoeItem> SAPPHENITE_HOE = registerHoe("sapphenite_hoe", ModToolTiers.SAPPHENITE);
	public static final DeferredItem<DivineAwareArmorItem> SAPPHENITE_HELMET =
			registerArmor("sapphenite_helmet", ModArmorMaterials.SAPPHENITE, ArmorType.HELMET, 6);
	public static final DeferredItem<DivineAwareArmorItem> SAPPHENITE_CHESTPLATE =
			registerArmor("sapphenite_chestplate", ModArmorMaterials.SAPPHENITE, ArmorType.CHESTPLATE, 6);
	public static final DeferredItem<DivineAwareArmorItem> SAPPHENITE_LEGGINGS =
			registerArmor("sapphenite_leggings", ModArmorMaterials.SAPPHENITE, ArmorType.LEGGINGS, 6);
	public static final DeferredItem<DivineAwareArmorItem> SAPPHENITE_BOOTS =
			registerArmor("sapphenite_boots", ModArmorMaterials.SAPPHENITE, ArmorType.BOOTS, 6);
	public static final DeferredItem<Item> SAPPHENITE_ELYTRA = registerElytra("sapphenite_elytra", 1901,
			ModEquipmentAssets.SAPPHENITE_ELYTRA);

	public static final DeferredItem<Item> ONYX = registerGem("onyx");
	public static final DeferredItem<BlockItem> ONYX_ORE = registerBlockItem(ModBlocks.ONYX_ORE);
	public static final DeferredItem<BlockItem> DEEPSLATE_ONYX_ORE =
			registerBlockItem(ModBlocks.DEEPSLATE_ONYX_ORE);
	public static final DeferredItem<BlockItem> ONYX_BLOCK = registerBlockItem(ModBlocks.ONYX_BLOCK);
	public static final DeferredItem<Item> ONYXERITE_INGOT = registerIngot("onyxerite_ingot");
	public static final DeferredItem<Item> ONYXERITE_SWORD = registerSword("onyxerite_sword", ModToolTiers.ONYXERITE);
	public static final DeferredItem<ShovelItem> ONYXERITE_SHOVEL =
			registerShovel("onyxerite_shovel", ModToolTiers.ONYXERITE);
	public static final DeferredItem<Item> ONYXERITE_PICKAXE =
			registerPickaxe("onyxerite_pickaxe", ModToolTiers.ONYXERITE);
	public static final DeferredItem<AxeItem> ONYXERITE_AXE = registerAxe("onyxerite_axe", ModToolTiers.ONYXERITE);
	public static final DeferredItem<HoeItem> ONYXERITE_HOE = registerHoe("onyxerite_hoe", ModToolTiers.ONYXERITE);
	public static final DeferredItem<DivineAwareArmorItem> ONYXERITE_HELMET =
			registerArmor("onyxerite_helmet", ModArmorMaterials.ONYXERITE, ArmorType.HELMET, 7);
	public static final DeferredItem<DivineAwareArmorItem> ONYXERITE_CHESTPLATE =
			registerArmor("onyxerite_chestplate", ModArmorMaterials.ONYXERITE, ArmorType.CHESTPLATE, 7);
	public static final DeferredItem<DivineAwareArmorItem> ONYXERITE_LEGGINGS =
			registerArmor("onyxerite_leggings", ModArmorMaterials.ONYXERITE, ArmorType.LEGGINGS, 7);
	public static final DeferredItem<DivineAwareArmorItem> ONYXERITE_BOOTS =
			registerArmor("onyxerite_boots", ModArmorMaterials.ONYXERITE, ArmorType.BOOTS, 7);
	public static final DeferredItem<Item> ONYXERITE_ELYTRA = registerElytra("onyxerite_elytra", 2074,
			ModEquipmentAssets.ONYXERITE_ELYTRA);

	/**
	 * The only ingot here that overrides the default upgraded rarity.
	 */
	public static final DeferredItem<Item> SINGULARITE_INGOT =
			registerIngot("singularite_ingot", ModRarities.infernal());
	/**
	 * This family uses the unbreakable helpers, so every piece carries the unbreakable component.
	 * The pickaxe and axe use their own item classes.
	 */
	public static final DeferredItem<Item> SINGULARITE_SWORD =
			registerUnbreakableSword("singularite_sword", ModToolTiers.SINGULARITE);
	public static final DeferredItem<ShovelItem> SINGULARITE_SHOVEL =
			registerUnbreakableShovel("singularite_shovel", ModToolTiers.SINGULARITE);
	public static final DeferredItem<SingularitePickaxeItem> SINGULARITE_PICKAXE =
			registerUnbreakablePickaxe("singularite_pickaxe", ModToolTiers.SINGULARITE);
	public static final DeferredItem<SingulariteAxeItem> SINGULARITE_AXE =
			registerUnbreakableAxe("singularite_axe", ModToolTiers.SINGULARITE);
	public static final DeferredItem<HoeItem> SINGULARITE_HOE =
			registerUnbreakableHoe("singularite_hoe", ModToolTiers.SINGULARITE);
	/**
	 * Level 8 is the only armor level that rarityForArmorLevel maps to infernal. It also adds 2400
	 * to each piece's durability number.
	 */
	public static final DeferredItem<DivineAwareArmorItem> SINGULARITE_HELMET =
			registerUnbreakableArmor("singularite_helmet", ModArmorMaterials.SINGULARITE, ArmorType.HELMET, 8);
	public static final DeferredItem<DivineAwareArmorItem> SINGULARITE_CHESTPLATE =
			registerUnbreakableArmor("singularite_chestplate", ModArmorMaterials.SINGULARITE, ArmorType.CHESTPLATE, 8);
	public static final DeferredItem<DivineAwareArmorItem> SINGULARITE_LEGGINGS =
			registerUnbreakableArmor("singularite_leggings", ModArmorMaterials.SINGULARITE, ArmorType.LEGGINGS, 8);
	public static final DeferredItem<DivineAwareArmorItem> SINGULARITE_BOOTS =
			registerUnbreakableArmor("singularite_boots", ModArmorMaterials.SINGULARITE, ArmorType.BOOTS, 8);
	/**
	 * Durability is still set, but the unbreakable component added by registerUnbreakableElytra
	 * stops it from being consumed.
	 */
	public static final DeferredItem<Item> SINGULARITE_ELYTRA = registerUnbreakableElytra("singularite_elytra", 2246,
			ModEquipmentAssets.SINGULARITE_ELYTRA);
	/**
	 * The hammer is the only tool registered through registerSingulariteHammer.
	 */
	public static final DeferredItem<SingulariteHammerItem> SINGULARITE_HAMMER =
			registerSingulariteHammer("singularite_hammer", ModToolTiers.SINGULARITE);

	public static final DeferredItem<Item> EMERALDITE_INGOT = registerIngot("emeraldite_ingot");
	public static final DeferredItem<Item> EMERALDITE_SWORD =
			registerSword("emeraldite_sword", ModToolTiers.EMERALDITE);
	public static final DeferredItem<ShovelItem> EMERALDITE_SHOVEL =
			registerShovel("emeraldite_shovel", ModToolTiers.EMERALDITE);
	public static final DeferredItem<Item> EMERALDITE_PICKAXE =
			registerPickaxe("emeraldite_pickaxe", ModToolTiers.EMERALDITE);
	public static final DeferredItem<AxeItem> EMERALDITE_AXE = registerAxe("emeraldite_axe", ModToolTiers.EMERALDITE);
	public static final DeferredItem<HoeItem> EMERALDITE_HOE = registerHoe("emeraldite_hoe", ModToolTiers.EMERALDITE);
	/**
	 * Level 1 is the lowest level used here, adding 300 to each armor piece's durability.
	 */
	public static final DeferredItem<DivineAwareArmorItem> EMERALDITE_HELMET =
			registerArmor("emeraldite_helmet", ModArmorMaterials.EMERALDITE, ArmorType.HELMET, 1);
	public static final DeferredItem<DivineAwareArmorItem> EMERALDITE_CHESTPLATE =
			registerArmor("emeraldite_chestplate", ModArmorMaterials.EMERALDITE, ArmorType.CHESTPLATE, 1);
	public static final DeferredItem<DivineAwareArmorItem> EMERALDITE_LEGGINGS =
			registerArmor("emeraldite_leggings", ModArmorMaterials.EMERALDITE, ArmorType.LEGGINGS, 1);
	public static final DeferredItem<DivineAwareArmorItem> EMERALDITE_BOOTS =
			registerArmor("emeraldite_boots", ModArmorMaterials.EMERALDITE, ArmorType.BOOTS, 1);
	public static final DeferredItem<Item> EMERALDITE_ELYTRA = registerElytra("emeraldite_elytra", 1037,
			ModEquipmentAssets.EMERALDITE_ELYTRA);

	/**
	 * Setting durability also limits the stack to one item, so this totem has two uses of damage
	 * and does not stack.
	 */
	public static final DeferredItem<Item> NETHERITE_TOTEM_OF_UNDYING =
			item("netherite_totem_of_undying", NonEnchantableItem::new,
					() -> new Item.Properties()
					.durability(2)
					.rarity(ModRarities.legendary())
					.fireResistant());
	/**
	 * Uses no durability, so stacksTo(1) is what keeps this totem from stacking.
	 */
	public static final DeferredItem<Item> VOID_TOTEM_OF_UNDYING = item("void_totem_of_undying",
			NonEnchantableItem::new,
			() -> new Item.Properties().stacksTo(1).rarity(ModRarities.legendary()).fireResistant());

	/**
	 * Stops instantiation. The class exists only for its static fields and helpers.
	 */
	private ModItems() {}

	/**
	 * Registers a plain Item with default properties under the given name.
	 */
	private static DeferredItem<Item> simpleItem(String name) {
		return ITEMS.registerSimpleItem(name);
	}

	/**
	 * The supplier is stored by the register and run only when the item is built during
	 * registration, so it may read static fields declared after the caller.
	 */
	private static DeferredItem<Item> simpleItem(String name, Supplier<Item.Properties> properties) {
		return ITEMS.registerSimpleItem(name, properties);
	}

	/**
	 * Shared path for every item needing its own class. The register runs the supplier, then
	 * passes the resulting properties to the factory. A name already used in ITEMS is rejected.
	 */
	private static <T extends Item> DeferredItem<T> item(
			String name,
			Function<Item.Properties, T> factory,
			Supplier<Item.Properties> properties) {
		return ITEMS.registerItem(name, factory, properties);
	}

	/**
	 * Gems are plain items: no rarity, fire resistance or stack change.
	 */
	private static DeferredItem<Item> registerGem(String name) {
		return simpleItem(name);
	}

	/**
	 * Builds types × tiers rune entries. Each type's name function must give a distinct id per
	 * tier, because a repeated name makes the register reject the second entry.
	 */
	private static List<DeferredItem<RuneItem>> registerRunes() {
		List<DeferredItem<RuneItem>> runes = new ArrayList<>();

		for (RuneType type : RuneType.values()) {
			for (RuneTier tier : RuneTier.values()) {
				runes.add(registerRune(type, tier));
			}
		}

		// Copying into an immutable list stops callers from changing RUNES after class
		// initialization.
		return List.copyOf(runes);
	}

	/**
	 * The factory lambda captures type and tier, so each RuneItem is built with its own pair.
	 * Rarity comes from the tier, and runes stack to 16.
	 */
	private static DeferredItem<RuneItem> registerRune(RuneType type, RuneTier tier) {
		return item(
				type.itemId(tier),
				properties -> new RuneItem(type, tier, properties),
				() -> new Item.Properties().stacksTo(16).rarity(tier.rarity()).fireResistant());
	}

	/**
	 * Ingots default to the upgraded rarity. SINGULARITE_INGOT passes its own.
	 */
	private static DeferredItem<Item> registerIngot(String name) {
		return registerIngot(name, ModRarities.upgraded());
	}

	/**
	 * Fire-resistant plain item with the given rarity. The properties are built fresh each time
	 * the supplier runs.
	 */
	private static DeferredItem<Item> registerIngot(String name, Rarity rarity) {
		return simpleItem(name, () -> fireResistantProperties(rarity));
	}

	/**
	 * The item takes the block's registry name and default properties.
	 */
	private static DeferredItem<BlockItem> registerBlockItem(DeferredBlock<? extends Block> block) {
		return ITEMS.registerSimpleBlockItem(block);
	}

	/**
	 * Same as registerBlockItem except that the item survives fire and lava.
	 */
	private static DeferredItem<BlockItem> registerFireResistantBlockItem(DeferredBlock<? extends Block> block) {
		return ITEMS.registerSimpleBlockItem(block, () -> new Item.Properties().fireResistant());
	}

	// TOOL TYPES

	private static DeferredItem<Item> registerSword(String name, ToolMaterial material) {
		// Swords are plain Items given sword components. The item's attack damage is 3 plus the
		// tier's damage bonus, and -2.4 added to the player's base speed of 4.0 gives 1.6 attacks
		// per second.
		return simpleItem(name, () -> tierProperties(material).sword(material, 3, -2.4F));
	}

	/**
	 * Identical stats to registerSword, plus the unbreakable component.
	 */
	private static DeferredItem<Item> registerUnbreakableSword(String name, ToolMaterial material) {
		return simpleItem(name, () -> unbreakableTierProperties(material).sword(material, 3, -2.4F));
	}

	/**
	 * Shovels need the ShovelItem class for its right-click block behavior. A damage of 1.5 and
	 * speed of -3.0 give 1.0 attacks per second.
	 */
	private static DeferredItem<ShovelItem> registerShovel(String name, ToolMaterial material) {
		return item(name, p -> new ShovelItem(material, 1.5F, -3.0F, p), () -> tierProperties(material));
	}

	private static DeferredItem<ShovelItem> registerUnbreakableShovel(String name, ToolMaterial material) {
		return item(name, p -> new ShovelItem(material, 1.5F, -3.0F, p), () -> unbreakableTierProperties(material));
	}

	/**
	 * The pickaxe mines at NETHERITE_PICKAXE_MINING_SPEED instead of the tier's own speed, because
	 * pickaxeMaterial replaces it. Damage 1.0 and speed -2.8 give 1.2 attacks per second.
	 */
	private static DeferredItem<Item> registerPickaxe(String name, ToolMaterial material) {
		return simpleItem(name, () -> tierProperties(material).pickaxe(pickaxeMaterial(material), 1.0F, -2.8F));
	}

	/**
	 * Uses the same speed swap and stats as registerPickaxe, but builds SingularitePickaxeItem and
	 * adds the unbreakable component.
	 */
	private static DeferredItem<SingularitePickaxeItem> registerUnbreakablePickaxe(String name, ToolMaterial material) {
		return item(name, SingularitePickaxeItem::new,
				() -> unbreakableTierProperties(material).pickaxe(pickaxeMaterial(material), 1.0F, -2.8F));
	}

	/**
	 * Copies every field of the base tier except mining speed. A new material is made on each
	 * supplier call, and the tier constant itself is not changed.
	 */
	private static ToolMaterial pickaxeMaterial(ToolMaterial base) {
		return new ToolMaterial(
				base.incorrectBlocksForDrops(),
				base.durability(),
				NETHERITE_PICKAXE_MINING_SPEED,
				base.attackDamageBonus(),
				base.enchantmentValue(),
				base.repairItems());
	}

	/**
	 * Takes the tier's own mining speed, not the pickaxe speed. It is always divin rarity and
	 * unbreakable. Damage -0.75 and speed -3.2 give 0.8 attacks per second.
	 */
	private static DeferredItem<SingulariteHammerItem> registerSingulariteHammer(String name, ToolMaterial material) {
		return item(name, SingulariteHammerItem::new,
				() -> unbreakableProperties(ModRarities.divin()).pickaxe(material, -0.75F, -3.2F));
	}

	/**
	 * AxeItem provides the axe's right-click block behavior. Damage 5.0 and speed -3.0 give 1.0
	 * attacks per second.
	 */
	private static DeferredItem<AxeItem> registerAxe(String name, ToolMaterial material) {
		return item(name, p -> new AxeItem(material, 5.0F, -3.0F, p), () -> tierProperties(material));
	}

	/**
	 * Same numbers as registerAxe, built as SingulariteAxeItem with the unbreakable component.
	 */
	private static DeferredItem<SingulariteAxeItem> registerUnbreakableAxe(String name, ToolMaterial material) {
		return item(name, p -> new SingulariteAxeItem(material, 5.0F, -3.0F, p),
				() -> unbreakableTierProperties(material));
	}

	/**
	 * Speed 0.0 leaves the player's base 4.0 attacks per second. The -4.0 damage is added to the
	 * tier's bonus.
	 */
	private static DeferredItem<HoeItem> registerHoe(String name, ToolMaterial material) {
		return item(name, p -> new HoeItem(material, -4.0F, 0.0F, p), () -> tierProperties(material));
	}

	/**
	 * Same numbers as registerHoe, plus the unbreakable component.
	 */
	private static DeferredItem<HoeItem> registerUnbreakableHoe(String name, ToolMaterial material) {
		return item(name, p -> new HoeItem(material, -4.0F, 0.0F, p), () -> unbreakableTierProperties(material));
	}

	// ARMOR TYPES

	private static DeferredItem<DivineAwareArmorItem> registerArmor(
			String name,
			ArmorMaterial material,
			ArmorType type,
			int upgradeLevel) {
		// The durability call must stay after humanoidArmor. It overwrites the maximum damage that
		// the armor setup applied, so the upgrade-level formula wins over the material's own
		// durability.
		return item(name, DivineAwareArmorItem::new,
				() -> fireResistantProperties(rarityForArmorLevel(upgradeLevel))
						.humanoidArmor(material, type)
						.durability(armorDurability(type, upgradeLevel)));
	}

	private static DeferredItem<DivineAwareArmorItem> registerUnbreakableArmor(
			String name,
			ArmorMaterial material,
			ArmorType type,
			int upgradeLevel) {
		// Same ordering as registerArmor, starting from unbreakable properties. The durability
		// value remains on the item, but the unbreakable component keeps it from being used up.
		return item(name, DivineAwareArmorItem::new,
				() -> unbreakableProperties(rarityForArmorLevel(upgradeLevel))
						.humanoidArmor(material, type)
						.durability(armorDurability(type, upgradeLevel)));
	}

	/**
	 * The type scales 37 by its per-piece unit durability, then each upgrade level adds 300. With
	 * a helmet unit of 11 at level 2 this gives 11 × 37 + 600 = 1007. With a chestplate unit of 16
	 * at level 8 it gives 592 + 2400 = 2992.
	 */
	private static int armorDurability(ArmorType type, int upgradeLevel) {
		return type.getDurability(37) + 300 * upgradeLevel;
	}

	/**
	 * Elytras built without an explicit rarity are epic.
	 */
	private static DeferredItem<Item> registerElytra(
			String name,
			int durability,
			ResourceKey<EquipmentAsset> asset) {
		return registerElytra(name, durability, Rarity.EPIC, asset);
	}

	/**
	 * Fire-resistant chest glider whose durability is the value given. The glider and equipment
	 * components are added last in withGlider.
	 */
	private static DeferredItem<Item> registerElytra(
			String name,
			int durability,
			Rarity rarity,
			ResourceKey<EquipmentAsset> asset) {
		// Durability is set before withGlider, which only adds components and does not touch it.
		return simpleItem(name, () -> withGlider(fireResistantProperties(rarity).durability(durability), asset));
	}

	private static DeferredItem<Item> registerUnbreakableElytra(
			String name,
			int durability,
			ResourceKey<EquipmentAsset> asset) {
		// Always infernal rarity and unbreakable, whatever the durability passed in.
		return simpleItem(name,
				() -> withGlider(unbreakableProperties(ModRarities.infernal()).durability(durability), asset));
	}

	/**
	 * The glider component lets the chest item be used for gliding. The equippable component puts
	 * it in the chest slot, plays the elytra equip sound, picks the worn look from the asset key,
	 * and stops hits taken by the wearer from damaging it.
	 */
	private static Item.Properties withGlider(Item.Properties properties, ResourceKey<EquipmentAsset> asset) {
		return properties
				.component(DataComponents.GLIDER, Unit.INSTANCE)
				.component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.CHEST)
						.setEquipSound(SoundEvents.ARMOR_EQUIP_ELYTRA)
						.setAsset(asset)
						.setDamageOnHurt(false)
						.build());
	}

	// RARITY TYPES

	private static Rarity rarityForTier(ToolMaterial material) {
		// Compares by reference, so only the SINGULARITE constant itself gets infernal. An equal
		// copy, such as one from pickaxeMaterial, would fall through to upgraded.
		if (material == ModToolTiers.SINGULARITE) {
			return ModRarities.infernal();
		}

		return ModRarities.upgraded();
	}

	private static Rarity rarityForArmorLevel(int upgradeLevel) {
		// Only level 8 maps to infernal; levels 1 to 7 all get upgraded.
		if (upgradeLevel == 8) {
			return ModRarities.infernal();
		}

		return ModRarities.upgraded();
	}

	/**
	 * Tool properties for breakable tiers: fire resistant, with rarity chosen from the tier.
	 */
	private static Item.Properties tierProperties(ToolMaterial material) {
		return fireResistantProperties(rarityForTier(material));
	}

	/**
	 * Like tierProperties, with the unbreakable component added.
	 */
	private static Item.Properties unbreakableTierProperties(ToolMaterial material) {
		return unbreakableProperties(rarityForTier(material));
	}

	/**
	 * The base of every properties chain here. Each call returns a new, unshared Properties.
	 */
	private static Item.Properties properties(Rarity rarity) {
		return new Item.Properties().rarity(rarity);
	}

	/**
	 * Every tool, armor, ingot and elytra helper goes through here, so all of them survive fire
	 * and lava.
	 */
	private static Item.Properties fireResistantProperties(Rarity rarity) {
		return properties(rarity).fireResistant();
	}

	/**
	 * The unbreakable component stops durability loss while leaving any durability value on the
	 * item.
	 */
	private static Item.Properties unbreakableProperties(Rarity rarity) {
		return fireResistantProperties(rarity).component(DataComponents.UNBREAKABLE, Unit.INSTANCE);
	}

	// Registers the items on the given event bus
	public static void register(IEventBus eventBus) {
		// Calling this also forces class initialization if it has not run yet, so every field
		// above is queued before the register attaches to the bus. It must happen before the
		// registry event fires.
		ITEMS.register(eventBus);
	}

}

// Stand-in for Minecraft's Items (the vanilla items the mod and its game tests name); the game is not available here.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private static final ToolMaterial DIAMOND_TOOL = new ToolMaterial(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("incorrect_for_diamond_tool")), 1561, 8.0F, 3.0F, 10, tag("diamond_tool_materials"));
    private static final ToolMaterial NETHERITE_TOOL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2031, 9.0F, 4.0F, 15, tag("netherite_tool_materials"));
    private static final ArmorMaterial DIAMOND_ARMOR = new ArmorMaterial(33, 10,
            Holder.direct(SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("item.armor.equip_diamond"))),
            tag("repairs_diamond_armor"), EquipmentAssets.DIAMOND);
    private static final ArmorMaterial NETHERITE_ARMOR = new ArmorMaterial(37, 15, SoundEvents.ARMOR_EQUIP_NETHERITE,
            tag("repairs_netherite_armor"), EquipmentAssets.NETHERITE);

    /**
     * A plain Item in this stub; Minecraft's air item is a block item for the air block.
     */
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item DIAMOND = register("diamond", Item::new, new Item.Properties());
    public static final Item EMERALD = register("emerald", Item::new, new Item.Properties());
    public static final Item NETHERITE_INGOT = register("netherite_ingot", Item::new, new Item.Properties().fireResistant());
    public static final Item ENDER_PEARL = register("ender_pearl", Item::new, new Item.Properties().stacksTo(16));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", Item::new, new Item.Properties().stacksTo(1)
            .rarity(Rarity.UNCOMMON).component(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY));
    /**
     * Has no death-protection component here, unlike Minecraft's totem.
     */
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", Item::new, new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
    /**
     * A plain Item here, as is the smithing table below, while Minecraft registers both as block
     * items that place their blocks.
     */
    public static final Item HEAVY_CORE = register("heavy_core", Item::new, new Item.Properties().rarity(Rarity.EPIC));
    public static final Item SMITHING_TABLE = register("smithing_table", Item::new, new Item.Properties());
    public static final Item IRON_ORE = register("iron_ore", p -> new BlockItem(Blocks.IRON_ORE, p), new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", Item::new, new Item.Properties());
    public static final Item NETHER_WART = register("nether_wart", p -> new BlockItem(Blocks.NETHER_WART, p), new Item.Properties());
    /**
     * No BLOCKS_ATTACKS component is set here, unlike Minecraft's shield.
     */
    public static final Item SHIELD = register("shield", ShieldItem::new, new Item.Properties().durability(336)
            .repairable(tag("wooden_tool_materials")).equippableUnswappable(EquipmentSlot.OFFHAND));
    /**
     * Not made repairable here, unlike Minecraft's elytra, which is repaired with phantom
     * membrane.
     */
    public static final Item ELYTRA = register("elytra", Item::new, new Item.Properties().durability(432).rarity(Rarity.EPIC)
            .component(DataComponents.GLIDER, Unit.INSTANCE)
            .component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.CHEST)
                    .setEquipSound(SoundEvents.ARMOR_EQUIP_ELYTRA).setAsset(EquipmentAssets.ELYTRA).setDamageOnHurt(false).build()));
    public static final Item DIAMOND_SWORD = register("diamond_sword", Item::new, new Item.Properties().sword(DIAMOND_TOOL, 3.0F, -2.4F));
    public static final Item DIAMOND_SHOVEL = register("diamond_shovel", p -> new ShovelItem(DIAMOND_TOOL, 1.5F, -3.0F, p), new Item.Properties());
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", Item::new, new Item.Properties().pickaxe(DIAMOND_TOOL, 1.0F, -2.8F));
    public static final Item DIAMOND_AXE = register("diamond_axe", p -> new AxeItem(DIAMOND_TOOL, 5.0F, -3.0F, p), new Item.Properties());
    public static final Item DIAMOND_HOE = register("diamond_hoe", p -> new HoeItem(DIAMOND_TOOL, -3.0F, 0.0F, p), new Item.Properties());
    public static final Item NETHERITE_SWORD = register("netherite_sword", Item::new, new Item.Properties().sword(NETHERITE_TOOL, 3.0F, -2.4F).fireResistant());
    public static final Item NETHERITE_SHOVEL = register("netherite_shovel", p -> new ShovelItem(NETHERITE_TOOL, 1.5F, -3.0F, p), new Item.Properties().fireResistant());
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", Item::new, new Item.Properties().pickaxe(NETHERITE_TOOL, 1.0F, -2.8F).fireResistant());
    public static final Item NETHERITE_AXE = register("netherite_axe", p -> new AxeItem(NETHERITE_TOOL, 5.0F, -3.0F, p), new Item.Properties().fireResistant());
    public static final Item NETHERITE_HOE = register("netherite_hoe", p -> new HoeItem(NETHERITE_TOOL, -4.0F, 0.0F, p), new Item.Properties().fireResistant());
    public static final Item DIAMOND_HELMET = armor("diamond_helmet", DIAMOND_ARMOR, ArmorType.HELMET, false);
    public static final Item DIAMOND_CHESTPLATE = armor("diamond_chestplate", DIAMOND_ARMOR, ArmorType.CHESTPLATE, false);
    public static final Item DIAMOND_LEGGINGS = armor("diamond_leggings", DIAMOND_ARMOR, ArmorType.LEGGINGS, false);
    public static final Item DIAMOND_BOOTS = armor("diamond_boots", DIAMOND_ARMOR, ArmorType.BOOTS, false);
    public static final Item NETHERITE_HELMET = armor("netherite_helmet", NETHERITE_ARMOR, ArmorType.HELMET, true);
    public static final Item NETHERITE_CHESTPLATE = armor("netherite_chestplate", NETHERITE_ARMOR, ArmorType.CHESTPLATE, true);
    public static final Item NETHERITE_LEGGINGS = armor("netherite_leggings", NETHERITE_ARMOR, ArmorType.LEGGINGS, true);
    public static final Item NETHERITE_BOOTS = armor("netherite_boots", NETHERITE_ARMOR, ArmorType.BOOTS, true);

    static {
        tagAll(Enchantments.SWORDS, DIAMOND_SWORD, NETHERITE_SWORD);
        tagAll(Enchantments.SHOVELS, DIAMOND_SHOVEL, NETHERITE_SHOVEL);
        tagAll(Enchantments.PICKAXES, DIAMOND_PICKAXE, NETHERITE_PICKAXE);
        tagAll(Enchantments.AXES, DIAMOND_AXE, NETHERITE_AXE);
        tagAll(Enchantments.HOES, DIAMOND_HOE, NETHERITE_HOE);
        tagAll(Enchantments.HEAD_ARMOR, DIAMOND_HELMET, NETHERITE_HELMET);
        tagAll(Enchantments.CHEST_ARMOR, DIAMOND_CHESTPLATE, NETHERITE_CHESTPLATE);
        tagAll(Enchantments.LEG_ARMOR, DIAMOND_LEGGINGS, NETHERITE_LEGGINGS);
        tagAll(Enchantments.FOOT_ARMOR, DIAMOND_BOOTS, NETHERITE_BOOTS);
        tagAll(Enchantments.E_DURABILITY, ELYTRA, SHIELD);
        tagAll(Enchantments.E_EQUIPPABLE, ELYTRA);
        tagAll(tag("diamond_tool_materials"), DIAMOND);
        tagAll(tag("repairs_diamond_armor"), DIAMOND);
        tagAll(tag("netherite_tool_materials"), NETHERITE_INGOT);
        tagAll(tag("repairs_netherite_armor"), NETHERITE_INGOT);
    }

    private Items() {
    }

    private static TagKey<Item> tag(String name) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
    }

    private static void tagAll(TagKey<Item> tag, Item... items) {
        for (Item item : items) {
            BuiltInRegistries.ITEM.addToTag(tag, item);
        }
    }

    private static Item armor(String name, ArmorMaterial material, ArmorType type, boolean fireResistant) {
        Item.Properties properties = new Item.Properties().humanoidArmor(material, type);
        return register(name, Item::new, fireResistant ? properties.fireResistant() : properties);
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), factory.apply(properties));
    }
}

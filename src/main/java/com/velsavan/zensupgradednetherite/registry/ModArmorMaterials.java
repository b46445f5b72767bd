/*
 * Defines eight armor materials that differ only in enchantability, toughness, knockback
 * resistance, repair tag and equipment asset. Each one is built by one factory that fixes the
 * durability value, the per-piece defense table and the equip sound. The tiers step up in order:
 * enchantability rises by 1 per tier and knockback resistance by 0.02. Toughness rises by 0.25 per
 * tier up to ONYXERITE, then jumps by 1.0 for SINGULARITE.
 */
package com.velsavan.zensupgradednetherite.registry;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;

public final class ModArmorMaterials {
    /**
     * One immutable table shared by every material, so all tiers have the same defense per slot,
     * for example 3+6+8+3 = 20 for a full player set; BODY is the slot used by animal armor.
     */
    private static final Map<ArmorType, Integer> DEFENSE = Map.of(
            ArmorType.BOOTS,      3,
            ArmorType.LEGGINGS,   6,
            ArmorType.CHESTPLATE, 8,
            ArmorType.HELMET,     3,
            ArmorType.BODY,      11
    );

    /**
     * The arguments are enchantability, toughness, knockback resistance, repair-item tag and
     * equipment asset id, in that order.
     */
    public static final ArmorMaterial EMERALDITE = material(18, 3.25F, 0.12F, ModItemTags.REPAIRS_EMERALDITE, ModEquipmentAssets.EMERALDITE);
    public static final ArmorMaterial TOPAZITE = material(19, 3.50F, 0.14F, ModItemTags.REPAIRS_TOPAZITE, ModEquipmentAssets.TOPAZITE);
    public static final ArmorMaterial FLUORISITE = material(20, 3.75F, 0.16F, ModItemTags.REPAIRS_FLUORISITE, ModEquipmentAssets.FLUORISITE);
    public static final ArmorMaterial AMBERITE = material(21, 4.00F, 0.18F, ModItemTags.REPAIRS_AMBERITE, ModEquipmentAssets.AMBERITE);
    public static final ArmorMaterial RUBYCITE = material(22, 4.25F, 0.20F, ModItemTags.REPAIRS_RUBYCITE, ModEquipmentAssets.RUBYCITE);
    public static final ArmorMaterial SAPPHENITE = material(23, 4.50F, 0.22F, ModItemTags.REPAIRS_SAPPHENITE, ModEquipmentAssets.SAPPHENITE);
    public static final ArmorMaterial ONYXERITE = material(24, 4.75F, 0.24F, ModItemTags.REPAIRS_ONYXERITE, ModEquipmentAssets.ONYXERITE);
    public static final ArmorMaterial SINGULARITE = material(25, 5.75F, 0.26F, ModItemTags.REPAIRS_SINGULARITE, ModEquipmentAssets.SINGULARITE);

    private ModArmorMaterials() {
    }

    private static ArmorMaterial material(
            final int enchantmentValue,
            final float toughness,
            final float knockbackResistance,
            final TagKey<Item> repairIngredient,
            final ResourceKey<EquipmentAsset> assetId
    ) {
        // The first argument is the durability base, the same 37 for every tier, so the tiers
        // don't differ in durability.
        return new ArmorMaterial(
                37,
                DEFENSE,
                enchantmentValue,
                SoundEvents.ARMOR_EQUIP_NETHERITE,
                toughness,
                knockbackResistance,
                repairIngredient,
                assetId
        );
    }
}

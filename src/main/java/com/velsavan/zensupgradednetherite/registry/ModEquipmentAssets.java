/*
 * Builds keys in the equipment asset registry, all under the mod namespace: eight for armor
 * materials and nine for elytra. Nothing is registered here. The keys only name assets that the
 * game looks up by id, so each name must match an equipment asset path that the mod provides.
 */
package com.velsavan.zensupgradednetherite.registry;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public final class ModEquipmentAssets {
    /**
     * Material keys, one per armor set; each uses the bare material name as its path.
     */
    public static final ResourceKey<EquipmentAsset> EMERALDITE = create("emeraldite");
    public static final ResourceKey<EquipmentAsset> TOPAZITE = create("topazite");
    public static final ResourceKey<EquipmentAsset> FLUORISITE = create("fluorisite");
    public static final ResourceKey<EquipmentAsset> AMBERITE = create("amberite");
    public static final ResourceKey<EquipmentAsset> RUBYCITE = create("rubycite");
    public static final ResourceKey<EquipmentAsset> SAPPHENITE = create("sapphenite");
    public static final ResourceKey<EquipmentAsset> ONYXERITE = create("onyxerite");
    public static final ResourceKey<EquipmentAsset> SINGULARITE = create("singularite");

    /**
     * Elytra keys add an _elytra suffix, so netherite_elytra exists even though there is no plain
     * netherite material key here.
     */
    public static final ResourceKey<EquipmentAsset> NETHERITE_ELYTRA = create("netherite_elytra");
    public static final ResourceKey<EquipmentAsset> EMERALDITE_ELYTRA = create("emeraldite_elytra");
    public static final ResourceKey<EquipmentAsset> TOPAZITE_ELYTRA = create("topazite_elytra");
    public static final ResourceKey<EquipmentAsset> FLUORISITE_ELYTRA = create("fluorisite_elytra");
    public static final ResourceKey<EquipmentAsset> AMBERITE_ELYTRA = create("amberite_elytra");
    public static final ResourceKey<EquipmentAsset> RUBYCITE_ELYTRA = create("rubycite_elytra");
    public static final ResourceKey<EquipmentAsset> SAPPHENITE_ELYTRA = create("sapphenite_elytra");
    public static final ResourceKey<EquipmentAsset> ONYXERITE_ELYTRA = create("onyxerite_elytra");
    public static final ResourceKey<EquipmentAsset> SINGULARITE_ELYTRA = create("singularite_elytra");

    private ModEquipmentAssets() {
    }

    /**
     * Pairs EquipmentAssets.ROOT_ID as the registry with an id in the mod namespace; for example,
     * create("topazite") gives a key whose location is the mod id with path topazite.
     */
    private static ResourceKey<EquipmentAsset> create(String name) {
        return ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, name));
    }
}

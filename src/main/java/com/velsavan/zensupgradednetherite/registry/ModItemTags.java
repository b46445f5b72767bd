/*
 * Creates item tag keys named repairs_ followed by a material, one for each of the eight upgraded
 * materials. The keys are plain references: an item belongs to a tag only if the tag data lists
 * it.
 */
package com.velsavan.zensupgradednetherite.registry;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ModItemTags {
    public static final TagKey<Item> REPAIRS_EMERALDITE = create("repairs_emeraldite");
    public static final TagKey<Item> REPAIRS_TOPAZITE = create("repairs_topazite");
    public static final TagKey<Item> REPAIRS_FLUORISITE = create("repairs_fluorisite");
    public static final TagKey<Item> REPAIRS_AMBERITE = create("repairs_amberite");
    public static final TagKey<Item> REPAIRS_RUBYCITE = create("repairs_rubycite");
    public static final TagKey<Item> REPAIRS_SAPPHENITE = create("repairs_sapphenite");
    public static final TagKey<Item> REPAIRS_ONYXERITE = create("repairs_onyxerite");
    public static final TagKey<Item> REPAIRS_SINGULARITE = create("repairs_singularite");

    private ModItemTags() {
    }

    /**
     * The key lives in the item registry under the mod id; for example,
     * create("repairs_onyxerite") refers to the item tag with path repairs_onyxerite in the mod
     * namespace.
     */
    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, name));
    }
}

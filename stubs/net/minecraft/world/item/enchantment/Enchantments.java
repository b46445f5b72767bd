// Stand-in for Minecraft's Enchantments (keys, and the vanilla definitions' supported-item tags); the game is not available here.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Declares item tags, resolves their nesting through a fixed table for isIn, and registers each
 * enchantment with its supported tag, maximum level and anvil cost at class load.
 */
public final class Enchantments {
    public static final TagKey<Item> SWORDS = tag("swords");
    public static final TagKey<Item> AXES = tag("axes");
    public static final TagKey<Item> PICKAXES = tag("pickaxes");
    public static final TagKey<Item> SHOVELS = tag("shovels");
    public static final TagKey<Item> HOES = tag("hoes");
    public static final TagKey<Item> HEAD_ARMOR = tag("head_armor");
    public static final TagKey<Item> CHEST_ARMOR = tag("chest_armor");
    public static final TagKey<Item> LEG_ARMOR = tag("leg_armor");
    public static final TagKey<Item> FOOT_ARMOR = tag("foot_armor");
    public static final TagKey<Item> E_HEAD = tag("enchantable/head_armor");
    public static final TagKey<Item> E_CHEST = tag("enchantable/chest_armor");
    public static final TagKey<Item> E_LEG = tag("enchantable/leg_armor");
    public static final TagKey<Item> E_FOOT = tag("enchantable/foot_armor");
    public static final TagKey<Item> E_ARMOR = tag("enchantable/armor");
    public static final TagKey<Item> E_SWORD = tag("enchantable/sword");
    public static final TagKey<Item> E_FIRE_ASPECT = tag("enchantable/fire_aspect");
    public static final TagKey<Item> E_SHARP_WEAPON = tag("enchantable/sharp_weapon");
    public static final TagKey<Item> E_WEAPON = tag("enchantable/weapon");
    public static final TagKey<Item> E_MINING = tag("enchantable/mining");
    public static final TagKey<Item> E_MINING_LOOT = tag("enchantable/mining_loot");
    public static final TagKey<Item> E_DURABILITY = tag("enchantable/durability");
    public static final TagKey<Item> E_EQUIPPABLE = tag("enchantable/equippable");
    public static final TagKey<Item> E_VANISHING = tag("enchantable/vanishing");
    /**
     * The game's enchantable tags list more items, for example bows and fishing rods under
     * durability.
     */
    private static final Map<TagKey<Item>, List<TagKey<Item>>> INCLUDES = Map.ofEntries(
            Map.entry(E_HEAD, List.of(HEAD_ARMOR)), Map.entry(E_CHEST, List.of(CHEST_ARMOR)),
            Map.entry(E_LEG, List.of(LEG_ARMOR)), Map.entry(E_FOOT, List.of(FOOT_ARMOR)),
            Map.entry(E_ARMOR, List.of(E_HEAD, E_CHEST, E_LEG, E_FOOT)),
            Map.entry(E_SWORD, List.of(SWORDS)), Map.entry(E_FIRE_ASPECT, List.of(E_SWORD)),
            Map.entry(E_SHARP_WEAPON, List.of(SWORDS, AXES)), Map.entry(E_WEAPON, List.of(E_SHARP_WEAPON)),
            Map.entry(E_MINING, List.of(AXES, PICKAXES, SHOVELS, HOES)),
            Map.entry(E_MINING_LOOT, List.of(AXES, PICKAXES, SHOVELS, HOES)),
            Map.entry(E_DURABILITY, List.of(HEAD_ARMOR, CHEST_ARMOR, LEG_ARMOR, FOOT_ARMOR, SWORDS, AXES, PICKAXES, SHOVELS, HOES)),
            Map.entry(E_EQUIPPABLE, List.of(HEAD_ARMOR, CHEST_ARMOR, LEG_ARMOR, FOOT_ARMOR)),
            Map.entry(E_VANISHING, List.of(E_DURABILITY)));

    public static final ResourceKey<Enchantment> PROTECTION = register("protection", E_ARMOR, 4, 1);
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", E_SHARP_WEAPON, 5, 1);
    public static final ResourceKey<Enchantment> LOOTING = register("looting", E_SWORD, 3, 4);
    public static final ResourceKey<Enchantment> SWEEPING_EDGE = register("sweeping_edge", E_SWORD, 3, 4);
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency", E_MINING, 5, 1);
    public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch", E_MINING_LOOT, 1, 8);
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking", E_DURABILITY, 3, 2);
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", E_MINING_LOOT, 3, 4);
    public static final ResourceKey<Enchantment> MENDING = register("mending", E_DURABILITY, 1, 4);
    /**
     * Bow, crossbow, trident, mace and fishing enchantments, which the game has, are not
     * registered here.
     */
    public static final ResourceKey<Enchantment> VANISHING_CURSE = register("vanishing_curse", E_VANISHING, 1, 8);

    // Nothing names these; the exact-equipment game test compares every registered enchantment with diamond equipment.
    static {
        register("fire_protection", E_ARMOR, 4, 2);
        register("feather_falling", E_FOOT, 4, 2);
        register("blast_protection", E_ARMOR, 4, 4);
        register("projectile_protection", E_ARMOR, 4, 2);
        register("respiration", E_HEAD, 3, 4);
        register("aqua_affinity", E_HEAD, 1, 4);
        register("thorns", E_ARMOR, 3, 8);
        register("depth_strider", E_FOOT, 3, 4);
        register("frost_walker", E_FOOT, 2, 4);
        register("binding_curse", E_EQUIPPABLE, 1, 8);
        register("soul_speed", E_FOOT, 3, 8);
        register("swift_sneak", E_LEG, 3, 8);
        register("smite", E_WEAPON, 5, 2);
        register("bane_of_arthropods", E_WEAPON, 5, 2);
        register("knockback", E_SWORD, 2, 2);
        register("fire_aspect", E_FIRE_ASPECT, 2, 4);
    }

    private Enchantments() {
    }

    static boolean isIn(ItemStack stack, TagKey<Item> tag) {
        if (stack.is(tag)) {
            return true;
        }
        for (TagKey<Item> included : INCLUDES.getOrDefault(tag, List.of())) {
            if (isIn(stack, included)) {
                return true;
            }
        }
        return false;
    }

    private static TagKey<Item> tag(String name) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
    }

    private static ResourceKey<Enchantment> register(String name, TagKey<Item> supported, int maxLevel, int anvilCost) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
        // The game keeps enchantments in a data-driven registry loaded from datapacks, not in a
        // built-in one as here.
        Registry<Enchantment> registry = BuiltInRegistries.registry(Registries.ENCHANTMENT);
        registry.register(key.location(), new Enchantment(supported, maxLevel, anvilCost));
        return key;
    }
}

/*
 * Declares the mod's server-side settings with NeoForge's ModConfigSpec and exposes them through
 * static accessors that other code calls. The static initializer runs the private constructor once
 * through the builder. The constructor defines every value inside nested sections that are pushed
 * and popped in a strict order, and keeps the returned handles in final fields. Each accessor
 * reads the current value through INSTANCE, sometimes converting it, for example percent to
 * probability or seconds to ticks. Other accessors return fixed constants that never appear in the
 * file. Ore settings are held per OreType in an EnumMap, and several accessors combine them.
 */
package com.velsavan.zensupgradednetherite.config;

import com.velsavan.zensupgradednetherite.item.RuneType;
import com.velsavan.zensupgradednetherite.worldgen.OreType;

import java.util.EnumMap;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Holds value handles rather than values, so each accessor call sees whatever the loaded config
 * file currently contains.
 */
public final class ServerConfig {
    /**
     * The single holder of every value handle, which the static accessors all read through.
     */
    public static final ServerConfig INSTANCE;
    /**
     * The spec built from the same builder pass as INSTANCE, so its handles and INSTANCE's fields
     * refer to the same entries.
     */
    public static final ModConfigSpec SPEC;

    static {
        // configure passes the builder to the constructor, lets it define every entry, then builds
        // the spec from that builder and pairs it with the constructed object.
        Pair<ServerConfig, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(ServerConfig::new);
        INSTANCE = pair.getLeft();
        SPEC = pair.getRight();
    }

    /**
     * Each handle below is assigned once in the constructor from the section that is open at that
     * moment, and the section decides the handle's path in the file.
     */
    private final ModConfigSpec.BooleanValue divineTransformationEnabled;
    private final ModConfigSpec.IntValue divineTransformationCost;
    private final ModConfigSpec.BooleanValue divineFlightEnabled;
    private final ModConfigSpec.BooleanValue divineFlightRequiresFullSet;
    /**
     * Holds raw identifier strings that isValidIdentifier has already checked, and the blacklist
     * check compares them by exact equality.
     */
    private final ModConfigSpec.ConfigValue<List<? extends String>> divineFlightDimensionBlacklist;
    private final ModConfigSpec.BooleanValue netheriteAnvilRequiredForEnchantments;
    private final ModConfigSpec.BooleanValue preventNaturalModdedEquipment;
    private final ModConfigSpec.BooleanValue makeMobModdedEquipmentUndroppable;
    private final ModConfigSpec.ConfigValue<List<? extends String>> naturalModdedEquipmentMobWhitelist;

    private final ModConfigSpec.BooleanValue veinMiningEnabled;
    private final ModConfigSpec.IntValue veinMiningMaxBlocks;
    private final ModConfigSpec.BooleanValue veinMiningRequiresSneaking;

    private final ModConfigSpec.BooleanValue treeFellingEnabled;
    private final ModConfigSpec.IntValue treeFellingMaxLogs;
    private final ModConfigSpec.BooleanValue treeFellingRequiresSneaking;

    private final ModConfigSpec.BooleanValue autoReplantEnabled;

    private final ModConfigSpec.BooleanValue hammerAreaMiningEnabled;
    private final ModConfigSpec.BooleanValue hammerRequiresSneaking;
    private final ModConfigSpec.ConfigValue<List<? extends String>> hammerBlockBlacklist;
    private final ModConfigSpec.BooleanValue hammerFortuneAllowed;
    private final ModConfigSpec.BooleanValue hammerSilkTouchAllowed;
    private final ModConfigSpec.BooleanValue hammerBlockEntityMiningAllowed;

    private final ModConfigSpec.DoubleValue heavyCoreChancePercent;
    private final ModConfigSpec.DoubleValue endCityRuneChancePercent;
    private final ModConfigSpec.IntValue endCityRuneMaximumPerChest;

    private final ModConfigSpec.BooleanValue netheriteTotemEnabled;
    private final ModConfigSpec.IntValue netheriteTotemRegenerationSeconds;
    private final ModConfigSpec.IntValue netheriteTotemAbsorptionSeconds;
    private final ModConfigSpec.IntValue netheriteTotemFireResistanceSeconds;

    private final ModConfigSpec.BooleanValue voidTotemEnabled;
    private final ModConfigSpec.IntValue voidTotemSlowFallingSeconds;
    private final ModConfigSpec.IntValue voidTotemSearchRadius;
    private final ModConfigSpec.IntValue voidTotemMaxColumnsChecked;
    private final ModConfigSpec.BooleanValue voidTotemAvoidDangerousBlocks;

    private final ModConfigSpec.BooleanValue oreGenerationEnabled;
    private final ModConfigSpec.BooleanValue oreGenerationInModdedBiomes;
    /**
     * Filled in the constructor with one entry for every OreType constant, which lets oreConfig
     * look up any ore without a presence check.
     */
    private final EnumMap<OreType, OreConfigValues> oreConfigs = new EnumMap<>(OreType.class);

    /**
     * Every push is matched by a pop before the next section starts, and the final pop closes
     * worldGeneration. An unbalanced pair would nest later keys under the wrong path. Keys such as
     * "enabled" are reused in several sections without clashing because their full paths differ,
     * for example netheriteTotem.enabled and voidTotem.enabled.
     */
    private ServerConfig(ModConfigSpec.Builder builder) {
        // Attached before any push, so this text describes the file as a whole rather than one
        // section.
        builder.comment(
                "Configuration serveur de ZEN's Upgraded Netherite.",
                "Les valeurs par defaut correspondent au fonctionnement officiel du mod.",
                "Les chances de butin sont indiquees directement en pourcentage : 5.0 = 5 %."
        );

        builder.comment("Armure divine Singularite.").push("divineArmor");
        this.divineTransformationEnabled = builder.comment("Autorise la transformation de l'armure Singularite avec un Graviton.")
                .define("transformationEnabled", true);
        // Values outside 0 to 1000 are rejected by the range, and the spec falls back to the
        // default of 30.
        this.divineTransformationCost = builder.comment("Cout en niveaux de la transformation divine.")
                .defineInRange("transformationCost", 30, 0, 1000);
        this.divineFlightEnabled = builder.comment("Autorise le vol avec l'ensemble complet d'armure Singularite divine.")
                .define("flightEnabled", true);
        this.divineFlightRequiresFullSet = builder.comment(
                        "Exige l'ensemble complet d'armure Singularite divine pour voler.",
                        "Si cette option est desactivee, porter au moins une piece divine suffit."
                )
                .define("flightRequiresFullSet", true);
        this.divineFlightDimensionBlacklist = builder.comment(
                        "Dimensions dans lesquelles le vol divin est interdit.",
                        "Utiliser des identifiants complets, par exemple [\"minecraft:the_end\"]."
                )
                .defineListAllowEmpty("flightDimensionBlacklist", List.of(), ServerConfig::isValidIdentifier);
        builder.pop();

        builder.comment("Regles de l'enclume en Netherite.").push("netheriteAnvil");
        this.netheriteAnvilRequiredForEnchantments = builder.comment(
                        "Impose l'enclume en Netherite pour combiner, reparer ou appliquer des livres aux equipements du mod.")
                .define("requiredForModdedItemEnchantments", true);
        builder.pop();

        builder.comment("Equipement porte par les mobs vanilla.").push("mobEquipment");
        this.preventNaturalModdedEquipment = builder.comment(
                        "Empeche les mobs vanilla generes naturellement d'apparaitre avec une armure ou un outil du mod.",
                        "Les mobs equipes volontairement par commande, datapack ou autre mod conservent leur equipement."
                )
                .define("preventNaturalModdedEquipment", true);
        this.makeMobModdedEquipmentUndroppable = builder.comment(
                        "Rend indroppable tout equipement du mod porte par un mob vanilla, meme avec Butin.",
                        "L'objet reste equipe tant que le mob est vivant.")
                .define("makeModdedEquipmentUndroppable", true);
        this.naturalModdedEquipmentMobWhitelist = builder.comment(
                        "Liste des mobs vanilla autorises a recevoir naturellement l'equipement du mod.",
                        "Utiliser des identifiants complets, par exemple [\"minecraft:zombie\", \"minecraft:skeleton\"].",
                        "La liste est vide par defaut. L'equipement reste indroppable si l'option correspondante est active."
                )
                .defineListAllowEmpty("naturalEquipmentWhitelist", List.of(), ServerConfig::isValidIdentifier);
        builder.pop();

        builder.comment("Active ou desactive les fonctions speciales des outils Singularite.").push("singulariteTools");

        this.veinMiningEnabled = builder.comment("Active le Vein Mining de la pioche Singularite.")
                .define("veinMiningEnabled", true);
        // Caps a single operation between 1 and 4096 blocks. This setting is independent of the
        // fixed veinMiningRange and veinMiningBlocksPerTick constants further down.
        this.veinMiningMaxBlocks = builder.comment("Nombre maximal de minerais casses par une operation de Vein Mining.")
                .defineInRange("veinMiningMaxBlocks", 96, 1, 4096);
        this.veinMiningRequiresSneaking = builder.comment(
                        "Exige que le joueur soit accroupi pour declencher et continuer le Vein Mining.")
                .define("veinMiningRequiresSneaking", false);

        this.treeFellingEnabled = builder.comment("Active la coupe automatique des arbres avec la hache Singularite.")
                .define("treeFellingEnabled", true);
        this.treeFellingMaxLogs = builder.comment("Nombre maximal de buches cassees lors de la coupe d'un arbre.")
                .defineInRange("treeFellingMaxLogs", 4096, 1, 65536);
        this.treeFellingRequiresSneaking = builder.comment(
                        "Exige que le joueur soit accroupi pour declencher et continuer la coupe automatique.")
                .define("treeFellingRequiresSneaking", false);

        this.autoReplantEnabled = builder.comment("Active la replantation automatique avec la houe Singularite.")
                .define("autoReplantEnabled", true);

        this.hammerAreaMiningEnabled = builder.comment("Active le minage 3x3 du marteau Singularite.")
                .define("hammerAreaMiningEnabled", true);
        this.hammerRequiresSneaking = builder.comment("Exige que le joueur soit accroupi pour declencher le minage 3x3 du marteau.")
                .define("hammerRequiresSneaking", false);
        this.hammerBlockBlacklist = builder.comment(
                        "Blocs que le marteau ne peut jamais casser, meme en minage direct.",
                        "Utiliser des identifiants complets, par exemple [\"minecraft:chest\"].",
                        "La bedrock et les autres blocs incassables restent toujours proteges sans devoir les ajouter."
                )
                .defineListAllowEmpty("hammerBlockBlacklist", List.of(), ServerConfig::isValidIdentifier);
        this.hammerFortuneAllowed = builder.comment("Autorise Fortune sur le marteau Singularite.")
                .define("hammerFortuneAllowed", true);
        this.hammerSilkTouchAllowed = builder.comment("Autorise Toucher de soie sur le marteau Singularite.")
                .define("hammerSilkTouchAllowed", true);
        this.hammerBlockEntityMiningAllowed = builder.comment(
                        "Autorise le minage 3x3 a casser les blocs possedant des donnees qui ne sont pas des conteneurs.",
                        "Les conteneurs voisins et les blocs incassables restent toujours proteges.")
                .define("hammerBlockEntityMiningAllowed", true);

        builder.pop();

        // Both chances are stored as percentages and divided by 100 in their accessors.
        builder.comment("Chances de butin en pourcentage. Mettre 0 desactive le butin concerne.").push("loot");
        this.heavyCoreChancePercent = builder.comment(
                        "Chance finale du Noyau lourd, en pourcentage (0.5 = 0.5 %).")
                .defineInRange("heavyCoreChancePercent", 0.5D, 0.0D, 10.0D);
        this.endCityRuneChancePercent = builder.comment(
                        "Chance qu'un coffre de cite de l'End contienne une rune de tier I, en pourcentage (5.0 = 5 %).")
                .defineInRange("endCityRuneChancePercent", 5.0D, 0.0D, 100.0D);
        this.endCityRuneMaximumPerChest = builder.comment(
                        "Nombre maximal de runes de tier I ajoutees apres un tirage reussi.",
                        "La quantite est choisie entre 1 et cette limite.")
                .defineInRange("endCityRuneMaximumPerChest", 1, 1, 64);
        builder.pop();

        builder.comment("Active ou desactive le Totem d'immortalite en Netherite.").push("netheriteTotem");
        this.netheriteTotemEnabled = builder.comment("Active le Totem d'immortalite en Netherite.")
                .define("enabled", true);

        this.netheriteTotemRegenerationSeconds = builder.comment(
                        "Duree en secondes de la Regeneration donnee par le Totem en Netherite.")
                .defineInRange("regenerationSeconds", 45, 0, 3600);

        this.netheriteTotemAbsorptionSeconds = builder.comment(
                        "Duree en secondes de l'Absorption donnee par le Totem en Netherite.")
                .defineInRange("absorptionSeconds", 5, 0, 3600);

        this.netheriteTotemFireResistanceSeconds = builder.comment(
                        "Duree en secondes de la Resistance au feu donnee par le Totem en Netherite.")
                .defineInRange("fireResistanceSeconds", 40, 0, 3600);

        builder.pop();

        builder.comment("Active ou desactive le Totem du Vide.").push("voidTotem");
        this.voidTotemEnabled = builder.comment("Active le Totem du Vide.")
                .define("enabled", true);
        this.voidTotemSlowFallingSeconds = builder.comment(
                        "Duree en secondes de la Chute lente apres le sauvetage.")
                .defineInRange("slowFallingSeconds", 10, 0, 3600);
        this.voidTotemSearchRadius = builder.comment("Rayon maximal, en blocs, de recherche d'une position sure.")
                .defineInRange("searchRadius", 256, 8, 512);
        this.voidTotemMaxColumnsChecked = builder.comment(
                        "Budget maximal de colonnes inspectees lors d'un sauvetage. 270000 couvre le rayon par defaut de 256 blocs.")
                .defineInRange("maxColumnsChecked", 270000, 128, 1_100_000);
        this.voidTotemAvoidDangerousBlocks = builder.comment(
                        "Evite les blocs dangereux tels que magma, feu, cactus et poudreuse.")
                .define("avoidDangerousBlocks", true);
        builder.pop();

        builder.comment("Generation des minerais. Ces options affectent uniquement les nouveaux chunks.").push("worldGeneration");
        this.oreGenerationEnabled = builder.comment(
                        "Active la generation de tous les minerais ajoutee ou ajustee par le mod. Les chunks deja generes ne sont pas modifies.")
                .define("oreGenerationEnabled", true);
        this.oreGenerationInModdedBiomes = builder.comment(
                        "Autorise ces minerais dans les biomes d'Overworld ajoutes par d'autres mods.",
                        "Mettre false limite la generation aux biomes dont l'identifiant commence par minecraft:.")
                .define("allowModdedBiomes", true);
        // Creates one subsection per OreType, named by its serialized name, with defaults taken
        // from the enum constant. Adding a constant to OreType adds a section and a map entry
        // automatically.
        for (OreType oreType : OreType.values()) {
            builder.comment("Reglages de generation pour " + oreType.getSerializedName() + ".")
                    .push(oreType.getSerializedName());
            ModConfigSpec.BooleanValue enabled = builder.comment("Active la generation de ce minerai.")
                    .define("enabled", true);
            ModConfigSpec.IntValue veinsPerChunk = builder.comment("Nombre de tentatives de generation par chunk.")
                    .defineInRange("veinsPerChunk", oreType.defaultVeinsPerChunk(), 0, 4096);
            ModConfigSpec.IntValue veinSize = builder.comment("Taille maximale d'un filon.")
                    .defineInRange("veinSize", oreType.defaultVeinSize(), 1, 64);
            // minHeight and maxHeight are validated only against the range from -2048 to 2048, not
            // against each other. oreMinHeight and oreMaxHeight put them in order when they are
            // read.
            ModConfigSpec.IntValue minHeight = builder.comment("Hauteur minimale de generation incluse.")
                    .defineInRange("minHeight", oreType.defaultMinHeight(), -2048, 2048);
            ModConfigSpec.IntValue maxHeight = builder.comment("Hauteur maximale de generation incluse.")
                    .defineInRange("maxHeight", oreType.defaultMaxHeight(), -2048, 2048);
            // The record keeps the five handles together so the ore accessors can reach them
            // through a single map lookup.
            this.oreConfigs.put(oreType, new OreConfigValues(
                    enabled, veinsPerChunk, veinSize, minHeight, maxHeight
            ));
            builder.pop();
        }
        builder.pop();
    }

    private static boolean isValidIdentifier(Object value) {
        // Non-String elements are rejected by the instanceof pattern. The string must be a
        // lowercase namespace, a colon, then a lowercase path that may also contain slashes.
        // "minecraft:the_end" passes, while "stone" (no colon) and "Minecraft:stone" (uppercase)
        // fail.
        return value instanceof String identifier && identifier.matches("[a-z0-9_.-]+:[a-z0-9_./-]+");
    }

    // Fixed rune values that are not exposed in the config file.
    public static boolean runeEffectsEnabled() { return true; }
    public static boolean runeEnabled(RuneType type) { return true; }
    public static boolean runeApplicationEnabled() { return true; }
    /**
     * A constant rather than a config entry, unlike divineTransformationCost, whose default is
     * also 30.
     */
    public static int runeApplicationCost() { return 30; }
    public static double vitalityHungerReduction() { return 0.5D; }
    public static double telluricExperienceMultiplier() { return 1.80D; }
    public static boolean telluricCropGrowthEnabled() { return true; }
    public static int telluricCropChunkRadius() { return 1; }
    public static double telluricCropGrowthMultiplier() { return 1.0D; }
    public static boolean emberAutoSmeltEnabled() { return true; }
    public static boolean emberLavaMovementEnabled() { return true; }
    public static double emberLavaHorizontalAcceleration() { return 0.1125D; }
    public static double emberLavaHorizontalMaxSpeed() { return 0.27D; }
    public static double emberLavaUpwardSpeed() { return 0.135D; }
    public static double abyssalUnderwaterMiningMultiplier() { return 5.0D; }
    public static double abyssalAquaticDamageMultiplier() { return 0.5D; }

    public static boolean divineTransformationEnabled() { return INSTANCE.divineTransformationEnabled.get(); }
    public static int divineTransformationCost() { return INSTANCE.divineTransformationCost.get(); }
    public static boolean divineFlightEnabled() { return INSTANCE.divineFlightEnabled.get(); }
    public static boolean divineFlightRequiresFullSet() { return INSTANCE.divineFlightRequiresFullSet.get(); }
    /**
     * Matches by exact string equality against the stored entries, so the caller must pass the
     * full identifier, for example "minecraft:the_end". With an empty list the result is false. A
     * null dimensionId throws NullPointerException when the method reference is created.
     */
    public static boolean isDivineFlightDimensionBlacklisted(String dimensionId) {
        return INSTANCE.divineFlightDimensionBlacklist.get().stream().anyMatch(dimensionId::equals);
    }

    public static boolean netheriteAnvilRequiredForEnchantments() {
        return INSTANCE.netheriteAnvilRequiredForEnchantments.get();
    }

    public static boolean preventNaturalModdedEquipment() {
        return INSTANCE.preventNaturalModdedEquipment.get();
    }

    public static boolean makeMobModdedEquipmentUndroppable() {
        return INSTANCE.makeMobModdedEquipmentUndroppable.get();
    }

    public static boolean isNaturalEquipmentMobWhitelisted(String entityTypeId) {
        // Same exact-match rule as the dimension blacklist: an empty list gives false, and a null
        // id throws when the method reference is created.
        return INSTANCE.naturalModdedEquipmentMobWhitelist.get().stream().anyMatch(entityTypeId::equals);
    }

    public static boolean veinMiningEnabled() { return INSTANCE.veinMiningEnabled.get(); }
    public static int veinMiningMaxBlocks() { return INSTANCE.veinMiningMaxBlocks.get(); }
    public static boolean veinMiningRequiresSneaking() { return INSTANCE.veinMiningRequiresSneaking.get(); }
    /**
     * veinMiningRange and veinMiningBlocksPerTick are fixed and cannot be changed from the file,
     * unlike the three vein mining values above them.
     */
    public static int veinMiningRange() { return 16; }
    public static int veinMiningBlocksPerTick() { return 12; }

    public static boolean treeFellingEnabled() { return INSTANCE.treeFellingEnabled.get(); }
    public static int treeFellingMaxLogs() { return INSTANCE.treeFellingMaxLogs.get(); }
    public static boolean treeFellingRequiresSneaking() { return INSTANCE.treeFellingRequiresSneaking.get(); }
    /**
     * From here to treeFellingMinimumTrunkHeight, the tree felling limits are constants. Only the
     * enabled flag, the log cap and the sneaking rule come from the file.
     */
    public static int treeFellingBlocksPerTick() { return 24; }
    public static int treeFellingHorizontalRange() { return 16; }
    public static int treeFellingDownRange() { return 8; }
    public static int treeFellingUpRange() { return 64; }
    public static int treeFellingConnectionRadius() { return 2; }
    public static int treeFellingMinimumLeaves() { return 6; }
    public static int treeFellingMinimumTrunkHeight() { return 3; }
    public static boolean autoReplantEnabled() { return INSTANCE.autoReplantEnabled.get(); }

    public static boolean hammerAreaMiningEnabled() { return INSTANCE.hammerAreaMiningEnabled.get(); }
    public static boolean hammerRequiresSneaking() { return INSTANCE.hammerRequiresSneaking.get(); }
    public static boolean isHammerBlockBlacklisted(String blockId) {
        // An exact string comparison, so the block id passed in must use the same namespaced
        // spelling as the list entries.
        return INSTANCE.hammerBlockBlacklist.get().stream().anyMatch(blockId::equals);
    }
    public static boolean hammerFortuneAllowed() { return INSTANCE.hammerFortuneAllowed.get(); }
    public static boolean hammerSilkTouchAllowed() { return INSTANCE.hammerSilkTouchAllowed.get(); }
    public static boolean hammerBlockEntityMiningAllowed() {
        return INSTANCE.hammerBlockEntityMiningAllowed.get();
    }

    /**
     * Converts a percentage into a probability between 0 and 1. The default of 0.5 becomes 0.005,
     * and the maximum of 10.0 becomes 0.1.
     */
    public static double heavyCoreChance() { return INSTANCE.heavyCoreChancePercent.get() / 100.0D; }
    /**
     * The default of 5.0 becomes 0.05, and 100.0 becomes 1.0, which means every draw succeeds.
     */
    public static double endCityRuneChance() { return INSTANCE.endCityRuneChancePercent.get() / 100.0D; }
    public static int endCityRuneMaximumPerChest() { return INSTANCE.endCityRuneMaximumPerChest.get(); }

    public static boolean netheriteTotemEnabled() { return INSTANCE.netheriteTotemEnabled.get(); }
    /**
     * Converts seconds to game ticks at 20 per second: the default of 45 becomes 900. Even the
     * 3600 maximum gives only 72000, well within int range.
     */
    public static int netheriteTotemRegenerationTicks() { return INSTANCE.netheriteTotemRegenerationSeconds.get() * 20; }
    public static int netheriteTotemAbsorptionTicks() { return INSTANCE.netheriteTotemAbsorptionSeconds.get() * 20; }
    public static int netheriteTotemFireResistanceTicks() {
        return INSTANCE.netheriteTotemFireResistanceSeconds.get() * 20;
    }

    public static boolean voidTotemEnabled() { return INSTANCE.voidTotemEnabled.get(); }
    /**
     * The default of 10 seconds becomes 200 ticks, and 0 gives no slow falling time.
     */
    public static int voidTotemSlowFallingTicks() {
        return INSTANCE.voidTotemSlowFallingSeconds.get() * 20;
    }
    public static int voidTotemSearchRadius() { return INSTANCE.voidTotemSearchRadius.get(); }
    public static int voidTotemMaxColumnsChecked() { return INSTANCE.voidTotemMaxColumnsChecked.get(); }
    public static boolean voidTotemAvoidDangerousBlocks() { return INSTANCE.voidTotemAvoidDangerousBlocks.get(); }

    public static boolean oreGenerationEnabled() { return INSTANCE.oreGenerationEnabled.get(); }
    public static boolean oreGenerationInModdedBiomes() { return INSTANCE.oreGenerationInModdedBiomes.get(); }

    public static boolean oreEnabled(OreType oreType) {
        // Requires both the global worldGeneration switch and the ore's own flag. Turning off
        // oreGenerationEnabled therefore disables every ore, whatever its own setting.
        return oreGenerationEnabled() && oreConfig(oreType).enabled().get();
    }

    public static int oreVeinsPerChunk(OreType oreType) {
        // Returns 0 for a disabled ore, so callers that use this count get no veins without
        // checking oreEnabled themselves.
        return oreEnabled(oreType) ? oreConfig(oreType).veinsPerChunk().get() : 0;
    }

    public static int oreVeinSize(OreType oreType) {
        // Unlike the vein count, this value is returned even when the ore is disabled.
        return oreConfig(oreType).veinSize().get();
    }

    public static int oreMinHeight(OreType oreType) {
        OreConfigValues config = oreConfig(oreType);
        // Orders the two stored heights when read. With minHeight 80 and maxHeight 16, this
        // returns 16 and oreMaxHeight returns 80, so callers always get a non-inverted range.
        return Math.min(config.minHeight().get(), config.maxHeight().get());
    }

    public static int oreMaxHeight(OreType oreType) {
        OreConfigValues config = oreConfig(oreType);
        // The counterpart of oreMinHeight. Equal stored values make both accessors return the same
        // height.
        return Math.max(config.minHeight().get(), config.maxHeight().get());
    }

    private static OreConfigValues oreConfig(OreType oreType) {
        // The constructor has put an entry for every OreType, so any constant finds its record
        // here.
        return INSTANCE.oreConfigs.get(oreType);
    }

    /**
     * Each of these wrappers passes one fixed constant to oreVeinsPerChunk, so they inherit its
     * global and per-ore enabled checks.
     */
    public static int emeraldVeinsPerChunk() { return oreVeinsPerChunk(OreType.EMERALD); }
    public static int topazVeinsPerChunk() { return oreVeinsPerChunk(OreType.TOPAZ); }
    public static int fluoriteVeinsPerChunk() { return oreVeinsPerChunk(OreType.FLUORITE); }
    public static int amberVeinsPerChunk() { return oreVeinsPerChunk(OreType.AMBER); }
    public static int rubyVeinsPerChunk() { return oreVeinsPerChunk(OreType.RUBY); }
    public static int sapphireVeinsPerChunk() { return oreVeinsPerChunk(OreType.SAPPHIRE); }
    public static int onyxVeinsPerChunk() { return oreVeinsPerChunk(OreType.ONYX); }

    /**
     * Groups the five handles for one ore section so that oreConfigs needs only one value per key.
     */
    private record OreConfigValues(
            ModConfigSpec.BooleanValue enabled,
            ModConfigSpec.IntValue veinsPerChunk,
            ModConfigSpec.IntValue veinSize,
            ModConfigSpec.IntValue minHeight,
            ModConfigSpec.IntValue maxHeight
    ) {
    }
}

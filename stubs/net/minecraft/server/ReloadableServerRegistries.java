// Stand-in for Minecraft's ReloadableServerRegistries; the game is not available here.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTable.Pool;

public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {
    }

    public static final class Holder {
        private final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();

        // The vanilla chest tables the mod's loot modifiers act on (items per Minecraft's tables; enchanting left out).
        public Holder() {
            Items.AIR.asItem(); // the vanilla items the tables name are registered with Items
            // The vanilla chest tables are built here from fixed lists, unlike the game, which
            // reads every loot table from data.
            register(BuiltInLootTables.END_CITY_TREASURE,
                    Pool.of(2, 6, "diamond:5:2:7", "iron_ingot:10:4:8", "gold_ingot:15:2:7", "emerald:2:2:6",
                            "beetroot_seeds:5:1:10", "saddle:3", "iron_horse_armor:1", "golden_horse_armor:1", "diamond_horse_armor:1",
                            "diamond_sword:3", "diamond_boots:3", "diamond_chestplate:3", "diamond_leggings:3", "diamond_helmet:3",
                            "diamond_pickaxe:3", "diamond_shovel:3", "iron_sword:3", "iron_boots:3", "iron_chestplate:3",
                            "iron_leggings:3", "iron_helmet:3", "iron_pickaxe:3", "iron_shovel:3"),
                    Pool.of(1, 1, "empty:14", "spire_armor_trim_smithing_template:1"));
            register(BuiltInLootTables.SIMPLE_DUNGEON,
                    Pool.of(1, 3, "saddle:20", "golden_apple:15", "enchanted_golden_apple:2", "music_disc_otherside:2",
                            "music_disc_13:15", "music_disc_cat:15", "name_tag:20", "golden_horse_armor:10",
                            "iron_horse_armor:15", "diamond_horse_armor:5", "book:10"),
                    Pool.of(1, 4, "iron_ingot:10:1:4", "gold_ingot:5:1:4", "bread:20", "wheat:20:1:4", "bucket:10",
                            "redstone:15:1:4", "coal:15:1:4", "melon_seeds:10:2:4", "pumpkin_seeds:10:2:4", "beetroot_seeds:10:2:4"),
                    Pool.of(3, 3, "bone:10:1:8", "gunpowder:10:1:8", "rotten_flesh:10:1:8", "string:10:1:8"));
            // The mod's loot tables, read at start from data/<ns>/loot_table/<path>.json: each pool's rolls and item entries.
            FileToIdConverter.json("loot_table").listMatchingResources().forEach((id, text) -> register(
                    ResourceKey.create(BuiltInLootTables.LOOT_TABLE, id),
                    JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("pools").asList().stream().map(Holder::pool).toArray(Pool[]::new)));
        }

        private static Pool pool(JsonElement json) {
            // Rolls must be a plain integer here, and each entry gives one of the named item with
            // weight 1; conditions, functions and ranged rolls, which the game's loot table format
            // allows, are not read.
            int rolls = json.getAsJsonObject().get("rolls").getAsInt();
            return new Pool(rolls, rolls, json.getAsJsonObject().getAsJsonArray("entries").asList().stream()
                    .map(e -> new LootTable.Entry(Identifier.parse(e.getAsJsonObject().get("name").getAsString()), 1, 1, 1)).toList());
        }

        public void register(ResourceKey<LootTable> key, Pool... pools) {
            lootTables.put(key, new LootTable(key, List.of(pools)));
        }

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return lootTables.getOrDefault(key, LootTable.EMPTY);
        }
    }
}

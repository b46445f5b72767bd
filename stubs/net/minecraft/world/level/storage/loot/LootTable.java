// Stand-in for Minecraft's LootTable: pools of weighted item entries, then NeoForge's global loot modifiers; the game is not available here.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.loot.LootModifierManager;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(null, List.of());
    private final Identifier id;
    private final List<Pool> pools;

    public LootTable(ResourceKey<LootTable> key, List<Pool> pools) {
        this.id = key == null ? null : key.location();
        this.pools = pools;
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params, RandomSource random) {
        LootContext context = new LootContext(random, id);
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (Pool pool : pools) {
            pool.roll(random, loot);
        }
        return id == null ? loot : LootModifierManager.forServer(params.getLevel().getServer()).apply(loot, context);
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        return getRandomItems(params, params.getLevel().getRandom());
    }

    public record Entry(Identifier item, int weight, int min, int max) {
        // "name:weight" or "name:weight:min:max", items in the minecraft namespace; "empty" adds nothing.
        public static Entry parse(String spec) {
            String[] p = spec.split(":");
            int min = p.length > 2 ? Integer.parseInt(p[2]) : 1;
            return new Entry(Identifier.withDefaultNamespace(p[0]), Integer.parseInt(p[1]), min, p.length > 3 ? Integer.parseInt(p[3]) : min);
        }
    }

    public record Pool(int minRolls, int maxRolls, List<Entry> entries) {
        public static Pool of(int minRolls, int maxRolls, String... entries) {
            return new Pool(minRolls, maxRolls, java.util.Arrays.stream(entries).map(Entry::parse).toList());
        }

        /**
         * Entries are picked by weight alone, with no conditions, functions, bonus rolls or luck
         * as Minecraft's pools apply.
         */
        void roll(RandomSource random, List<ItemStack> out) {
            int total = entries.stream().mapToInt(Entry::weight).sum();
            int rolls = minRolls + random.nextInt(maxRolls - minRolls + 1);
            for (int i = 0; i < rolls && total > 0; i++) {
                int pick = random.nextInt(total);
                for (Entry entry : entries) {
                    if ((pick -= entry.weight()) < 0) {
                        Item item = BuiltInRegistries.ITEM.getValue(entry.item());
                        int count = entry.min() + random.nextInt(entry.max() - entry.min() + 1);
                        if (item != null && !entry.item().getPath().equals("empty")) {
                            out.add(new ItemStack(item, count));
                        }
                        break;
                    }
                }
            }
        }
    }
}

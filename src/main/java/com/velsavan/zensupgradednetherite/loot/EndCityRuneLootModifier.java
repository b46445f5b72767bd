/*
 * Adds randomly chosen tier-one rune stacks to loot that this modifier's conditions let through.
 * doApply reads the chance and the per-chest maximum from ServerConfig and hands them to
 * rollTierOneRunes, which makes one gate roll, then picks how many runes to add, then picks each
 * one from the registered runes whose tier is TIER_1. rollTierOneRune wraps the same roll for a
 * single stack and returns ItemStack.EMPTY when nothing is rolled. codec() returns the codec
 * registered in ModLootModifiers rather than the CODEC field.
 */
package com.velsavan.zensupgradednetherite.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.item.RuneItem;
import com.velsavan.zensupgradednetherite.item.RuneTier;
import com.velsavan.zensupgradednetherite.registry.ModItems;
import com.velsavan.zensupgradednetherite.registry.ModLootModifiers;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.LootModifier;

public final class EndCityRuneLootModifier extends LootModifier {
    public static final MapCodec<EndCityRuneLootModifier> CODEC = RecordCodecBuilder.mapCodec(instance -> codecStart(instance)
            .apply(instance, EndCityRuneLootModifier::new));

    public EndCityRuneLootModifier(LootItemCondition[] conditions, int priority) {
        super(conditions, priority);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        generatedLoot.addAll(rollTierOneRunes(context.getRandom(), ServerConfig.endCityRuneChance(), ServerConfig.endCityRuneMaximumPerChest()));
        return generatedLoot;
    }

    public static ItemStack rollTierOneRune(RandomSource random, double chance) {
        // A maximum of 1 means the list holds at most one stack, so its first element is the whole
        // result.
        List<ItemStack> runes = rollTierOneRunes(random, chance, 1);
        return runes.isEmpty() ? ItemStack.EMPTY : runes.getFirst();
    }

    public static List<ItemStack> rollTierOneRunes(RandomSource random, double chance, int maximumPerChest) {
        // A maximum or chance of zero or below returns early without drawing from the random
        // source, because || stops before nextDouble(). A chance above 1 is clamped, so 1.5
        // behaves like 1.0 and the gate always passes.
        if (maximumPerChest <= 0 || chance <= 0.0 || random.nextDouble() >= Math.min(chance, 1.0)) {
            return List.of();
        }

        List<RuneItem> tierOneRunes = ModItems.RUNES.stream()
                .map(holder -> holder.get())
                .filter(rune -> rune.runeTier() == RuneTier.TIER_1)
                .toList();
        // If no registered rune has TIER_1, this returns an empty list instead of calling
        // nextInt(0), which would throw.
        if (tierOneRunes.isEmpty()) {
            return List.of();
        }

        // nextInt(max) gives 0 to max-1, so the amount is 1 to max. For example, a maximum of 3
        // yields 1, 2 or 3 with equal odds. A maximum of 1 skips the draw.
        int amount = maximumPerChest == 1 ? 1 : 1 + random.nextInt(maximumPerChest);
        List<ItemStack> generated = new ArrayList<>(amount);
        for (int index = 0; index < amount; index++) {
            // Each pick is independent and uniform, so the same rune can appear more than once in
            // one chest.
            generated.add(tierOneRunes.get(random.nextInt(tierOneRunes.size())).getDefaultInstance());
        }
        return generated;
    }

    @Override
    public MapCodec<? extends EndCityRuneLootModifier> codec() {
        return ModLootModifiers.END_CITY_RUNE.get();
    }
}

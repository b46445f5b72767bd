/*
 * Cuts heavy cores out of generated loot so that the effective drop rate equals the configured
 * chance. It assumes the loot table already produced them at the vanilla 10% rate. Each heavy-core
 * stack is kept with probability config/0.10 and removed otherwise.
 */
package com.velsavan.zensupgradednetherite.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.registry.ModLootModifiers;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.LootModifier;

public final class HeavyCoreChanceLootModifier extends LootModifier {
    private static final double VANILLA_HEAVY_CORE_CHANCE = 0.10;
    public static final MapCodec<HeavyCoreChanceLootModifier> CODEC = RecordCodecBuilder.mapCodec(instance -> codecStart(instance)
            .apply(instance, HeavyCoreChanceLootModifier::new));

    public HeavyCoreChanceLootModifier(LootItemCondition[] conditions, int priority) {
        super(conditions, priority);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // For example, a configured 0.05 gives a retention of 0.5, and 0.10 × 0.5 is the 0.05
        // target. A configured 0.25 gives 2.5, which is clamped to 1, so the rate can never rise
        // above the vanilla 10%. A configured 0 removes every core, because nextDouble() is always
        // at least 0.
        double retentionChance = Math.min(1.0, ServerConfig.heavyCoreChance() / VANILLA_HEAVY_CORE_CHANCE);
        // Because && short-circuits, a random number is drawn only for heavy-core stacks, and each
        // such stack is rolled on its own.
        generatedLoot.removeIf(stack -> stack.is(Items.HEAVY_CORE)
                && context.getRandom().nextDouble() >= retentionChance);
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends HeavyCoreChanceLootModifier> codec() {
        return ModLootModifiers.HEAVY_CORE_CHANCE.get();
    }
}

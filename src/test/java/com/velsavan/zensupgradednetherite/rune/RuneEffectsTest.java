/*
 * Runs the server-side rune effects on a player in a fresh server. These cover passive potion
 * effects for each type and tier, harmful effects cleared at set tiers, and bonuses that act
 * through host events: exhaustion, fall damage, experience, guardian damage, underwater mining,
 * smelted drops and crop growth. Each test puts one rune on a helmet with wear and usually ticks
 * the player, since passive effects are granted on a tick. join and wear are shared with
 * RuneDataTest.
 */
package com.velsavan.zensupgradednetherite.rune;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.zensupgradednetherite.event.ModRuneEvents;
import com.velsavan.zensupgradednetherite.item.*;
import com.velsavan.zensupgradednetherite.registry.*;
import example.ExampleHost;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.GameRules;
import org.junit.jupiter.api.Test;

public class RuneEffectsTest {
    /**
     * Loads the host and makes a new server for each call. The player stands at (0.5, 65, 0.5),
     * just above block (0, 64, 0), which the bonus test turns into farmland.
     */
    public static ServerPlayer join(String name) throws ReflectiveOperationException {
        ExampleHost.load();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer p = new ServerPlayer(server, server.overworld(), name);
        server.getPlayerList().placeNewPlayer(p);
        p.setPos(0.5, 65, 0.5);
        return p;
    }

    /**
     * Tier 0 empties the head slot. Otherwise the rune item of that type and tier level is taken
     * from ModItems.RUNES and applied to a new Emeraldite helmet, and orElseThrow fails the test
     * if no such rune exists. Each call replaces whatever helmet was worn.
     */
    static void wear(LivingEntity p, RuneType type, int tier) {
        p.setItemSlot(EquipmentSlot.HEAD, tier == 0 ? ItemStack.EMPTY : RuneArmorHelper.applyRune(new ItemStack(ModItems.EMERALDITE_HELMET.get()),
                ModItems.RUNES.stream().map(h -> (RuneItem) h.get()).filter(r -> r.runeType() == type && r.runeTier().level() == tier).findFirst().orElseThrow()));
    }

    /**
     * The order of this list sets the column order of each EXPECTED group.
     */
    private static final List<Holder<MobEffect>> PASSIVE = List.of(MobEffects.LUCK, MobEffects.HEALTH_BOOST,
            MobEffects.HERO_OF_THE_VILLAGE, MobEffects.REGENERATION, MobEffects.HASTE, MobEffects.JUMP_BOOST,
            MobEffects.SLOW_FALLING, MobEffects.SPEED, MobEffects.STRENGTH, MobEffects.FIRE_RESISTANCE,
            MobEffects.WATER_BREATHING, MobEffects.NIGHT_VISION, MobEffects.DOLPHINS_GRACE);
    // Amplifiers of PASSIVE per type and tier I..V, from ModGameTests.assertPassiveRuneEffects; '-' = absent.
    private static final String[] EXPECTED = {
            "0------------ 01----------- 122---------- 1330--------- 2440---------",
            "----0-------- ----0-------- ----00------- ----010------ ----110------",
            "-------0----- -------00---- -------000--- -------100--- -------100---",
            "------------- ----------0-- ----------00- ----------00- ----------000"};

    @Test
    void eachTypeAndTierGivesItsEffectsAfterATickAndTakingOffRemovesThem() throws ReflectiveOperationException {
        ServerPlayer p = join("RunePassive");
        for (RuneType type : RuneType.values()) {
            for (int tier = 1; tier <= 5; tier++) {
                wear(p, type, tier);
                p.tick();
                StringBuilder seen = new StringBuilder();
                // Writes one character per PASSIVE effect, the amplifier as a digit or '-', which
                // holds while amplifiers stay below 10.
                PASSIVE.forEach(e -> seen.append(p.hasEffect(e) ? (char) ('0' + p.getEffect(e).getAmplifier()) : '-'));
                assertEquals(EXPECTED[type.ordinal()].split(" ")[tier - 1], seen.toString(), type + " " + tier);
            }
        }
        // Tier 0 takes the helmet off, and one tick later every passive effect must be gone.
        wear(p, RuneType.ABYSSAL, 0);
        p.tick();
        assertTrue(PASSIVE.stream().noneMatch(p::hasEffect));
    }

    @Test
    void harmfulEffectsAreClearedFromTheTierThatNamesThem() throws ReflectiveOperationException {
        ServerPlayer p = join("RuneImmune");
        List<Holder<MobEffect>> effects = List.of(MobEffects.POISON, MobEffects.BLINDNESS, MobEffects.DARKNESS,
                MobEffects.WITHER, MobEffects.MINING_FATIGUE, MobEffects.SLOWNESS);
        // types, tiers and effects are parallel arrays: effect i must be cleared by types[i] at
        // tiers[i], for example Poison by Vitality IV.
        RuneType[] types = {RuneType.VITALITY, RuneType.TELLURIC, RuneType.TELLURIC, RuneType.EMBER, RuneType.ABYSSAL, RuneType.ABYSSAL};
        int[] tiers = {4, 4, 5, 4, 5, 5};
        for (int i = 0; i < types.length; i++) {
            // Runs the tier below, where the effect must stay, and then the named tier, where one
            // tick must clear it. The 200-tick duration cannot expire on its own in that time.
            for (int tier = tiers[i] - 1; tier <= tiers[i]; tier++) {
                wear(p, types[i], tier);
                p.addEffect(new MobEffectInstance(effects.get(i), 200, 0));
                p.tick();
                assertEquals(tier < tiers[i], p.hasEffect(effects.get(i)), types[i] + " " + tier);
            }
        }
    }

    /**
     * Full health, an 11-block fall at multiplier 1, and the health left. Telluric 1 to 4 give 12,
     * 14, 16 and 18, and tier 5 gives 20.
     */
    private static float fall(ServerPlayer p, int telluric) {
        wear(p, RuneType.TELLURIC, telluric);
        p.setHealth(20.0F);
        p.causeFallDamage(11.0, 1.0F, p.damageSources().fall());
        return p.getHealth();
    }

    /**
     * Applies 8 trident damage with an optional direct entity created for the call. With Abyssal 4
     * a trident or an elder guardian as the direct entity costs only 4 health, and no direct
     * entity costs the full 8.
     */
    private static float hurt(ServerPlayer p, EntityType<?> direct) {
        p.setHealth(20.0F);
        p.hurtServer(p.level(), p.damageSources().trident(direct == null ? null : direct.create(p.level(), EntitySpawnReason.COMMAND), null), 8.0F);
        return p.getHealth();
    }

    /**
     * Fills the block at the player's eye height with water.
     */
    private static void water(ServerPlayer p) {
        p.level().setBlockAndUpdate(BlockPos.containing(p.getX(), p.getEyeY(), p.getZ()), Blocks.WATER.defaultBlockState());
    }

    // Vanilla iron ore, with its smelting recipe as game content.
    private static List<Item> mineIronOre(ServerPlayer p, ItemStack tool) {
        ServerLevel level = p.level();
        level.setBlockAndUpdate(BlockPos.ZERO, Blocks.IRON_ORE.defaultBlockState());
        level.recipeAccess().add(new RecipeHolder<>(Identifier.parse("minecraft:iron_ingot_from_smelting_iron_ore"), new SmeltingRecipe(
                Ingredient.of(Items.IRON_ORE), new ItemStackTemplate(Items.IRON_INGOT, 1))));
        p.setItemInHand(InteractionHand.MAIN_HAND, tool);
        // Entities that exist before the break are skipped, so only the new drops are returned.
        // Each one is cast to ItemEntity.
        int before = level.getEntities().size();
        assertTrue(p.gameMode.destroyBlock(BlockPos.ZERO));
        return level.getEntities().stream().skip(before).map(e -> ((ItemEntity) e).getItem().getItem()).toList();
    }

    @Test
    void bonusesActThroughTheEventsTheHostPosts() throws ReflectiveOperationException {
        ServerPlayer p = join("RuneBonus");
        wear(p, RuneType.VITALITY, 5);
        p.tick();
        p.causeFoodExhaustion(2.0F);
        p.tick();
        // Vitality 5 records the 2.0 exhaustion as 1.0.
        assertEquals(1.0F, p.getFoodData().exhaustionLevel);
        // The food data takes 4.0 after the tick; exhaustion added later is still halved.
        p.causeFoodExhaustion(8.0F);
        p.tick();
        p.causeFoodExhaustion(2.0F);
        p.tick();
        // Trace: 1.0 left over plus 8.0 halved gives 5.0, the tick takes 4.0 and leaves 1.0, and
        // the last 2.0 halved brings it to 2.0.
        assertEquals(List.of(2.0F, 4.0F), List.of(p.getFoodData().exhaustionLevel, p.getFoodData().getSaturationLevel()));
        BlockPos farmland = new BlockPos(0, 64, 0);
        p.level().setBlockAndUpdate(farmland, Blocks.FARMLAND.defaultBlockState());
        // Falling 5 blocks onto farmland while wearing Vitality 5 does not trample it.
        Blocks.FARMLAND.fallOn(p.level(), Blocks.FARMLAND.defaultBlockState(), farmland, p, 5.0);
        assertTrue(p.level().getBlockState(farmland).is(Blocks.FARMLAND));

        // Wearing Telluric 5 here also sets up the next check, where 10 experience points count as
        // 18.
        assertEquals(20.0F, fall(p, 5));
        p.giveExperiencePoints(10);
        assertEquals(18, p.totalExperience);

        wear(p, RuneType.ABYSSAL, 4);
        // Abyssal 4 halves the 8 trident damage.
        assertEquals(16.0F, hurt(p, EntityTypes.TRIDENT));
        p.setOnGround(true);
        water(p);
        // On the ground with the head in water, dirt still breaks at speed 1.0.
        assertEquals(1.0F, p.getDestroySpeed(Blocks.DIRT.defaultBlockState(), farmland), 1e-6);

        wear(p, RuneType.EMBER, 5);
        // Ember 5 with the Topazite pickaxe turns the ore's drop into its smelted ingot.
        assertEquals(List.of(Items.IRON_INGOT), mineIronOre(p, new ItemStack(ModItems.TOPAZITE_PICKAXE.get())));
        // A block that is no ore keeps its smeltable drop.
        p.level().recipeAccess().add(new RecipeHolder<>(Identifier.parse("rune_test:wart"), new SmeltingRecipe(
                Ingredient.of(Items.NETHER_WART), new ItemStackTemplate(ModItems.TOPAZ.get(), 1))));
        // Nether wart gets a smelting recipe here, yet still drops as wart.
        p.level().setBlockAndUpdate(BlockPos.ZERO, Blocks.NETHER_WART.defaultBlockState());
        p.gameMode.destroyBlock(BlockPos.ZERO);
        assertTrue(((ItemEntity) p.level().getEntities().getLast()).getItem().is(Items.NETHER_WART));
        p.tick();
        assertTrue(p.hasEffect(MobEffects.SPEED));
        ModRuneEvents.setRuneEffectToggles(p, false, true);
        // Taking the player off the server removes the Ember Speed effect at once.
        p.level().getServer().getPlayerList().remove(p);
        assertFalse(p.hasEffect(MobEffects.SPEED));
        // Logging out forgets runes and toggles: the next login gets its effects at once.
        p.level().getServer().getPlayerList().placeNewPlayer(p);
        p.tick();
        assertTrue(p.hasEffect(MobEffects.SPEED));
        // Jump Boost appears although jump was toggled off before logout, so the toggles were
        // reset.
        wear(p, RuneType.TELLURIC, 3);
        p.tick();
        assertTrue(p.hasEffect(MobEffects.JUMP_BOOST));
    }

    @Test
    void bonusEdgesTiersRefusalsAndSilkTouch() throws ReflectiveOperationException {
        ServerPlayer p = join("RuneBonusEdges");
        // Each Telluric tier from 1 to 4 saves two more health from the 11-block fall.
        assertEquals(List.of(12.0F, 14.0F, 16.0F, 18.0F), List.of(fall(p, 1), fall(p, 2), fall(p, 3), fall(p, 4)));
        wear(p, RuneType.VITALITY, 5);
        // Negative exhaustion is raised to 0.0 by the next tick while Vitality 5 is worn.
        p.getFoodData().exhaustionLevel = -1.0F;
        p.tick();
        assertEquals(0.0F, p.getFoodData().exhaustionLevel);

        wear(p, RuneType.ABYSSAL, 4);
        assertEquals(List.of(16.0F, 12.0F), List.of(hurt(p, EntityTypes.ELDER_GUARDIAN), hurt(p, null)));
        Entity guardian = EntityTypes.GUARDIAN.create(p.level(), EntitySpawnReason.COMMAND);
        // Generic damage from a guardian is halved too, whether the guardian is the direct entity
        // or there is none.
        for (Entity direct : new Entity[] {guardian, null}) {
            p.setHealth(20.0F);
            p.hurtServer(p.level(), p.damageSources().source(DamageTypes.GENERIC, direct, guardian), 8.0F);
            assertEquals(16.0F, p.getHealth());
        }
        wear(p, RuneType.ABYSSAL, 3);
        // Abyssal 3 gives no guardian damage cut, so the trident costs the full 8.
        assertEquals(12.0F, hurt(p, EntityTypes.TRIDENT));
        water(p);
        // Abyssal 3 already keeps the underwater digging speed at 1.0.
        assertEquals(1.0F, p.getDestroySpeed(Blocks.DIRT.defaultBlockState(), BlockPos.ZERO), 1e-6);

        ItemEnchantments.Mutable silkTouch = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        silkTouch.set(p.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
        ItemStack pickaxe = new ItemStack(ModItems.TOPAZITE_PICKAXE.get());
        pickaxe.set(DataComponents.ENCHANTMENTS, silkTouch.toImmutable());
        wear(p, RuneType.EMBER, 5);
        // With Silk Touch on the pickaxe, Ember 5 no longer smelts, and the ore drops as itself.
        assertEquals(List.of(Items.IRON_ORE), mineIronOre(p, pickaxe));
    }

    @Test
    void telluricFiveGrowsCropsOnceASecondAsTheRandomTickSpeedAllows() throws ReflectiveOperationException {
        ServerPlayer p = join("RuneCrops");
        // A 16 by 16 field of wheat on farmland at the player's own height.
        Iterable<BlockPos> crops = BlockPos.betweenClosed(new BlockPos(0, 65, 0), new BlockPos(15, 65, 15));
        crops.forEach(pos -> p.level().setBlockAndUpdate(pos.below(), Blocks.FARMLAND.defaultBlockState()));
        crops.forEach(pos -> p.level().setBlockAndUpdate(pos.immutable(), Blocks.WHEAT.defaultBlockState()));
        wear(p, RuneType.TELLURIC, 5);
        int[] ages = new int[3];
        for (int step = 0; step < 3; step++) {
            // The first step runs 20 ticks at random tick speed 0, the second 19 ticks at 100, and
            // the third a single tick. Nothing grows until that single tick, the 40th, so growth
            // happens only on a 20-tick boundary; at tick 20 the speed was still 0.
            p.level().getGameRules().set(GameRules.RANDOM_TICK_SPEED, step == 0 ? 0 : 100, p.level().getServer());
            for (int tick = 0; tick < new int[] {20, 19, 1}[step]; tick++) {
                p.tick();
            }
            for (BlockPos pos : crops) {
                ages[step] += ((CropBlock) Blocks.WHEAT).getAge(p.level().getBlockState(pos));
            }
        }
        assertEquals(List.of(0, 0), List.of(ages[0], ages[1]));
        assertTrue(ages[2] > 0);
    }
}

/*
 * Drives the netherite apples and shield through a ServerPlayer's own item use and ticks, with the
 * player joined by RuneEffectsTest.join. eat puts an apple in the main hand, starts using it and
 * ticks until it is consumed. hit places an attacker, deals 3 damage of a chosen type from it, and
 * returns the player's health so that several hits can be compared in one list.
 */
package com.velsavan.zensupgradednetherite.item;

import static com.velsavan.zensupgradednetherite.rune.RuneEffectsTest.join;
import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.zensupgradednetherite.registry.ModItems;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

// Jobs 30 and 31: eating the netherite apples and blocking with the netherite shield, through the player's item use.
class ItemUseTest {
    private static void eat(ServerPlayer p, ItemStack apple) {
        p.setItemInHand(InteractionHand.MAIN_HAND, apple);
        // useItem only starts eating. The 32 ticks finish it, and the empty hand afterwards shows
        // the apple was consumed.
        assertTrue(p.gameMode.useItem(InteractionHand.MAIN_HAND));
        for (int tick = 0; tick < 32; tick++) {
            p.tick();
        }
        assertTrue(p.getMainHandItem().isEmpty());
    }

    @Test
    void eatingTheApplesFeedsAndGivesTheirEffects() throws ReflectiveOperationException {
        ServerPlayer p = join("Eater");
        // Drains food first, so the apple has hunger to restore and the food level can reach
        // exactly 20.
        p.causeFoodExhaustion(40.0F);
        for (int tick = 0; tick < 10; tick++) {
            p.tick();
        }
        eat(p, new ItemStack(ModItems.NETHERITE_APPLE.get()));
        // After the plain apple, food is full at 20 with saturation 9.6. The enchanted apple later
        // raises saturation to 19.2.
        assertEquals(List.of(20, 9.6F), List.of(p.getFoodData().getFoodLevel(), p.getFoodData().getSaturationLevel()));
        // Amplifiers count from 0, so an amplifier of 1 is Regeneration II and 3 is Regeneration
        // IV.
        assertEquals(List.of(1, 0, 0), List.of(p.getEffect(MobEffects.REGENERATION).getAmplifier(),
                p.getEffect(MobEffects.NIGHT_VISION).getAmplifier(), p.getEffect(MobEffects.STRENGTH).getAmplifier()));
        eat(p, new ItemStack(ModItems.ENCHANTED_NETHERITE_APPLE.get()));
        assertEquals(List.of(20, 19.2F), List.of(p.getFoodData().getFoodLevel(), p.getFoodData().getSaturationLevel()));
        assertEquals(List.of(3, 1, 0), List.of(p.getEffect(MobEffects.REGENERATION).getAmplifier(),
                p.getEffect(MobEffects.HASTE).getAmplifier(), p.getEffect(MobEffects.WATER_BREATHING).getAmplifier()));
    }

    private static float hit(ServerPlayer p, Entity attacker, double z, ResourceKey<DamageType> type) {
        // x 0.5 and y 65 stay fixed. A z of 3.5 or -2.5 puts the attacker on opposite sides of the
        // player.
        attacker.setPos(0.5, 65, z);
        // The attacker is both the direct and the causing entity of the 3-point hit.
        p.hurtServer(p.level(), p.damageSources().source(type, attacker, attacker), 3.0F);
        return p.getHealth();
    }

    @Test
    void theRaisedShieldBlocksHitsFromInFrontUnlessTheyBypassIt() throws ReflectiveOperationException {
        ServerPlayer p = join("Blocker");
        ItemStack shield = new ItemStack(ModItems.NETHERITE_SHIELD.get());
        p.setItemInHand(InteractionHand.OFF_HAND, shield);
        Entity zombie = EntityTypes.ZOMBIE.create(p.level(), EntitySpawnReason.COMMAND);
        assertTrue(p.gameMode.useItem(InteractionHand.OFF_HAND));
        // Hit while the shield is raised but before its delay has passed: health drops from 20 to
        // 17.
        float beforeItsDelay = hit(p, zombie, 3.5, DamageTypes.MOB_ATTACK);
        for (int tick = 0; tick < 5; tick++) {
            p.tick();
        }
        // After 5 ticks, the hit from z 3.5 is blocked and health stays 17. The hit from z -2.5
        // lands (14), and fall damage from the front also lands (11).
        assertEquals(List.of(17.0F, 17.0F, 14.0F, 11.0F), List.of(beforeItsDelay, hit(p, zombie, 3.5, DamageTypes.MOB_ATTACK),
                hit(p, zombie, -2.5, DamageTypes.MOB_ATTACK), hit(p, zombie, 3.5, DamageTypes.FALL)));
        // The shield ends with a damage value of 4.
        assertEquals(4, shield.getDamageValue());
    }
}

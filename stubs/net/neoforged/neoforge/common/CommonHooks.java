// Stand-in for NeoForge's CommonHooks; the game is not available here.
package net.neoforged.neoforge.common;

import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingUseTotemEvent;

public final class CommonHooks {
    private CommonHooks() {
    }

    public static boolean onAnvilChange(AnvilMenu menu, ItemStack left, ItemStack right, Container outputSlot, long baseCost, Player player) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, baseCost, player);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
            outputSlot.setItem(0, ItemStack.EMPTY);
            menu.setMaximumCost(0);
            return false;
        }
        if (event.getOutput().isEmpty()) {
            return true;
        }
        outputSlot.setItem(0, event.getOutput());
        menu.setMaximumCost((int) event.getXpCost());
        menu.repairItemCountCost = event.getMaterialCost();
        return false;
    }

    // True when a listener cancelled the death (the entity stays alive).
    public static boolean onLivingDeath(LivingEntity entity, DamageSource source) {
        return NeoForge.EVENT_BUS.post(new LivingDeathEvent(entity, source)).isCanceled();
    }

    // True when the totem may be used.
    public static boolean onLivingUseTotem(LivingEntity entity, DamageSource source, ItemStack totem, InteractionHand hand) {
        // The damage source, totem and hand are not passed to the event, though NeoForge's event
        // carries them.
        return !NeoForge.EVENT_BUS.post(new LivingUseTotemEvent(entity)).isCanceled();
    }

    public static LivingFallEvent onLivingFall(LivingEntity entity, double distance, float damageMultiplier) {
        return NeoForge.EVENT_BUS.post(new LivingFallEvent(entity, distance, damageMultiplier));
    }

    public static LivingIncomingDamageEvent onEntityIncomingDamage(LivingEntity entity, DamageSource source, float amount) {
        return NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(entity, source, amount));
    }
}

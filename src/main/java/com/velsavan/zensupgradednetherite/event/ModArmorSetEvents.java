/*
 * Grants creative-style flight on the server to players wearing divine singularite armor. It does
 * this by toggling a transient modifier on NeoForge's CREATIVE_FLIGHT attribute after every player
 * tick. Flight needs the feature enabled, the current dimension off the blacklist, and either the
 * full set or any single piece, depending on config. The check is recomputed every tick, so
 * removing armor, changing dimension or changing config takes effect by the next tick.
 */
package com.velsavan.zensupgradednetherite.event;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.item.DivineArmorHelper;
import com.velsavan.zensupgradednetherite.registry.ModItems;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@SuppressWarnings("null")
public final class ModArmorSetEvents {
    /**
     * A fixed id lets the same modifier be updated in place and later removed by id alone.
     */
    private static final Identifier DIVINE_FLIGHT_ID =
            Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "divine_armor_flight");
    /**
     * ADD_VALUE adds 1.0 to the attribute's value for as long as the modifier is present.
     */
    private static final AttributeModifier DIVINE_FLIGHT_MODIFIER =
            new AttributeModifier(DIVINE_FLIGHT_ID, 1.0D, AttributeModifier.Operation.ADD_VALUE);

    private ModArmorSetEvents() {
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Attributes are changed only on the logical server, so client-side ticks stop here.
        if (player.level().isClientSide()) {
            return;
        }

        // The dimension is passed as its full id string, such as "minecraft:the_nether". Because
        // of short-circuiting, the armor isn't inspected when flight is disabled or the dimension
        // is blacklisted.
        updateDivineFlight(player, ServerConfig.divineFlightEnabled()
                && !ServerConfig.isDivineFlightDimensionBlacklisted(player.level().dimension().identifier().toString())
                && hasRequiredDivineSingulariteArmor(player));
    }

    private static void updateDivineFlight(Player player, boolean enabled) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        AttributeInstance creativeFlight = serverPlayer.getAttribute(NeoForgeMod.CREATIVE_FLIGHT);
        // If the player's attribute map has no such attribute, flight is left untouched.
        if (creativeFlight == null) {
            return;
        }

        if (enabled) {
            // Re-adding with the same id replaces the existing modifier instead of stacking a
            // second +1 every tick. Being transient, it is not saved with player data.
            creativeFlight.addOrUpdateTransientModifier(DIVINE_FLIGHT_MODIFIER);
        } else {
            // Removing by an id that is absent changes nothing, so ticks without armor repeat this
            // without effect.
            creativeFlight.removeModifier(DIVINE_FLIGHT_ID);
        }
    }

    private static boolean hasFullDivineSingulariteArmor(Player player) {
        return isDivineSingulariteArmor(player.getItemBySlot(EquipmentSlot.HEAD), ModItems.SINGULARITE_HELMET.get())
                && isDivineSingulariteArmor(player.getItemBySlot(EquipmentSlot.CHEST), ModItems.SINGULARITE_CHESTPLATE.get())
                && isDivineSingulariteArmor(player.getItemBySlot(EquipmentSlot.LEGS), ModItems.SINGULARITE_LEGGINGS.get())
                && isDivineSingulariteArmor(player.getItemBySlot(EquipmentSlot.FEET), ModItems.SINGULARITE_BOOTS.get());
    }

    private static boolean hasRequiredDivineSingulariteArmor(Player player) {
        if (ServerConfig.divineFlightRequiresFullSet()) {
            return hasFullDivineSingulariteArmor(player);
        }

        // With the full-set requirement off, any one divine piece in its matching slot enables
        // flight.
        return isDivineSingulariteArmor(player.getItemBySlot(EquipmentSlot.HEAD), ModItems.SINGULARITE_HELMET.get())
                || isDivineSingulariteArmor(player.getItemBySlot(EquipmentSlot.CHEST), ModItems.SINGULARITE_CHESTPLATE.get())
                || isDivineSingulariteArmor(player.getItemBySlot(EquipmentSlot.LEGS), ModItems.SINGULARITE_LEGGINGS.get())
                || isDivineSingulariteArmor(player.getItemBySlot(EquipmentSlot.FEET), ModItems.SINGULARITE_BOOTS.get());
    }

    private static boolean isDivineSingulariteArmor(ItemStack stack, Item item) {
        // A piece counts only if it is exactly the expected item for that slot and is also marked
        // divine.
        return stack.is(item) && DivineArmorHelper.isDivine(stack);
    }
}

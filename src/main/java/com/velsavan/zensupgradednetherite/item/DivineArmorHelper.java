/*
 * Marks and detects "divine" item stacks through the DIVINE data component, and moves a boolean
 * flag kept in the stack's custom data under DIVINE_MARKER into that component. isDivine checks
 * the component first. Otherwise it reads the custom-data flag, strips it, and sets the component
 * when the flag was true, so asking can change the stack. makeDivineCopy builds a marked copy with
 * a fixed "???" name, a forced glint and the ModRarities.divin() rarity.
 */
package com.velsavan.zensupgradednetherite.item;

import com.velsavan.zensupgradednetherite.registry.ModDataComponents;
import com.velsavan.zensupgradednetherite.registry.ModRarities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Unit;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class DivineArmorHelper {
    public static final String DIVINE_MARKER = "zens_upgraded_netherite_divine";

    private DivineArmorHelper() {
    }

    /**
     * The component is the main form. The custom-data flag is read at most once per stack, because
     * it is removed on the first call.
     */
    public static boolean isDivine(final ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        if (stack.has(ModDataComponents.DIVINE.get())) {
            return true;
        }

        final CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        if (!customData.contains(DIVINE_MARKER)) {
            return false;
        }

        final CompoundTag tag = customData.copyTag();
        // A missing or non-boolean value reads as false.
        final boolean divine = tag.getBoolean(DIVINE_MARKER).orElse(false);
        // The key is dropped even when its value is false, so a false flag vanishes without the
        // component being set.
        tag.remove(DIVINE_MARKER);
        // If the marker was the only custom-data entry, the whole component is removed rather than
        // left as an empty tag.
        if (tag.isEmpty()) {
            stack.remove(DataComponents.CUSTOM_DATA);
        } else {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }

        if (divine) {
            stack.set(ModDataComponents.DIVINE.get(), Unit.INSTANCE);
        }
        return divine;
    }

    public static ItemStack makeDivineCopy(final ItemStack base) {
        // The base stack is left unchanged, and every edit goes to the copy.
        final ItemStack stack = base.copy();
        stack.set(ModDataComponents.DIVINE.get(), Unit.INSTANCE);
        // Clears any custom-data marker the base carried, so the copy holds only the component
        // form.
        removeLegacyMarker(stack);
        // Custom names render italic by default, so italic is switched off explicitly.
        stack.set(DataComponents.CUSTOM_NAME, Component.literal("???")
                .withStyle(style -> style.withItalic(false).withColor(ChatFormatting.BLACK)));
        stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        stack.set(DataComponents.RARITY, ModRarities.divin());
        return stack;
    }

    private static void removeLegacyMarker(final ItemStack stack) {
        final CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        if (!customData.contains(DIVINE_MARKER)) {
            return;
        }

        final CompoundTag tag = customData.copyTag();
        tag.remove(DIVINE_MARKER);
        if (tag.isEmpty()) {
            stack.remove(DataComponents.CUSTOM_DATA);
        } else {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
    }
}

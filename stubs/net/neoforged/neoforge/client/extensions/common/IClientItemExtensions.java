// Stand-in for NeoForge's IClientItemExtensions; the game is not available here.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.world.item.ItemStack;

/**
 * Only the armour model hook exists here; NeoForge's interface has many more default methods.
 */
public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    static IClientItemExtensions of(ItemStack stack) {
        return Minecraft.getInstance().itemExtensions.getOrDefault(stack.getItem(), DEFAULT);
    }

    default Model<?> getGenericArmorModel(ItemStack itemStack, EquipmentClientInfo.LayerType layerType, Model<?> original) {
        return original;
    }
}

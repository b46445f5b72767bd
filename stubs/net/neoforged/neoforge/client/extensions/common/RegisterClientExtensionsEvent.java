// Stand-in for NeoForge's RegisterClientExtensionsEvent; the game is not available here.
package net.neoforged.neoforge.client.extensions.common;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Only items can be registered here; NeoForge's event also takes blocks, fluids and mob effects.
 */
public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    private final Map<Item, IClientItemExtensions> items;

    public RegisterClientExtensionsEvent(Map<Item, IClientItemExtensions> items) {
        this.items = items;
    }

    public void registerItem(IClientItemExtensions extensions, ItemLike... items) {
        for (ItemLike item : items) {
            if (this.items.putIfAbsent(item.asItem(), extensions) != null) {
                throw new IllegalStateException("Duplicate client item extensions for " + item.asItem());
            }
        }
    }
}

/*
 * Plain Item subclass. RuneArmorHelper accepts rune sockets only on this type.
 */
package com.velsavan.zensupgradednetherite.item;

import net.minecraft.world.item.Item;

public class DivineAwareArmorItem extends Item {
    public DivineAwareArmorItem(final Properties properties) {
        super(properties);
    }
}

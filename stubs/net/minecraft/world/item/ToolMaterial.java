// Stand-in for Minecraft's ToolMaterial; the game is not available here.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.level.block.Block;

public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus,
        int enchantmentValue, TagKey<Item> repairItems) {
    /**
     * Unlike Minecraft, no attack damage or speed attributes are set.
     */
    Item.Properties applyToolProperties(Item.Properties properties, TagKey<Block> mineable) {
        properties.durability(durability).repairable(repairItems).enchantable(enchantmentValue);
        Tool tool = mineable == null
                ? new Tool(List.of(), 1.0F, 2, false)
                : new Tool(List.of(Tool.Rule.deniesDrops(incorrectBlocksForDrops), Tool.Rule.minesAndDrops(mineable, speed)), 1.0F, 1, true);
        return properties.component(DataComponents.TOOL, tool)
                .component(DataComponents.WEAPON, new Weapon());
    }
}

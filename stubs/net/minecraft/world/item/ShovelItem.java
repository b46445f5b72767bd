// Stand-in for Minecraft's ShovelItem; the game is not available here.
package net.minecraft.world.item;

public class ShovelItem extends Item {
    public ShovelItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        // No useOn path-making here, unlike Minecraft's shovel.
        super(properties.shovel(material, attackDamage, attackSpeed));
    }
}

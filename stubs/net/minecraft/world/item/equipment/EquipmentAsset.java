// Stand-in for Minecraft's EquipmentAsset; the game is not available here.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}

// Stand-in for Minecraft's EquipmentClientInfo; the game is not available here.
package net.minecraft.client.resources.model;

public final class EquipmentClientInfo {
    private EquipmentClientInfo() {
    }

    public enum LayerType {
        HUMANOID,
        HUMANOID_LEGGINGS
    }
}

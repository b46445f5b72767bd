// Stand-in for Minecraft's Equippable component; the game is not available here.
package net.minecraft.world.item.equipment;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;

// What it holds (slot, sound, asset, swapping, damage on hurt) is not read here.
public record Equippable() {
    public static Builder builder(EquipmentSlot slot) {
        return new Builder();
    }

    public static final class Builder {
        public Builder setEquipSound(Holder<SoundEvent> equipSound) {
            return this;
        }

        public Builder setAsset(ResourceKey<EquipmentAsset> assetId) {
            return this;
        }

        public Builder setSwappable(boolean swappable) {
            return this;
        }

        public Builder setDamageOnHurt(boolean damageOnHurt) {
            return this;
        }

        public Equippable build() {
            return new Equippable();
        }
    }
}

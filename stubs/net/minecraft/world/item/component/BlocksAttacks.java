// Stand-in for Minecraft's BlocksAttacks component; the game is not available here.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record BlocksAttacks(float blockDelaySeconds, List<DamageReduction> damageReductions, ItemDamageFunction itemDamage,
        Optional<TagKey<DamageType>> bypassedBy) {
    // The disabling cooldown and the sounds are not applied or played here.
    public BlocksAttacks(float blockDelaySeconds, float disableCooldownScale, List<DamageReduction> damageReductions,
            ItemDamageFunction itemDamage, Optional<TagKey<DamageType>> bypassedBy, Optional<Holder<SoundEvent>> blockSound,
            Optional<Holder<SoundEvent>> disableSound) {
        this(blockDelaySeconds, damageReductions, itemDamage, bypassedBy);
    }

    // The damage blocked from a source at this angle (radians) from where the entity looks.
    public float resolveBlockedDamage(DamageSource source, float damage, double angle) {
        float blocked = 0.0F;
        for (DamageReduction reduction : damageReductions) {
            blocked += reduction.resolve(source, damage, angle);
        }
        return Math.clamp(blocked, 0.0F, damage);
    }

    public void hurtBlockingItem(ItemStack stack, LivingEntity entity, EquipmentSlot slot, float blocked) {
        int damage = itemDamage.apply(blocked);
        if (damage > 0) {
            stack.hurtAndBreak(damage, entity, slot);
        }
    }

    public record DamageReduction(float horizontalBlockingAngle, Optional<TagKey<DamageType>> type, float base, float factor) {
        public float resolve(DamageSource source, float damage, double angle) {
            if (angle > Math.toRadians(horizontalBlockingAngle) || type.isPresent() && !source.is(type.get())) {
                return 0.0F;
            }
            return Math.clamp(base + factor * damage, 0.0F, damage);
        }
    }

    public record ItemDamageFunction(float threshold, float base, float factor) {
        public int apply(float damage) {
            return damage < threshold ? 0 : (int) Math.floor(base + factor * damage);
        }
    }
}

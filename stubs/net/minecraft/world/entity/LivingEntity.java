// Stand-in for Minecraft's LivingEntity; the game is not available here.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;
    private float maxHealth = 20.0F;
    private boolean dead, fallFlying;
    protected int lastHurtByPlayerTime;
    public float xxa, zza;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand;
    private int useItemRemaining;
    private int fallFlyTicks;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        // A fixed 20 by default, not the MAX_HEALTH attribute value the game reads.
        return maxHealth;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    protected void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    // Gliding needs the air and, in the chest slot, a glider that its next damage will not break.
    protected boolean canGlide() {
        ItemStack chest = getItemBySlot(EquipmentSlot.CHEST);
        // Only the chest slot counts and levitation does not stop gliding, unlike the game, which
        // checks every slot holding a glider.
        return !onGround() && !isPassenger() && chest.has(DataComponents.GLIDER) && !chest.nextDamageWillBreak();
    }

    // Using the item in hand: it is eaten when its use time runs out, or it blocks (BLOCKS_ATTACKS) while raised.
    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        usedHand = hand;
        useItemRemaining = useItem.getItem().getUseDuration(useItem, this);
    }

    private void updateUsingItem() {
        if (useItem.isEmpty() || getItemInHand(usedHand) != useItem) {
            useItem = ItemStack.EMPTY;
        } else if (--useItemRemaining == 0 && !level.isClientSide()) {
            setItemInHand(usedHand, useItem.getItem().finishUsingItem(useItem, level, this));
            useItem = ItemStack.EMPTY;
        }
    }

    // The raised item blocks what comes from in front once its block delay has passed, as its BLOCKS_ATTACKS says.
    private float applyItemBlocking(DamageSource source, float amount) {
        BlocksAttacks blocks = useItem.get(DataComponents.BLOCKS_ATTACKS);
        if (blocks == null || useItem.getItem().getUseDuration(useItem, this) - useItemRemaining < blocks.blockDelaySeconds() * 20.0F
                || blocks.bypassedBy().map(source::is).orElse(false)) {
            return 0.0F;
        }
        // The horizontal angle between the look and the direct attacker; a source with no position is behind.
        double angle = Math.PI;
        Entity from = source.getDirectEntity();
        if (from != null) {
            double yaw = Math.toRadians(getYRot()), dx = from.getX() - getX(), dz = from.getZ() - getZ();
            angle = Math.acos((Math.cos(yaw) * dz - Math.sin(yaw) * dx) / Math.sqrt(dx * dx + dz * dz));
        }
        float blocked = blocks.resolveBlockedDamage(source, amount, angle);
        blocks.hurtBlockingItem(useItem, this, usedHand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, blocked);
        return blocked;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // An attribute the entity lacks is made on first ask, where the game's getAttribute gives
        // null.
        return attributes.computeIfAbsent(attribute.value(), a -> new AttributeInstance(attribute));
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public boolean addEffect(MobEffectInstance instance) {
        // No effect events or canBeAffected check; a weaker or equal old effect is replaced
        // outright, not merged through update as in the game. E.g. old amplifier 1 for 100 ticks,
        // new amplifier 1 for 200: replaced; new amplifier 0: refused.
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        if (old != null && (old.getAmplifier() > instance.getAmplifier()
                || old.getAmplifier() == instance.getAmplifier() && old.getDuration() >= instance.getDuration())) {
            return false;
        }
        activeEffects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = getItemBySlot(slot);
        putItemInSlot(slot, stack);
        if (!level.isClientSide() && !ItemStack.matches(old, stack)) {
            NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, stack));
        }
    }

    protected void putItemInSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    @Override
    public void tick() {
        super.tick();
        if (lastHurtByPlayerTime > 0) {
            lastHurtByPlayerTime--;
        }
        activeEffects.values().removeIf(effect -> effect.getDuration() != -1 && !effect.tick());
        updateUsingItem();
        if (isFallFlying() && !canGlide()) {
            setFallFlying(false);
        }
        // Each 20 ticks of gliding wear the chest glider by 1.
        fallFlyTicks = isFallFlying() ? fallFlyTicks + 1 : 0;
        if (fallFlyTicks > 0 && fallFlyTicks % 20 == 0) {
            getItemBySlot(EquipmentSlot.CHEST).hurtAndBreak(1, this, EquipmentSlot.CHEST);
        }
    }

    @Override
    protected void onBelowWorld() {
        if (level instanceof ServerLevel serverLevel) {
            hurtServer(serverLevel, damageSources().fellOutOfWorld(), 4.0F);
        }
    }

    public boolean isInvulnerableTo(DamageSource source) {
        return isRemoved();
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(source) || isDeadOrDying()) {
            return false;
        }
        var event = CommonHooks.onEntityIncomingDamage(this, source, amount);
        if (event.isCanceled()) {
            return false;
        }
        if (source.getEntity() instanceof Player) {
            lastHurtByPlayerTime = 100;
        }
        // Damage comes straight off health, with no armor, absorption or hurt cooldown as in the
        // game; blocked damage is added back, so 6 damage with 4 blocked takes 20 to 18.
        setHealth(health - event.getAmount() + applyItemBlocking(source, event.getAmount()));
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        LivingFallEvent event = CommonHooks.onLivingFall(this, fallDistance, damageMultiplier);
        if (event.isCanceled()) {
            return false;
        }
        // The safe distance is a fixed 3 and no fall attributes apply, unlike the game; a
        // 5.5-block fall at multiplier 1 gives ceil(2.5) = 3.
        int damage = (int) Math.ceil((event.getDistance() - 3.0) * event.getDamageMultiplier());
        if (damage <= 0 || !(level instanceof ServerLevel serverLevel)) {
            return false;
        }
        hurtServer(serverLevel, source, damage);
        return true;
    }

    public void die(DamageSource source) {
        if (CommonHooks.onLivingDeath(this, source) || isRemoved() || dead) {
            return;
        }
        dead = true;
        if (level instanceof ServerLevel serverLevel) {
            List<ItemEntity> drops = new ArrayList<>();
            // Only dropCustomDeathLoot fills the drops; the game also rolls the loot table and
            // drops equipment and experience.
            dropCustomDeathLoot(serverLevel, source, lastHurtByPlayerTime > 0, drops);
            if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, lastHurtByPlayerTime > 0)).isCanceled()) {
                drops.forEach(serverLevel::addFreshEntity);
            }
        }
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit, List<ItemEntity> drops) {
    }

    protected boolean bypassesInvulnerability(DamageSource source) {
        return source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }
}

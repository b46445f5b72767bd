// Stand-in for Minecraft's Player; the game is not available here.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatsCounter;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final StatsCounter stats = new StatsCounter();
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    protected Player(Level level, String name) {
        super(EntityTypes.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public boolean canEat(boolean canAlwaysEat) {
        return abilities.invulnerable || canAlwaysEat || foodData.needsFood();
    }

    public boolean tryToStartFallFlying() {
        if (isFallFlying() || !canGlide()) {
            return false;
        }
        setFallFlying(true);
        return true;
    }

    // Opens the provider's menu in place of the one open; closing calls the menu's removed.
    public void openMenu(MenuProvider provider) {
        if (containerMenu != null) {
            closeContainer();
        }
        containerMenu = provider.createMenu(++containerCounter, inventory, this);
    }

    public void closeContainer() {
        containerMenu.removed(this);
        // Minecraft resets this to the player's own inventory menu rather than null.
        containerMenu = null;
    }

    public StatsCounter getStats() {
        return stats;
    }

    public GameType gameMode() {
        // Derived only from instabuild here, so SPECTATOR and ADVENTURE never come back; Minecraft
        // reports the game mode the player actually has.
        return abilities.instabuild ? GameType.CREATIVE : GameType.SURVIVAL;
    }

    public boolean isCreative() {
        return gameMode() == GameType.CREATIVE;
    }

    public boolean isSpectator() {
        return gameMode() == GameType.SPECTATOR;
    }

    public boolean mayFly() {
        return abilities.mayfly || getAttributeValue(NeoForgeMod.CREATIVE_FLIGHT) > 0;
    }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        if (!isCreative() && !isSpectator()) {
            abilities.mayfly = getAttributeValue(NeoForgeMod.CREATIVE_FLIGHT) > 0;
            abilities.flying &= abilities.mayfly;
        }
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    protected void putItemInSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.setItem(inventory.getSelectedSlot(), stack);
        } else {
            super.putItemInSlot(slot, stack);
        }
    }

    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) {
            return null;
        }
        // throwRandomly is ignored here; Minecraft gives the dropped item a throw velocity and a
        // pickup delay.
        ItemEntity entity = new ItemEntity(level, getX(), getEyeY() - 0.3, getZ(), stack);
        level.addFreshEntity(entity);
        return entity;
    }

    public void causeFoodExhaustion(float exhaustion) {
        if (!abilities.invulnerable && !level.isClientSide()) {
            foodData.exhaustionLevel = Math.min(foodData.exhaustionLevel + exhaustion, 40.0F);
        }
    }

    public void awardStat(Stat<?> stat) {
        awardStat(stat, 1);
    }

    public void awardStat(Stat<?> stat, int amount) {
        stats.increment(this, stat, amount);
    }

    public boolean blockActionRestricted(Level level, BlockPos pos, GameType gameType) {
        // Minecraft still lets such an adventure-mode player act when the main-hand item may break
        // that block; this stub always restricts.
        return gameType == GameType.SPECTATOR || gameType == GameType.ADVENTURE && !abilities.mayBuild;
    }

    public float getDestroySpeed(BlockState state, BlockPos pos) {
        // Unlike Minecraft, mining efficiency, mining fatigue and the break-speed attributes are
        // not applied, and the water penalty is fixed rather than read from an attribute.
        float speed = getMainHandItem().getDestroySpeed(state);
        MobEffectInstance haste = getEffect(MobEffects.HASTE);
        if (haste != null) {
            speed *= 1.0F + (haste.getAmplifier() + 1) * 0.2F;
        }
        if (isEyeInFluid(FluidTags.WATER)) {
            speed *= 0.2F;
        }
        if (!onGround()) {
            speed /= 5.0F;
        }
        PlayerEvent.BreakSpeed event = NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(this, speed));
        return event.isCanceled() ? -1.0F : event.getNewSpeed();
    }

    public void giveExperiencePoints(int amount) {
        PlayerXpEvent.XpChange event = NeoForge.EVENT_BUS.post(new PlayerXpEvent.XpChange(this, amount));
        if (event.isCanceled()) {
            return;
        }
        amount = event.getAmount();
        totalExperience = Math.max(0, totalExperience + amount);
        experienceProgress += (float) amount / getXpNeededForNextLevel();
        while (experienceProgress >= 1.0F) {
            experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
            experienceLevel++;
            experienceProgress /= getXpNeededForNextLevel();
        }
        while (experienceProgress < 0.0F) {
            float points = experienceProgress * getXpNeededForNextLevel();
            if (experienceLevel > 0) {
                experienceLevel--;
                experienceProgress = 1.0F + points / getXpNeededForNextLevel();
            } else {
                experienceProgress = 0.0F;
            }
        }
    }

    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        return super.isInvulnerableTo(source) || abilities.invulnerable && !bypassesInvulnerability(source);
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        return !abilities.mayfly && super.causeFallDamage(fallDistance, damageMultiplier, source);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit, List<ItemEntity> drops) {
        // Drops every slot whatever the keepInventory rule says, and curse-of-vanishing items are
        // not destroyed first as in Minecraft.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.removeItemNoUpdate(slot);
            if (!stack.isEmpty()) {
                drops.add(new ItemEntity(level, getX(), getEyeY() - 0.3, getZ(), stack));
            }
        }
    }
}

// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    public int invulnerableTime;
    private float health = 20.0F;
    private float lastHurt;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Fixed at 20 here, unlike Minecraft, which reads the max health attribute.
     */
    public float getMaxHealth() {
        return 20.0F;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public void heal(float amount) {
        setHealth(health + amount);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0F;
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }

    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) {
            return false;
        }
        // A stronger hit during invulnerability deals its full amount here, while Minecraft deals
        // only the excess over the last hit.
        if (invulnerableTime > 10 && amount <= lastHurt) {
            return false;
        }
        lastHurt = amount;
        invulnerableTime = 20;
        float hurt = MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source, amount)).getAmount();
        if (hurt <= 0.0F) {
            return false;
        }
        setHealth(health - MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, source, hurt)).getAmount());
        if (health <= 0.0F && source.getEntity() instanceof Player player) {
            // Experience is added to a counter on the level instead of dropping orbs as Minecraft
            // does.
            level().droppedExperience += MinecraftForge.EVENT_BUS.post(new LivingExperienceDropEvent(player, getExperienceReward())).getDroppedExperience();
        }
        return true;
    }

    protected int getExperienceReward() {
        return 0;
    }

    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        LivingFallEvent event = MinecraftForge.EVENT_BUS.post(new LivingFallEvent(this, fallDistance, damageMultiplier));
        // Subtracts a fixed 3 blocks, where Minecraft reads the safe fall distance attribute.
        int damage = (int) Math.ceil((event.getDistance() - 3.0) * event.getDamageMultiplier());
        return damage > 0 && hurt(source, damage);
    }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    @Override
    public void tick() {
        super.tick();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        invulnerableTime = Math.max(0, invulnerableTime - 1);
    }
}

/*
 * Makes melee hits with a main-hand weapon enchanted for bleeding deal magic damage once a second
 * for a few seconds. onEntityHit records a tick countdown and a damage amount in a shared map
 * keyed by the entity. onEntityTick runs for each living entity on the server: it deals the damage
 * on every twentieth tick, counts down, and drops the entry when the countdown ends or the entity
 * dies. A new hit replaces the entry, so bleeding restarts rather than stacks.
 */
package com.alvanix.xandeenchantments;

import com.mojang.logging.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "xandeenchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BleedingEvent {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * An entry lives until its countdown runs out or the entity is found dead on a tick.
     */
    private static final Map<LivingEntity, BleedData> bleedingEntities = new ConcurrentHashMap<>();

    /**
     * Mutable state for one entity; the tick handler decrements remainingTicks in place instead of
     * replacing the object.
     */
    private static class BleedData {
        int remainingTicks;
        float damagePerSecond;

        BleedData(int ticks, float damage) {
            this.remainingTicks = ticks;
            this.damagePerSecond = damage;
        }
    }

    @SubscribeEvent
    public static void onEntityHit(LivingHurtEvent event) {
        if (event.getSource().getDirectEntity() instanceof Player player) {
            LivingEntity target = event.getEntity();

            // --- TRAVA DAS LAVAS ---
            if (target instanceof Blaze || isMagmaCube(target)) {
                return; // Ignora totalmente as lavas
            }

            Registry<Enchantment> registry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

            Holder.Reference<Enchantment> bleedHolder = registry.get(AlvanixEnchantments.SANGRAMENTO).orElse(null);
            ResourceKey<Enchantment> fireAspectKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.tryParse("minecraft:fire_aspect"));
            Holder.Reference<Enchantment> fireAspectHolder = registry.get(fireAspectKey).orElse(null);

            if (bleedHolder != null) {
                ItemStack weapon = player.getMainHandItem();
                int bleedLevel = weapon.getEnchantments().getLevel(bleedHolder);

                if (bleedLevel > 0) {
                    // Bleeding is skipped when the weapon also has fire aspect or the target is
                    // already burning, so this handler never starts bleeding on a burning or
                    // fire-struck target.
                    if (fireAspectHolder != null && weapon.getEnchantments().getLevel(fireAspectHolder) > 0) {
                        return;
                    }
                    if (target.isOnFire()) {
                        return;
                    }

                    int durationTicks = 0;
                    float damagePerSec = 0.0F;

                    // Level 1 gives three hits of 1 damage over 60 ticks, level 2 five hits of 1
                    // over 100 ticks, and level 3 or higher five hits of 2.
                    if (bleedLevel == 1) {
                        durationTicks = 60;
                        damagePerSec = 1.0F;
                    } else if (bleedLevel == 2) {
                        durationTicks = 100;
                        damagePerSec = 1.0F;
                    } else if (bleedLevel >= 3) {
                        durationTicks = 100;
                        damagePerSec = 2.0F;
                    }

                    bleedingEntities.put(target, new BleedData(durationTicks, damagePerSec));
                    LOGGER.info("[ALVANIX DEBUG] Corte profundo! Sangramento Nível " + bleedLevel + " aplicado!");
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity.level().isClientSide()) return;

        BleedData data = bleedingEntities.get(entity);
        if (data != null) {
            // The entry is removed on the tick after the last damage, once the countdown has
            // reached 0.
            if (!entity.isAlive() || data.remainingTicks <= 0) {
                bleedingEntities.remove(entity);
                return;
            }

            // Every duration is a multiple of 20, so the first tick after the hit already deals
            // damage; clearing the invulnerability that hit gave lets it land.
            if (data.remainingTicks % 20 == 0) {
                if (entity.level() instanceof ServerLevel serverLevel) {
                    entity.invulnerableTime = 0;
                    // The magic damage source has no direct entity, so this hurt fails
                    // onEntityHit's player check and does not refresh the bleeding.
                    entity.hurt(serverLevel.damageSources().magic(), data.damagePerSecond);

                    serverLevel.sendParticles(
                            ParticleTypes.DAMAGE_INDICATOR,
                            entity.getX(),
                            entity.getY() + entity.getBbHeight() / 2.0F,
                            entity.getZ(),
                            5,
                            0.3, 0.3, 0.3, 0.1
                    );
                }
            }

            data.remainingTicks--;
        }
    }

    /**
     * Compares the entity type's registry id with minecraft:magma_cube.
     */
    private static boolean isMagmaCube(LivingEntity entity) {
        Identifier entityId = EntityType.getKey(entity.getType());
        return Identifier.withDefaultNamespace("magma_cube").equals(entityId);
    }
}

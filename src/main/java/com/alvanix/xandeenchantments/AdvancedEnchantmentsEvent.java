/*
 * Applies combat and movement effects of the mod's enchantments through Forge event handlers that
 * act only on the server. onFinalDamage heals a player from the final damage of a melee hit.
 * onEntityHurt finds the attacking player, through a projectile's owner if needed, then changes
 * the hit or adds effects for three enchantments in turn. onLivingFall shortens falls for entities
 * whose boots carry an enchantment. Every handler reads levels through getLevel, which yields 0
 * when the enchantment is missing from the registry, so an unregistered enchantment simply turns
 * its effect off.
 */
package com.alvanix.xandeenchantments;

import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xandeenchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AdvancedEnchantmentsEvent {

    @SubscribeEvent
    public static void onFinalDamage(LivingDamageEvent event) {
        // Only hits whose direct entity is the player count, so arrows and other projectiles never
        // heal.
        if (!(event.getSource().getDirectEntity() instanceof Player player)) {
            return;
        }

        if (player.level().isClientSide()) {
            return;
        }

        int vampirism = getLevel(player, AlvanixEnchantments.VAMPIRISMO, player.getMainHandItem());
        if (vampirism > 0 && event.getAmount() > 0.0F && player.isAlive()) {
            // Healing is 12% of the dealt damage plus 4% per level, capped at 2 per level. At
            // level 2, a 10-damage hit heals min(4, 2.0) = 2 and a 30-damage hit heals min(4, 6.0)
            // = 4.
            float healing = Math.min(vampirism * 2.0F, event.getAmount() * (0.12F + vampirism * 0.04F));
            player.heal(healing);
            if (player.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.HEART, player.getX(), player.getY() + 1.0, player.getZ(), 2 + vampirism, 0.35, 0.35, 0.35, 0.05);
            }
        }
    }

    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        if (!(target.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        Entity direct = event.getSource().getDirectEntity();
        // For a projectile, the player is its owner. The extra magic damage dealt below has no
        // direct entity, so owner is null and those nested hurt calls return here instead of
        // triggering the effects again.
        Entity owner = direct instanceof Projectile projectile ? projectile.getOwner() : direct;

        if (!(owner instanceof Player player)) {
            return;
        }

        // A projectile counts the weapon that fired it, whatever is held now; a melee hit either
        // hand. getLevel keeps the highest level among the stacks given.
        ItemStack weapon = direct instanceof Projectile projectile ? Objects.requireNonNullElse(projectile.getWeaponItem(), ItemStack.EMPTY) : player.getMainHandItem();
        ItemStack offhand = direct == player ? player.getOffhandItem() : ItemStack.EMPTY;

        int hunterMark = getLevel(player, AlvanixEnchantments.MARCA_CACADOR, weapon, offhand);
        // Hunter's mark only boosts ranged hits. Level 2 gives 1.2 times the damage, 180 ticks of
        // glowing and, from level 2 on, 90 ticks of slowness.
        if (hunterMark > 0 && direct instanceof Projectile) {
            event.setAmount(event.getAmount() * (1.0F + hunterMark * 0.10F));
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100 + hunterMark * 40, 0, false, true, true));
            if (hunterMark >= 2) {
                target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 50 + hunterMark * 20, 0, false, true, true));
            }
            serverLevel.sendParticles(ParticleTypes.ENCHANT, target.getX(), target.getY() + target.getBbHeight() * 0.75, target.getZ(), 12, 0.4, 0.4, 0.4, 0.05);
        }

        int arcaneEcho = getLevel(player, AlvanixEnchantments.ECO_ARCANO, weapon);
        // Arcane echo only fires on melee, so it never stacks with hunter's mark on the same hit.
        // At level 2 the hit is multiplied by 1.16, and every other living entity within 3.5
        // blocks of the target's box, except the player, takes 2.5 magic damage.
        if (arcaneEcho > 0 && direct == player) {
            event.setAmount(event.getAmount() * (1.0F + arcaneEcho * 0.08F));
            AABB area = target.getBoundingBox().inflate(2.5 + arcaneEcho * 0.5);
            float echoDamage = 1.0F + arcaneEcho * 0.75F;
            for (LivingEntity nearby : serverLevel.getEntitiesOfClass(LivingEntity.class, area, entity -> entity != target && entity != player && entity.isAlive())) {
                nearby.hurt(serverLevel.damageSources().magic(), echoDamage);
                serverLevel.sendParticles(ParticleTypes.WITCH, nearby.getX(), nearby.getY() + 0.8, nearby.getZ(), 6, 0.25, 0.25, 0.25, 0.02);
            }
        }

        int conductor = getLevel(player, AlvanixEnchantments.RAIO_CONDUTOR, weapon, offhand);
        // The chance is 12% plus 8% per level and is rolled on every qualifying hit, ranged or
        // melee: 20% at level 1 and 36% at level 3.
        if (conductor > 0 && player.getRandom().nextFloat() < 0.12F + conductor * 0.08F) {
            // The bolt is visual only, so it deals no damage or fire itself; the damage comes from
            // the hurt call below.
            var lightningType = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("lightning_bolt"));
            Entity lightningEntity = lightningType == null ? null : lightningType.create(serverLevel, EntitySpawnReason.EVENT);
            if (lightningEntity instanceof LightningBolt lightning) {
                lightning.snapTo(new Vec3(target.getX(), target.getY(), target.getZ()));
                lightning.setVisualOnly(true);
                serverLevel.addFreshEntity(lightning);
            }
            // This damage is applied even if the bolt entity could not be created. Clearing the
            // invulnerability the hit just gave lets it land.
            target.invulnerableTime = 0;
            target.hurt(serverLevel.damageSources().magic(), 2.0F + conductor * 1.5F);
            serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, target.getX(), target.getY() + 1.0, target.getZ(), 20, 0.45, 0.65, 0.45, 0.08);
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.level().isClientSide()) {
            return;
        }

        int lightStep = getLevel(entity, AlvanixEnchantments.PASSO_LEVE, entity.getItemBySlot(EquipmentSlot.FEET));
        if (lightStep <= 0) {
            return;
        }

        // Level L subtracts 2 + 2L blocks from the fall and cuts damage by 25% per level. With L =
        // 1, a 10-block fall counts as 6 blocks at 0.75 of the damage; from L = 4 on, the
        // multiplier is 0.
        double reducedDistance = Math.max(0.0, event.getDistance() - (2.0 + lightStep * 2.0));
        event.setDistance(reducedDistance);
        event.setDamageMultiplier(event.getDamageMultiplier() * Math.max(0.0F, 1.0F - lightStep * 0.25F));

        // A fall within the free distance is made fully harmless even when the multiplier is still
        // above 0.
        if (reducedDistance <= 0.0) {
            event.setDamageMultiplier(0.0F);
        }
    }

    /**
     * Returns the highest level of the enchantment across the given stacks. It returns 0 when no
     * stack is given, when none carries the enchantment, or when the registry lacks the key.
     */
    private static int getLevel(LivingEntity entity, ResourceKey<Enchantment> key, ItemStack... stacks) {
        var registry = entity.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> holder = registry.get(key).orElse(null);
        if (holder == null) {
            return 0;
        }

        int best = 0;
        for (ItemStack stack : stacks) {
            best = Math.max(best, stack.getEnchantments().getLevel(holder));
        }
        return best;
    }
}

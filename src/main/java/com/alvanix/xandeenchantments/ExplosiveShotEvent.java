/*
 * Makes projectiles fired by a player from a weapon with the explosive shot enchantment explode
 * where they hit a living entity. The level is read from the weapon recorded on the projectile,
 * and the explosion is created with the player as its source.
 */
package com.alvanix.xandeenchantments;

import com.mojang.logging.LogUtils;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "xandeenchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ExplosiveShotEvent {

    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        // Only projectile hits pass; in a melee hit the player is the direct entity, so the
        // handler returns here.
        if (!(event.getSource().getDirectEntity() instanceof Projectile projectile)) {
            return;
        }

        if (!(projectile.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        if (!(projectile.getOwner() instanceof Player player)) {
            return;
        }

        Registry<Enchantment> registry = serverLevel.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> explosiveHolder = registry.get(AlvanixEnchantments.FLECHA_EXPLOSIVA).orElse(null);

        if (explosiveHolder == null) {
            return;
        }

        // The bow that fired the projectile counts, from either hand, whatever is held now.
        ItemStack weapon = projectile.getWeaponItem();
        // A projectile with no recorded weapon counts as level 0.
        int encLevel = weapon == null ? 0 : weapon.getEnchantments().getLevel(explosiveHolder);

        if (encLevel > 0) {
            // The radius grows by half a block per level: 1.5 at level 1 and 2.5 at level 3.
            float radius = 1.0F + (encLevel * 0.5F);

            LOGGER.info("[ALVANIX DEBUG] Flecha atingiu o alvo! BOOM! Raio: " + radius);

            // Fire is off and ExplosionInteraction.NONE leaves blocks intact, so only entities are
            // affected.
            serverLevel.explode(
                    player,
                    projectile.getX(),
                    projectile.getY(),
                    projectile.getZ(),
                    radius,
                    false,
                    Level.ExplosionInteraction.NONE
            );

            // Remover a flecha após a explosão
            projectile.discard();
        }
    }
}

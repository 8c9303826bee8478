package com.alvanix.xandeenchantments;

import com.mojang.logging.LogUtils;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = AlvanixEnchantments.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RageEvent {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Only the damage source's direct entity is checked, so the bonus applies only when the player
     * itself is the direct source of the hit. A projectile would be the direct entity instead, so
     * arrows never get the bonus.
     */
    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        // 1. O atacante é jogador?
        if (event.getSource().getDirectEntity() instanceof Player player) {

            // 2. Estamos no servidor?
            if (player.level().isClientSide()) return;

            // 3. Pega o encantamento de Fúria
            var registry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
            // If the registry has no rage entry, the holder is null and the hit is left unchanged.
            Holder.Reference<Enchantment> rageHolder = registry.get(AlvanixEnchantments.FURIA).orElse(null);

            if (rageHolder != null) {
                // 4. Verifica se a arma tem o encantamento
                ItemStack weapon = player.getMainHandItem();
                int rageLevel = weapon.getEnchantments().getLevel(rageHolder);

                if (rageLevel > 0) {
                    // --- LÓGICA DO DANO (MATEMÁTICA) ---

                    float maxHealth = player.getMaxHealth(); // Ex: 20.0
                    // This is the attacking player's health, not the target's, so the bonus grows
                    // as the wielder is more hurt.
                    float currentHealth = player.getHealth(); // Ex: 14.0 (no dano)

                    // Quanta vida faltou? Ex: 6 de 20 = 0.3 (30%)
                    float missingHealthPercent = (maxHealth - currentHealth) / maxHealth;

                    // Se estiver com vida cheia (faltando 0%), não aumenta o dano
                    if (missingHealthPercent > 0) {
                        float originalDamage = event.getAmount();

                        // Configuração: 20% de aumento máximo POR NÍVEL
                        // Nível 1 = 20%, Nível 2 = 40%, Nível 3 = 60%
                        float maxBonusPerLevel = 0.20f;
                        // The bonus is linear in level and has no cap here, so a higher level
                        // keeps adding 20% each.
                        float maxPossibleBonus = rageLevel * maxBonusPerLevel;

                        // Fórmula: Dano Base * (1 + (Vida Perdida * Bônus Máximo))
                        float damageMultiplier = 1.0f + (missingHealthPercent * maxPossibleBonus);
                        // At 14 of 20 health, missing is 0.3. At level 2 the max bonus is 0.4, so
                        // the multiplier is 1.12 and 10 damage becomes 11.2.
                        float newDamage = originalDamage * damageMultiplier;

                        // Aplica o novo dano
                        event.setAmount(newDamage);

                        // Debug para te mostrar que funcionou
                        LOGGER.info("[ALVANIX DEBUG] FÚRIA! Vida perdida: " + (int)(missingHealthPercent * 100) + "%. Dano subiu de " + originalDamage + " para " + newDamage);

                        // Só pra ficar bonito: manda uma partícula de lava no mob
                        if (player.level() instanceof ServerLevel serverLevel) {
                            // Five lava particles are sent, one block above the target's feet,
                            // spread 0.3 on each axis.
                            serverLevel.sendParticles(ParticleTypes.LAVA,
                                    event.getEntity().getX(), event.getEntity().getY() + 1.0, event.getEntity().getZ(),
                                    5, 0.3, 0.3, 0.3, 0.1);
                        }
                    }
                }
            }
        }
    }
}

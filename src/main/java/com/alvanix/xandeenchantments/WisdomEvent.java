package com.alvanix.xandeenchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = AlvanixEnchantments.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WisdomEvent {

    // 1. Aumenta o XP Dropado por Mobs (Matando monstros)
    @SubscribeEvent
    public static void onMobXpDrop(LivingExperienceDropEvent event) {
        // Only kills credited to a player count. The enchantment is read from whatever is in the
        // main hand when the XP drop fires.
        Player player = event.getAttackingPlayer(); // Quem matou
        if (player == null) return;

        var registry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> wisdomHolder = registry.get(AlvanixEnchantments.EXPERIENCIA_AMPLIADA).orElse(null);

        if (wisdomHolder != null) {
            // Pega a arma que o jogador usou para matar
            ItemStack tool = player.getMainHandItem();
            int wisdomLevel = tool.getEnchantments().getLevel(wisdomHolder);

            if (wisdomLevel > 0) {
                // XP original do mob (ex: 5)
                int originalXp = event.getDroppedExperience();

                // Mobs that drop no XP stay at zero. The multiplier is 1 + 1.5 per level, rounded
                // up: 5 XP at level 1 is ceil(12.5) = 13, and at level 2 it is 20.
                if (originalXp > 0) {
                    // Fórmula: Multiplicador de 150% POR NÍVEL
                    // Lvl 1: 2.5x | Lvl 2: 4.0x | Lvl 3: 5.5x
                    double multiplier = 1.0 + (wisdomLevel * 1.5);

                    // Calcula e arredonda para cima
                    int newXp = (int) Math.ceil(originalXp * multiplier);

                    event.setDroppedExperience(newXp);
                }
            }
        }
    }

    // 2. Aumenta o XP de Blocos (Minerando pedras)
    @SubscribeEvent
    public static void onBlockBreakXp(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (player == null || player.level().isClientSide()) return;

        var registry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> wisdomHolder = registry.get(AlvanixEnchantments.EXPERIENCIA_AMPLIADA).orElse(null);

        if (wisdomHolder != null) {
            ItemStack tool = player.getMainHandItem();
            int wisdomLevel = tool.getEnchantments().getLevel(wisdomHolder);

            if (wisdomLevel > 0) {
                int originalXp = event.getExpToDrop();

                // Blocks with no XP, such as stone, are left at zero.
                if (originalXp > 0) {
                    // Mesma fórmula para blocos
                    // Lvl 3 = 5.5x o XP de minério
                    double multiplier = 1.0 + (wisdomLevel * 1.5);
                    // An ore worth 3 XP at level 3 gives ceil(3 × 5.5) = ceil(16.5) = 17.
                    int newXp = (int) Math.ceil(originalXp * multiplier);

                    event.setExpToDrop(newXp);
                }
            }
        }
    }
}

/*
 * Gives a chance of one extra rare item when a player mines a block tagged as an ore with a tool
 * enchanted with miner's luck. The roll happens on the server in the break event. The prize is
 * spawned as an item entity at the block's centre, alongside the normal drops, with particles.
 */
package com.alvanix.xandeenchantments;

import com.mojang.logging.LogUtils;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "xandeenchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MinersLuckEvent {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * One shared generator serves both the chance roll and the prize pick.
     */
    private static final Random RANDOM = new Random();

    // RNG Pool: Diamante, Esmeralda, Lingote de Ouro, Ouro Bruto
    private static final Item[] RARE_LOOT_POOL = {
            Items.DIAMOND,
            Items.EMERALD,
            Items.GOLD_INGOT,
            Items.RAW_GOLD
    };

    @SubscribeEvent
    public static void onOreMined(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (player == null || player.level().isClientSide()) return;

        if (!(player.level() instanceof ServerLevel serverLevel)) return;

        BlockState state = event.getState();

        // Se não for a tag de minério, simplesmente ignora
        if (!state.is(Tags.Blocks.ORES)) {
            return;
        }

        Registry<Enchantment> registry = serverLevel.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> luckHolder = registry.get(AlvanixEnchantments.SORTE_MINEIRO).orElse(null);

        // If the enchantment is missing from the registry, the bonus is off.
        if (luckHolder == null) return;

        ItemStack tool = player.getMainHandItem();
        int luckLevel = tool.getEnchantments().getLevel(luckHolder);

        if (luckLevel <= 0) return;

        // Chance base: 5% por nível
        float chance = luckLevel * 0.05F;

        // nextFloat returns a value in [0, 1), so the chance per ore is 5% per level. That gives
        // 15% at level 3, and from level 20 on every ore pays out.
        if (RANDOM.nextFloat() <= chance) {
            Item prize = RARE_LOOT_POOL[RANDOM.nextInt(RARE_LOOT_POOL.length)];

            BlockPos pos = event.getPos();

            // The prize is always a single item at the block's centre; neither the block's own
            // drops nor other enchantments on the tool change it.
            ItemEntity extraDrop = new ItemEntity(
                    serverLevel,
                    pos.getX() + 0.5D,
                    pos.getY() + 0.5D,
                    pos.getZ() + 0.5D,
                    new ItemStack(prize, 1)
            );

            serverLevel.addFreshEntity(extraDrop);

            LOGGER.info("[ALVANIX DEBUG] JACKPOT! Sorte do Mineiro ativou e dropou: " + prize);

            serverLevel.sendParticles(
                    ParticleTypes.HAPPY_VILLAGER,
                    pos.getX() + 0.5D,
                    pos.getY() + 0.5D,
                    pos.getZ() + 0.5D,
                    10,
                    0.4, 0.4, 0.4,
                    0.1
            );
        }
    }
}

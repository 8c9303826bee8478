/*
 * Turns iron, gold and copper ore, in stone or deepslate form, straight into one matching ingot
 * when a player breaks it on the server with a main-hand tool carrying the refining enchantment.
 * The handler cancels the normal break, destroys the block without drops and spawns the ingot at
 * the block's centre. It then costs the tool one point of durability and releases two experience
 * points.
 */
package com.alvanix.xandeenchantments;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = AlvanixEnchantments.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RefiningEvent {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // Client-side breaks return early, which makes the ServerLevel cast below hold.
        if (player == null || player.level().isClientSide()) return;

        ServerLevel level = (ServerLevel) player.level();
        ItemStack tool = player.getMainHandItem();

        var registry = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> refiningHolder = registry.get(AlvanixEnchantments.REFINAMENTO).orElse(null);

        // An unresolved enchantment or a level of zero leaves the break untouched.
        if (refiningHolder == null || tool.getEnchantments().getLevel(refiningHolder) <= 0) return;

        BlockState state = event.getState();
        Block block = state.getBlock();
        // Stays null for any block not listed, and then the break proceeds normally.
        Item resultItem = null;

        // --- Lógica de Troca (Minério -> Barra) ---
        if (block == Blocks.IRON_ORE || block == Blocks.DEEPSLATE_IRON_ORE) {
            resultItem = Items.IRON_INGOT;
        } else if (block == Blocks.GOLD_ORE || block == Blocks.DEEPSLATE_GOLD_ORE) {
            resultItem = Items.GOLD_INGOT;
        } else if (block == Blocks.COPPER_ORE || block == Blocks.DEEPSLATE_COPPER_ORE) {
            resultItem = Items.COPPER_INGOT;
        }

        if (resultItem != null) {
            BlockPos pos = event.getPos();

            // 1. Tentar cancelar via Reflection
            try {
                // Tenta o método setCanceled; se falhar, tenta setCancelled
                Method cancelMethod = event.getClass().getMethod("setCanceled", boolean.class);
                // Cancellation is looked up by name, trying setCanceled first and then
                // setCancelled. If neither succeeds, the exception is swallowed and the block is
                // still destroyed and replaced by the ingot.
                cancelMethod.invoke(event, true);
            } catch (Exception e) {
                try {
                    Method cancelMethod = event.getClass().getMethod("setCancelled", boolean.class);
                    cancelMethod.invoke(event, true);
                } catch (Exception ignored) {
                    // Se falhar, apenas seguimos com a lógica de substituição
                }
            }

            // 2. Destruir o bloco original
            level.destroyBlock(pos, false, player);

            // 3. Criar e spawnar a barra
            ItemEntity drop = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(resultItem, 1));
            // The half-block offsets put the ingot at the centre of the broken block.
            level.addFreshEntity(drop);

            // 4. Dar dano na ferramenta e pontos de XP
            if (player instanceof ServerPlayer serverPlayer) {
                // One durability point is taken, with an empty callback on breaking, and
                // experience is a fixed 2 whatever the ore type.
                tool.hurtAndBreak(1, level, serverPlayer, p -> {});
                block.popExperience(level, pos, 2);
            }
        }
    }
}

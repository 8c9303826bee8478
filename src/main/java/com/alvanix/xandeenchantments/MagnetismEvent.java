/*
 * Pulls newly joined item entities on the server to the nearest player within 10 blocks when that
 * player holds a magnetism-enchanted item in either hand.
 */
package com.alvanix.xandeenchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xandeenchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MagnetismEvent {

    @SubscribeEvent
    public static void onItemDrop(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;

        if (event.getEntity() instanceof ItemEntity itemEntity) {

            ServerLevel level = (ServerLevel) event.getLevel();

            // Only the single nearest player is checked; if that player lacks the enchantment,
            // other players in range are not tried.
            Player nearestPlayer = level.getNearestPlayer(itemEntity, 10.0D);
            if (nearestPlayer == null) return;

            Registry<Enchantment> registry = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
            Holder.Reference<Enchantment> magnetismHolder = registry.get(AlvanixEnchantments.MAGNETISMO).orElse(null);

            // If the enchantment is missing from the registry, the effect is off.
            if (magnetismHolder == null) return;

            ItemStack mainHand = nearestPlayer.getMainHandItem();
            ItemStack offHand = nearestPlayer.getOffhandItem();

            boolean hasMagnetism = mainHand.getEnchantments().getLevel(magnetismHolder) > 0 ||
                    offHand.getEnchantments().getLevel(magnetismHolder) > 0;

            if (hasMagnetism) {
                // Items already within 1.5 blocks are left where they are. Farther items are moved
                // onto the player's position with their pickup delay cleared, so they can be
                // collected at once.
                if (itemEntity.distanceTo(nearestPlayer) > 1.5D) {
                    itemEntity.setNoPickUpDelay();
                    itemEntity.setPos(nearestPlayer.getX(), nearestPlayer.getY(), nearestPlayer.getZ());
                }
            }
        }
    }
}

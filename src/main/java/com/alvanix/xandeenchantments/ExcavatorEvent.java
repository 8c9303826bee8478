/*
 * Lets a tool with the excavator enchantment break a square of blocks around the block the player
 * mines, and mine faster from level 2. onBlockBreak picks the plane from the face the player is
 * looking at and breaks each eligible neighbour, spending one durability per extra block.
 * activeMiners marks a player while that loop runs, so any break event raised for the same player
 * during it returns at once. onBreakSpeed only scales mining speed.
 */
package com.alvanix.xandeenchantments;

import com.mojang.logging.LogUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "xandeenchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ExcavatorEvent {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Holds a player's id only for the span of one onBlockBreak loop.
     */
    private static final Set<UUID> activeMiners = new HashSet<>();

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (player == null || player.level().isClientSide()) {
            return;
        }

        UUID playerId = player.getUUID();
        if (activeMiners.contains(playerId)) {
            return;
        }

        if (!(player.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        Registry<Enchantment> registry = serverLevel.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> excavatorHolder = registry.get(AlvanixEnchantments.ESCAVADOR).orElse(null);

        if (excavatorHolder == null) return;

        ItemStack tool = player.getMainHandItem();
        int encLevel = tool.getEnchantments().getLevel(excavatorHolder);

        if (encLevel <= 0) {
            return;
        }

        // The ray cast of up to 20 blocks is used only to find the face that was hit; the centre
        // of the square is still the event's block.
        HitResult hit = player.pick(20.0D, 0.0F, false);
        if (!(hit instanceof BlockHitResult blockHit)) {
            return;
        }

        Direction face = blockHit.getDirection();
        BlockPos origin = event.getPos();

        // Levels 1 and 2 break a 3×3 square and level 3 or higher a 5×5 square, always minus the
        // centre, which the event itself breaks.
        int radius = encLevel >= 3 ? 2 : 1;

        activeMiners.add(playerId);

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                if (x == 0 && y == 0) continue;

                BlockPos targetPos = null;
                // The square lies across the face's axis: a top or bottom face spans X and Z, a
                // north or south face spans X and Y, and an east or west face spans Y and Z.
                switch (face.getAxis()) {
                    case Y -> targetPos = origin.offset(x, 0, y);
                    case Z -> targetPos = origin.offset(x, y, 0);
                    case X -> targetPos = origin.offset(0, x, y);
                }

                if (targetPos != null) {
                    BlockState targetState = serverLevel.getBlockState(targetPos);
                    // Air, blocks with a negative destroy speed and blocks this tool cannot
                    // harvest are left in place.
                    if (!targetState.isAir() && targetState.getDestroySpeed(serverLevel, targetPos) >= 0 && tool.isCorrectToolForDrops(targetState)) {
                        serverLevel.destroyBlock(targetPos, true, player);
                        tool.hurtAndBreak(1, serverLevel, (ServerPlayer) player, p -> {});
                    }
                }
            }
        }

        activeMiners.remove(playerId);
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        if (player == null) return;

        Registry<Enchantment> registry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> excavatorHolder = registry.get(AlvanixEnchantments.ESCAVADOR).orElse(null);

        if (excavatorHolder != null) {
            ItemStack tool = player.getMainHandItem();
            int encLevel = tool.getEnchantments().getLevel(excavatorHolder);

            if (encLevel >= 2) {
                // From level 2 on, mining is 1.5 times faster on any block.
                event.setNewSpeed(event.getOriginalSpeed() * 1.5F);
            }
        }
    }
}

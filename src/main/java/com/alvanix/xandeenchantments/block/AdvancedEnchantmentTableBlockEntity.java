package com.alvanix.xandeenchantments.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the book's animation state, read by AdvancedEnchantTableRenderer. Angles are in radians.
 */
public class AdvancedEnchantmentTableBlockEntity extends BlockEntity {
    public int time;
    public float open;
    public float oOpen;
    public float rot;
    public float oRot;
    public float tRot;
    public float flip;
    public float oFlip;

    public AdvancedEnchantmentTableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ADVANCED_ENCHANTMENT_TABLE, pos, state);
    }

    /**
     * The book opens while a player is within 3 blocks and turns toward them; otherwise it closes
     * and drifts slowly round.
     */
    public static void bookAnimationTick(Level level, BlockPos pos, BlockState state, AdvancedEnchantmentTableBlockEntity table) {
        table.oOpen = table.open;
        table.oRot = table.rot;
        table.oFlip = table.flip;
        Player player = level.getNearestPlayer(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 3.0);
        if (player != null) {
            table.tRot = (float) Math.atan2(player.getZ() - (pos.getZ() + 0.5), player.getX() - (pos.getX() + 0.5));
            table.open = Math.min(1.0F, table.open + 0.1F);
            table.flip += 0.05F;
        } else {
            table.tRot += 0.02F;
            table.open = Math.max(0.0F, table.open - 0.1F);
        }

        // Turns 40% of the way each tick, by the shorter direction.
        table.rot += (float) Math.IEEEremainder(table.tRot - table.rot, Math.PI * 2) * 0.4F;
        table.time++;
    }
}

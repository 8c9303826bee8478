// Stand-in for Minecraft's block state: here a block with no state properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block getBlock) {
    public boolean is(Block other) {
        return getBlock == other;
    }

    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.wrapAsHolder(getBlock).is(tag);
    }

    /**
     * Only Blocks.AIR counts as air in this stub, whereas in Minecraft cave air and void air are
     * also air.
     */
    public boolean isAir() {
        return getBlock == Blocks.AIR;
    }

    public float getDestroySpeed(Level level, BlockPos pos) {
        return getBlock.properties.destroyTime;
    }

    public boolean requiresCorrectToolForDrops() {
        return getBlock.properties.requiresCorrectToolForDrops;
    }

    public float getEnchantPowerBonus(Level level, BlockPos pos) {
        return getBlock.properties.enchantPowerBonus;
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return getBlock.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }
}

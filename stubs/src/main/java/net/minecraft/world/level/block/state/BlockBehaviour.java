// Stand-in for Minecraft's block behaviour and its properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        float enchantPowerBonus;

        public static Properties of() {
            return new Properties();
        }

        /**
         * The id is ignored; Minecraft keeps it, and its block constructor fails when none was
         * set.
         */
        public Properties setId(ResourceKey<Block> id) {
            return this;
        }

        /**
         * The explosion resistance is dropped; Minecraft stores it.
         */
        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties enchantPowerBonus(float bonus) {
            this.enchantPowerBonus = bonus;
            return this;
        }
    }
}

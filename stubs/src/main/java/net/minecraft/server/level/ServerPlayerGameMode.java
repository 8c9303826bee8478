// Stand-in for Minecraft's server-side player actions.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * There are no game-mode checks or tool wear here, unlike Minecraft.
     */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0) {
            return false;
        }
        boolean drops = !state.requiresCorrectToolForDrops() || player.getMainHandItem().isCorrectToolForDrops(state);
        BlockEvent.BreakEvent event = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, state, player, drops ? state.getBlock().getExpDrop(level) : 0));
        if (event.isCanceled()) {
            return false;
        }
        level.destroyBlock(pos, drops, player);
        if (event.getExpToDrop() > 0) {
            state.getBlock().popExperience(level, pos, event.getExpToDrop());
        }
        return true;
    }

    public InteractionResult useItemOn(ItemStack stack, BlockHitResult hit) {
        ServerLevel level = player.level();
        if (stack.isEmpty()) {
            return level.getBlockState(hit.getBlockPos()).useWithoutItem(level, player, hit);
        }
        // A non-empty hand skips the block's own use here, while Minecraft tries the block first.
        BlockPos target = hit.getBlockPos().relative(hit.getDirection());
        if (stack.getItem() instanceof BlockItem blockItem && level.getBlockState(target).isAir()) {
            level.setBlock(target, blockItem.getBlock().defaultBlockState(), 3);
            stack.consume(1, player);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}

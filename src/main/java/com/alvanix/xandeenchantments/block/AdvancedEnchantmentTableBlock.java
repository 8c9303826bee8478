/*
 * Makes the advanced enchantment table a block with its own block entity. Each placement creates
 * one, and only client copies tick to animate the book. An empty-hand use opens
 * AdvancedEnchantmentMenu from the server side.
 */
package com.alvanix.xandeenchantments.block;

import com.alvanix.xandeenchantments.menu.AdvancedEnchantmentMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class AdvancedEnchantmentTableBlock extends BaseEntityBlock {
    /**
     * Translation key shown as the menu's title; the client turns it into text.
     */
    private static final Component CONTAINER_TITLE = Component.translatable("container.xandeenchantments.advanced_enchantment_table");

    public AdvancedEnchantmentTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed table gets a fresh block entity, which the renderer reads to pose the book.
        return new AdvancedEnchantmentTableBlockEntity(pos, state);
    }

    /**
     * Only the client animates the book.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper yields the ticker only when the requested type is this table's type.
        // The null returned on the server leaves the server's block entity unticked.
        return level.isClientSide()
                ? createTickerHelper(type, ModBlockEntities.ADVANCED_ENCHANTMENT_TABLE, AdvancedEnchantmentTableBlockEntity::bookAnimationTick)
                : null;
    }

    /**
     * The server opens the menu with the table's level and position, so bookshelves are counted
     * and closing returns the items.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide()) {
            player.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, owner) -> new AdvancedEnchantmentMenu(containerId, inventory, ContainerLevelAccess.create(level, pos)),
                    CONTAINER_TITLE));
        }
        // SUCCESS is returned on both sides, so the client treats the click as handled even though
        // it opens nothing itself.
        return InteractionResult.SUCCESS;
    }
}

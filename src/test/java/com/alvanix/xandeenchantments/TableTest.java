package com.alvanix.xandeenchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alvanix.xandeenchantments.block.AdvancedEnchantmentTableBlockEntity;
import com.alvanix.xandeenchantments.block.ModBlocks;
import com.alvanix.xandeenchantments.client.AdvancedEnchantTableRenderer;
import com.alvanix.xandeenchantments.client.AdvancedEnchantmentScreen;
import com.alvanix.xandeenchantments.menu.AdvancedEnchantmentMenu;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class TableTest extends GameTestBase {
    @Test
    void placingAndUsingTheTableOpensItsMenuAndScreenWithBookshelfPowerUntilTheBlockIsGone() {
        assertEquals(0, placeAndOpenTable(0).getBookshelfPower());
        assertInstanceOf(AdvancedEnchantmentTableBlockEntity.class, level.getBlockEntity(TABLE));
        player.closeContainer();
        AdvancedEnchantmentMenu menu = openTable(15);
        assertEquals(menu, ((AdvancedEnchantmentScreen) game.minecraft.screen).getMenu());
        assertEquals(15, menu.getBookshelfPower());
        player.getInventory().setItem(1, new ItemStack(Items.DIAMOND_PICKAXE));
        player.getInventory().setItem(2, new ItemStack(Items.LAPIS_LAZULI, 5));
        menu.quickMoveStack(player, 30);
        menu.quickMoveStack(player, 31);
        player.closeContainer();
        assertTrue(player.getInventory().getItem(0).is(Items.DIAMOND_PICKAXE));
        assertEquals(5, player.getInventory().getItem(1).getCount());
        assertNull(game.minecraft.screen);
        player.getInventory().selected = 8;
        openTable(0);
        assertTrue(player.containerMenu.stillValid(player));
        set(TABLE, Blocks.AIR);
        assertFalse(player.containerMenu.stillValid(player));
    }

    @Test
    void shiftClickMovesLapisToFuelOneToolToTheItemSlotAndTableSlotsBack() {
        AdvancedEnchantmentMenu menu = placeAndOpenTable(0);
        player.getInventory().setItem(9, new ItemStack(Items.LAPIS_LAZULI, 10));
        player.getInventory().setItem(10, new ItemStack(Items.DIAMOND_PICKAXE));
        player.getInventory().setItem(11, new ItemStack(Items.DIAMOND_SWORD));
        menu.quickMoveStack(player, 2);
        menu.quickMoveStack(player, 3);
        assertTrue(menu.quickMoveStack(player, 4).isEmpty());
        assertEquals(10, menu.getSlot(1).getItem().getCount());
        assertTrue(menu.getSlot(0).getItem().is(Items.DIAMOND_PICKAXE));
        assertTrue(player.getInventory().getItem(11).is(Items.DIAMOND_SWORD));
        menu.quickMoveStack(player, 0);
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        assertTrue(player.getInventory().getItem(8).is(Items.DIAMOND_PICKAXE));
    }

    @Test
    void theClientBookOpensAndTurnsTowardANearPlayerAndIsSubmittedInThatPose() {
        Level clientLevel = game.minecraft.level;
        clientLevel.setBlock(TABLE, ModBlocks.ADVANCED_ENCHANTMENT_TABLE.defaultBlockState(), 3);
        Player near = new Player(clientLevel);
        near.setPos(0.5, 64, 2.5);
        clientLevel.addFreshEntity(near);
        for (int tick = 0; tick < 20; tick++) {
            clientLevel.tick();
        }
        AdvancedEnchantmentTableBlockEntity table = (AdvancedEnchantmentTableBlockEntity) clientLevel.getBlockEntity(TABLE);
        assertEquals(1.0F, table.open);
        assertEquals(Math.PI / 2, table.rot, 0.01);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        new AdvancedEnchantTableRenderer(new BlockEntityRendererProvider.Context()).submit(table, 0.0F, new PoseStack(), collector);
        assertEquals(1.0F, collector.submitted.get(0).state().open());
        Vector3f spine = collector.submitted.get(0).pose().transformDirection(new Vector3f(0, 0, 1));
        assertEquals(-1.0F, spine.x(), 0.01F);
    }
}

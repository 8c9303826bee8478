/*
 * Gives each test a new IntegratedServer, takes its level and player, and stands the player at
 * (0.5, 64, 0.5). JUnit runs startGame before every test, so no world state carries over. The
 * helpers build enchanted stacks, place blocks and spawn mobs. Others open the table at TABLE
 * through PlaySession and drive or read the client screen.
 */
package com.alvanix.xandeenchantments;

import com.alvanix.xandeenchantments.menu.AdvancedEnchantmentMenu;

import example.PlaySession;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.BeforeEach;

abstract class GameTestBase {
    protected static final BlockPos TABLE = new BlockPos(0, 64, 0);
    protected IntegratedServer game;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void startGame() {
        game = new IntegratedServer();
        level = game.level;
        player = game.player;
        player.setPos(0.5, 64, 0.5);
    }

    protected Holder<Enchantment> holder(ResourceKey<Enchantment> key) {
        // Throws if the key is not in the enchantment registry, which fails the test at once.
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(key).orElseThrow();
    }

    protected ItemStack enchanted(Item item, ResourceKey<Enchantment> key, int enchantmentLevel) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(holder(key), enchantmentLevel);
        return stack;
    }

    protected void hold(ItemStack stack) {
        // Writes into the selected hotbar slot, so the stack becomes the main-hand item.
        player.getInventory().setItem(player.getInventory().selected, stack);
    }

    protected void set(BlockPos pos, Block block) {
        // Flag 3 notifies neighbours and sends the change to clients.
        level.setBlock(pos, block.defaultBlockState(), 3);
    }

    protected LivingEntity spawn(EntityType<? extends LivingEntity> type, double x, double z) {
        LivingEntity entity = type.create(level, EntitySpawnReason.SPAWN_EGG);
        // Always at y = 64, the player's height.
        entity.setPos(x, 64, z);
        level.addFreshEntity(entity);
        return entity;
    }

    protected AdvancedEnchantmentMenu placeAndOpenTable(int bookshelves) {
        return (AdvancedEnchantmentMenu) PlaySession.placeAndOpenTable(game, TABLE, bookshelves);
    }

    protected AdvancedEnchantmentMenu openTable(int bookshelves) {
        return (AdvancedEnchantmentMenu) PlaySession.openTable(game, TABLE, bookshelves);
    }

    protected void click(double x, double y) {
        // Button 0 is the left button; false marks the click as not a double click.
        game.minecraft.screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }

    protected GuiGraphicsExtractor render(int mouseX, int mouseY) {
        return PlaySession.render(game, mouseX, mouseY);
    }

    protected String screenText(int mouseX, int mouseY) {
        // All drawn strings are joined by '|' in drawing order, so tests can match sequences with
        // startsWith and contains.
        return String.join("|", render(mouseX, mouseY).texts.stream().map(GuiGraphicsExtractor.Text::text).toList());
    }
}

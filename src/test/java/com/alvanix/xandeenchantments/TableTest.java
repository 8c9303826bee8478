/*
 * Drives the advanced table end to end. This covers the menu on the server, the screen on the
 * client through clicks, typing and scrolling at fixed coordinates, and the selection packet
 * handled on the server. openWith keeps one menu in the menu field across calls within a test. It
 * places the item and lapis through shift-clicks and ticks the client so the screen shows them.
 * Other tests cover rejected requests, opening and closing, shift-click routing and the client
 * book animation.
 */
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
import com.alvanix.xandeenchantments.network.EnchantSelectionPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.network.CustomPayloadEvent;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class TableTest extends GameTestBase {
    private static final ResourceKey<Enchantment> FORTUNE = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("fortune"));
    private AdvancedEnchantmentMenu menu;

    // Opens the table among 15 bookshelves unless open; puts the item and lapis in.
    private void openWith(ItemStack item, int lapis) {
        // Only the first call places the table; later calls reuse the open menu.
        menu = menu == null ? placeAndOpenTable(15) : menu;
        // 30 levels cover every cost these tests pay.
        player.experienceLevel = 30;
        player.getInventory().setItem(9, item);
        player.getInventory().setItem(10, new ItemStack(Items.LAPIS_LAZULI, lapis));
        // Menu slots from 2 on are the main inventory from slot 9, so 2 and 3 are inventory 9 and
        // 10; hotbar slot n is menu slot 29 + n.
        menu.quickMoveStack(player, 2);
        menu.quickMoveStack(player, 3);
        // A client tick lets the screen pick up the new slot contents.
        game.minecraft.tick();
    }

    private void type(String text) {
        // Clicks the search box to focus it before typing.
        click(90, 52);
        // Characters are typed one by one; tests send backspace characters to erase.
        text.chars().forEach(character -> game.minecraft.screen.charTyped((char) character));
    }

    @Test
    void theListShowsTableEnchantmentsForTheItemFiltersGreysHoversAndScrolls() {
        menu = placeAndOpenTable(15);
        // An empty item slot shows a prompt instead of the list.
        assertTrue(screenText(0, 0).startsWith("Insert an item"));
        openWith(enchanted(Items.DIAMOND_PICKAXE, FORTUNE, 3), 10);
        GuiGraphicsExtractor graphics = render(90, 71);
        // Mod enchantments come first, then vanilla ones, each group by name. Rows show the next
        // level (Excavator I), no numeral for one-level enchantments, and long names cut with
        // "...".
        assertEquals(List.of("Excavator I", "Magnetism", "Miner's L...", "Refining", "Wisdom I", "Efficiency I", "Fortune III", "Silk Touch"),
                graphics.texts.subList(0, 8).stream().map(GuiGraphicsExtractor.Text::text).toList());
        // The hovered first row is gold and an ordinary row light grey; Fortune, already at III,
        // and Silk Touch are dark grey.
        assertEquals(List.of(0xFFFFE49B, 0xFFE6E6E6, 0xFF777777, 0xFF777777),
                List.of(graphics.texts.get(0).color(), graphics.texts.get(5).color(), graphics.texts.get(6).color(), graphics.texts.get(7).color()));
        assertEquals(List.of("Excavator I", "Cost: 5 levels, 1 lapis", "Bookshelves: 15", "Compatible with: 1 items", "No conflicts", "xandeenchantments:excavator"),
                graphics.tooltip.stream().map(Component::getString).toList());
        type("exc");
        // Key code 69 is E; the filtered list is still on screen after it.
        game.minecraft.screen.keyPressed(new KeyEvent(69));
        assertTrue(screenText(0, 0).startsWith("Excavator I|Select"));
        // The query is drawn in white at (87, 49).
        assertTrue(render(0, 0).texts.contains(new GuiGraphicsExtractor.Text("exc", 87, 49, 0xFFFFFFFF)));
        // Three backspaces clear "exc", and "zzz" matches nothing.
        type("\b\b\bzzz");
        assertTrue(screenText(0, 0).startsWith("No results"));

        type("\b\b\b");
        // Shift-clicking slot 0 takes the pickaxe out before the book goes in.
        menu.quickMoveStack(player, 0);
        openWith(new ItemStack(Items.BOOK), 0);
        // A book lists every enchantment, starting with Arcane Echo.
        assertTrue(screenText(0, 0).startsWith("Arcane Ec...|Bleeding I|"));
        // Scrolling down ten steps over the list reaches its end: Silk Touch is shown and Arcane
        // Echo is off the top.
        game.minecraft.screen.mouseScrolled(90, 100, 0, -10);
        String scrolled = screenText(0, 0);
        assertTrue(scrolled.contains("Silk Touch") && !scrolled.contains("Arcane"));
    }

    @Test
    void selectingARowTakesItsNextLevelAndPlusMinusStayInRange() {
        openWith(enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.ESCAVADOR, 1), 10);
        // Rows are 10 pixels apart: y 71 is the first row and 81 the second.
        click(90, 81);
        assertTrue(screenText(90, 81).contains("Magnetism|Cost"));
        click(90, 71);
        assertTrue(screenText(0, 0).contains("Excavator II|Cost: 9 levels, 2 lapis|Bookshelves: 15"));
        // At y 112, x 273 is minus and x 317 is plus. Minus at II stays II, and two pluses stop at
        // the maximum III, costing 13 levels and 3 lapis (1 + 4n levels, n lapis).
        click(273, 112);
        click(317, 112);
        click(317, 112);
        assertTrue(screenText(0, 0).contains("Excavator III|Cost: 13 levels, 3 lapis"));
        // Two minuses come back only to II, the level just above the item's own.
        click(273, 112);
        click(273, 112);
        assertTrue(screenText(0, 0).contains("Excavator II|"));
    }

    @Test
    void applySendsThePacketAndTheServerEnchantsAndCharges() {
        openWith(new ItemStack(Items.DIAMOND_PICKAXE), 10);
        click(90, 71);
        // (190, 112) is apply: the client sends the packet and the server enchants.
        click(190, 112);
        assertEquals("[xandeenchantments:excavator 1]", menu.getSlot(0).getItem().getEnchantments().toString());
        assertEquals(List.of(9, 25), List.of(menu.getSlot(1).getItem().getCount(), player.experienceLevel));
        assertEquals(SoundEvents.ENCHANTMENT_TABLE_USE, level.sounds.get(0).sound());
        // The list refreshes, and Excavator now offers II.
        assertTrue(screenText(0, 0).startsWith("Excavator II|Magnetism"));
        menu.quickMoveStack(player, 0);
        openWith(new ItemStack(Items.BOOK), 0);
        click(90, 71);
        click(190, 112);
        // On a book the first row, Arcane Echo I, turns it into an enchanted book.
        assertEquals("1 minecraft:enchanted_book [xandeenchantments:arcane_echo 1]", menu.getSlot(0).getItem().toString());
    }

    private void assertRejected(String id, int enchantmentLevel) {
        // Snapshot of the item, lapis and experience level, compared after the packet.
        String before = menu.getSlot(0).getItem() + " " + menu.getSlot(1).getItem() + " " + player.experienceLevel;
        // The packet is handled straight on the server for this player, without the screen.
        new EnchantSelectionPacket(id, enchantmentLevel, 0).handle(new CustomPayloadEvent.Context(player));
        assertEquals(before, menu.getSlot(0).getItem() + " " + menu.getSlot(1).getItem() + " " + player.experienceLevel);
    }

    @Test
    void rejectedRequestsChangeNothingAndCreativePaysNothing() {
        menu = placeAndOpenTable(15);
        // No item is in the table.
        assertRejected("xandeenchantments:excavator", 1);
        openWith(enchanted(Items.DIAMOND_PICKAXE, FORTUNE, 1), 2);
        // The pickaxe already has Fortune I.
        assertRejected("minecraft:fortune", 1);
        // Level 4 is above Excavator's maximum of 3.
        assertRejected("xandeenchantments:excavator", 4);
        // Silk Touch is refused on this Fortune pickaxe.
        assertRejected("minecraft:silk_touch", 1);
        // Rage does not go on a pickaxe.
        assertRejected("xandeenchantments:rage", 1);
        // Level 3 needs 3 lapis, and only 2 are in.
        assertRejected("xandeenchantments:excavator", 3);
        // Not a valid id.
        assertRejected("Not An Id", 1);
        player.experienceLevel = 8;
        // Level II costs 9 levels, and 8 is too few.
        assertRejected("xandeenchantments:excavator", 2);
        player.getAbilities().instabuild = true;
        player.experienceLevel = 0;
        // Creative mode applies level 3 with too little lapis and no levels, and both stay
        // unchanged.
        assertTrue(menu.applySelectedEnchantment(player, AlvanixEnchantments.ESCAVADOR.identifier(), 3));
        assertEquals(List.of(2, 0), List.of(menu.getSlot(1).getItem().getCount(), player.experienceLevel));
        player.closeContainer();
        // Once the container is closed, the packet changes nothing.
        assertRejected("xandeenchantments:rage", 1);
    }

    @Test
    void placingAndUsingTheTableOpensItsMenuAndScreenWithBookshelfPowerUntilTheBlockIsGone() {
        // Placing and opening with no bookshelves gives power 0 and creates the block entity.
        assertEquals(0, placeAndOpenTable(0).getBookshelfPower());
        assertInstanceOf(AdvancedEnchantmentTableBlockEntity.class, level.getBlockEntity(TABLE));
        player.closeContainer();
        AdvancedEnchantmentMenu menu = openTable(15);
        // The client's screen holds a menu equal to the one opened.
        assertEquals(menu, ((AdvancedEnchantmentScreen) game.minecraft.screen).getMenu());
        assertEquals(15, menu.getBookshelfPower());
        player.getInventory().setItem(1, new ItemStack(Items.DIAMOND_PICKAXE));
        player.getInventory().setItem(2, new ItemStack(Items.LAPIS_LAZULI, 5));
        // Hotbar slots 1 and 2 are menu slots 30 and 31: the pickaxe goes to the item slot and the
        // lapis to the fuel slot.
        menu.quickMoveStack(player, 30);
        menu.quickMoveStack(player, 31);
        player.closeContainer();
        // Closing returns both items: the pickaxe lands in hotbar slot 0 and the 5 lapis in slot
        // 1.
        assertTrue(player.getInventory().getItem(0).is(Items.DIAMOND_PICKAXE));
        assertEquals(5, player.getInventory().getItem(1).getCount());
        // The client screen is closed too.
        assertNull(game.minecraft.screen);
        player.getInventory().selected = 8;
        openTable(0);
        // The menu stays valid while the table block is there; replacing it with air ends it.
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
        // A second tool has nowhere to go: the move returns empty and the sword stays in slot 11.
        assertTrue(menu.quickMoveStack(player, 4).isEmpty());
        // All 10 lapis went to the fuel slot.
        assertEquals(10, menu.getSlot(1).getItem().getCount());
        assertTrue(menu.getSlot(0).getItem().is(Items.DIAMOND_PICKAXE));
        assertTrue(player.getInventory().getItem(11).is(Items.DIAMOND_SWORD));
        menu.quickMoveStack(player, 0);
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        // Shifted back, the pickaxe lands in hotbar slot 8, not its former slot 10.
        assertTrue(player.getInventory().getItem(8).is(Items.DIAMOND_PICKAXE));
    }

    @Test
    void theClientBookOpensAndTurnsTowardANearPlayerAndIsSubmittedInThatPose() {
        Level clientLevel = game.minecraft.level;
        clientLevel.setBlock(TABLE, ModBlocks.ADVANCED_ENCHANTMENT_TABLE.defaultBlockState(), 3);
        Player near = new Player(clientLevel);
        // About 2 blocks from the table centre, inside the 3-block range.
        near.setPos(0.5, 64, 2.5);
        clientLevel.addFreshEntity(near);
        // In twenty ticks, open reaches 1 after ten, and rot closes 40% of its gap each tick,
        // ending within 0.6^20 of its target.
        for (int tick = 0; tick < 20; tick++) {
            clientLevel.tick();
        }
        AdvancedEnchantmentTableBlockEntity table = (AdvancedEnchantmentTableBlockEntity) clientLevel.getBlockEntity(TABLE);
        assertEquals(1.0F, table.open);
        // atan2(2, 0) for a player 2 blocks along +z is π/2.
        assertEquals(Math.PI / 2, table.rot, 0.01);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // partialTick 0 draws the previous tick's values, which after 20 ticks nearly equal the
        // current ones.
        new AdvancedEnchantTableRenderer(new BlockEntityRendererProvider.Context()).submit(table, 0.0F, new PoseStack(), collector);
        assertEquals(1.0F, collector.submitted.get(0).state().open());
        // A yaw of -π/2 turns the model's +z axis to -x, and the 80° tilt about z leaves that axis
        // unchanged.
        Vector3f spine = collector.submitted.get(0).pose().transformDirection(new Vector3f(0, 0, 1));
        assertEquals(-1.0F, spine.x(), 0.01F);
    }
}

/*
 * Checks that the mod loads and registers what it needs on both loaders. This covers the Forge
 * load on the client and the dedicated server, and the block, item, block entity and menu
 * registrations. It also covers the packet channel, the client screen and renderer links, the
 * creative tab, the Fabric entry point and the thirteen data-driven enchantments. logOf captures
 * standard error while a loading step runs, so its startup message can be matched.
 */
package com.alvanix.xandeenchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alvanix.xandeenchantments.block.ModBlockEntities;
import com.alvanix.xandeenchantments.block.ModBlocks;
import com.alvanix.xandeenchantments.client.AdvancedEnchantTableRenderer;
import com.alvanix.xandeenchantments.fabric.AlvanixEnchantmentsFabric;
import com.alvanix.xandeenchantments.menu.ModMenus;
import com.alvanix.xandeenchantments.network.ModMessages;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class LoadingTest extends GameTestBase {
    /**
     * One id shared by the block, its item and its block entity type.
     */
    private static final Identifier TABLE_ID = Identifier.tryParse("xandeenchantments:advanced_enchantment_table");

    private static String logOf(Runnable loading) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Auto-flush sends each write straight into the buffer read below.
        System.setErr(new PrintStream(log, true));
        try {
            loading.run();
        } finally {
            // Restored in finally, so a failing load still leaves standard error working for later
            // tests.
            System.setErr(err);
        }
        return log.toString();
    }

    @Test
    void forgeLoadConstructsTheModAndRegistersItsSubscribersClientModEventsOnlyOnTheClient() {
        // Building another IntegratedServer loads the mod again, and its startup line must reach
        // standard error.
        assertTrue(logOf(IntegratedServer::new).contains("AlvanixEnchantments carregado! Blocos e Magias prontos."));
        assertTrue(game.mods.mod instanceof AlvanixEnchantments);
        // The client loads 15 subscribers and the dedicated server 14; the missing one is
        // ClientModEvents.
        assertEquals(15, game.mods.subscribers.size());
        assertTrue(game.mods.subscribers.contains(AlvanixEnchantments.ClientModEvents.class));
        List<Class<?>> serverSide = ModLoader.load(Dist.DEDICATED_SERVER).subscribers;
        assertEquals(14, serverSide.size());
        assertFalse(serverSide.contains(AlvanixEnchantments.ClientModEvents.class));
    }

    @Test
    void registrationRegistersTheTableAsBlockItemBlockEntityTypeAndTheMenuType() {
        assertEquals(ModBlocks.ADVANCED_ENCHANTMENT_TABLE, BuiltInRegistries.BLOCK.getValue(TABLE_ID));
        assertEquals(ModBlocks.ADVANCED_ENCHANTMENT_TABLE_ITEM, BuiltInRegistries.ITEM.getValue(TABLE_ID));
        assertEquals(ModBlockEntities.ADVANCED_ENCHANTMENT_TABLE, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(TABLE_ID));
        assertEquals(ModMenus.ADVANCED_ENCHANTMENT_MENU, BuiltInRegistries.MENU.getValue(Identifier.tryParse("xandeenchantments:advanced_enchantment_menu")));
    }

    @Test
    void commonSetupOpensTheChannel() {
        // The channel name is the mod id plus "main".
        assertEquals("xandeenchantments:main", ModMessages.INSTANCE.getName().toString());
    }

    @Test
    void clientSetupMapsTheMenuToItsScreenAndTheBlockEntityToItsRenderer() {
        // The menu type must have a registered screen constructor.
        assertTrue(MenuScreens.getConstructor(ModMenus.ADVANCED_ENCHANTMENT_MENU) != null);
        // A fresh renderer map must hold this renderer for the table's block entity type.
        assertInstanceOf(AdvancedEnchantTableRenderer.class, BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).get(ModBlockEntities.ADVANCED_ENCHANTMENT_TABLE));
    }

    @Test
    void onlyTheFunctionalBlocksTabGetsTheTable() {
        // Every tab stays empty except Functional Blocks, which gets exactly the table item.
        game.mods.creativeTabs.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.FUNCTIONAL_BLOCKS ? List.of(ModBlocks.ADVANCED_ENCHANTMENT_TABLE_ITEM) : List.of(), items));
    }

    @Test
    void fabricLoadRunsTheEntryPoint() {
        // The first Fabric entry point is AlvanixEnchantmentsFabric, and running it logs its line.
        assertTrue(logOf(() -> assertInstanceOf(AlvanixEnchantmentsFabric.class, FabricLoader.load().get(0))).contains("Alvanix Enchantments Fabric carregado."));
    }

    @Test
    void theThirteenEnchantmentsLoadFromDataWithTheirLevelsItemsTagAndNames() {
        // The registry's enchanting-table tag, which each enchantment must be in.
        var table = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(EnchantmentTags.IN_ENCHANTING_TABLE).orElseThrow();
        Item pickaxe = Items.DIAMOND_PICKAXE;
        Item sword = Items.DIAMOND_SWORD;
        // Rows hold the key, maximum level, an item that takes it at the table, and English name.
        Object[][] expected = {
            {AlvanixEnchantments.ESCAVADOR, 3, pickaxe, "Excavator"}, {AlvanixEnchantments.REFINAMENTO, 1, pickaxe, "Refining"},
            {AlvanixEnchantments.MAGNETISMO, 1, pickaxe, "Magnetism"}, {AlvanixEnchantments.FLECHA_EXPLOSIVA, 2, Items.BOW, "Explosive Shot"},
            {AlvanixEnchantments.EXPERIENCIA_AMPLIADA, 3, sword, "Wisdom"}, {AlvanixEnchantments.SANGRAMENTO, 3, sword, "Bleeding"},
            {AlvanixEnchantments.SORTE_MINEIRO, 3, pickaxe, "Miner's Luck"}, {AlvanixEnchantments.FURIA, 3, sword, "Rage"},
            {AlvanixEnchantments.VAMPIRISMO, 3, sword, "Vampirism"}, {AlvanixEnchantments.MARCA_CACADOR, 3, Items.BOW, "Hunter's Mark"},
            {AlvanixEnchantments.ECO_ARCANO, 3, sword, "Arcane Echo"}, {AlvanixEnchantments.PASSO_LEVE, 4, Items.DIAMOND_BOOTS, "Light Step"},
            {AlvanixEnchantments.RAIO_CONDUTOR, 3, sword, "Conductor Ray"}};
        for (Object[] row : expected) {
            // Rows are Object[], so the key needs an unchecked cast.
            @SuppressWarnings("unchecked")
            Holder<Enchantment> holder = holder((ResourceKey<Enchantment>) row[0]);
            assertEquals(row[1], holder.value().getMaxLevel());
            // Each must be both applicable to that item at a table and inside the tag.
            assertTrue(new ItemStack((Item) row[2]).canApplyAtEnchantingTable(holder) && table.contains(holder));
            assertEquals(row[3], holder.value().description().getString());
        }
    }
}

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
    private static final Identifier TABLE_ID = Identifier.tryParse("xandeenchantments:advanced_enchantment_table");

    private static String logOf(Runnable loading) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            loading.run();
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }

    @Test
    void forgeLoadConstructsTheModAndRegistersItsSubscribersClientModEventsOnlyOnTheClient() {
        assertTrue(logOf(IntegratedServer::new).contains("AlvanixEnchantments carregado! Blocos e Magias prontos."));
        assertTrue(game.mods.mod instanceof AlvanixEnchantments);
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
        assertEquals("xandeenchantments:main", ModMessages.INSTANCE.getName().toString());
    }

    @Test
    void clientSetupMapsTheMenuToItsScreenAndTheBlockEntityToItsRenderer() {
        assertTrue(MenuScreens.getConstructor(ModMenus.ADVANCED_ENCHANTMENT_MENU) != null);
        assertInstanceOf(AdvancedEnchantTableRenderer.class, BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).get(ModBlockEntities.ADVANCED_ENCHANTMENT_TABLE));
    }

    @Test
    void onlyTheFunctionalBlocksTabGetsTheTable() {
        game.mods.creativeTabs.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.FUNCTIONAL_BLOCKS ? List.of(ModBlocks.ADVANCED_ENCHANTMENT_TABLE_ITEM) : List.of(), items));
    }

    @Test
    void fabricLoadRunsTheEntryPoint() {
        String log = logOf(() -> assertInstanceOf(AlvanixEnchantmentsFabric.class, FabricLoader.load().get(0)));
        assertTrue(log.contains("Alvanix Enchantments Fabric carregado."));
    }

    private record Expected(ResourceKey<Enchantment> key, int maxLevel, Item item, String name) {
    }

    @Test
    void theThirteenEnchantmentsLoadFromDataWithTheirLevelsItemsTagAndNames() {
        var registry = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        var table = registry.get(EnchantmentTags.IN_ENCHANTING_TABLE).orElseThrow();
        List.of(new Expected(AlvanixEnchantments.ESCAVADOR, 3, Items.DIAMOND_PICKAXE, "Excavator"),
                new Expected(AlvanixEnchantments.REFINAMENTO, 1, Items.DIAMOND_PICKAXE, "Refining"),
                new Expected(AlvanixEnchantments.MAGNETISMO, 1, Items.DIAMOND_PICKAXE, "Magnetism"),
                new Expected(AlvanixEnchantments.FLECHA_EXPLOSIVA, 2, Items.BOW, "Explosive Shot"),
                new Expected(AlvanixEnchantments.EXPERIENCIA_AMPLIADA, 3, Items.DIAMOND_SWORD, "Wisdom"),
                new Expected(AlvanixEnchantments.SANGRAMENTO, 3, Items.DIAMOND_SWORD, "Bleeding"),
                new Expected(AlvanixEnchantments.SORTE_MINEIRO, 3, Items.DIAMOND_PICKAXE, "Miner's Luck"),
                new Expected(AlvanixEnchantments.FURIA, 3, Items.DIAMOND_SWORD, "Rage"),
                new Expected(AlvanixEnchantments.VAMPIRISMO, 3, Items.DIAMOND_SWORD, "Vampirism"),
                new Expected(AlvanixEnchantments.MARCA_CACADOR, 3, Items.BOW, "Hunter's Mark"),
                new Expected(AlvanixEnchantments.ECO_ARCANO, 3, Items.DIAMOND_SWORD, "Arcane Echo"),
                new Expected(AlvanixEnchantments.PASSO_LEVE, 4, Items.DIAMOND_BOOTS, "Light Step"),
                new Expected(AlvanixEnchantments.RAIO_CONDUTOR, 3, Items.DIAMOND_SWORD, "Conductor Ray")).forEach(expected -> {
                    var holder = registry.get(expected.key()).orElseThrow();
                    assertEquals(expected.maxLevel(), holder.value().getMaxLevel());
                    assertTrue(new ItemStack(expected.item()).canApplyAtEnchantingTable(holder));
                    assertTrue(table.contains(holder));
                    assertEquals(expected.name(), holder.value().description().getString());
                });
    }
}

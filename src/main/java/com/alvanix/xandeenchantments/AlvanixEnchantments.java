/*
 * Mod entry point that names the mod's custom enchantments as registry keys and wires setup on
 * both event buses. The event handlers read these keys and resolve them against the world's
 * enchantment registry at runtime. Common setup queues network message registration. The Forge-bus
 * nested class puts the advanced enchantment table item into a creative tab, and the client-only
 * nested class binds the table's menu to its screen and its block entity to its renderer.
 */
package com.alvanix.xandeenchantments;

import com.mojang.logging.LogUtils;
import com.alvanix.xandeenchantments.block.ModBlockEntities;
import com.alvanix.xandeenchantments.block.ModBlocks;
import com.alvanix.xandeenchantments.client.AdvancedEnchantTableRenderer;
import com.alvanix.xandeenchantments.client.AdvancedEnchantmentScreen;
import com.alvanix.xandeenchantments.menu.ModMenus;
import com.alvanix.xandeenchantments.network.ModMessages;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

@Mod(AlvanixEnchantments.MODID)
@Mod.EventBusSubscriber(modid = AlvanixEnchantments.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class AlvanixEnchantments
{
    public static final String MODID = "xandeenchantments";
    private static final Logger LOGGER = LogUtils.getLogger();

    // --- DECLARAÇÃO DOS ENCANTAMENTOS ---
    public static final ResourceKey<Enchantment> ESCAVADOR = createKey("excavator");
    /**
     * Each key only names an enchantment. Handlers fetch it from the registry with get, which
     * yields empty when no entry with that id is loaded, and in that case they skip their effect.
     */
    public static final ResourceKey<Enchantment> REFINAMENTO = createKey("refining");
    public static final ResourceKey<Enchantment> MAGNETISMO = createKey("magnetism");
    public static final ResourceKey<Enchantment> FLECHA_EXPLOSIVA = createKey("explosive_shot");
    public static final ResourceKey<Enchantment> EXPERIENCIA_AMPLIADA = createKey("wisdom");
    public static final ResourceKey<Enchantment> SANGRAMENTO = createKey("bleeding");
    public static final ResourceKey<Enchantment> SORTE_MINEIRO = createKey("miners_luck");
    public static final ResourceKey<Enchantment> FURIA = createKey("rage");
    public static final ResourceKey<Enchantment> VAMPIRISMO = createKey("vampirism");
    public static final ResourceKey<Enchantment> MARCA_CACADOR = createKey("hunter_mark");
    public static final ResourceKey<Enchantment> ECO_ARCANO = createKey("arcane_echo");
    public static final ResourceKey<Enchantment> PASSO_LEVE = createKey("light_step");
    public static final ResourceKey<Enchantment> RAIO_CONDUTOR = createKey("conductor_ray");

    public AlvanixEnchantments()
    {
        LOGGER.info("AlvanixEnchantments carregado! Blocos e Magias prontos.");
    }

    private static ResourceKey<Enchantment> createKey(String name) {
        // Builds an id such as "xandeenchantments:refining" and wraps it as a key in the
        // enchantment registry.
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.tryParse(MODID + ":" + name));
    }

    // --- ROTINA DE COMUNICAÇÃO (PACOTES) ---
    @SubscribeEvent
    public static void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the registration to the main thread, after the parallel setup work
        // has run.
        event.enqueueWork(() -> ModMessages.register());
    }

    // --- EVENTOS DE JOGO E UI ---
    @Mod.EventBusSubscriber(modid = MODID)
    public static class ForgeEvents {

        // 1. Adiciona a mesa de encantamento avançada no Menu Criativo
        @SubscribeEvent
        public static void addCreative(BuildCreativeModeTabContentsEvent event) {
            // Only the functional blocks tab receives the item, so it is added once however many
            // tabs are built.
            if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
                event.accept(ModBlocks.ADVANCED_ENCHANTMENT_TABLE_ITEM);
            }
        }
    }

    /**
     * Restricted to the client dist, so the screen and renderer classes are never touched on a
     * dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            event.enqueueWork(() -> {
                // 2. Junta a Interface (Menu) com o seu Desenho (Renderer)
                MenuScreens.register(ModMenus.ADVANCED_ENCHANTMENT_MENU, AdvancedEnchantmentScreen::new);

                BlockEntityRenderers.register(ModBlockEntities.ADVANCED_ENCHANTMENT_TABLE, AdvancedEnchantTableRenderer::new);
            });
        }
    }
}

/*
 * Fabric mod entry point whose initialization hook only logs one startup line.
 */
package com.alvanix.xandeenchantments.fabric;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlvanixEnchantmentsFabric implements ModInitializer {
    public static final String MODID = "xandeenchantments";
    /**
     * Logger is named by the mod ID, and is public and static for shared use.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    @Override
    public void onInitialize() {
        LOGGER.info("Alvanix Enchantments Fabric carregado.");
    }
}

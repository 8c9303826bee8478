/*
 * Creates the advanced enchantment menu type during the mod bus registry event and stores it in a
 * static field. AdvancedEnchantmentMenu's constructor reads that field, so menus built before the
 * event fires would see null.
 */
package com.alvanix.xandeenchantments.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "xandeenchantments", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModMenus {
    public static MenuType<AdvancedEnchantmentMenu> ADVANCED_ENCHANTMENT_MENU;

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        event.register(Registries.MENU, helper -> {
            ADVANCED_ENCHANTMENT_MENU = new MenuType<>(
                AdvancedEnchantmentMenu::new,
                FeatureFlags.DEFAULT_FLAGS
            );
            helper.register(Identifier.tryParse("xandeenchantments:advanced_enchantment_menu"), ADVANCED_ENCHANTMENT_MENU);
        });
    }
}

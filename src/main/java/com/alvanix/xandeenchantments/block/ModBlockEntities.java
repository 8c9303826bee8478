/*
 * Registers the advanced enchantment table's block entity type when the block entity type registry
 * fires its register event, binding the constructor to the single table block and publishing the
 * type in a static field.
 */
package com.alvanix.xandeenchantments.block;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "xandeenchantments", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBlockEntities {
    public static BlockEntityType<AdvancedEnchantmentTableBlockEntity> ADVANCED_ENCHANTMENT_TABLE;

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // The consumer runs only for the block entity type registry event. It reads
        // ModBlocks.ADVANCED_ENCHANTMENT_TABLE, so the block must already be registered. Set.of
        // throws a NullPointerException if that field is still null.
        event.register(Registries.BLOCK_ENTITY_TYPE, helper -> {
            Identifier id = Identifier.tryParse("xandeenchantments:advanced_enchantment_table");
            ADVANCED_ENCHANTMENT_TABLE = new BlockEntityType<>(
                    AdvancedEnchantmentTableBlockEntity::new,
                    Set.of(ModBlocks.ADVANCED_ENCHANTMENT_TABLE)
            );
            helper.register(id, ADVANCED_ENCHANTMENT_TABLE);
        });
    }
}

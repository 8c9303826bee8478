/*
 * Registers the advanced enchantment table block and its item under one identifier, using two
 * register-event consumers that fill public static fields. The block consumer has to run before
 * the item consumer, because the BlockItem wraps the block field. Each properties object gets a
 * resource key built from the same identifier that the helper registers, so the key and the
 * registered name match.
 */
package com.alvanix.xandeenchantments.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "xandeenchantments", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBlocks {
    public static Block ADVANCED_ENCHANTMENT_TABLE;
    public static Item ADVANCED_ENCHANTMENT_TABLE_ITEM;

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        Identifier id = Identifier.tryParse("xandeenchantments:advanced_enchantment_table");
        // One identifier yields two keys, one in the block registry and one in the item registry,
        // so the block and its item share a name.
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);

        event.register(Registries.BLOCK, helper -> {
            // The block has hardness 5 and blast resistance 1200, and it drops only when mined
            // with the correct tool.
            ADVANCED_ENCHANTMENT_TABLE = new AdvancedEnchantmentTableBlock(BlockBehaviour.Properties.of()
                    .setId(blockKey)
                    .strength(5f, 1200f)
                    .requiresCorrectToolForDrops());
            helper.register(id, ADVANCED_ENCHANTMENT_TABLE);
        });

        event.register(Registries.ITEM, helper -> {
            // This reads the block field set by the block consumer. If the item registry fired
            // first, the BlockItem would wrap null.
            ADVANCED_ENCHANTMENT_TABLE_ITEM = new BlockItem(
                    ADVANCED_ENCHANTMENT_TABLE,
                    new Item.Properties().setId(itemKey)
            );
            helper.register(id, ADVANCED_ENCHANTMENT_TABLE_ITEM);
        });
    }
}

// Stand-in for Minecraft's item list.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;

public class Items {
    /**
     * Air is a plain item here; Minecraft registers it from the air block.
     */
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BOOK = register("book", new Item.Properties());
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item.Properties().stacksTo(1));
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());
    public static final Item GOLD_INGOT = register("gold_ingot", new Item.Properties());
    public static final Item COPPER_INGOT = register("copper_ingot", new Item.Properties());
    public static final Item RAW_GOLD = register("raw_gold", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item EMERALD = register("emerald", new Item.Properties());
    /**
     * No attack damage or speed is given here, unlike Minecraft's diamond pickaxe.
     */
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item.Properties().durability(1561).tool(BlockTags.MINEABLE_WITH_PICKAXE, 8.0F));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().durability(1561));
    public static final Item BOW = register("bow", new Item.Properties().durability(384));
    public static final Item DIAMOND_BOOTS = register("diamond_boots", new Item.Properties().durability(429));

    private static Item register(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), new Item(properties)).value();
    }
}

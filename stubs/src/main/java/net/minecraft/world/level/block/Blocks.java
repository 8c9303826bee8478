// Stand-in for Minecraft's block list.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of()));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5F, 0.5F)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of().strength(-1.0F, 3600000.0F)));
    public static final Block BOOKSHELF = register("bookshelf", new Block(Properties.of().strength(1.5F, 1.5F).enchantPowerBonus(1.0F)));
    public static final Block IRON_ORE = register("iron_ore", ore(0, 0));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", ore(0, 0));
    public static final Block GOLD_ORE = register("gold_ore", ore(0, 0));
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", ore(0, 0));
    public static final Block COPPER_ORE = register("copper_ore", ore(0, 0));
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", ore(0, 0));
    public static final Block DIAMOND_ORE = register("diamond_ore", ore(3, 7));

    private static Block ore(int minXp, int maxXp) {
        return new DropExperienceBlock(minXp, maxXp, Properties.of().strength(3.0F, 3.0F).requiresCorrectToolForDrops());
    }

    private static Block register(String name, Block block) {
        Identifier id = Identifier.withDefaultNamespace(name);
        BuiltInRegistries.BLOCK.register(id, block);
        // Every block but air also gets a BlockItem here, so air has no item; Minecraft registers
        // block items in its item list and has an item for air.
        if (!name.equals("air")) {
            BuiltInRegistries.ITEM.register(id, new BlockItem(block, new Item.Properties()));
        }
        return block;
    }
}

// Stand-in for Forge's common tags.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> ORES = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("c", "ores"));
    }

    public static class Items {
        public static final TagKey<Item> ENCHANTING_FUELS = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "enchanting_fuels"));
    }
}

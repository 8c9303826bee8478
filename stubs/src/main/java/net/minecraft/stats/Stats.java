// Stand-in for Minecraft's statistics.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;

public class Stats {
    public static final Identifier ENCHANT_ITEM = Identifier.withDefaultNamespace("enchant_item");
}

// Stand-in for Minecraft's enchanting table block.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Not a block here; Minecraft's enchanting table is a block with a block entity.
 */
public class EnchantingTableBlock {
    public static final List<BlockPos> BOOKSHELF_OFFSETS = new ArrayList<>();

    static {
        for (int y = 0; y <= 1; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    if (Math.abs(x) == 2 || Math.abs(z) == 2) {
                        BOOKSHELF_OFFSETS.add(new BlockPos(x, y, z));
                    }
                }
            }
        }
    }

    public static boolean isValidBookShelf(Level level, BlockPos tablePos, BlockPos offset) {
        return level.getBlockState(tablePos.offset(offset)).getEnchantPowerBonus(level, tablePos.offset(offset)) > 0
                && level.getBlockState(tablePos.offset(offset.getX() / 2, offset.getY(), offset.getZ() / 2)).isAir();
    }
}

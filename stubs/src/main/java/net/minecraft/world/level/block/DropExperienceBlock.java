// Stand-in for Minecraft's block that drops experience when broken.
package net.minecraft.world.level.block;

import net.minecraft.world.level.Level;

public class DropExperienceBlock extends Block {
    private final int minXp;
    private final int maxXp;

    public DropExperienceBlock(int minXp, int maxXp, Properties properties) {
        super(properties);
        this.minXp = minXp;
        this.maxXp = maxXp;
    }

    @Override
    public int getExpDrop(Level level) {
        // Silk touch is not checked here; Forge gives 0 then.
        return minXp + level.getRandom().nextInt(maxXp - minXp + 1);
    }
}

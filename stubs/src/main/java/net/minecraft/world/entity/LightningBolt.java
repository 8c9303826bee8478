// Stand-in for Minecraft's lightning bolt entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Adds no tick of its own, unlike Minecraft's lightning, which burns and strikes.
 */
public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    public boolean isVisualOnly() {
        return visualOnly;
    }
}

// Stand-in for Minecraft's blaze.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Keeps the Mob default of 5 experience; Minecraft's blaze gives 10.
 */
public class Blaze extends Mob {
    public Blaze(EntityType<? extends Blaze> type, Level level) {
        super(type, level);
    }
}

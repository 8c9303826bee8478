// Stand-in for Forge's event for the XP a killed entity drops.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.player.Player;

public class LivingExperienceDropEvent {
    private final Player attackingPlayer;
    private int droppedExperience;

    public LivingExperienceDropEvent(Player attackingPlayer, int droppedExperience) {
        this.attackingPlayer = attackingPlayer;
        this.droppedExperience = droppedExperience;
    }

    public Player getAttackingPlayer() {
        return attackingPlayer;
    }

    public int getDroppedExperience() {
        return droppedExperience;
    }

    public void setDroppedExperience(int droppedExperience) {
        this.droppedExperience = droppedExperience;
    }
}

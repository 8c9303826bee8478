// Stand-in for Minecraft's damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

public class DamageSources {
    /**
     * Types are plain strings here, not Minecraft's registered damage types.
     */
    public DamageSource magic() {
        return new DamageSource("magic", null, null);
    }

    public DamageSource fall() {
        return new DamageSource("fall", null, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, player);
    }

    public DamageSource arrow(Projectile arrow, Entity owner) {
        return new DamageSource("arrow", arrow, owner);
    }
}

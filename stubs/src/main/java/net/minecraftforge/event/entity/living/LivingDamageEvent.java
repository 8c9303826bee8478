// Stand-in for Forge's damage event.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Amount is fixed; Forge's lets listeners change it.
 */
public record LivingDamageEvent(LivingEntity getEntity, DamageSource getSource, float getAmount) {
}

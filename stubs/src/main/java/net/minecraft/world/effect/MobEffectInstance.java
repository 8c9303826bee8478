// Stand-in for Minecraft's applied mob effect.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> getEffect, int getDuration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
}

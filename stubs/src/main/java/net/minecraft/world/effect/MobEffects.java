// Stand-in for Minecraft's mob effects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    /**
     * Unregistered direct holders, unlike Minecraft's.
     */
    public static final Holder<MobEffect> GLOWING = Holder.direct(new MobEffect());
    public static final Holder<MobEffect> SLOWNESS = Holder.direct(new MobEffect());
}

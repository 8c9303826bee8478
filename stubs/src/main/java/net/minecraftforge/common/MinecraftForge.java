// Stand-in for Forge's global event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.bus.EventBus;

public class MinecraftForge {
    public static EventBus EVENT_BUS = new EventBus();
}

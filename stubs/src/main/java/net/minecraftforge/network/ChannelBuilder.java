// Stand-in for Forge's channel builder.
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;

public record ChannelBuilder(Identifier name) {
    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder(name);
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel(name);
    }
}

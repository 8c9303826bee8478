// Stand-in for Forge's payload event.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public class CustomPayloadEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /**
         * Does nothing; Forge records whether the packet was handled.
         */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}

// Stand-in for Forge's packet targets.
package net.minecraftforge.network;

public record PacketDistributor(NetworkDirection direction) {
    public static final PacketDistributor SERVER = new PacketDistributor(NetworkDirection.PLAY_TO_SERVER);

    public PacketTarget noArg() {
        return new PacketTarget(direction);
    }

    public record PacketTarget(NetworkDirection direction) {
    }
}

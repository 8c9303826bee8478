// Stand-in for Forge's packet targets.
package net.minecraftforge.network;

public record PacketDistributor() {
    public static final PacketDistributor SERVER = new PacketDistributor();

    public PacketTarget noArg() {
        return new PacketTarget();
    }

    public record PacketTarget() {
    }
}

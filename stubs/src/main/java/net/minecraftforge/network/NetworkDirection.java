// Stand-in for Forge's packet directions.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER
}

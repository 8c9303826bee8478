// Stand-in for the client with its integrated server.
package net.minecraft.client.server;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.DataPacks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * Also loads mods and builds the client, level and player itself, unlike Minecraft's
 * IntegratedServer.
 */
public class IntegratedServer {
    public final ModLoader mods = ModLoader.load(Dist.CLIENT);
    private final RegistryAccess registries = DataPacks.load();
    public final ServerLevel level = new ServerLevel(registries);
    public final ServerPlayer player = new ServerPlayer(level);
    public final Minecraft minecraft = new Minecraft(new ClientLevel(registries), player);

    public IntegratedServer() {
        level.addFreshEntity(player);
    }
}

// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public ClientLevel level;
    public Player player;
    public Screen screen;

    public Minecraft(ClientLevel level, Player player) {
        this.level = level;
        this.player = player;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Fixed 427 by 240 size, unlike Minecraft, which uses the window's scaled GUI size.
            screen.init(this, 427, 240);
        }
    }

    public void tick() {
        if (screen != null) {
            screen.tick();
        }
    }
}

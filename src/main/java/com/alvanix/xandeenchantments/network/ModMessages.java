package com.alvanix.xandeenchantments.network;

import com.alvanix.xandeenchantments.AlvanixEnchantments;

import net.minecraft.resources.Identifier;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.SimpleChannel;

/**
 * The mod's packet channel. Null until common setup calls register.
 */
public class ModMessages {
    public static SimpleChannel INSTANCE;

    public static void register() {
        INSTANCE = ChannelBuilder.named(Identifier.fromNamespaceAndPath(AlvanixEnchantments.MODID, "main")).simpleChannel();

        // Client to server: the enchantment and level chosen on the screen.
        INSTANCE.messageBuilder(EnchantSelectionPacket.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(EnchantSelectionPacket::encode)
                .decoder(EnchantSelectionPacket::new)
                .consumerMainThread(EnchantSelectionPacket::handle)
                .add();
    }
}

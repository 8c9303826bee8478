/*
 * Client-to-server message carrying an enchantment id string, a level and an experience cost,
 * written as string, int, int and read back in that same order. On the server, the handler applies
 * the selection only when the sender's open menu is an AdvancedEnchantmentMenu. The menu itself
 * computes the cost it charges from its own bookshelf power.
 */
package com.alvanix.xandeenchantments.network;

import com.alvanix.xandeenchantments.menu.AdvancedEnchantmentMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class EnchantSelectionPacket {
    private final String enchantmentId;
    private final int enchantmentLevel;
    private final int xpCost;

    public EnchantSelectionPacket(String enchantmentId, int enchantmentLevel, int xpCost) {
        this.enchantmentId = enchantmentId;
        this.enchantmentLevel = enchantmentLevel;
        this.xpCost = xpCost;
    }

    public EnchantSelectionPacket(FriendlyByteBuf buf) {
        this.enchantmentId = buf.readUtf();
        this.enchantmentLevel = buf.readInt();
        this.xpCost = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeUtf(this.enchantmentId);
        buf.writeInt(this.enchantmentLevel);
        buf.writeInt(this.xpCost);
    }

    public void handle(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // tryParse yields null for a malformed id, which skips the apply step entirely.
        Identifier enchantment = Identifier.tryParse(this.enchantmentId);
        if (player != null
            && enchantment != null
            && player.containerMenu instanceof AdvancedEnchantmentMenu menu) {
            menu.applySelectedEnchantment(player, enchantment, this.enchantmentLevel);
        }

        // The packet is marked handled whether or not the enchantment succeeded.
        context.setPacketHandled(true);
    }
}

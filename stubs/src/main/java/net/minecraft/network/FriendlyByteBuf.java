// Stand-in for Minecraft's packet buffer.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(32767);
    private boolean reading;

    public void writeUtf(String text) {
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        // The length prefix is a fixed four-byte int here, while Minecraft writes a VarInt and
        // caps the length.
        bytes.putInt(utf8.length).put(utf8);
    }

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    public String readUtf() {
        byte[] utf8 = new byte[readInt()];
        bytes.get(utf8);
        return new String(utf8, StandardCharsets.UTF_8);
    }

    public int readInt() {
        if (!reading) {
            bytes.flip();
            reading = true;
        }
        return bytes.getInt();
    }
}

// Stand-in for Minecraft's RegistryFriendlyByteBuf: a netty buffer with varint and UTF-8 helpers.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class class_9129 {
    private final ByteBuf buf;

    public class_9129(ByteBuf buf) {
        this.buf = buf;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("VarInt too big");
    }

    public class_9129 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    /**
     * No length limit here, unlike Minecraft, where reading a string longer than 32767 characters
     * throws a DecoderException.
     */
    public String method_19772() {
        byte[] bytes = new byte[method_10816()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Writes strings of any length, unlike Minecraft, which throws an EncoderException above 32767
     * characters.
     */
    public class_9129 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public class_9129 method_52974(long value) {
        buf.writeLong(value);
        return this;
    }

    public class_9129 method_53002(int value) {
        buf.writeInt(value);
        return this;
    }

    public class_9129 method_52941(float value) {
        buf.writeFloat(value);
        return this;
    }

    public class_9129 method_52964(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public long readLong() {
        return buf.readLong();
    }

    public int readInt() {
        return buf.readInt();
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }
}

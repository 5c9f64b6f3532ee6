// Stand-in for Minecraft's CustomPacketPayload and its Type.
package net.minecraft;

public interface class_8710 {

    record class_9154<T extends class_8710>(class_2960 id) {
    }
}

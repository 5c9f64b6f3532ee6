// Stand-in for Minecraft's FilterMode.
package com.mojang.blaze3d.textures;

public enum FilterMode {
    NEAREST,
    LINEAR
}

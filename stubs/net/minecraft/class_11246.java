// Stand-in for Minecraft's GuiRenderState; keeps the blits submitted to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11246 {
    public final List<class_11241> blits = new ArrayList<>();

    public void method_71996(class_11241 blit) {
        blits.add(blit);
    }
}

/*
 * Mixin accessor that exposes two private fields of class_332 by name, scissorStack and
 * guiRenderState; tests read the render state's blits through it.
 */
package journeymap.common.mixin.client;

import net.minecraft.class_11246;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_332.class)
public interface GuiGraphicsAccessor {

    @Accessor("scissorStack")
    class_332.class_8214 jm$ScissorStackAccessor();

    @Accessor("guiRenderState")
    class_11246 jm$GuiRenderStateAccessor();
}

// Stand-in for Mixin's @Accessor annotation.
package org.spongepowered.asm.mixin.gen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Accessor {
    /**
     * Unlike Mixin's Accessor, this stub has no remap element.
     */
    String value() default "";
}

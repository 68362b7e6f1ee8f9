// Stand-in for Forge's mod marks, not Forge's code.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();

    String name() default "";

    String version() default "";

    String acceptedMinecraftVersions() default "";

    /** A method the game calls with its start-up events. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface EventHandler {
    }

    /** A class whose static handlers the game registers on the event bus. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface EventBusSubscriber {
        String modid() default "";
    }
}

// Stand-in for Forge's config marks, not Forge's code: read by the stand-in ConfigManager.
package net.minecraftforge.common.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Config {
    String modid();

    enum Type {
        INSTANCE
    }

    /** The key of an entry, or the name of a category. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Name {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface Comment {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface RangeInt {
        int min();

        int max();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface RequiresMcRestart {
    }
}

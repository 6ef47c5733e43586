/*
 * Sizing variants under an abstract base: Empty carries a float, Auto, Inherit and Unspecified are
 * shared singletons, and Custom holds no state.
 */
package app.ui.color;

import org.jetbrains.annotations.NotNull;

public abstract class Sizing {

    /**
     * With no equals override, two Empty instances holding the same value are still unequal.
     */
    public static final class Empty extends Sizing {

        public final float value;

        public Empty(float value) {
            this.value = value;
        }
    }

    public static final class Auto extends Sizing {

        @NotNull
        public static final Auto INSTANCE = new Auto();
    }

    public static final class Inherit extends Sizing {

        @NotNull
        public static final Inherit INSTANCE = new Inherit();
    }

    public static final class Custom extends Sizing {
    }

    public static final class Unspecified extends Sizing {

        @NotNull
        public static final Unspecified INSTANCE = new Unspecified();
    }

}

/*
 * Single-element int array exposed as a shared constant.
 */
package app.resources;

public final class ResourceIds {

    public static final int[] overlayAttrs = {
            2130969819
    };
}

/*
 * Supplies a fixed set of 27 ResourceColorProvider slots to ColorPaletteBase. The constructor adds
 * nothing of its own: it forwards its 27 providers in the same order, so each argument's position
 * alone decides which slot it fills. DEFAULT is the one palette built here, made from Android
 * color resource ids.
 */
package color;

import org.jetbrains.annotations.NotNull;

import app.ui.color.ResourceColorProvider;

public final class ColorPalette extends ColorPaletteBase {

    /**
     * The 27 ids are distinct and together cover every value from 2131099833 to 2131099859, but
     * they are listed out of numeric order. The list order, not the id order, ties each id to its
     * slot, so reordering this list moves colours between slots even though the set of ids stays
     * the same.
     */
    @NotNull public static final ColorPalette DEFAULT =
            new ColorPalette(
                    new ResourceColorProvider(2131099849),
                    new ResourceColorProvider(2131099839),
                    new ResourceColorProvider(2131099850),
                    new ResourceColorProvider(2131099840),
                    new ResourceColorProvider(2131099852),
                    new ResourceColorProvider(2131099841),
                    new ResourceColorProvider(2131099853),
                    new ResourceColorProvider(2131099842),
                    new ResourceColorProvider(2131099857),
                    new ResourceColorProvider(2131099846),
                    new ResourceColorProvider(2131099858),
                    new ResourceColorProvider(2131099847),
                    new ResourceColorProvider(2131099834),
                    new ResourceColorProvider(2131099835),
                    new ResourceColorProvider(2131099837),
                    new ResourceColorProvider(2131099838),
                    new ResourceColorProvider(2131099833),
                    new ResourceColorProvider(2131099836),
                    new ResourceColorProvider(2131099854),
                    new ResourceColorProvider(2131099843),
                    new ResourceColorProvider(2131099856),
                    new ResourceColorProvider(2131099845),
                    new ResourceColorProvider(2131099848),
                    new ResourceColorProvider(2131099844),
                    new ResourceColorProvider(2131099855),
                    new ResourceColorProvider(2131099851),
                    new ResourceColorProvider(2131099859));

    /**
     * No checks happen here: any null or repeated provider goes on to ColorPaletteBase unchanged.
     * Adding a slot takes a parameter here, a value in DEFAULT and a matching base constructor.
     */
    public ColorPalette(ResourceColorProvider color1, ResourceColorProvider color2, ResourceColorProvider color3, ResourceColorProvider color4, ResourceColorProvider color5, ResourceColorProvider color6, ResourceColorProvider color7, ResourceColorProvider color8, ResourceColorProvider color9, ResourceColorProvider color10, ResourceColorProvider color11, ResourceColorProvider color12, ResourceColorProvider color13, ResourceColorProvider color14, ResourceColorProvider color15, ResourceColorProvider color16, ResourceColorProvider color17, ResourceColorProvider color18, ResourceColorProvider color19, ResourceColorProvider color20, ResourceColorProvider color21, ResourceColorProvider color22, ResourceColorProvider color23, ResourceColorProvider color24, ResourceColorProvider color25, ResourceColorProvider color26, ResourceColorProvider color27) {
        super(color1, color2, color3, color4, color5, color6, color7, color8, color9, color10, color11, color12, color13, color14, color15, color16, color17, color18, color19, color20, color21, color22, color23, color24, color25, color26, color27);
    }
}

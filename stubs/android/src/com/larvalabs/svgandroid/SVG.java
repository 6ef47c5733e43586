// Stand-in for svg-android (com.larvalabs.svgandroid), not the real library:
// the result of SVGBuilder.build(), a Picture of the document's size with its paths drawn in it.
package com.larvalabs.svgandroid;

import android.graphics.Picture;

public final class SVG {
    private final Picture picture;

    SVG(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }
}

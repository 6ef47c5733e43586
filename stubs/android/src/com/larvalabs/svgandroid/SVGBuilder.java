// Stand-in for svg-android (com.larvalabs.svgandroid), not the real library:
// reads an SVG document from the assets and builds an SVG whose Picture has the document's size (the root's
// width/height, else its viewBox size) and holds its <path> elements, filled with their fill colour (attribute or
// style; black when unset, none when "none"; viewBox mapped to the size). Other elements, strokes, groups and
// transforms are not drawn.
package com.larvalabs.svgandroid;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class SVGBuilder {
    private byte[] document;

    public SVGBuilder() {
    }

    /** Reads the whole asset; an asset that cannot be opened or read throws IOException. */
    public SVGBuilder readFromAsset(AssetManager assets, String assetName) throws IOException {
        try (InputStream in = assets.open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            document = out.toByteArray();
        }
        return this;
    }

    /** Throws IllegalStateException when nothing was read and IllegalArgumentException for a malformed document. */
    public SVG build() {
        if (document == null) {
            throw new IllegalStateException("No SVG document was read");
        }
        float width = -1f, height = -1f;
        float[] viewBox = null;
        List<Path> paths = new ArrayList<>();
        List<Integer> fills = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(document), null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("svg".equals(parser.getName()) && parser.getDepth() == 1) {
                    width = parseLength(parser.getAttributeValue(null, "width"));
                    height = parseLength(parser.getAttributeValue(null, "height"));
                    viewBox = parseViewBox(parser.getAttributeValue(null, "viewBox"));
                } else if ("path".equals(parser.getName())) {
                    String d = parser.getAttributeValue(null, "d");
                    if (d != null) {
                        paths.add(SVGParser.parsePath(d));
                        fills.add(fillOf(parser.getAttributeValue(null, "fill"), parser.getAttributeValue(null, "style")));
                    }
                }
            }
        } catch (Exception e) {
            // The library reports a bad document as SVGParseException, not
            // IllegalArgumentException.
            throw new IllegalArgumentException("Cannot parse SVG document", e);
        }
        if (width < 0 && viewBox != null) {
            width = viewBox[2];
        }
        if (height < 0 && viewBox != null) {
            height = viewBox[3];
        }
        int pictureWidth = Math.max(0, Math.round(width));
        int pictureHeight = Math.max(0, Math.round(height));

        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(pictureWidth, pictureHeight);
        if (viewBox != null && viewBox[2] > 0 && viewBox[3] > 0) {
            canvas.scale(pictureWidth / viewBox[2], pictureHeight / viewBox[3]);
            canvas.translate(-viewBox[0], -viewBox[1]);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < paths.size(); i++) {
            Integer fill = fills.get(i);
            if (fill != null) {
                paint.setColor(fill);
                canvas.drawPath(paths.get(i), paint);
            }
        }
        picture.endRecording();
        return new SVG(picture);
    }

    /** The leading number of a length ("120", "120px", "12.5"); -1 when missing or a percentage. */
    private static float parseLength(String value) {
        if (value == null || value.trim().endsWith("%")) {
            return -1f;
        }
        String v = value.trim();
        int end = 0;
        while (end < v.length() && ("0123456789.+-eE".indexOf(v.charAt(end)) >= 0)) {
            end++;
        }
        try {
            return Float.parseFloat(v.substring(0, end));
        } catch (NumberFormatException e) {
            return -1f;
        }
    }

    /** "minX minY width height" (spaces or commas), or null. */
    private static float[] parseViewBox(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.trim().split("[\\s,]+");
        if (parts.length != 4) {
            return null;
        }
        float[] box = new float[4];
        try {
            for (int i = 0; i < 4; i++) {
                box[i] = Float.parseFloat(parts[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return box;
    }

    /** The fill colour from the style ("fill:...") or the fill attribute; black when unset, null for "none". */
    private static Integer fillOf(String fillAttribute, String style) {
        String fill = fillAttribute;
        if (style != null) {
            for (String declaration : style.split(";")) {
                int colon = declaration.indexOf(':');
                if (colon > 0 && declaration.substring(0, colon).trim().equals("fill")) {
                    fill = declaration.substring(colon + 1).trim();
                }
            }
        }
        if (fill == null) {
            return Color.BLACK;
        }
        fill = fill.trim();
        if (fill.equals("none")) {
            return null;
        }
        if (fill.length() == 4 && fill.charAt(0) == '#') {
            fill = "#" + fill.charAt(1) + fill.charAt(1) + fill.charAt(2) + fill.charAt(2) + fill.charAt(3) + fill.charAt(3);
        }
        try {
            return Color.parseColor(fill);
        } catch (IllegalArgumentException e) {
            // Anything Color.parseColor rejects, a url(#...) gradient reference for one, is drawn
            // black here; the library draws gradients.
            return Color.BLACK;
        }
    }
}

/*
 * Draws a text layout by stacking its paragraphs vertically on one canvas.
 */
package app.text2;

import java.util.ArrayList;

import app.drawing.ColorFilterSpec;
import app.drawing.DrawCanvas;
import app.drawing.DrawPaint;

import app.decoration.TextMeasureDensity;

import app.drawscope.DrawStyle;

import app.richtext.TextLayout;
import app.richtext.TextParagraph;

public final class TextLayoutDrawer {

    public static final void drawParagraphs(TextLayout textLayout, DrawCanvas drawCanvas, DrawPaint drawPaint, float alpha, ColorFilterSpec colorFilterSpec, TextMeasureDensity density, DrawStyle drawStyle, int blendMode) {
        ArrayList paragraphs = textLayout.paragraphs;
        // After drawing, each paragraph moves the canvas down by its own height. With heights 20
        // and 30, the second starts at y = 20 and the canvas ends shifted by 50. The shift is not
        // undone here, so a caller that needs the old origin must restore it.
        for (int i = 0; i < paragraphs.size(); ++i) {
            TextParagraph paragraph = (TextParagraph)paragraphs.get(i);
            paragraph.intrinsics.draw(drawCanvas, drawPaint, alpha, colorFilterSpec, density, drawStyle, blendMode);
            drawCanvas.translate(0.0f, paragraph.intrinsics.getHeight());
        }
    }
}

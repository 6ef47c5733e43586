/*
 * Three caches of spans keyed by link keys or annotation keys.
 */
package app.text2;

import android.text.style.URLSpan;

import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;

import app.richtext.AnnotatedSpans;
import app.richtext.LinkAnnotation;
import app.richtext.LinkKey;

public final class SpanCache {

    /**
     * Each map is a WeakHashMap, so an entry can be dropped once its key is no longer strongly
     * referenced elsewhere, and callers must allow for a missing entry.
     */
    @NotNull
    public final WeakHashMap<LinkKey, URLSpan> urlSpans = new WeakHashMap<>();
    @NotNull
    public final WeakHashMap<AnnotatedSpans.AnnotationKey<LinkAnnotation.b_2>, URLSpan> linkUrlSpans = new WeakHashMap<>();
    @NotNull
    public final WeakHashMap<AnnotatedSpans.AnnotationKey<LinkAnnotation>, ClickableTextSpan> clickableSpans = new WeakHashMap<>();
}

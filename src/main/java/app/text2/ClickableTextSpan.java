package app.text2;

import android.text.style.ClickableSpan;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.text.LinkAnnotation;

/**
 * Clickable span that holds a link annotation.
 */
public final class ClickableTextSpan extends ClickableSpan {

    @NotNull
    public final LinkAnnotation link;

    public ClickableTextSpan(@NotNull LinkAnnotation link) {
        this.link = link;
    }

    @Override
    public final void onClick(@NotNull View widget) {
        // Clicking reads link and calls getClass, which throws NullPointerException only if link
        // is null; nothing else happens.
        LinkAnnotation linkAnnotation = this.link;
        linkAnnotation.getClass();
    }
}

/*
 * Reacts to touch-exploration changes by setting the accessibility importance of a view reached
 * through the q_2 layout. equals and hashCode both go by the layout alone, so any collection that
 * matches by equals treats two listeners built for one layout as the same listener.
 */
package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

import view.ViewAnimation;
import view.ViewHelpers;

public final class DropdownTouchExplorationListener
        implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final com.google.android.material.textfield.q_2 layout;

    public DropdownTouchExplorationListener(com.google.android.material.textfield.q_2 layout) {
        this.layout = layout;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DropdownTouchExplorationListener)) {
            return false;
        }
        return layout.equals(((DropdownTouchExplorationListener) o).layout);
    }

    @Override
    public final int hashCode() {
        return layout.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        final com.google.android.material.textfield.t_2 endIconState = layout.a;
        final AutoCompleteTextView editText = endIconState.h;
        // Nothing changes when h is null or u_2.a returns true for it; otherwise importance 2
        // (IMPORTANT_FOR_ACCESSIBILITY_NO) is set while touch exploration is on and 1
        // (IMPORTANT_FOR_ACCESSIBILITY_YES) while it is off.
        if (editText != null && !com.google.android.material.textfield.u_2.a(editText)) {
            int importance = enabled ? 2 : 1;
            WeakHashMap<View, ViewAnimation> animators = ViewHelpers.animators;
            endIconState.d.setImportantForAccessibility(importance);
        }
    }
}

/*
 * A LifecycleOwner that also exposes a SavedStateRegistry for saving and restoring state.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import org.jetbrains.annotations.NotNull;

public interface SavedStateHost extends LifecycleOwner {
    @NotNull
    SavedStateRegistry getSavedStateRegistry();
}

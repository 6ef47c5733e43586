/*
 * Builds a ViewModelHolder that pairs the given owner with its ViewModelStore. The owner must also
 * be a ViewModelStoreOwner, or the cast throws.
 */
package app.viewmodel2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.s_2;

public abstract class LifecycleViewModels {
    @NonNull
    public static ViewModelHolder forOwner(@NonNull s_2 lifecycleOwner) {
        return new ViewModelHolder(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }
}

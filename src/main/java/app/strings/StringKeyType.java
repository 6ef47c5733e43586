/*
 * Stateless CreationExtras key for String values, so one shared instance serves every lookup.
 */
package app.strings;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

public final class StringKeyType implements CreationExtras.Key<String> {

    @NotNull
    public static final StringKeyType instance = new StringKeyType();
}

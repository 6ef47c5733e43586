/*
 * Deprecated query interface for a support flag, an integer SDK version, an initialization flag
 * and a set of feature names declared non-null.
 */
package ads.mediation;

import androidx.annotation.NonNull;

import java.util.Set;

@Deprecated
public interface MediationAdInfo {
    boolean isSupported();

    int getSdkVersion();

    @Deprecated
    boolean isInitialized();

    @NonNull
    Set<String> getFeatures();
}

/*
 * Generic adapter contract whose only method, loadAd, takes one argument declared non-null.
 */
package ads.mediation;

import androidx.annotation.NonNull;

public interface MediationAdapter<MediationAdT, MediationAdCallbackT> {
    void loadAd(@NonNull tb.b_2 androidLinkage);
}

/*
 * Subclass of TopicsManagerImplCommon that only hands the platform TopicsManager to its superclass
 * constructor.
 */
package topics;

import android.adservices.topics.TopicsManager;
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon;

public final class TopicsManagerImpl extends TopicsManagerImplCommon {
    public TopicsManagerImpl(TopicsManager topicsManager) {
        super(topicsManager);
    }
}

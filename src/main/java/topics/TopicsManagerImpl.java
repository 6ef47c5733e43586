package topics;

import android.adservices.topics.TopicsManager;

/**
 * Passes the platform TopicsManager straight to TopicsManagerBase and adds nothing of its own.
 */
public final class TopicsManagerImpl extends TopicsManagerBase {
    public TopicsManagerImpl(TopicsManager topicsManager) {
        super(topicsManager);
    }
}

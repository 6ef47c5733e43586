// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not the real library:
// a query on the event history: the event data that must match (mask) and a time range in milliseconds.
// The stand-in keeps no event history; the request only holds its values.
package com.adobe.marketing.mobile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventHistoryRequest {
    private final Map<String, Object> mask;
    private final long fromDate;
    private final long toDate;

    public EventHistoryRequest(Map<String, Object> mask, long fromDate, long toDate) {
        this.mask = mask == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(mask));
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public Map<String, Object> getMask() {
        return mask;
    }

    public long getFromDate() {
        return fromDate;
    }

    public long getToDate() {
        return toDate;
    }
}

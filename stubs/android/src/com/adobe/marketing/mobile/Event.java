// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not the real library:
// an SDK event: name, type, source, data, a unique id and the time it was built. The stand-in has no event hub;
// events are plain value objects made with Event.Builder.
package com.adobe.marketing.mobile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Event {
    private final String name;
    private final String type;
    private final String source;
    private final Map<String, Object> eventData;
    private final String uniqueIdentifier;
    private final long timestamp;

    private Event(Builder builder) {
        name = builder.name;
        type = builder.type;
        source = builder.source;
        eventData = builder.eventData;
        uniqueIdentifier = UUID.randomUUID().toString();
        timestamp = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    /** The event's data, or null when it was built without any. */
    public Map<String, Object> getEventData() {
        return eventData;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static final class Builder {
        private final String name;
        private final String type;
        private final String source;
        private Map<String, Object> eventData;

        public Builder(String name, String type, String source) {
            this.name = name;
            this.type = type;
            this.source = source;
        }

        public Builder setEventData(Map<String, Object> data) {
            eventData = data == null ? null : Collections.unmodifiableMap(new HashMap<>(data));
            return this;
        }

        public Event build() {
            return new Event(this);
        }
    }
}

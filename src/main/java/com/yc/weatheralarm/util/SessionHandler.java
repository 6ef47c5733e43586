/*
 * Lets an implementer hand out its SessionHolder.
 */
package com.yc.weatheralarm.util;

import com.yc.weatheralarm.logic.SessionHolder;

public interface SessionHandler {
    SessionHolder getSessionProvider();
}

/*
 * Returns the user repository from InjectorUtils as the SessionHolder.
 */
package com.yc.weatheralarm.util;

import com.yc.weatheralarm.logic.SessionHolder;

public class SessionProvider {

    public static SessionHolder getSessionHolder(){
        SessionHolder holder = InjectorUtils.getUserRepository();
        return holder;
    }
}

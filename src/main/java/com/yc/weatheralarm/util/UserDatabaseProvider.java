/*
 * Gets the UserDatabase singleton, always built with the application context.
 */
package com.yc.weatheralarm.util;

import com.yc.weatheralarm.db.UserDatabase;

public class UserDatabaseProvider {

    public static UserDatabase getDatabase(){
        return UserDatabase.Singleton.getInstance(InjectorUtils.getAppContext());
    }
}

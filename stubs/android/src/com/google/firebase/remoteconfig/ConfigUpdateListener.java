// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not the real library:
// the listener FirebaseRemoteConfig.addOnConfigUpdateListener takes.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}

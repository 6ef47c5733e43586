// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not the real library:
// the error type a config update listener can receive.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}

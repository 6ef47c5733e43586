// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not the real library:
// the keys a config update changed. The stand-in has no server, so no update is ever delivered.
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}

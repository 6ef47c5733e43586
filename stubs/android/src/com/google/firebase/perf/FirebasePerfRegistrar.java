// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), not the real library:
// a component registrar that registers no components, so listing it (e.g. for Firebase component discovery)
// adds nothing. No performance data is collected.
package com.google.firebase.perf;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public final class FirebasePerfRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }
}

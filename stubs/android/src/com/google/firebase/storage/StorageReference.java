// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), not the real library:
// a reference to a storage URL. There is no storage backend, so getBytes returns an already failed Task.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public final class StorageReference {
    private final String url;

    StorageReference(String url) {
        this.url = url;
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        return Tasks.forException(new FirebaseException("No Firebase Storage backend in this build: " + url));
    }

    @Override
    public String toString() {
        return url;
    }
}

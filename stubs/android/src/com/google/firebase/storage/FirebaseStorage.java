// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), not the real library:
// there is no storage backend in this build. getReferenceFromUrl gives a reference to the URL; every download
// from it fails (see StorageReference), so callers take their failure path.
package com.google.firebase.storage;

public final class FirebaseStorage {
    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /**
     * Accepts any string, while the library rejects a URL that is not a storage location.
     */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        return new StorageReference(fullUrl);
    }
}

/*
 * Sets up key stores when the object is built. It opens the Android Keystore and a default-type
 * key store kept in the app's files directory. The constructor passes on any I/O, key store,
 * algorithm or certificate exception, so a failure means no instance is created.
 */
package app.lottie

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

class KeyStoreManager @Throws(
    IOException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    CertificateException::class
) constructor(
    context: Context
) {
    val keyStore: KeyStore

    init {
        // Loading with null initialises the Android Keystore. The keyStore field only ever refers
        // to this store.
        keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

        // load the default keystore from the files directory, or start an empty one
        val keyStoreFile =
            File(
                context.filesDir.getAbsolutePath(),
                "default_keystore"
            )

        val keyInStream: KeyStore =
            KeyStore.getInstance(KeyStore.getDefaultType())

        // On first use there is no file yet, so the store is loaded empty. Otherwise it is read
        // from the file with no password.
        if (!keyStoreFile.exists()) {
            keyInStream.load(null)
        } else {
            keyInStream.load(FileInputStream(keyStoreFile), null)
        }
    }
}

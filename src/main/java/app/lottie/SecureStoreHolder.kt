/*
 * Holds a KeyStoreManager that is created together with this object, so any error from setting up
 * the key stores is thrown from this constructor.
 */
package app.lottie

import android.content.Context
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

class SecureStoreHolder @Throws(
    IOException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    CertificateException::class
) constructor(context: Context) {
    val manager: KeyStoreManager = KeyStoreManager(context)
}

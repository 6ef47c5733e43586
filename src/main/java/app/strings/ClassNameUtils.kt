/*
 * Returns a KClass's fully qualified name, or null for local or anonymous classes.
 */
package app.strings

import kotlin.reflect.KClass

object ClassNameUtils {
    @JvmStatic
    fun <T : Any> qualifiedNameOf(kc: KClass<T>): String? {
        return kc.qualifiedName
    }
}

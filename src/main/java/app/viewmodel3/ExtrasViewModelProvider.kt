package app.viewmodel3

import androidx.lifecycle.l0_2
import androidx.lifecycle.o0_2
import kotlin.reflect.KClass

/**
 * Parameter holder that builds the [l0_2] from [extras] when it is requested
 * and otherwise looks the value up as [aq.a_2] does.
 */
internal class ExtrasViewModelProvider(
    factory: (() -> aq.a_2)?,
    private val extras: a6.a_2
) : aq.a_2(
    factory?.invoke()?.a?.toMutableList() ?: mutableListOf(),
    2
) {
    /**
     * Each l0_2 request builds a new value from extras; every other class is resolved by the
     * superclass.
     */
    override fun <T> b(clazz: KClass<*>): T = if (clazz == l0_2::class) {
        o0_2.a(extras) as T
    } else {
        super.b(clazz)
    }
}

/*
 * A fun interface, so a lambda from A to B can stand in for it.
 */
package app.hooks

/**
 * Test hook that can replace running an action on the SDK managers.
 */
fun interface RunOnManagersHook<A, B> {
    fun run(argument: A): B
}

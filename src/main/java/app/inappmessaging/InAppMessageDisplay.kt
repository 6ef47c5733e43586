/*
 * Adapts one class to two roles, picked by the constructor: an emitter subscription that runs a
 * stored suspend block in a coroutine, and an in-app message display that hands messages to a
 * controller. The two fields hold differently typed values for each role, so calling a method that
 * belongs to the other constructor's role fails with a ClassCastException.
 */
package app.inappmessaging

import android.app.Activity
import callbacks.DisplayCallbacks
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import coroutines.CoroutineContexts
import coroutines.DefaultScope
import coroutines.StartMode
import display.InAppDisplayController
import disposables.CancellableDisposable
import disposables.DisposableFields
import emitters.EmitterSource
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import logging.Logging
import messages.FailureListener
import subscriptions.PushTokenCallback

class InAppMessageDisplay : PushTokenCallback, FirebaseInAppMessagingDisplay {
    // Coroutine context or display controller, depending on the constructor used
    @JvmField
    val first: Any
    // Suspend block or activity, depending on the constructor used
    @JvmField
    val second: Any

    constructor(context: CoroutineContext, block: Function2<*, *, *>) {
        first = context
        second = block as SuspendLambda
    }

    override fun subscribe(emitter: EmitterSource.Emitter) {
        // Adds the stored context to the default scope's context to make the coroutine's context.
        val context = CoroutineContexts.newContext(DefaultScope.INSTANCE, first as CoroutineContext)
        val coroutine = SubscribeCoroutine<Any?>(context, emitter)
        val cancellable = CoroutineCancellable(coroutine)
        // Linked before the coroutine starts, so disposing the emitter cancels the coroutine at
        // any point in its run.
        DisposableFields.set(emitter, CancellableDisposable(cancellable))
        coroutine.start(StartMode.DEFAULT, coroutine, (second as SuspendLambda) as Function2<Any?, Any?, Any?>)
    }

    override fun displayMessage(listener: FailureListener, callback: DisplayCallbacks) {
        val controller = first as InAppDisplayController
        // Only one message is active at a time; a trigger that arrives while one is showing is
        // dropped, not queued.
        if (controller.activeMessage == null) {
            // Listener and callbacks are stored on the controller before the message is shown.
            controller.activeMessage = listener
            controller.activeCallbacks = callback
            controller.showActiveMessage(second as Activity)
        } else
            Logging.debug("Active FIAM exists. Skipping trigger")
    }

    constructor(controller: InAppDisplayController, activity: Activity) {
        first = controller
        second = activity
    }
}

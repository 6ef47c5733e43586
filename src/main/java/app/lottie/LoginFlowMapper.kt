package app.lottie

import com.yc.weatheralarm.model.Resource
import functions.ValueMapper
import helpers.FunctionHelpers
import java.util.Objects
import logging.AppLogger
import mainthread.MainThreadScheduler
import maybeops.MaybeErrorResumeOp
import maybeops.MaybeFilterOp
import maybeops.MaybeMapOp
import maybeops.MaybeObserveOnOp
import maybeops.MaybeSubscribeOnOp
import maybeops.MaybeToSingleOp
import maybeops.MaybeWrapOp
import reactive.RxSingleFactory
import schedulers.SchedulerPool

/**
 * Builds the login result chain: keeps only successful, non-blank tokens, records a login event,
 * recovers from errors and delivers on the main thread.
 */
object LoginFlowMapper : ValueMapper<Any?, Any?> {
    override fun apply(obj: Any?): Any? {
        val loginRes = obj as Resource<String>
        // Reads the sign-in options; the value itself is not used here
        val options = GoogleSignInConfig.options
        val source = RxSingleFactory.of(loginRes)
        // A failed or blank Resource ends the chain empty, so no event is recorded for it.
        val filtered = MaybeFilterOp(source, NonBlankDataFilter)
        val tracked = MaybeMapOp(filtered, DataStringExtractor).peekSuccess(LoginEventTracker)
        val wrapped = MaybeWrapOp(tracked)
        // Errors are logged before recovery replaces them, which keeps the original cause in the
        // log.
        val logged = wrapped.peekError { throwable ->
            AppLogger.e(throwable)
        }
        // Every upstream error becomes this same Resource, so subscribers see no exception.
        val fallback = Resource.error("RuntimeError", null)
        Objects.requireNonNull(fallback, "item is null")
        val recovered = MaybeErrorResumeOp(logged, FunctionHelpers.ConstantFunction(fallback))
        val ioScheduler = SchedulerPool.io
        Objects.requireNonNull(ioScheduler, "scheduler is null")
        // Work runs on the io scheduler; results then move to the main thread.
        val subscribed = MaybeSubscribeOnOp(recovered, ioScheduler)
        val observed = MaybeObserveOnOp(subscribed, MainThreadScheduler.get())
        // With a null default, an empty chain (filtered-out input) leaves the Single with no
        // default item.
        return MaybeToSingleOp(observed, null)
    }
}

/*
 * Helpers for starting suspend lambdas without an interceptor, for getting the intercepted form of
 * a continuation, and for invoking a receiver lambda directly. Each helper passes the completion
 * through probeCoroutineCreated first. A lambda that is not a BaseContinuationImpl gets a two-step
 * state-machine wrapper, and the wrapper type depends on whether the context is
 * EmptyCoroutineContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val wrapped = probeCoroutineCreated(completion)
    // Suspend lambdas that are BaseContinuationImpl build their own frame through create(receiver,
    // wrapped), so they need no wrapper class.
    return when (this) {
        is BaseContinuationImpl ->
            create(receiver, wrapped)
        else -> {
            val context = wrapped.context
            // An empty context gets a restricted continuation
            if (context === EmptyCoroutineContext)
                UninterceptedCoroutine(wrapped, this, receiver) as Continuation<Unit>
            else
                InterceptedCoroutine(wrapped, context, this, receiver) as Continuation<Unit>
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> Continuation<T>.wrapIntercepted(): Continuation<T> {
    val context = context
    // An empty context gets the restricted frame. Any other context is kept in a
    // ContextResumeContinuation, so the lambda still sees it.
    if (context === EmptyCoroutineContext) return SimpleResumeContinuation(this as Continuation<Any?>) as Continuation<T>
    return ContextResumeContinuation(this as Continuation<Any?>, context) as Continuation<T>
}

@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> {
    // Continuations that are not a ContinuationImpl are returned as they are
    return ((this as? ContinuationImpl)?.intercepted() as Continuation<T>?) ?: this
}

@Suppress("UNCHECKED_CAST")
fun <R, T, V> (suspend R.(T) -> V).invokeCoroutineWithReceiver(
    receiver: R,
    value: T,
    completion: Continuation<V>
): Any? {
    val wrapped = probeCoroutineCreated(completion).wrapIntercepted()
    // Calls the lambda as a plain three-argument function, so the caller receives either
    // COROUTINE_SUSPENDED or the finished value directly.
    return (this as Function3<R, T, Continuation<V>, Any?>).invoke(receiver, value, wrapped)
}

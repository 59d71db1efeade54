package app.tasks

import kotlinx.coroutines.suspendCancellableCoroutine
import n7.h_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspends a coroutine on the specified [task] until it is completed
 * and returns its result.
 */
public suspend fun <T> await(task: h_2<T>): T =
    task.awaitInternal(null)

/**
 * Suspends a current coroutine until the specified task completes.
 *
 * @return The result of the task.
 * Throws the task's exception if it failed, or a [CancellationException] if it was cancelled.
 */
private suspend fun <T> h_2<T>.awaitInternal(cancellationSource: n7.a_2?): T {
    // fast path -- don't suspend if the task is already completed
    if (o()) {
        // A non-null l() is rethrown before n() is checked, so it takes precedence.
        val exception = l()
        if (exception != null) {
            throw exception
        }
        // Thrown as CancellationException so coroutine callers see cancellation rather than
        // failure.
        if (n()) throw CancellationException("Task $this was cancelled normally.")
        else return m()
    }
    // The listener registered with b resumes the continuation exactly once, with one of three
    // outcomes.
    return suspendCancellableCoroutine { continuation ->
        b(CompletionExecutor, n7.d_2 { completedTask ->
            val exception = completedTask.l()
            if (exception == null) {
                if (completedTask.n()) {
                    // Cancelling resumes the caller with CancellationException, matching the fast
                    // path.
                    continuation.cancel()
                } else {
                    continuation.resume(completedTask.m())
                }
            } else {
                continuation.resumeWithException(exception)
            }
        })
    }
}

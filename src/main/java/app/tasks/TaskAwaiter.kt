package app.tasks

import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspends a coroutine on the specified [task] until it is completed
 * and returns its result.
 */
public suspend fun <T> await(task: Task<T>): T =
    task.awaitInternal(null)

/**
 * Suspends a current coroutine until the specified task completes.
 *
 * @return The result of the task.
 * Throws the task's exception if it failed, or a [CancellationException] if it was cancelled.
 */
private suspend fun <T> Task<T>.awaitInternal(cancellationSource: CancellationTokenSource?): T {
    // fast path -- don't suspend if the task is already completed
    if (isComplete) {
        // A non-null exception is rethrown before isCanceled is checked, so it takes precedence.
        val exception = this.exception
        if (exception != null) {
            throw exception
        }
        // Thrown as CancellationException so coroutine callers see cancellation rather than
        // failure.
        if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
        else return result
    }
    // The listener registered with addOnCompleteListener resumes the continuation exactly once, with one of three
    // outcomes.
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(CompletionExecutor, OnCompleteListener { completedTask ->
            val exception = completedTask.exception
            if (exception == null) {
                if (completedTask.isCanceled) {
                    // Cancelling resumes the caller with CancellationException, matching the fast
                    // path.
                    continuation.cancel()
                } else {
                    continuation.resume(completedTask.result)
                }
            } else {
                continuation.resumeWithException(exception)
            }
        })
    }
}

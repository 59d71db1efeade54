/*
 * Exposes the platform Topics API through a ListenableFuture, so callers that don't use coroutines
 * can request topics. create returns null when TopicsManager.obtain gives no manager, so callers
 * must handle the unsupported case.
 */
package topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsProvider {
    abstract fun getTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    private class PlatformTopicsProvider(private val topicsManager: TopicsManager) : TopicsProvider() {
        override fun getTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            val scope = CoroutineScope(Dispatchers.Main)
            // Runs the suspending getTopics call in a coroutine on the main dispatcher and adapts
            // the resulting Deferred into a ListenableFuture.
            return scope.async { topicsManager.getTopics(request) }.asListenableFuture()
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsProvider? {
            val topicsManager = TopicsManager.obtain(context)
            return if (topicsManager != null) PlatformTopicsProvider(topicsManager) else null
        }
    }
}

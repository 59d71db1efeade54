package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextProvider {
    /**
     * Volatile so reads on other threads see the latest set or clear.
     */
    @Volatile private var context: Context? = null
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    fun addListener(listener: ContextListener) {
        // Registered first, so a context set meanwhile is not missed; then the current context is
        // delivered right away if one is already set
        listeners.add(listener)
        getContext()?.let { listener.onContextAvailable(it) }
    }

    fun clearContext() {
        this.context = null
    }

    fun setContext(context: Context) {
        this.context = context
        // Notifies every listener registered at call time; clearContext notifies none.
        listeners.forEach {
            it.onContextAvailable(context)
        }
    }

    fun getContext(): Context? = context

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }

}

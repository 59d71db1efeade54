/*
 * Hooks for attaching a suppressed exception and supplying a default Random, which subclasses may
 * override. The base version finds Throwable's addSuppressed once by reflection, in a companion,
 * and calls it only when it was found.
 */
package app.errors

internal abstract class ThrowableSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the ?. skips the call and the exception is not
        // attached.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Creates and returns a new instance of [kotlin.random.FallbackThreadLocalRandom].
     * */
    open fun defaultPlatformRandom(): kotlin.random.Random = kotlin.random.FallbackThreadLocalRandom()

    private class SuppressedMethods {
        companion object {
            val instance = SuppressedMethods()

            val addSuppressedMethod = Throwable::class.java
                .methods
                .firstOrNull { it.name == "addSuppressed" &&
                    it.parameterTypes.singleOrNull() == Throwable::class.java
                }

            val getSuppressedMethod = Throwable::class.java
                .methods
                .firstOrNull { it.name == "getSuppressed" }
        }
    }
}

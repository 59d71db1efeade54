package app.premium

/**
 * The user's premium state. Nothing in the app is paid for here (billing is a stand-in), so it
 * answers false unless code (a test) sets [premium].
 */
object PremiumManager {
    @JvmStatic
    var premium: Boolean = false

    @JvmStatic
    fun isPremium(): Boolean = premium
}

package app.home

import navigation.Repository

/** The routes the home tab opens, under the names its gesture listener and actions ask them by. */
class HomeActions(private val routes: Repository) {
    /** The offer details of the tariff. */
    fun openTariff() = routes.start()

    /** The usage history of the balance. */
    fun openReminder() = routes.pause()

    /** The top-up, for the debt to pay and the balance there is. */
    fun scrollTo(debt: Double, balance: Double) = routes.updateLocation(debt, balance)
}

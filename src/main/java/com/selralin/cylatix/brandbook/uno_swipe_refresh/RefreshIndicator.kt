package com.selralin.cylatix.brandbook.uno_swipe_refresh

/** Shows, besides the pull-to-refresh spinner, that a refresh is running. */
interface RefreshIndicator {
    fun showRefreshing(refreshing: Boolean, animate: Boolean)
}

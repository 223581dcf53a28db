package com.selralin.cylatix.brandbook.uno_swipe_refresh

import android.content.Context

/** A screen's own refresh header: the layout's spinner is all it shows. */
class RefreshHeader(context: Context) : RefreshIndicator {

    override fun showRefreshing(refreshing: Boolean, animate: Boolean) = Unit
}

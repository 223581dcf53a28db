package com.selralin.cylatix.brandbook.uno_swipe_refresh

import android.content.Context
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selralin.cylatix.R

/**
 * Pull to refresh on a screen whose root is a SwipeRefreshLayout: the screen sets its listener on
 * refreshLayout and shows or clears the refresh with setRefreshing.
 */
class UnoSwipeRefreshUtil(
    context: Context,
    val refreshLayout: SwipeRefreshLayout,
    private val indicator: RefreshIndicator,
) {

    init {
        refreshLayout.setColorSchemeColors(context.getColor(R.color.dark_orange))
    }

    fun setRefreshing(refreshing: Boolean, animate: Boolean) {
        refreshLayout.isRefreshing = refreshing
        indicator.showRefreshing(refreshing, animate)
    }
}

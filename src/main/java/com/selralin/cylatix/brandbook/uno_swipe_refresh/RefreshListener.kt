package com.selralin.cylatix.brandbook.uno_swipe_refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** What a pull on the screen runs. */
fun interface RefreshListener : SwipeRefreshLayout.OnRefreshListener

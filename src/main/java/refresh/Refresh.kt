package refresh

// The pull-to-refresh helpers under the names the offer details screen uses.
typealias MessageDisplayer = com.selralin.cylatix.brandbook.uno_swipe_refresh.UnoSwipeRefreshUtil
typealias RefreshHeader = com.selralin.cylatix.brandbook.uno_swipe_refresh.RefreshHeader
typealias RefreshListener = com.selralin.cylatix.brandbook.uno_swipe_refresh.RefreshListener

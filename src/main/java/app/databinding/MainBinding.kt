package app.databinding

import android.view.View
import android.widget.FrameLayout
import com.selralin.cylatix.brandbook.tab_item.TabItemView

// The main screen's tab bar views, found by MainFragment in fragment_main.
class MainBinding(
    val tabsLayout: FrameLayout,
    val vNotificationIndicator: View,
    val vgTabChat: TabItemView,
    val vgTabHome: TabItemView,
    val vgTabMenu: TabItemView
)

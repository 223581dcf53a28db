/*
 * Hosts a bottom bar with menu, home and chat tabs. The menu and home tabs swap a child fragment
 * inside fragmentContainer, while the chat tab only opens a link. Each tab has its own click
 * listener that reads selectedTab and calls showHomeTab or showMenuTab. Those calls enlarge the
 * chosen tab item, commit the fragment replacement and record the new tab. The binding exists only
 * while the view does, and onViewCreated uses selectedTab to restore the last tab after the view
 * is recreated. Notification state comes from a view model shared with the activity.
 */
package app.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import app.databinding.MainBinding
import app.home.HomeFragment
import app.loading.BaseFragment
import app.loading.LoadingViewModel
import app.main2.MainViewModel
import app.menu.MenuFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.brandbook.app_status_bar_view.AppStatusBarView
import com.selralin.cylatix.brandbook.tab_item.TabItemView
import com.google.android.material.appbar.AppBarLayout
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class MainFragment : BaseFragment(R.layout.fragment_main), MainNavigator {

    /**
     * Only HOME and MENU are ever assigned to selectedTab here. Tapping chat opens a link and does
     * not change the selected tab.
     */
    internal enum class Tab {
        MENU,
        HOME,
        CHAT
    }

    /**
     * Non-null only between onViewCreated and onDestroyView. The tab methods dereference it with
     * !!, so they must run while the view exists.
     */
    internal var binding: MainBinding? = null
    /**
     * Starts at HOME and lives on the fragment rather than the view, so it survives view
     * recreation and onViewCreated can restore the same tab.
     */
    internal var selectedTab = Tab.HOME

    /**
     * Scoped to the activity, so the same instance and its hasNotifications data are shared beyond
     * this fragment.
     */
    override val viewModel: MainViewModel by activityViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps view references from outliving the destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast with the resource name of the layout view that could not be found.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val appbar = view.findViewById<AppBarLayout>(R.id.appbar) ?: missingView(R.id.appbar)
        val fragmentContainer = view.findViewById<FragmentContainerView>(R.id.fragmentContainer)
            ?: missingView(R.id.fragmentContainer)
        val icTabHome = view.findViewById<ImageView>(R.id.icTabHome) ?: missingView(R.id.icTabHome)
        val tabsLayout = view.findViewById<FrameLayout>(R.id.tabsLayout) ?: missingView(R.id.tabsLayout)
        val vNotificationIndicator = view.findViewById<View>(R.id.vNotificationIndicator)
            ?: missingView(R.id.vNotificationIndicator)
        val vStatusBar = view.findViewById<AppStatusBarView>(R.id.vStatusBar) ?: missingView(R.id.vStatusBar)
        val vgTabChat = view.findViewById<TabItemView>(R.id.vgTabChat) ?: missingView(R.id.vgTabChat)
        val vgTabHome = view.findViewById<TabItemView>(R.id.vgTabHome) ?: missingView(R.id.vgTabHome)
        val vgTabMenu = view.findViewById<TabItemView>(R.id.vgTabMenu) ?: missingView(R.id.vgTabMenu)
        val root = view as CoordinatorLayout

        // Only the tab bar, the indicator and the three tab items go into the binding. The other
        // looked-up views are not kept.
        this.binding = MainBinding(tabsLayout, vNotificationIndicator, vgTabChat, vgTabHome, vgTabMenu)

        viewModel.hasNotifications.observe(viewLifecycleOwner, NotificationsObserver(this))

        binding!!.vgTabMenu.setOnClickListener(MenuTabClickListener(this))
        binding!!.vgTabHome.setOnClickListener(HomeTabClickListener(this))
        binding!!.vgTabChat.setOnClickListener(ChatTabClickListener(this))

        // On first creation this shows home without animation. After recreation it re-shows the
        // last tab the same way, and CHAT needs no work.
        when (selectedTab) {

            Tab.HOME -> showHomeTab(false)

            Tab.MENU -> showMenuTab(false)

            else -> Unit
        }
    }

    /**
     * The selected item is scaled to 1.5 and the others back to 1.0.
     */
    override fun showHomeTab(animate: Boolean) {
        binding!!.vgTabMenu.animateScale(1.0f, 1)
        binding!!.vgTabHome.animateScale(1.5f)
        binding!!.vgTabChat.animateScale(1.0f, 3)
        val transaction = childFragmentManager.beginTransaction()
        if (animate) {

            // Only a switch from MENU has an animation: home slides in from the left while the old
            // fragment fades out, and there are no pop animations. Any other prior tab ends in
            // error().
            when (selectedTab) {

                Tab.MENU -> transaction.setCustomAnimations(R.anim.slide_left, R.anim.fade_out, 0, 0)

                else -> error("Check navigation logic in MainFragment.kt")
            }
        }
        // The fragment manager creates HomeFragment from its class, with no arguments.
        transaction.replace(R.id.fragmentContainer, HomeFragment::class.java, null)
        transaction.commit()
        // This is set right after commit() queues the replacement, so it records the requested tab
        // even before the transaction has run.
        selectedTab = Tab.HOME
    }

    /**
     * Not part of MainNavigator. Unlike showHomeTab, it applies the slide_right animation whatever
     * the previous tab was.
     */
    fun showMenuTab(animate: Boolean) {
        binding!!.vgTabMenu.animateScale(1.5f, 1)
        binding!!.vgTabHome.animateScale(1.0f)
        binding!!.vgTabChat.animateScale(1.0f, 3)
        val transaction = childFragmentManager.beginTransaction()
        if (animate) {
            transaction.setCustomAnimations(R.anim.slide_right, R.anim.fade_out, 0, 0)
        }
        transaction.replace(R.id.fragmentContainer, MenuFragment::class.java, null)
        transaction.commit()
        selectedTab = Tab.MENU
    }
}

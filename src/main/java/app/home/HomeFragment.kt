/*
 * Shows the home tab, which covers the phone number, a tariff card with data, voice and SMS
 * meters, a wallet balance pager and shimmer placeholders. The fragment takes its view model from
 * the parent fragment's store. onViewCreated binds the views and wires observers, a
 * pull-to-refresh helper and gestures. Observers and listeners then call back into bindTariff,
 * clearTariff, hideShimmer and viewModel.reload. The binding fields live only between
 * onViewCreated and onDestroyView, and every method here dereferences them with !!, so a call
 * outside that window throws NullPointerException.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ViewHelpers
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.PagerSnapHelper
import com.selralin.cylatix.databinding.FragmentTabHomeBinding as HomeBinding
import com.selralin.cylatix.databinding.ItemHomeReminderBinding
import com.selralin.cylatix.databinding.ItemHomeTariffCardBinding as ListBinding
import app.utils.FormatUtils
import app.loading.BaseFragment
import app.tariff.TariffInfo
import app.wallet.WalletBalanceAdapter
import com.selralin.cylatix.R
import com.selralin.cylatix.brandbook.tab_item.TabItemView
import com.selralin.cylatix.brandbook.uno_swipe_refresh.RefreshListener
import com.selralin.cylatix.brandbook.uno_swipe_refresh.TabIconController
import com.selralin.cylatix.brandbook.uno_swipe_refresh.UnoSwipeRefreshUtil
import app.main.MainFragment
import com.selralin.cylatix.core.utils.autoCleared
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class HomeFragment : BaseFragment(R.layout.fragment_tab_home) {

   // The view model is resolved from the parent fragment's store and scope
   @OptIn(KoinInternalApi::class)
   override val viewModel: HomeViewModel by lazy {
      // The model is resolved lazily, on first read, so that read must come after the fragment is
      // attached to a parent, or requireParentFragment throws. Because the store is the parent's
      // and no key is passed, any other fragment resolving HomeViewModel from the same parent gets
      // the same instance.
      val owner = requireParentFragment()
      resolveViewModel(
         HomeViewModel::class,
         owner.viewModelStore,
         null,
         owner.defaultViewModelCreationExtras,
         null,
         owner.getKoinScope(),
         null
      )
   }

   /**
    * This and the two bindings below are set in onViewCreated and nulled in onDestroyView.
    */
   var binding: HomeBinding? = null
   var tariffBinding: ListBinding? = null
   var reminderBinding: ItemHomeReminderBinding? = null

   var adapter: WalletBalanceAdapter? = null
   var mainFragment: MainFragment? = null

   /**
    * This is assigned only when the parent is a MainFragment. Otherwise it stays unset, and the
    * first read in onResume or at the refresh listener throws IllegalStateException. It is dropped
    * when the view is destroyed.
    */
   var unoSwipeRefreshUtil by autoCleared<UnoSwipeRefreshUtil>()

   /**
    * Arms the overscroll reload in the scroll listener; it is cleared when a reload fires and
    * re-armed from the scroll position.
    */
   var autoRefresh = true
   var visibleOnScreen = true

   var lastScrollX = 0.0
   var lastScrollY = 0.0

   // The router and the home's routes under the names the gesture listener and actions use
   val navigator get() = sessionStore
   /**
    * Each read builds a new HomeActions over biometricStore.
    */
   val actions get() = HomeActions(biometricStore)

   override fun onAttach(context: Context) {
      super.onAttach(context)
      // This stays null when the parent is not a MainFragment.
      mainFragment = parentFragment as? MainFragment
   }

   override fun onDestroyView() {
      // The views are released before super so that no binding outlives the view;
      // unoSwipeRefreshUtil is dropped by autoCleared.
      binding = null
      tariffBinding = null
      reminderBinding = null
      adapter = null
      super.onDestroyView()
   }

   override fun onResume() {
      // Stops any refresh indicator left running when the screen comes back.
      unoSwipeRefreshUtil.setRefreshing(false, true)
      super.onResume()
   }

   @SuppressLint("ClickableViewAccessibility")
   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      binding = HomeBinding.bind(view)

      // Both sub-bindings point into the same inflated view, so bindTariff and clearTariff write
      // to children of binding.
      reminderBinding = binding?.vgReminder
      tariffBinding = binding?.vgTariff

      (parentFragment as? MainFragment)?.let {
         // The second tab of the main screen holds the home tab icon
         val tabView = it.binding!!.root.getChildAt(1) as TabItemView
         // This is the only place the refresh helper is created, so onViewCreated must run before
         // onResume reads it.
         unoSwipeRefreshUtil = UnoSwipeRefreshUtil(
            requireContext(),
            binding!!.vgRoot,
            TabIconController(
               requireContext(),
               tabView.findViewById<ImageView>(R.id.icTabHome)
            )
         )
      }

      // Observers tied to viewLifecycleOwner are removed before onDestroyView nulls binding, so
      // they do not fire on a released view.
      viewModel.msisdn.observe(viewLifecycleOwner, Observer {
         binding!!.tvMsisdn.text = it
      })

      // The screen state and the refresh events are rendered by the observers written for them.
      viewModel.screenState.observe(viewLifecycleOwner, ViewStateObserver(this, 0))
      viewModel.events.observe(viewLifecycleOwner, ResultObserver<Any>(this))

      unoSwipeRefreshUtil.refreshLayout.setOnRefreshListener(
         RefreshListener {
            viewModel.reload()
         }
      )

      binding!!.vgScrollView.setOnScrollChangeListener(
         NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY < -100 && autoRefresh) {
               autoRefresh = false

               unoSwipeRefreshUtil.setRefreshing(true, true)

               viewModel.reload()

               return@OnScrollChangeListener
            }

            // This reads the view's current scrollY, not the callback value. A position below 5,
            // including any negative overscroll, re-arms the flag. For example, after a reload at
            // -120, the next event at -130 sets it true again, and the event after that can fire
            // another reload.
            autoRefresh = binding!!.vgScrollView.scrollY < 5
         }
      )

      // The adapter is nulled with the bindings in onDestroyView.
      adapter = WalletBalanceAdapter(textResolver, RefreshOptionsAction(this))
      binding!!.recyclerView.adapter = adapter
      // Pages snap one balance card at a time.
      PagerSnapHelper().attachToRecyclerView(binding!!.recyclerView)
      // Touches on the overlay are routed through a GestureDetector to TouchSwipeListener, which
      // is built on this fragment.
      binding!!.touchOverlay
         .addOnGestureListener(
            OverlayGestureListener(
               GestureDetector(
                  requireContext(),
                  TouchSwipeListener(this)
               )
            )
         )
   }

   /**
    * Fills the tariff card from tariff and shows it; sequence becomes the notice text unchanged.
    * Unlimited data or voice shows an infinity icon in place of the remaining amount, a fixed
    * limit label and no gradient.
    */
   fun bindTariff(
      tariff: TariffInfo,
      sequence: CharSequence
   ) {
      binding!!.vgTariff.vgRoot.visibility = View.VISIBLE
      tariffBinding!!.tvTariffName.text = tariff.tariffName
      tariffBinding!!.tvNoticeText.text = sequence
      tariffBinding!!.tvDataLeft.text = FormatUtils.formatData(tariff.trafficInfo.left)
      tariffBinding!!.tvDataLimit.text = if (!tariff.trafficInfo.unlimited) {
         textResolver.getFormattedText(
            R.string.item_home_tariff_gb_count_text,
            FormatUtils.formatData(tariff.trafficInfo.limit)
         )
      } else {
         textResolver.getText(R.string.item_home_tariff_gb_text)
      }
      tariffBinding!!.tvVoiceLeft.text = FormatUtils.formatMinutes(tariff.voiceInfo.left)
      tariffBinding!!.tvVoiceLimit.text = if (!tariff.voiceInfo.unlimited) {
         textResolver.getFormattedText(
            R.string.item_home_tariff_min_count_text,
            FormatUtils.formatMinutes(tariff.voiceInfo.limit)
         )

      } else {
         textResolver.getText(R.string.item_home_tariff_min_text)
      }
      // SMS has no unlimited branch: left and limit are always shown as toInt() numbers, and the
      // gradient is always on.
      tariffBinding!!.tvSmsLeft.text = tariff.smsInfo.left.toInt().toString()
      tariffBinding!!.tvSmsLimit.text =
         textResolver.getFormattedText(R.string.item_home_tariff_sms_count_text, tariff.smsInfo.limit.toInt().toString())
      tariffBinding!!.vProgressBackgroundViewData.unitEnabled = true
      tariffBinding!!.vProgressBackgroundViewSms.unitEnabled = true
      tariffBinding!!.vProgressBackgroundViewMin.unitEnabled = true
      tariffBinding!!.vProgressBackgroundViewData.progressCount = tariff.trafficInfo.progress
      tariffBinding!!.vProgressBackgroundViewMin.progressCount = tariff.voiceInfo.progress
      tariffBinding!!.vProgressBackgroundViewSms.progressCount = tariff.smsInfo.progress
      tariffBinding!!.vProgressBackgroundViewData.hasGradient = !tariff.trafficInfo.unlimited
      tariffBinding!!.vProgressBackgroundViewMin.hasGradient = !tariff.voiceInfo.unlimited
      tariffBinding!!.vProgressBackgroundViewSms.hasGradient = true
      // The views are invalidated after progressCount and hasGradient change so they redraw with
      // the new values.
      tariffBinding!!.vProgressBackgroundViewData.invalidate()
      tariffBinding!!.vProgressBackgroundViewMin.invalidate()
      tariffBinding!!.vProgressBackgroundViewSms.invalidate()
      ViewHelpers.showIf(tariffBinding!!.ivInfinityData) { tariff.trafficInfo.unlimited }
      ViewHelpers.showIf(tariffBinding!!.tvDataLeft) { !tariff.trafficInfo.unlimited }

      ViewHelpers.showIf(tariffBinding!!.ivInfinityVoice) {
         tariff.voiceInfo.unlimited
      }

      ViewHelpers.showIf(tariffBinding!!.tvVoiceLeft) {
         !tariff.voiceInfo.unlimited
      }

      val dataVisible = tariff.trafficInfo.visible
      val voiceVisible = tariff.voiceInfo.visible
      val smsVisible = tariff.smsInfo.visible

      // A data or voice tariff counts as single only when it is the sole visible meter; SMS alone
      // has no case.
      val isSingleVoiceTariff = !dataVisible && voiceVisible && !smsVisible

      val isSingleDataTariff = dataVisible && !voiceVisible && !smsVisible

      // A data or voice card that is the only visible one spans the full width
      tariffBinding!!.cvData.layoutParams = tariffBinding!!.cvData.layoutParams.apply {
         // Any other case sets width 0, so the card does not take the full width.
         width = if (isSingleDataTariff) {
            ViewGroup.LayoutParams.MATCH_PARENT
         } else {
            0
         }
      }

      tariffBinding!!.cvMin.layoutParams = tariffBinding!!.cvMin.layoutParams.apply {
         width = if (!isSingleVoiceTariff) {
            0
         } else {
            ViewGroup.LayoutParams.MATCH_PARENT
         }
      }

      // Each hide flag is true only when exactly that meter is invisible and the other two are
      // visible. For example, data false, voice true and SMS true hides cvData, while a tariff
      // with only data visible hides neither the voice nor the SMS card here.
      val hideData = !dataVisible && voiceVisible && smsVisible
      val hideVoice = dataVisible && !voiceVisible && smsVisible
      val hideSms = dataVisible && voiceVisible && !smsVisible

      ViewHelpers.hideIf(tariffBinding!!.cvData) { hideData }
      ViewHelpers.hideIf(tariffBinding!!.cvMin) { hideVoice }
      ViewHelpers.hideIf(tariffBinding!!.cvSms) { hideSms }
   }

   /**
    * Resets the meters to a placeholder state: units off, progress at 1f, zero texts and the
    * unlimited limit labels, with the remaining-amount texts shown instead of the infinity icons.
    * Card widths, card visibility and the tariff name are left as they are.
    */
   fun clearTariff() {
      tariffBinding!!.vProgressBackgroundViewData.unitEnabled = false
      tariffBinding!!.vProgressBackgroundViewSms.unitEnabled = false
      tariffBinding!!.vProgressBackgroundViewMin.unitEnabled = false
      tariffBinding!!.vProgressBackgroundViewData.progressCount = 1f
      tariffBinding!!.vProgressBackgroundViewMin.progressCount = 1f
      tariffBinding!!.vProgressBackgroundViewSms.progressCount = 1f
      tariffBinding!!.vProgressBackgroundViewData.invalidate()
      tariffBinding!!.vProgressBackgroundViewMin.invalidate()
      tariffBinding!!.vProgressBackgroundViewSms.invalidate()
      tariffBinding!!.tvVoiceLeft.text = textResolver.getText(R.string.item_home_tariff_zero_count_text)
      tariffBinding!!.tvSmsLeft.text = textResolver.getText(R.string.item_home_tariff_zero_count_text)
      tariffBinding!!.tvDataLeft.text = textResolver.getText(R.string.item_home_tariff_zero_count_text)
      ViewHelpers.hide(tariffBinding!!.ivInfinityData)
      ViewHelpers.hide(tariffBinding!!.ivInfinityVoice)
      ViewHelpers.show(tariffBinding!!.tvVoiceLeft)
      ViewHelpers.show(tariffBinding!!.tvDataLeft)
      tariffBinding!!.tvVoiceLimit.text = textResolver.getText(R.string.item_home_tariff_min_text)
      tariffBinding!!.tvSmsLimit.text = textResolver.getText(R.string.item_home_tariff_sms_text)
      tariffBinding!!.tvDataLimit.text = textResolver.getText(R.string.item_home_tariff_gb_text)
   }

   /**
    * Hides the shimmer container and stops each of its five shimmer animations.
    */
   fun hideShimmer() {
      with(binding!!.vgShimmerLayout) {
         ViewHelpers.hide(vgRoot)
         vTextShimmer.stopShimmer()
         cvDataShimmer.stopShimmer()
         cvMinShimmer.stopShimmer()
         cvSmsShimmer.stopShimmer()
         vgTopUpShimmer.stopShimmer()
      }
   }
}

package app.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.r_2
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.g0_2
import app.binding.HomeBinding
import app.binding.Koin
import app.binding.ListBinding
import app.utils.FormatUtils
import app.loading.BaseFragment
import app.tariff.TariffInfo
import app.wallet.WalletBalanceAdapter
import com.selralin.cylatix.R
import com.selralin.cylatix.brandbook.tab_item.TabItemView
import com.selralin.cylatix.brandbook.uno_swipe_refresh.RefreshListener
import com.selralin.cylatix.brandbook.uno_swipe_refresh.TabIconController
import com.selralin.cylatix.brandbook.uno_swipe_refresh.UnoSwipeRefreshUtil
import com.selralin.cylatix.ui.main.MainFragment
import kotlin.properties.Delegates

class HomeFragment : BaseFragment(R.layout.fragment_tab_home) {

   // The view model is resolved from the parent fragment's store and scope
   override val viewModel: HomeViewModel by lazy {
      // Throws IllegalStateException if this fragment is not nested in a parent. Being lazy, it
      // resolves on first use rather than at construction.
      val owner = requireParentFragment()
      nd.a_2.a(
         HomeViewModel::class,
         owner.viewModelStore,
         owner.defaultViewModelCreationExtras,
         null,
         bb.k_2.p(owner),
         null
      )
   }

   /**
    * Views are dropped in onDestroyView because the fragment can outlive its view.
    */
   private var binding: HomeBinding? = null
   private var tariffBinding: ListBinding? = null
   private var reminderBinding: Koin? = null

   private var adapter: WalletBalanceAdapter? = null
   var mainFragment: MainFragment? = null

   /**
    * This is assigned only when the parent is a MainFragment. Otherwise it stays unset, and the
    * first read in onResume or at the refresh listener throws IllegalStateException.
    */
   private var unoSwipeRefreshUtil: UnoSwipeRefreshUtil by Delegates.notNull()

   private var autoRefresh = true
   var visibleOnScreen = true

   var lastScrollX = 0.0
   var lastScrollY = 0.0

   override fun onAttach(context: Context) {
      super.onAttach(context)
      // This stays null when the parent is not a MainFragment, and LoadCategories then does
      // nothing.
      mainFragment = parentFragment as? MainFragment
   }

   override fun onDestroyView() {
      binding = null
      tariffBinding = null
      reminderBinding = null
      adapter = null
      super.onDestroyView()
   }

   override fun onResume() {
      // This clears any refresh indicator left running when the fragment comes back to the
      // foreground.
      unoSwipeRefreshUtil.setRefreshing(false, true)
      super.onResume()
   }

   /**
    * The lint check is suppressed for the gesture handling attached to touchOverlay below.
    */
   @SuppressLint("ClickableViewAccessibility")
   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      binding = HomeBinding.bind(view)

      reminderBinding = binding?.vgReminder
      tariffBinding = binding?.vgTariff

      (parentFragment as? MainFragment)?.let {
         // The second tab of the main screen holds the home tab icon
         val tabView = it.binding!!.root.getChildAt(1) as TabItemView
         unoSwipeRefreshUtil = UnoSwipeRefreshUtil(
            requireContext(),
            binding!!.vgRoot,
            TabIconController(
               requireContext(),
               tabView.findViewById<ImageView>(R.id.icTabHome)
            )
         )
      }

      // Observers are bound to the view lifecycle, so they stop before the bindings are nulled.
      viewModel.msisdn.observe(viewLifecycleOwner, Observer {
         binding!!.tvMsisdn.text = it
      })

      viewModel.screenState.observe(viewLifecycleOwner, Observer {
         when (it) {

            ScreenState.LOADING -> {
               showLoading()

               r_2.h(reminderBinding!!.vgRoot)
               r_2.h(reminderBinding!!.vgPlus)
               r_2.h(binding!!.recyclerView)
               r_2.h(binding!!.tvSimSuspended)
               r_2.h(binding!!.tvSelectOffer)
               r_2.h(binding!!.tvMsisdn)
               r_2.h(binding!!.vgTariff.vgRoot)
               r_2.h(binding!!.vgErrorWallet.vgError)
            }

            ScreenState.DATA -> {
               r_2.s(binding!!.root)
               r_2.s(tariffBinding!!.vgRoot)
               showContent()
               hideShimmer()
               // The list is shown only with two or more items; a single item keeps it on the
               // other branch. If the adapter is still null, the list's visibility is left
               // unchanged.
               adapter?.let { adapter ->
                  if (adapter.itemCount > 1) {
                     r_2.s(binding!!.recyclerView)
                  } else {
                     r_2.h(binding!!.recyclerView)
                  }
               }
            }

            ScreenState.INTERNET_ERROR -> {
               showInternetError(
                  imageRes = R.drawable.ic_state_error,
                  textRes = R.string.internet_error
               )
               hideShimmer()

               r_2.s(reminderBinding!!.vgRoot)
               r_2.s(reminderBinding!!.vgPlus)
               r_2.s(binding!!.vgTariff.vgRoot)
               r_2.h(binding!!.root)
            }

            ScreenState.SIM_SUSPENDED -> {
               showContent()
               r_2.h(binding!!.recyclerView)
               r_2.s(binding!!.tvSimSuspended)
               hideShimmer()

               r_2.h(reminderBinding!!.vgRoot)
               r_2.h(reminderBinding!!.vgPlus)
               r_2.h(binding!!.vgTariff.vgRoot)
               r_2.h(binding!!.tvSelectOffer)
               r_2.h(binding!!.vgErrorWallet.vgError)
            }

            // Both states share the default error screen, whose retry reloads the view model.
            ScreenState.ACCESS_DENIED,
            ScreenState.ERROR -> {
               showDefaultError(
                  onError = {
                     viewModel.reload()
                  },
                  showAppBar = true
               )
               hideShimmer()

               r_2.h(reminderBinding!!.vgRoot)
               r_2.h(reminderBinding!!.vgPlus)
               r_2.h(binding!!.recyclerView)
               r_2.h(binding!!.tvSimSuspended)
               r_2.h(binding!!.tvMsisdn)
               r_2.h(binding!!.vgTariff.vgRoot)
               r_2.h(binding!!.vgErrorWallet.vgError)
               r_2.h(binding!!.tvSelectOffer)
            }

            ScreenState.SYSTEM_ERROR -> {
               showSystemError(
                  onClick = {
                     viewModel.reload()
                  },
                  showAppBar = true
               )
               hideShimmer()

               r_2.h(reminderBinding!!.vgRoot)
               r_2.h(reminderBinding!!.vgPlus)
               r_2.h(binding!!.recyclerView)
               r_2.h(binding!!.tvSimSuspended)
               r_2.h(binding!!.tvMsisdn)
               r_2.h(binding!!.vgTariff.vgRoot)
               r_2.h(binding!!.vgErrorWallet.vgError)
               r_2.h(binding!!.tvSelectOffer)
            }
         }
      })

      viewModel.events.observe(
         viewLifecycleOwner,
         Observer { event ->
            when (event) {
               is HomeEvents.HideLoading -> {
                  hideLoading()
               }

               is HomeEvents.ShowLoading -> {
                  showLoading()
               }

               is HomeEvents.RefreshTab -> {
                  // The indicator is reset before reloading, so a new refresh starts from a
                  // stopped state.
                  unoSwipeRefreshUtil.setRefreshing(false, true)
                  viewModel.reload()
               }

               is HomeEvents.ShowTab -> {
                  unoSwipeRefreshUtil.setRefreshing(true, true)
               }

               is HomeEvents.ShowTariff -> {
                  val sequence = textResolver.getSpannableText(
                     event.noticeText,
                     ForegroundSpan(
                        colorProvider = {
                           it.color.White__snow
                        }
                     )
                  )

                  r_2.s(binding!!.vgTariff.vgRoot)
                  r_2.s(binding!!.vgReminder.vgRoot)

                  bindTariff(event.tariff, sequence)
               }

               HomeEvents.ShowClearTariff -> {
                  clearTariff()
               }

               is HomeEvents.ShowWallet -> {
                  r_2.s(binding!!.recyclerView)
                  adapter?.setData(event.wallets)
               }

               is HomeEvents.ShowReminder -> {
                  r_2.s(binding!!.vgReminder.vgRoot)
                  reminderBinding!!.tvAction.text = textResolver.getText(event.actionText)
                  reminderBinding!!.tvText.text = textResolver.getText(event.text)
                  reminderBinding!!.tvAlias.text =
                     textResolver.getFormattedText(R.string.fragment_home_koin_text, event.code)
               }

               is HomeEvents.ShowPromoSlider -> {
                  showPromoSlider(event.notifications)
               }

               HomeEvents.LoadCategories -> {
                  mainFragment?.loadCategories()
               }
            }
         }
      )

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

            autoRefresh = binding!!.vgScrollView.scrollY < 5
         }
      )

      // The adapter is created after the observers are registered; until then, the DATA handler
      // skips the list.
      adapter = WalletBalanceAdapter(textResolver) { notification ->
         viewModel.refreshEventPromoNotification(notification)
      }
      binding!!.recyclerView.adapter = adapter
      g0_2().attachToRecyclerView(binding!!.recyclerView)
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
      // SMS counts go through toInt with no unit formatting, unlike data and minutes. If the
      // counts are floating-point, the fraction is dropped, so 12.7 shows as 12.
      tariffBinding!!.tvSmsLeft.text = tariff.smsInfo.left.toInt().toString()
      tariffBinding!!.tvSmsLimit.text =
         textResolver.getFormattedText(R.string.item_home_tariff_sms_count_text, tariff.smsInfo.limit.toInt().toString())
      tariffBinding!!.vProgressBackgroundViewData.setUnitEnabled(true)
      tariffBinding!!.vProgressBackgroundViewSms.setUnitEnabled(true)
      tariffBinding!!.vProgressBackgroundViewMin.setUnitEnabled(true)
      tariffBinding!!.vProgressBackgroundViewData.setProgressCount(tariff.trafficInfo.progress)
      tariffBinding!!.vProgressBackgroundViewMin.setProgressCount(tariff.voiceInfo.progress)
      tariffBinding!!.vProgressBackgroundViewSms.setProgressCount(tariff.smsInfo.progress)
      tariffBinding!!.vProgressBackgroundViewData.setHasGradient(!tariff.trafficInfo.unlimited)
      tariffBinding!!.vProgressBackgroundViewMin.setHasGradient(!tariff.voiceInfo.unlimited)
      // SMS has no unlimited case here: the gradient is always on and there is no infinity icon.
      tariffBinding!!.vProgressBackgroundViewSms.setHasGradient(true)
      tariffBinding!!.vProgressBackgroundViewData.invalidate()
      tariffBinding!!.vProgressBackgroundViewMin.invalidate()
      tariffBinding!!.vProgressBackgroundViewSms.invalidate()
      // The infinity icon and the remaining-amount text are driven by opposite conditions, so
      // exactly one of them follows unlimited.
      r_2.t(tariffBinding!!.ivInfinityData) { tariff.trafficInfo.unlimited }
      r_2.t(tariffBinding!!.tvDataLeft) { !tariff.trafficInfo.unlimited }

      r_2.t(tariffBinding!!.ivInfinityVoice) {
         tariff.voiceInfo.unlimited
      }

      r_2.t(tariffBinding!!.tvVoiceLeft) {
         !tariff.voiceInfo.unlimited
      }

      val dataVisible = tariff.trafficInfo.visible
      val voiceVisible = tariff.voiceInfo.visible
      val smsVisible = tariff.smsInfo.visible

      // Only data or voice can span the full width alone; a lone SMS card gets no width change
      // here.
      val isSingleVoiceTariff = !dataVisible && voiceVisible && !smsVisible

      val isSingleDataTariff = dataVisible && !voiceVisible && !smsVisible

      // A data or voice card that is the only visible one spans the full width
      tariffBinding!!.cvData.layoutParams = tariffBinding!!.cvData.layoutParams.apply {
         // Any other case uses width 0.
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

      // Each hide flag is true only when exactly that card is invisible and the other two are
      // visible. With data off and voice and SMS on, only hideData is true. When two or three
      // cards are invisible, all three flags are false.
      val hideData = !dataVisible && voiceVisible && smsVisible
      val hideVoice = dataVisible && !voiceVisible && smsVisible
      val hideSms = dataVisible && voiceVisible && !smsVisible

      r_2.i(tariffBinding!!.cvData) { hideData }
      r_2.i(tariffBinding!!.cvMin) { hideVoice }
      r_2.i(tariffBinding!!.cvSms) { hideSms }
   }

   /**
    * Resets the tariff card to a placeholder: full progress, zero counts, generic limit labels and
    * no infinity icons. Card widths and visibility set by bindTariff are left as they were.
    */
   fun clearTariff() {
      tariffBinding!!.vProgressBackgroundViewData.setUnitEnabled(false)
      tariffBinding!!.vProgressBackgroundViewSms.setUnitEnabled(false)
      tariffBinding!!.vProgressBackgroundViewMin.setUnitEnabled(false)
      tariffBinding!!.vProgressBackgroundViewData.setProgressCount(1f)
      tariffBinding!!.vProgressBackgroundViewMin.setProgressCount(1f)
      tariffBinding!!.vProgressBackgroundViewSms.setProgressCount(1f)
      tariffBinding!!.vProgressBackgroundViewData.invalidate()
      tariffBinding!!.vProgressBackgroundViewMin.invalidate()
      tariffBinding!!.vProgressBackgroundViewSms.invalidate()
      tariffBinding!!.tvVoiceLeft.text = textResolver.getText(R.string.item_home_tariff_zero_count_text)
      tariffBinding!!.tvSmsLeft.text = textResolver.getText(R.string.item_home_tariff_zero_count_text)
      tariffBinding!!.tvDataLeft.text = textResolver.getText(R.string.item_home_tariff_zero_count_text)
      r_2.h(tariffBinding!!.ivInfinityData)
      r_2.h(tariffBinding!!.ivInfinityVoice)
      r_2.s(tariffBinding!!.tvVoiceLeft)
      r_2.s(tariffBinding!!.tvDataLeft)
      tariffBinding!!.tvVoiceLimit.text = textResolver.getText(R.string.item_home_tariff_min_text)
      tariffBinding!!.tvSmsLimit.text = textResolver.getText(R.string.item_home_tariff_sms_text)
      tariffBinding!!.tvDataLimit.text = textResolver.getText(R.string.item_home_tariff_gb_text)
   }

   fun hideShimmer() {
      with(binding!!.vgShimmerLayout) {
         r_2.h(vgRoot)
         vTextShimmer.c()
         cvDataShimmer.c()
         cvMinShimmer.c()
         cvSmsShimmer.c()
         vgTopUpShimmer.c()
      }
   }
}

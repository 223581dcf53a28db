/*
 * Turns each event from the select screen's view model into UI work on the owning fragment: it
 * shows the number list, navigates after a purchase, or shows error sheets with retry or exit
 * buttons. Every event whose content is returned is first stored in the fragment's lastState. A
 * list event also arms a main-thread timer that calls loadMsisdns again after 60000 ms, and a
 * successful reload arms it again, so the list keeps refreshing while it is shown. The timer is
 * cancelled when the fragment's view lifecycle reaches ON_DESTROY. The observer must be built
 * after the fragment's view exists, because its init reads viewLifecycleOwner.
 */
package app.telrorex

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import app.dialog.MessageBottomSheet
import app.event.Event
import app.telrorex.TelroRexSelectViewModel.TelroRexEvent
import app.navigation.ReplaceCommand
import app.phone.PhoneListAdapter
import com.selralin.cylatix.R

internal class StateObserver(private val context: TelroRexSelectFragment) :
    Observer<Event<TelroRexEvent>> {
  /**
   * Bound to the main looper, so the delayed reload calls into the fragment on the UI thread.
   */
  private val reloadHandler = Handler(Looper.getMainLooper())
  private val reloadRunnable = Runnable { context.loadMsisdns() }

  init {
      // Without this removal, a pending reload would still fire up to 60000 ms after the last list
      // event, even once the view is destroyed.
      context.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
          if (event == Lifecycle.Event.ON_DESTROY) reloadHandler.removeCallbacks(reloadRunnable)
      })
  }

  override fun onChanged(state: Event<TelroRexEvent>) {
      // When getContentIfNotHandled returns null, the whole event is skipped, including the
      // lastState update.
      state.getContentIfNotHandled()?.let { state ->
        context.lastState = state
          when (state) {
            is TelroRexEvent.ShowMsisdnsListEvent -> {
                // A new adapter is built for every list event, and a tap on an item passes that
                // number to selectMsisdn.
                val adapter = PhoneListAdapter(context.requireContext())
                adapter.onItemClick = context::selectMsisdn
                adapter.submitList(state.msisdns)
                context.binding!!.msisdnsRecycler.adapter = adapter


              // reload data, if timeout
              val RELOAD_TIMEOUT = 60000L
              // Each list event schedules one fetch 60000 ms later, replacing any pending one. A
              // successful fetch emits another list event, which schedules the next reload.
              reloadHandler.removeCallbacks(reloadRunnable)
              reloadHandler.postDelayed(reloadRunnable, RELOAD_TIMEOUT)
            }

            is TelroRexEvent.NavigateEvent -> {
                // This event is emitted after a successful purchase, and it forwards to the order
                // screen for the same order.
                context.sessionStore.forward(
                    context.biometricStore.orderScreen(context.parameters.order),
                )
            }

            is TelroRexEvent.DefaultErrorEvent -> {
                // The purchase failed. The negative button returns to the main screen, and the
                // positive button replaces this screen with a new copy built from the same order,
                // price and SIM number.
                val lBuilder = MessageBottomSheet.Builder(R.string.default_error_text)
                lBuilder.setNegativeButton(
                    R.string.free_msisdn_come_back_later
                ) { dialog ->
                    dialog.dismiss()
                    context.sessionStore.resetTo(context.biometricStore.mainScreen(null))
                }
                lBuilder.setPositiveButton(
                    R.string.unsuccessful_payment_try_again_text,
                ) { dialog ->
                    dialog.dismiss()
                    context.sessionStore.enqueue(
                        ReplaceCommand(
                            context.biometricStore.telroRexSelectScreen(
                                context.parameters.order, context.parameters.price, context.parameters.simCardNumber
                            )
                        )
                    )
                }
                lBuilder.show(context.childFragmentManager)
            }

            // The fetch failed with an IOException, and the single button dismisses the sheet and
            // asks for the list again.
            TelroRexSelectViewModel.TelroRexEvent.NetworkErrorEvent -> {
                val lBuilder = MessageBottomSheet.Builder(R.string.network_error_text)
                lBuilder.setPositiveButton(
                    R.string.unsuccessful_payment_try_again_text
                ) {
                  it.dismiss()
                  context.loadMsisdns()
                }
                lBuilder.show(context.childFragmentManager)
            }

            // The fetch failed with any other exception, and OK resets navigation to the main
            // screen.
            TelroRexSelectViewModel.TelroRexEvent.ErrorOkEvent -> {
                val lBuilder = MessageBottomSheet.Builder(R.string.default_error_text)
                lBuilder.setPositiveButton(
                    R.string.bottom_sheet_ok_text
                ) {
                    context.sessionStore.resetTo(context.biometricStore.mainScreen(null))
                }
                lBuilder.show(context.childFragmentManager)
            }
        }
    }
  }
}

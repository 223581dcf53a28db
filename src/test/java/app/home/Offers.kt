package app.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.login.Account
import app.main.MainFragment
import app.network.NetworkResponse
import app.source.DataSource
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.core.models.responses.Option
import com.selralin.cylatix.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking

/** The home and offers screens driven as a user drives them, on the app driver of the start tests. */
object Offers {
    /** A start with a stored session of the given seed line: the main screen with its home tab. */
    fun signedIn(msisdn: String = "3331234567", password: String = "Cyla2024!"): Pair<MainActivity, MainFragment> {
        runBlocking { Account.repository.login(msisdn, password) }
        val activity = AppDriver.launch().get()
        return activity to Account.main(activity)
    }

    fun home(main: MainFragment): HomeFragment =
        AppDriver.waitFor { main.childFragmentManager.findFragmentById(R.id.fragmentContainer) as? HomeFragment }

    /** A tap at (x, y) of the view, as a finger gives it: down, then up. */
    fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppDriver.idle(800)
    }

    /** The row at position of a list, once the list shows it. */
    fun row(list: RecyclerView, position: Int): View = AppDriver.waitFor {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The line's options as the backend holds them now. */
    fun options(): List<Option> = runBlocking {
        (Account.repository.getSubscriptions(DataSource.FROM_API) as NetworkResponse.Success).data.data!!.options.orEmpty()
    }
}

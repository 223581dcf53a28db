package app.databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.selralin.cylatix.brandbook.app_status_bar_view.AppStatusBarView

/** The views of layout fragment_sim_info that SimInfoFragment looks up itself. */
class SimInfoBinding(
    val root: LinearLayout,
    val tvPuk: TextView,
    val tvSimStatus: TextView,
    val tvSuspensionDate: TextView,
    val tvText: TextView,
    val vStatusBar: AppStatusBarView,
    val vgBackButton: FrameLayout,
)

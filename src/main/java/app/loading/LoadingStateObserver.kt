/*
 * Reacts to one-shot loading events from a BaseFragment's view model by driving MainActivity's
 * loader overlay. Idle hides the loader. Loading, when the progress bar is not yet visible, blocks
 * touches, shows either a blurred snapshot of the main navigation host or a plain background, and
 * then shows the progress bar. Nothing happens when the fragment's activity is not a MainActivity.
 */
package app.loading

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View.VISIBLE
import android.view.WindowManager
import androidx.core.graphics.scale
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Observer
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import app.event.Event
import kotlin.math.min
import kotlin.math.round
import app.logging.AppLogger

class LoadingStateObserver(private val fragment: BaseFragment) : Observer<Event<LoadingViewModel.UiState>> {
    override fun onChanged(event: Event<LoadingViewModel.UiState>) {
        // A null result from getContentIfNotHandled skips the event entirely.
        event.getContentIfNotHandled()?.let { state ->
            when (state) {
                is LoadingViewModel.UiState.Idle -> {
                    (fragment.activity as? MainActivity)?.hideLoader()
                }

                is LoadingViewModel.UiState.Loading -> {
                    val blur = state.blur
                    val lockInput = state.lockInput
                    (fragment.activity as? MainActivity)?.let { act ->
                        if (act.binding.pbLoader.visibility != VISIBLE) {
                            act.backPressEnabled = lockInput

                            // Makes the window ignore all touch input while the loader is up.
                            act.window?.setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            )

                            if (blur) {
                                act.supportFragmentManager.findFragmentById(R.id.nav_host_container_main)?.view?.let { view ->
                                    try {
                                        // Requires a laid-out view; otherwise drawToBitmap throws
                                        // IllegalStateException, which is caught below.
                                        var bitmap = view.drawToBitmap(Bitmap.Config.ARGB_8888)
                                        // Scales so the longer side becomes 400 px with the aspect
                                        // ratio kept. For example, 1080x2400 gives ratios 0.370
                                        // and 0.1667, takes 0.1667, and targets 180x400.
                                        val widthScale = 400.toDouble() / bitmap.width
                                        val heightScale = 400.toDouble() / bitmap.height
                                        val scaleRatio = min(widthScale, heightScale)
                                        val targetWidth = round(scaleRatio * bitmap.width).toInt()
                                        val targetHeight = round(scaleRatio * bitmap.height).toInt()
                                        bitmap = bitmap.scale(targetWidth, targetHeight)

                                        // The RenderScript context, script and allocations are
                                        // created per event and destroyed below once the result is
                                        // copied out.
                                        val rs = RenderScript.create(view.context)
                                        val blurInputAllocation = Allocation.createFromBitmap(rs, bitmap)
                                        val blurOutputAllocation =
                                            Allocation.createTyped(rs, blurInputAllocation.type)
                                        val blurScript =
                                            ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                                        // 25 is the largest radius ScriptIntrinsicBlur accepts. On
                                        // the shrunken bitmap it blurs a larger share of the
                                        // screen than it would at full size.
                                        blurScript.setRadius(25f)
                                        blurScript.setInput(blurInputAllocation)
                                        blurScript.forEach(blurOutputAllocation)
                                        // Overwrites the scaled bitmap in place with the blurred
                                        // pixels, which are then shown.
                                        blurOutputAllocation.copyTo(bitmap)
                                        blurScript.destroy()
                                        blurInputAllocation.destroy()
                                        blurOutputAllocation.destroy()
                                        rs.destroy()
                                        act.binding.ivBlurBackground.setImageBitmap(bitmap)
                                        act.binding.ivBlurBackground.visibility = VISIBLE
                                    } catch (e: IllegalStateException) {
                                        AppLogger.instance.error(e)
                                    }
                                }
                            } else {
                                // Without blur, a plain background view goes behind the progress
                                // bar instead.
                                act.binding.vBackgroundPb.visibility = VISIBLE
                            }

                            act.binding.pbLoader.visibility = VISIBLE
                        }
                    }
                }
            }
        }
    }
}

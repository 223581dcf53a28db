/*
 * Measures as a bar that spans the width its parent offers and is as tall as
 * ConnectionChecker.statusBarHeight reports.
 */
package com.selralin.cylatix.brandbook.app_status_bar_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.extensions.ConnectionChecker

class AppStatusBarView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Replaces what super measured, so the height ignores heightMeasureSpec.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            ConnectionChecker.statusBarHeight(context)
        )
    }
}

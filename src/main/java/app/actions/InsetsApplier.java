/*
 * Implements three unrelated callbacks over the same two stored objects. c() settles a pending
 * completion with either the reported error or the value stored at construction. b() recomputes a
 * view's padding and margins from window insets, adding them to the values captured in the initial
 * state. e() builds a number-choice bottom sheet from an msisdn and a price string.
 */
package app.actions;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.zalvilia.ChooseNumberBottomSheet;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import o0.g1;

public final class InsetsApplier implements b6.h_2, o0.x_2, a6.RouteCreator {
    public final Object owner;
    public final Object initialState;

    public InsetsApplier(Object owner, Object initialState) {
        this.owner = owner;
        this.initialState = initialState;
    }

    @Override // b6.h_2
    public final void c(Exception e) {
        u7.h_2 completion = (u7.h_2) this.owner;
        j9.a0_2 result = (j9.a0_2) this.initialState;
        // A non-null exception fails the completion; otherwise the completion resolves with the
        // value stored at construction.
        if (e != null) {
            completion.b(e);
        } else {
            completion.c(result);
        }
    }

    @Override // o0.x_2
    public final g1 b(View view, g1 insets) {
        ob.b_2 insetter = (ob.b_2) this.owner;
        ob.e_2 state = (ob.e_2) this.initialState;
        intrinsics.Intrinsics.checkNotNullParameter("this$0", insetter);
        intrinsics.Intrinsics.checkNotNullParameter("$initialState", state);
        new g1(insets);
        insetter.getClass();
        Intrinsics.checkNotNullExpressionValue(view, "v");
        // Level 3 is Log.DEBUG, so the message is only built when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("Insetter", 3)) {
            Log.d("Insetter", "applyInsetsToView. View: " + view + ". Insets: " + insets + ". State: " + state);
        }
        ob.c_2 paddingTypes = insetter.a;
        insetter.getClass();
        // The mask holds one insets-type value per side, and 0 on a side leaves that side's
        // current padding as it is.
        ob.c_2 paddingMask = paddingTypes.a(0);
        ob.d_2 initialPadding = state.a;
        // Skips padding altogether when all four sides of the mask are 0.
        if (!(paddingMask.a != 0 || paddingMask.b != 0 || paddingMask.c != 0 || paddingMask.d != 0 ? false : true)) {
            int leftType = paddingMask.a;
            // Adds the inset to the padding captured at setup rather than the current padding, so
            // repeated dispatches don't pile up; for example, an initial left padding of 16 and a
            // left inset of 24 give 40 on every pass.
            int paddingLeft = leftType == 0 ? view.getPaddingLeft() : initialPadding.a + insets.a(leftType).a;
            int topType = paddingMask.b;
            int paddingTop = topType == 0 ? view.getPaddingTop() : initialPadding.b + insets.a(topType).b;
            int rightType = paddingMask.c;
            int paddingRight = rightType == 0 ? view.getPaddingRight() : initialPadding.c + insets.a(rightType).c;
            int bottomType = paddingMask.d;
            int paddingBottom = bottomType == 0 ? view.getPaddingBottom() : initialPadding.d + insets.a(bottomType).d;
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        ob.c_2 marginTypes = insetter.b;
        insetter.getClass();
        ob.c_2 marginMask = marginTypes.a(0);
        ob.d_2 initialMargins = state.b;
        if (!(marginMask.a != 0 || marginMask.b != 0 || marginMask.c != 0 || marginMask.d != 0 ? false : true)) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Margin handling needs MarginLayoutParams, so a view with plain LayoutParams fails
            // here instead of silently ignoring margins.
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                throw new IllegalArgumentException("Margin window insets handling requested but View's LayoutParams do not extend MarginLayoutParams".toString());
            }
            int leftMarginType = marginMask.a;
            int leftMargin = leftMarginType == 0 ? ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin : initialMargins.a + insets.a(leftMarginType).a;
            int topMarginType = marginMask.b;
            int topMargin = topMarginType == 0 ? ((ViewGroup.MarginLayoutParams) layoutParams).topMargin : initialMargins.b + insets.a(topMarginType).b;
            int rightMarginType = marginMask.c;
            int rightMargin = rightMarginType == 0 ? ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin : initialMargins.c + insets.a(rightMarginType).c;
            int bottomMarginType = marginMask.d;
            int bottomMargin = bottomMarginType == 0 ? ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin : initialMargins.d + insets.a(bottomMarginType).d;
            Intrinsics.checkNotNullExpressionValue(layoutParams, "lp");
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            int currentLeftMargin = marginLayoutParams.leftMargin;
            // Compares the new margins with the current ones, so layout params are only reset and
            // a layout only requested when a margin actually differs.
            boolean changed = (leftMargin == currentLeftMargin && topMargin == marginLayoutParams.topMargin && rightMargin == marginLayoutParams.rightMargin && bottomMargin == marginLayoutParams.bottomMargin) ? false : true;
            if (changed) {
                marginLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            }
            if (changed) {
                view.setLayoutParams(layoutParams);
                // Below API 26 the parent is also asked to lay out again after the new params are
                // set.
                if (Build.VERSION.SDK_INT < 26) {
                    view.getParent().requestLayout();
                }
            }
        }
        // Returns the insets unchanged instead of consuming them, so they continue on to any
        // further dispatch.
        return insets;
    }

    @Override // a6.RouteCreator
    public final Object e(Object obj) {
        String msisdn = (String) this.owner;
        String price = (String) this.initialState;
        intrinsics.Intrinsics.checkNotNullParameter("$msisdn", msisdn);
        intrinsics.Intrinsics.checkNotNullParameter("$price", price);
        intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) obj);
        ChooseNumberBottomSheet chooseNumberBottomSheet = new ChooseNumberBottomSheet();
        // The fragment reads its msisdn and price from these two keys in its arguments.
        Bundle arguments = androidx.core.os.BundleKt.bundleOf(new Pair("msisdn_key", msisdn), new Pair("price_key", price));
        chooseNumberBottomSheet.setArguments(arguments);
        return chooseNumberBottomSheet;
    }
}

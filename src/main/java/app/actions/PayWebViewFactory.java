/*
 * Route creator that captures a page URL, three outcome URLs and a post body, and on each call
 * builds a new PayWebViewFragment carrying them in one WebViewParameters.
 */
package app.actions;

import android.os.Bundle;

import app.payment2.PayWebViewFragment;
import app.payment2.WebViewParameters;

public final class PayWebViewFactory implements a6.RouteCreator {
    public final String url;
    public final String acceptUrl;
    public final String cancelUrl;
    public final String declineUrl;
    public final String postObject;

    public PayWebViewFactory(String url, String acceptUrl, String cancelUrl, String declineUrl, String postObject) {
        this.url = url;
        this.acceptUrl = acceptUrl;
        this.cancelUrl = cancelUrl;
        this.declineUrl = declineUrl;
        this.postObject = postObject;
    }

    @Override
    public Object e(Object obj) {
        String url = this.url;
        String acceptUrl = this.acceptUrl;
        String cancelUrl = this.cancelUrl;
        String declineUrl = this.declineUrl;
        String postObject = this.postObject;
        androidx.fragment.app.FragmentFactory fragmentFactory = (androidx.fragment.app.FragmentFactory) obj;
        // Each string is passed to a check under its captured name; nothing here tests for
        // emptiness, so empty strings pass through as they are.
        intrinsics.Intrinsics.checkNotNullParameter("$url", url);
        intrinsics.Intrinsics.checkNotNullParameter("$acceptUrl", acceptUrl);
        intrinsics.Intrinsics.checkNotNullParameter("$cancelUrl", cancelUrl);
        intrinsics.Intrinsics.checkNotNullParameter("$declineUrl", declineUrl);
        intrinsics.Intrinsics.checkNotNullParameter("$postObject", postObject);
        intrinsics.Intrinsics.checkNotNullParameter("it", fragmentFactory);
        PayWebViewFragment payWebViewFragment = new PayWebViewFragment();
        Bundle bundle = new Bundle();
        // The order is url, accept, cancel, decline, post body; since all five are String, the
        // compiler cannot catch a swapped pair.
        bundle.putParcelable("PayWebViewFragment.args_parameters", new WebViewParameters(url, acceptUrl, cancelUrl, declineUrl, postObject));
        payWebViewFragment.setArguments(bundle);
        return payWebViewFragment;
    }
}

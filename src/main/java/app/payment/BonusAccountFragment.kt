/*
 * Fragment that shows the bonus account layout; it binds the inflated view but sets no text or
 * listeners, and its teardown only defers to the superclass.
 */
package app.payment

import android.os.Bundle
import android.view.View
import app.loading.InjectedFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.PageBonusAccountBinding

class BonusAccountFragment : InjectedFragment(R.layout.page_bonus_account) {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PageBonusAccountBinding.bind(view)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

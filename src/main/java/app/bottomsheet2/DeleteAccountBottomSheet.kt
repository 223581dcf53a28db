/*
 * Bottom sheet that asks the user to confirm deleting the account, using its own layout. Unlike
 * the other two sheets, it sets no text in code. It only connects the two buttons to listeners
 * that send Yes or No and then close the sheet.
 */
package app.bottomsheet2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.loading.BaseBottomSheet
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.BottomSheetDeleteAccountBinding

class DeleteAccountBottomSheet: BaseBottomSheet() {

    companion object {
        const val KEY_DIALOG_RESULT = "DeleteAccountBottomSheetFragment.KEY_DIALOG_RESULT"
        const val DEFAULT_FLAGS = 0
    }

    lateinit var binding: BottomSheetDeleteAccountBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the layout first and binds to it in also, so binding is set before the root
        // view is returned and before onViewCreated uses it.
        return inflater.inflate(R.layout.bottom_sheet_delete_account, container, false).also {
            binding = BottomSheetDeleteAccountBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cvPositive.setOnClickListener(DeleteAccountYesListener(this))
        binding.cvNegative.setOnClickListener(DeleteAccountNoListener(this))
    }
}

/*
 * Copies a referral code as plain text to the system clipboard and shows it in a short toast.
 */
package referfriend

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

internal class CopyReferralCodeAction(
    private val fragment: ReferFriendFragment
) : (CharSequence) -> Unit {
    override fun invoke(code: CharSequence) {
        // The clipboard service is taken from the host activity, so the fragment must be attached
        // when this runs.
        val clipboard: ClipboardManager = fragment.requireActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label only describes the clip; the copied text is the code itself.
        val clip = ClipData.newPlainText("referral code", code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(fragment.requireContext(), code, Toast.LENGTH_SHORT).show()
    }
}

/*
 * Opens the system share chooser with a referral code sent as plain text.
 */
package referfriend

import android.content.Intent

internal class ShareReferralCodeAction(
    private val fragment: ReferFriendFragment
) : (CharSequence) -> Unit {
    override fun invoke(referralCode: CharSequence) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, referralCode)
            type = "text/plain"
        }
        // The chooser has no title and makes the user pick a target each time instead of using a
        // saved default.
        val shareIntent = Intent.createChooser(sendIntent, null)
        fragment.startActivity(shareIntent)
    }
}

/*
 * Arguments for the number selection screen: the pending order, its display price and the SIM card
 * number.
 */
package app.telrorex

import android.os.Parcelable
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class TelroRexSelectParameters(
    val order: ValidateFiscalCodeResponse.PendingOrders,
    val price: String,
    val simCardNumber: String
) : Parcelable

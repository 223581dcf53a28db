/*
 * Parcelable order, price and result-mode flag that SimCardNumberFragment reads from its
 * arguments.
 */
package app.simcard

import android.os.Parcelable
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import kotlinx.parcelize.Parcelize

@Parcelize data class SimCardNumberFragmentParameters(

  val order: ValidateFiscalCodeResponse.PendingOrders,

  val price: String,

  val isResultMode: Boolean,

) : Parcelable

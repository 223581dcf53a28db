/*
 * Bundles a pending order with its price text as a Parcelable so both can travel together in
 * fragment arguments.
 */
package altazo

import android.os.Parcelable
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class AltaZoFragmentParameters(
    val order: ValidateFiscalCodeResponse.PendingOrders,
    val price: String
) : Parcelable

/*
 * Carries the bottom sheet's prices, the text for the free title and the background flag; it is
 * Parcelable so it can go into fragment arguments.
 */
package ixvelor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IxveLorParameters(val monthlyPrice: Double,
                                   val activationCost: Double,
                                   val extraData: String,
                                   val isRunningOut: Boolean) : Parcelable

/*
 * A referral code record with a ReferralCodeStatus and an unparsed createdOn string.
 */
package com.selralin.cylatix.core.models.responses

data class ReferralCodeModel(
    val id: Int,
    val status: ReferralCodeStatus,
    val code: String,
    val createdOn: String
)

/*
 * Gson maps a JSON reply onto these classes: a success flag, an error text, a numeric code and an
 * optional nested block of payment data. The nested block can render its fields as one
 * ampersand-joined key=value string, using the same JSON names it was read from as keys. All
 * fields are mutable vars, so callers may change any value after parsing.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName

data class CommitPaymentResponse(
    @SerializedName("success") var success : Boolean,
    @SerializedName("error") var error : String,
    @SerializedName("code") var code : Int,
    @SerializedName("data") var data : TopUpData?
) {
    /**
     * Fields whose JSON keys end in _1 describe a single line item. The quantity and both amounts
     * are whole numbers, read as Int.
     */
    data class TopUpData (
        @SerializedName("merchant_id") var merchantId : String,
        @SerializedName("merchant_site_id") var merchantSiteId : Int,
        @SerializedName("user_token_id") var userTokenId : String,
        @SerializedName("currency") var currency : String,
        @SerializedName("item_name_1") var itemName : String,
        @SerializedName("item_quantity_1") var itemQuantity : Int,
        @SerializedName("item_amount_1") var itemAmount : Int,
        @SerializedName("total_amount") var totalAmount : Int,
        @SerializedName("time_stamp") var timeStamp : String,
        @SerializedName("version") var version : String,
        @SerializedName("notify_url") var notifyUrl : String?,
        @SerializedName("success_url") var successUrl : String?,
        @SerializedName("error_url") var errorUrl : String?,
        @SerializedName("back_url") var backUrl : String?,
        @SerializedName("merchantLocale") var merchantLocale : String,
        @SerializedName("isNative") var isNative : Int,
        @SerializedName("checksum") var checksum : String,
        @SerializedName("paymentFormURL") var paymentFormUrl : String
    ) {
        /**
         * Values are appended as they are, without URL encoding. A null URL field becomes the
         * literal text "null", e.g. "&notify_url=null".
         */
        fun getPaymentRequestParameters() : String {
            // Keys come out in the fixed order below, and every pair after the first is led by &.
            // paymentFormUrl is the only field left out of the string. For example, merchantSiteId
            // 7 gives "&merchant_site_id=7" and isNative 1 gives "&isNative=1".
            return StringBuilder()
                .append("merchant_id=").append(merchantId)
                .append("&merchant_site_id=").append(merchantSiteId)
                .append("&user_token_id=").append(userTokenId)
                .append("&currency=").append(currency)
                .append("&item_name_1=").append(itemName)
                .append("&item_quantity_1=").append(itemQuantity)
                .append("&item_amount_1=").append(itemAmount)
                .append("&total_amount=").append(totalAmount)
                .append("&time_stamp=").append(timeStamp)
                .append("&version=").append(version)
                .append("&notify_url=").append(notifyUrl)
                .append("&success_url=").append(successUrl)
                .append("&error_url=").append(errorUrl)
                .append("&back_url=").append(backUrl)
                .append("&merchantLocale=").append(merchantLocale)
                .append("&isNative=").append(isNative)
                .append("&checksum=").append(checksum)
                .toString()
        }
    }
}

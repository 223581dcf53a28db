package com.selralin.cylatix.core.models.responses

enum class ReferralCodeStatus(val code: Int) {
    Active(1),
    Activated(2),
    UnknownStatus(-1);

    companion object {
        /**
         * Unmatched codes, such as 0 or 3, fall back to UnknownStatus without throwing.
         */
        fun parse(inp: Int): ReferralCodeStatus = values().firstOrNull { it.code == inp } ?: UnknownStatus

        // The statuses under the names the code lists sort by: an Activated code is used up.
        val ACTIVE get() = Active
        val EXPIRED get() = Activated
    }
}

/*
 * Maps each usage category to integer codes, for example Calls to 2, 3 and 4, and All to 0.
 */
package app.login.state

import app.common.FragmentUtils

enum class UsageCategory(
    val codes: List<Int>,
) {
    All(FragmentUtils.listOfSingle(0)),
    Data(FragmentUtils.listOfArray(arrayOf(5, 6))),
    Calls(FragmentUtils.listOfArray(arrayOf(2, 3, 4))),
    SMS(FragmentUtils.listOfArray(arrayOf(7, 8, 9))),
    Purchases(FragmentUtils.listOfSingle(10))
}

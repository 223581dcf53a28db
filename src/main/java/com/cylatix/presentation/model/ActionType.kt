/*
 * Maps each action to its integer code, 1 or 2.
 */
package com.cylatix.presentation.model

/*
* 1 - Activate
* 2 - Deactivate
* */
enum class ActionType(val value: Int) {
    ACTIVATE(1),
    DEACTIVATE(2),
}

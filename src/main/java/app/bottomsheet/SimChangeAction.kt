package app.bottomsheet

/**
 * Determines the SIM change action type.
 *
 */
enum class SimChangeAction(val code: Int) {

    /**
     * Codes skip 3 and 4, so code and ordinal differ from Restart on.
     */
    Undefined(0),
    Add(1),
    Remove(2),
    Restart(5),
    Cancel(6),
    Swap(7);
}

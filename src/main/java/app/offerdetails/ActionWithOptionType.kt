package app.offerdetails

/**
 * The outcome of an action on the offer, as the result dialog words it: SWITCH, the offer renewed
 * (restart); RESTART, the offer deleted with its units (cancel); DEACTIVATE, the offer deleted and
 * its units kept until they run out (deactivate).
 */
enum class ActionWithOptionType {
  SWITCH,
  RESTART,
  DEACTIVATE
}

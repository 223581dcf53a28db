package z5

import app.navigation.ResultListener

/** A result listener under the name the creators implement. */
fun interface k_2 : ResultListener

/*
 * Holds a mutable list of text items, an attribute map and a counter.
 */
package app.misc

class ItemCollector {
  val items = ArrayList<CharSequence>()
  val attributes = HashMap<Any, Any>()
  var count = 0
}

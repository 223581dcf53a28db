/*
 * Wraps a fixed boolean as a function that returns it on every call.
 */
package app.ui.notifications

internal class ConstantBooleanSupplier(
  private val value: Boolean
) : () -> Boolean {

  override fun invoke(): Boolean = value
}

/*
 * Distinguishes two callback kinds as plain constants with no extra data.
 */
package app.login.state

enum class CallbackType {
    Richiamami,
    Chiamami
}

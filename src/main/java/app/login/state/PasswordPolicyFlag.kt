/*
 * Plain flags for passcode login and password reset policy states.
 */
package app.login.state

enum class PasswordPolicyFlag {
    ENABLE_LOG_IN_BY_PASSCODE,
    RESET_PASSWORD,
    HAVE_TO_RESET_PASSWORD
}

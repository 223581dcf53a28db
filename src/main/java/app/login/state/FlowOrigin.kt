/*
 * Names the entry point a flow started from: splash, login or settings.
 */
package app.login.state

enum class FlowOrigin {
    ApplyFromSplash,
    CreateFromLogin,
    CreateFromSettings,
    ChangeFromSetting
}

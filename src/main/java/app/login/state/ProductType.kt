/*
 * Plain constants naming product kinds, some with EU variants.
 */
package app.login.state

enum class ProductType {
    Voice,
    VoiceEu,
    VoiceOffNet,
    VoiceAdditional,
    Sms,
    SmsEu,
    Data,
    DataEu,
    Payg
}

/*
 * Pairs each service category with an integer code; UnknownStatus uses -1, and no constant has
 * code 1.
 */
package app.bottomsheet

enum class ServiceCategory(val code: Int) {
    All(0),
    Voice(2),
    VoiceRoaming(3),
    VoiceInternational(4),
    Data(5),
    DataRoaming(6),
    Sms(7),
    SmsRoaming(8),
    SmsInternational(9),
    TransactionLog(10),
    UnknownStatus(-1);
}

/*
 * Lists the keys a keypad reports to its listener: ten digits, backspace, forgot-PIN and biometry.
 */
package app.keypad

enum class KeyboardKey {
    ZERO,       //0
    ONE,        //1
    TWO,        //2
    THREE,      //3
    FOUR,       //4
    FIVE,       //5
    SIX,        //6
    SEVEN,      //7
    EIGHT,      //8
    NINE,       //9
    BACKSPACE,  //<<
    FORGOT_PIN, //Obnovit PIN
    BIOMETRY    //otisk
}

/*
 * Selects whether CryptoManager reads a stored key or generates one.
 */
package app.misc

enum class CipherMode{
  DECRYPT,
  ENCRYPT
}

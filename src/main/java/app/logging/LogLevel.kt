/*
 * Levels rise from DEBUG to NONE, and comparisons follow this declaration order.
 */
package app.logging

enum class LogLevel { DEBUG, INFO, WARNING, ERROR, NONE }

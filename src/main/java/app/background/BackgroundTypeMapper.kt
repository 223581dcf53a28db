package app.background

import app.common.BackgroundType

/** Maps a result dialog's type code to its background's name and back. */
object BackgroundTypeMapper {
    fun nameOf(type: Int): String = BackgroundType.values()[BackgroundType.ordinalOf(type)].name

    fun describe(type: Int): String = nameOf(type)

    fun fromName(name: String?): Int = BackgroundType.valueOf(name!!).ordinal + 1
}

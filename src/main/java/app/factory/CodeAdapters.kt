/*
 * Gson type adapters that carry enums, durations and statuses as JSON numbers. CodeAdapter handles
 * JSON null itself and leaves each subclass only the two mappings, toCode for writing and fromCode
 * for reading. EnumAdapter and ValueAdapter each serve two types: they write by the value's
 * runtime type but read by the kind given at construction.
 */
package app.factory

import app.activation2.ActivationStatus
import app.bottomsheet.ServiceCategory
import app.bottomsheet.SimChangeAction
import app.errors.ErrorCode
import app.login.state.SubscriptionStatus
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.selralin.cylatix.core.models.responses.ReferralCodeStatus
import java.time.Duration

/**
 * Writes a value as a JSON number and reads it back; JSON null stays null. A code that no constant
 * carries reads as the type's fallback constant.
 */
abstract class CodeAdapter<T : Any> : TypeAdapter<T>() {
    /**
     * Only called with a non-null value, since write handles null itself.
     */
    abstract fun toCode(value: T): Long

    abstract fun fromCode(code: Long): T

    override fun write(out: JsonWriter, value: T?) {
        if (value == null) out.nullValue() else out.value(toCode(value))
    }

    override fun read(reader: JsonReader): T? {
        // Peeking first matters because nextLong throws on a null token; nextNull consumes that
        // token so the reader moves on.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // nextLong also accepts a quoted number such as "3", but throws on a fraction or text.
        return fromCode(reader.nextLong())
    }
}

/** Enums by their code: 0 SimChangeAction (fallback Undefined), 1 ErrorCode (fallback UnknownError). */
class EnumAdapter(private val kind: Int) : CodeAdapter<Any>() {
    /**
     * The runtime type chooses the mapping, not kind, so either instance writes both enums; any
     * other type fails the cast.
     */
    override fun toCode(value: Any): Long = when (value) {
        is SimChangeAction -> value.code.toLong()
        else -> (value as ErrorCode).code.toLong()
    }

    /**
     * Any kind but 0 reads ErrorCode; for example, kind 1 with code 999 and no matching constant
     * gives UnknownError.
     */
    override fun fromCode(code: Long): Any = when (kind) {
        0 -> SimChangeAction.values().firstOrNull { it.code.toLong() == code } ?: SimChangeAction.Undefined
        else -> ErrorCode.values().firstOrNull { it.code.toLong() == code } ?: ErrorCode.UnknownError
    }
}

/** 0: a Duration as whole seconds; 1: ServiceCategory by its code (fallback UnknownStatus). */
class ValueAdapter(private val kind: Int) : CodeAdapter<Any>() {
    /**
     * Duration writes whole seconds, dropping the fraction: 1.5 s is written as 1.
     */
    override fun toCode(value: Any): Long = when (value) {
        is Duration -> value.seconds
        else -> (value as ServiceCategory).code.toLong()
    }

    override fun fromCode(code: Long): Any = when (kind) {
        0 -> Duration.ofSeconds(code)
        else -> ServiceCategory.values().firstOrNull { it.code.toLong() == code } ?: ServiceCategory.UnknownStatus
    }
}

class ReferralCodeStatusAdapter : CodeAdapter<ReferralCodeStatus>() {
    override fun toCode(value: ReferralCodeStatus): Long = value.code.toLong()

    /**
     * The code is narrowed to Int first, so a value beyond Int range wraps before parse sees it.
     */
    override fun fromCode(code: Long): ReferralCodeStatus = ReferralCodeStatus.parse(code.toInt())
}

class SubscriptionStatusAdapter : CodeAdapter<SubscriptionStatus>() {
    override fun toCode(value: SubscriptionStatus): Long = value.code.toLong()

    override fun fromCode(code: Long): SubscriptionStatus =
        SubscriptionStatus.values().firstOrNull { it.code.toLong() == code } ?: SubscriptionStatus.UnknownStatus
}

class ActivationStatusAdapter : CodeAdapter<ActivationStatus>() {
    override fun toCode(value: ActivationStatus): Long = value.code.toLong()

    override fun fromCode(code: Long): ActivationStatus =
        ActivationStatus.values().firstOrNull { it.code.toLong() == code } ?: ActivationStatus.UnknownStatus
}

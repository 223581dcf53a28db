package app.buffer

import id.Buffer
import id.Options
import id.Segment

/**
 * Lowercase ASCII hex digits; the byte at index n is the digit for the value n (0 to 15).
 */
@JvmField
val hexDigits = "0123456789abcdef".toByteArray()

/**
 * Reads one line and consumes its terminator. newline must be the index of a '\n' byte in this
 * buffer. For "ab\r\n", newline is 3: it returns "ab" and consumes all 4 bytes.
 */
fun Buffer.readUtf8Line(newline: Long): String {
    // newline > 0 keeps the lookback from reading index -1 when the buffer starts with '\n'.
    return if (newline > 0 && this[newline - 1] == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8(newline - 1L)
        skip(2L)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readUtf8(newline)
        skip(1L)
        result
    }
}

/**
 * Walks the trie of [options] over the bytes of this buffer and returns the index of the
 * longest option that prefixes the buffer, or -1 if none does.
 *
 * If [selectTruncated] is true, returns -2 when the buffer runs out before the walk is decided,
 * including when the buffer is empty.
 */
fun Buffer.select(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer has no head, so no trie walk happens.
    val firstSegment = head ?: return if (selectTruncated) -2 else -1

    var head: Segment? = firstSegment
    var data = firstSegment.data
    var pos = firstSegment.pos
    var limit = firstSegment.limit

    // The trie is read as pairs: a scan or select count, then an option index (or -1) that matches
    // if the walk stops here. A negative count -n is followed by n literal bytes to scan. A
    // positive count n is followed by n choice bytes, then n next steps.
    val trie = options.trie
    var result = -1
    var triePos = 0

    navigateTrie@ while (true) {
        val scanOrSelect = trie[triePos++]
        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            result = possiblePrefixIndex
        }

        val nextStep: Int
        if (head == null) {
            // A null head means every byte has been consumed. The walk stops after recording this
            // node's prefix match.
            break@navigateTrie
        } else if (scanOrSelect < 0) {
            // Scan through the trie, character by character.
            val scanByteCount = -1 * scanOrSelect
            val trieLimit = triePos + scanByteCount
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                // A mismatch ends the walk with the longest option matched so far.
                if (byte != trie[triePos++]) {
                    return result
                }
                val scanComplete = triePos == trieLimit

                // Move on to the next segment once this one is consumed.
                if (pos == limit) {
                    head = head!!.next!!
                    pos = head.pos
                    data = head.data
                    limit = head.limit
                    // Segments form a ring, so returning to firstSegment means the buffer is used
                    // up. A scan cut short here is treated as truncated.
                    if (head === firstSegment) {
                        if (!scanComplete) {
                            break@navigateTrie
                        }
                        head = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select; try to match the byte against a list of options.
            val selectChoiceCount = scanOrSelect
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) {
                    return result
                }
                if (byte == trie[triePos]) {
                    // The next step for the choice at offset i sits selectChoiceCount slots
                    // further on.
                    nextStep = trie[triePos + selectChoiceCount]
                    break
                }
                triePos++
            }

            if (pos == limit) {
                head = head.next!!
                pos = head.pos
                data = head.data
                limit = head.limit
                if (head === firstSegment) {
                    head = null
                }
            }
        }

        // A non-negative step is a matched option index; a negative one is the next trie position.
        if (nextStep >= 0) {
            return nextStep
        }
        // A negative step -p means continue at trie position p.
        triePos = -nextStep
    }

    // Once the buffer runs out, -2 is returned even if a shorter option already matched.
    if (selectTruncated) {
        return -2
    }
    return result
}

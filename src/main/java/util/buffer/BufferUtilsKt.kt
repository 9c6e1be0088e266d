/*
 * Reads lines and trie-encoded options straight from okio Buffer segments by walking the circular
 * list that starts at head; the suppression lets this code reach okio's internal Segment fields
 * and Options.trie.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.buffer

import kotlin.text.Charsets.UTF_8
import okio.Buffer
import okio.Options
import okio.Segment

@Suppress("NAME_SHADOWING")
internal fun rangeEquals(segment: Segment,
                segmentPos: Int,
                bytes: ByteArray,
                bytesLimit: Int): Boolean {
  var segment = segment
  var segmentPos = segmentPos
  var segmentLimit = segment.limit
  var data = segment.data

  // Comparison starts at bytes index 1 and at segmentPos, moving to the next segment when one runs
  // out, so the chain must hold bytesLimit - 1 bytes from segmentPos or next!! throws.
  var i = 1
  while (i < bytesLimit) {
    if (segmentPos == segmentLimit) {
      segment = segment.next!!
      data = segment.data
      segmentPos = segment.pos
      segmentLimit = segment.limit
    }
    if (data[segmentPos] != bytes[i]) return false
    segmentPos++
    i++
  }
  return true
}

fun Buffer.readUtf8Line(newline: Long): String {
  // newline is the index of '\n', and a '\r' just before it is dropped too: "ab\r\n" with newline
  // 3 yields "ab" and consumes 4 bytes.
  return if (newline > 0 && this[newline - 1] == '\r'.code.toByte()) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result = readString(newline - 1L, UTF_8)
    skip(2L)
    result
  } else {
    // Read everything until '\n', then skip the '\n'.
    val result = readString(newline, UTF_8)
    skip(1L)
    result
  }
}

fun Buffer.select(options: Options, selectTruncated: Boolean): Int {
  // An empty buffer returns -2 when truncated prefixes are wanted, otherwise -1.
  val head = head ?: return if (selectTruncated) -2 else -1
  var pos = head.pos
  var limit = head.limit
  val dataAndByteCounts = options.trie
  var data = head.data
  var segment: Segment? = head
  // result keeps the last option index whose full prefix was passed, and is returned when a later
  // byte mismatches.
  var result = -1
  var i = 0

  outer@ while (true) {
    val scanOrSelect = dataAndByteCounts[i]
    val possiblePrefixIndex = dataAndByteCounts[i + 1]
    i += 2
    if (possiblePrefixIndex != -1) {
      result = possiblePrefixIndex
    }

    if (segment == null) break

    var nextStep = 0
    var nextPos = 0
    if (scanOrSelect < 0) {
      // A scan: every byte of the run must match in order.
      val trieLimit = i + scanOrSelect * -1
      while (true) {
        nextPos = pos + 1
        val dataByte = data[pos].toInt() and 0xff
        val nextTriePos = i + 1
        if (dataByte != dataAndByteCounts[i]) return result

        val scanComplete = nextTriePos == trieLimit

        // We need to switch byte arrays.
        if (nextPos == limit) {
          segment = segment!!.next!!
          nextPos = segment.pos
          limit = segment.limit
          data = segment.data

          // Wrapping back to head means the buffer has run out: mid-scan this exits as truncated,
          // while at scan end it only marks the data as exhausted.
          if (segment === head) {
            if (!scanComplete) break@outer
            segment = null
          }
        }

        if (scanComplete) {
          nextStep = dataAndByteCounts[nextTriePos]
          break
        }
        pos = nextPos
        i = nextTriePos
      }

    } else {
      // A select: pick the choice matching the next byte.
      val selectChoiceCount = scanOrSelect
      nextPos = pos + 1
      val byteMatch = data[pos].toInt() and 0xff
      val selectLimit = i + selectChoiceCount
      while (true) {
        // No choice matched.
        if (i == selectLimit) return result

        if (byteMatch == dataAndByteCounts[i]) {
          nextStep = dataAndByteCounts[i + selectChoiceCount]
          if (nextPos == limit) {
            segment = segment!!.next!!
            nextPos = segment.pos
            limit = segment.limit
            data = segment.data

            if (segment === head) {
              segment = null
            }
          }
          break
        }

        i++
      }
    }

    // A non-negative step is a matched option index; a negative step is the negated trie offset of
    // the next node.
    if (nextStep >= 0) return nextStep

    i = -nextStep
    pos = nextPos
  }

  // Reached when the buffer ends before the trie reaches an option.
  if (selectTruncated) return -2
  return result
}

@JvmField
val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(UTF_8)

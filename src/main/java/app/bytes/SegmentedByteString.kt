@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EQUALS_MISSING", "ACCIDENTAL_OVERRIDE")

package app.bytes

import okio.Buffer
import okio.ByteString
import okio.Segment
import okio.checkOffsetAndCount
import platform.BufferUtils
import java.security.MessageDigest

internal class SegmentedByteString(
  @Transient @JvmField internal val segments: Array<ByteArray>,
  /**
   * The first [segments].size entries are the cumulative end offsets of each segment within this
   * byte string; the remaining entries are the start position of each segment within its array.
   */
  @Transient @JvmField internal val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

  override fun utf8(): String {
    return toByteString().utf8()
  }

  fun `digest$okio`(algorithm: String): ByteString {
    val messageDigest = MessageDigest.getInstance(algorithm)
    val lastSegmentOffset = segments.size
    var segmentOffset = 0
    for (s in 0 until lastSegmentOffset) {
      val segmentPos = directory[lastSegmentOffset + s]
      val nextSegmentOffset = directory[s]
      messageDigest.update(
          segments[s], segmentPos, nextSegmentOffset - segmentOffset
      )
      segmentOffset = nextSegmentOffset
    }
    return ByteString(messageDigest.digest())
  }

  fun `getSize$okio`(): Int =
    directory[segments.size - 1]

  override fun base64(): String {
    return toByteString().base64()
  }

  override fun toByteArray(): ByteArray {
    return toByteArrayInternal()
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    return (other is ByteString && other.size == size &&
        rangeEquals(0, other, 0, size))
  }

  fun `internalGet$okio`(pos: Int): Byte {
    checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
    val segment = BufferUtils.findSegmentIndex(this, pos)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun rangeEquals(
      offset: Int,
      other: ByteString,
      otherOffset: Int,
      byteCount: Int
  ): Boolean {
    if (offset < 0 || offset > size - byteCount) return false
    // Go segment-by-segment through offset until offset+byteCount.
    var current = offset
    val limit = offset + byteCount
    var segmentIndex = BufferUtils.findSegmentIndex(this, offset)
    var position = otherOffset
    while (current < limit) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      val commonLength = minOf(limit, segmentOffset + segmentSize) - current
      if (!other.rangeEquals(
              position,
              segments[segmentIndex],
              current - segmentOffset + segmentPos,
              commonLength
          )) {
        return false
      }
      position += commonLength
      current += commonLength
      segmentIndex++
    }
    return true
  }

  override fun rangeEquals(
      offset: Int,
      other: ByteArray,
      otherOffset: Int,
      byteCount: Int
  ): Boolean {
    if (offset < 0 || offset > size - byteCount ||
        otherOffset < 0 || otherOffset > other.size - byteCount) {
      return false
    }
    // Go segment-by-segment through offset until offset+byteCount.
    var current = offset
    val limit = offset + byteCount
    var segmentIndex = BufferUtils.findSegmentIndex(this, offset)
    var position = otherOffset
    while (current < limit) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      val commonLength = minOf(limit, segmentOffset + segmentSize) - current
      if (!segments[segmentIndex].arrayRangeEquals(
              current - segmentOffset + segmentPos, other, position, commonLength
          )) {
        return false
      }
      position += commonLength
      current += commonLength
      segmentIndex++
    }
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    result = 1
    val s = segments.size
    var segmentOffset = 0
    for (i in 0 until s) {
      val segmentPos = directory[s + i]
      val nextSegmentOffset = directory[i]
      val segment = segments[i]
      val start = segmentPos
      val end = segmentPos + (nextSegmentOffset - segmentOffset)
      for (j in start until end) {
        result = 31 * result + segment[j]
      }
      segmentOffset = nextSegmentOffset
    }
    hashCode = result
    return result
  }

  override fun toAsciiLowercase(): ByteString {
    return toByteString().toAsciiLowercase()
  }

  fun `write$okio`(buffer: Buffer, offset: Int, byteCount: Int) {
    val limit = offset + byteCount
    var segmentIndex = BufferUtils.findSegmentIndex(this, offset)
    var position = offset
    while (position < limit) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      val commonLength = minOf(limit, segmentOffset + segmentSize) - position
      val start = position - segmentOffset + segmentPos
      val end = start + commonLength
      val segment = Segment(
          segments[segmentIndex], start, end, shared = true, owner = false
      )

      val currentTail = buffer.head
      if (currentTail == null) {
        segment.prev = segment
        segment.next = segment
        buffer.head = segment
      } else {
        currentTail.prev!!.push(segment)
      }
      position += commonLength
      segmentIndex++
    }
    buffer.size += byteCount.toLong()
  }

  /** Returns a copy as a non-segmented byte array.  */
  internal fun toByteArrayInternal(): ByteArray {
    val result = ByteArray(size)
    var segmentOffset = 0
    val lastSegmentOffset = segments.size
    var resultIndex = 0
    for (s in 0 until lastSegmentOffset) {
      val segmentPos = directory[lastSegmentOffset + s]
      val nextSegmentOffset = directory[s]
      val segment = segments[s]
      val byteCount = nextSegmentOffset - segmentOffset
      segment.copyInto(result, resultIndex, segmentPos, segmentPos + byteCount)
      resultIndex += byteCount
      segmentOffset = nextSegmentOffset
    }
    return result
  }

  /** Returns this byte string as a non-segmented byte string.  */
  internal fun toByteString(): ByteString = ByteString(toByteArrayInternal())

  override fun toString(): String {
    return toByteString().toString()
  }
}

/*
 * Keeps the LZ77 history in a fixed circular byte array. copyMatch appends back-referenced bytes
 * at writePos, and read hands the caller the bytes between readPos and writePos, wrapping writePos
 * to 0 once it reaches capacity. validLength records how far back a distance may reach, and an
 * optional dictionary preloads that history without read ever returning it.
 */
package codec.window;

import java.io.IOException;
import java.util.Objects;

import decoder.CorruptDataException;
import decoder.DecoderParams;

/**
 * LZ77滑动窗口实现
 */
public final class SlidingWindow {
    public final int capacity;

    /**
     * 实际的存储容积
     */
    public final byte[] buffer;
    /**
     * 有效长度
     */
    public int validLength;
    /**
     * 即将读取长度
     */
    public int readPos;
    /**
     * 写入长度
     */
    public int writePos;
    /**
     * 待写入长度
     */
    public int pendingLength;
    /**
     * 本次匹配中尚未复制的剩余长度
     */
    public int pendingCopy;
    /**
     * 上一次/本次（如果有）进行了匹配复制的开始复制的距离 i.e. "D"
     */
    public int lastDistance;

    public SlidingWindow(
            int dictCapacity,
            byte[] dictionary,
            DecoderParams params) {
        this.readPos = 0;
        this.writePos = 0;
        this.validLength = 0;
        this.pendingLength = 0;
        this.pendingCopy = 0;
        this.lastDistance = 0;

        this.capacity = dictCapacity;
        Objects.requireNonNull(params);
        this.buffer = new byte[capacity];
        if (dictionary != null) {
            /*
             * 字典可以比窗口大, 但只有最后 windowSize 个字节有意义, 多余的被静默忽略
             */
            int copyDictSize = Math.min(dictionary.length, capacity);

            // Only the dictionary's tail is kept: a 10-byte dictionary with capacity 4 copies its
            // bytes 6 to 9 into indexes 0 to 3.
            int srcIndex = dictionary.length - copyDictSize;

            this.validLength = this.writePos = this.readPos = copyDictSize;
            System.arraycopy(dictionary, srcIndex, this.buffer, 0, copyDictSize);
        }
    }

    /**
     * 将当前窗口 buffer 从 in readPos 位置开始的若干字节放入 to 从 offset 向后的若干字节中
     *
     * @param to     装填 buffer 的目标数组
     * @param offset 从那个位置开始装填
     * @return repeat 复制的字节数
     */
    public int read(byte[] to, int offset) {
        // Counted before the wrap below. With capacity 8, readPos 5 and writePos 8, it returns 3
        // bytes and leaves both positions at 0.
        int repeat = writePos - readPos;
        if (writePos == capacity) {
            writePos = 0;
        }
        System.arraycopy(buffer, readPos, to, offset, repeat);
        readPos = writePos;
        return repeat;
    }

    /**
     * 回指复制 LZ77 Copy 上一个被发现的, 重复的字符串
     */
    public void copyMatch(int distance, int length) throws IOException {
        if (distance < 0 || distance >= validLength) {
            throw new CorruptDataException();
        }

        // pendingLength caps how far writePos may go. With pendingLength 100, writePos 95 and
        // length 10, 5 bytes are copied now and 5 are left in pendingCopy.
        int copyLimit = Math.min(pendingLength - writePos, length);
        this.pendingCopy = length - copyLimit;
        this.lastDistance = distance;
        // Distance 0 means the byte just before writePos.
        int srcIndex = writePos - distance - 1;
        if (srcIndex < 0) {
            /*
             * 复制副本在中间分开, 一部分在末尾, 一部分在开头
             */
            int startIndex = srcIndex + capacity;
            int partCopyLen1 = Math.min(capacity - startIndex, copyLimit);
            System.arraycopy(buffer, startIndex, buffer, writePos, partCopyLen1);
            writePos += partCopyLen1;
            copyLimit -= partCopyLen1;
            srcIndex = 0;
            if (copyLimit == 0) {
                return;
            }
        }
        do {
            // The source index stays fixed, so each pass copies at most the gap to it and a short
            // distance repeats its pattern; distance 0 with length 4 copies 1, then 2, then 1
            // byte.
            int partCopyLen2 = Math.min(copyLimit, writePos - srcIndex);
            System.arraycopy(buffer, srcIndex, buffer, writePos, partCopyLen2);
            writePos += partCopyLen2;
            copyLimit -= partCopyLen2;
        } while (copyLimit > 0);
        if (validLength < writePos) {
            validLength = writePos;
        }
    }
}

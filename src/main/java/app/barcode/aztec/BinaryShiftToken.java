package app.barcode.aztec;

import com.google.zxing.common.BitArray;

/**
 * byteCount raw bytes of data from start, each behind a B/S code (31) and its length: up to 31 bytes in
 * one 5-bit length, up to 62 in two runs, more as a zero 5-bit length and an 11-bit length less 31.
 */
final class BinaryShiftToken extends EncodingToken {
    private final int start;
    private final int byteCount;

    BinaryShiftToken(EncodingToken previous, int start, int byteCount) {
        super(previous);
        this.start = start;
        this.byteCount = byteCount;
    }

    @Override
    void write(BitArray bits, byte[] data) {
        if (byteCount > 62) {
            bits.appendBits(31, 5);
            bits.appendBits(0, 5);
            bits.appendBits(byteCount - 31, 11);
            writeBytes(bits, data, start, byteCount);
            return;
        }
        int first = Math.min(byteCount, 31);
        bits.appendBits(31, 5);
        bits.appendBits(first, 5);
        writeBytes(bits, data, start, first);
        if (byteCount > 31) {
            bits.appendBits(31, 5);
            bits.appendBits(byteCount - 31, 5);
            writeBytes(bits, data, start + 31, byteCount - 31);
        }
    }

    private static void writeBytes(BitArray bits, byte[] data, int from, int count) {
        for (int i = from; i < from + count; i++) {
            bits.appendBits(data[i] & 0xff, 8);
        }
    }
}

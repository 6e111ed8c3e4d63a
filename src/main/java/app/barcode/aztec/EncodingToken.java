/*
 * Builds immutable tokens into a backward-linked chain: each add method returns a new token
 * pointing at the receiver, so states can share one prefix, and write appends a token's bits to a
 * BitArray.
 */
package app.barcode.aztec;

import com.google.zxing.common.BitArray;

abstract class EncodingToken {
    static final EncodingToken EMPTY = new FixedWidthToken(null, 0, 0);
    private final EncodingToken previous;

    EncodingToken(EncodingToken previous) {
        this.previous = previous;
    }

    final EncodingToken addValue(int value, int bitCount) {
        return new FixedWidthToken(this, value, bitCount);
    }

    final EncodingToken addBinaryShift(int start, int byteCount) {
        return new BinaryShiftToken(this, start, byteCount);
    }

    final EncodingToken getPrevious() {
        return previous;
    }

    abstract void write(BitArray bits, byte[] data);
}

/*
 * Writes one fixed value in a given number of bits; EncodingToken.addValue creates it for mode
 * latches, shifts and character codes.
 */
package app.barcode.aztec;

import com.google.zxing.common.BitArray;

final class FixedWidthToken extends EncodingToken {
    private final short value;
    private final short width;

    FixedWidthToken(EncodingToken previous, int value, int width) {
        super(previous);
        // Both are narrowed to short, so only a value and width that fit in 16 bits pass through
        // unchanged.
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    void write(BitArray bits, byte[] data) {
        bits.appendBits(value, width);
    }

    @Override
    public String toString() {
        int value = this.value & ((1 << width) - 1);
        value |= 1 << width;
        value |= 1 << this.width;
        return '<' + Integer.toBinaryString(value).substring(1) + '>';
    }
}

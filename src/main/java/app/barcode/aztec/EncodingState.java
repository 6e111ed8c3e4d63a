package app.barcode.aztec;

import java.util.Deque;
import java.util.LinkedList;

import com.google.zxing.common.BitArray;

/**
 * This state represents the intermediate state while encoding barcode.
 */
final class EncodingState {
    /**
     * Initial state.
     */
    static final EncodingState INITIAL = new EncodingState(EncodingToken.EMPTY, 0, 0, 0);

    /**
     * Newest node of a backward-linked token chain. States share earlier nodes, and every
     * operation returns a new state.
     */
    private final EncodingToken token;
    private final int mode;
    // Number of bytes in the pending binary shift
    private final int byteCount;
    // Total number of bits encoded so far
    private final int bitCount;

    private EncodingState(EncodingToken token, int mode, int binaryCount, int bitCount) {
        this.token = token;
        this.mode = mode;
        this.byteCount = binaryCount;
        this.bitCount = bitCount;
    }

    // Create a encoding state after adding a byte to binary shift.
    EncodingState addByte(int index) {
        int bitCount = this.bitCount;
        int mode = this.mode;
        EncodingToken token = this.token;

        // Latch to UPPER first when in PUNCT or DIGIT mode
        if (mode == 4 || mode == 2) {
            int latch = ModeSwitchEncoder.latchBits[mode][0];
            int latchBitCount = latch >> 16;
            token = token.addValue(latch & 0xFFFF, latchBitCount);
            mode = 0;
            bitCount += latchBitCount;
        }

        // Create binary shift state with the new byte
        int byteCount = (this.byteCount == 0 || this.byteCount == 31) ? 18 :
                (this.byteCount == 62 ? 9 : 8);
        EncodingState state = new EncodingState(token, mode, this.byteCount + 1, bitCount + byteCount);
        // Max size of binary shift: 2078
        if (state.byteCount == 2078) {
            // At 2078 bytes the shift is closed, so the next byte starts a new one. index + 1 is
            // one past the byte just added.
            state = state.commitBinaryShift(index + 1);
        }
        return state;
    }

    /**
     * Wraps the pending bytes data[index - byteCount, index) in one token. With nothing pending it
     * returns this unchanged.
     */
    EncodingState commitBinaryShift(int index) {
        if (byteCount == 0) {
            return this;
        }

        EncodingToken token = this.token.addBinaryShift(index - byteCount, byteCount);
        return new EncodingState(token, mode, 0, bitCount);
    }

    int getByteCount() {
        return byteCount;
    }

    int getBitCount() {
        return bitCount;
    }

    int getMode() {
        return mode;
    }

    // Return true if the encoding state is better on all dimensions
    boolean dominates(EncodingState other) {
        // This state wins if it is no worse in bits even after paying the latch into other's mode,
        // plus 10 bits when other's open binary shift is one this state can't continue as cheaply.
        return bitCount + (ModeSwitchEncoder.latchBits[mode][other.mode] >> 16) +
                (other.byteCount > 0 && (this.byteCount == 0 || this.byteCount > other.byteCount) ?
                        10 : 0) <= other.bitCount;
    }

    // Encode the char with a latch.
    // Add necessary token nodes:
    //     MODE_LATCH, char
    EncodingState latchChar(int toModeOrdinal, int c) {
        // The result always has no pending bytes, so callers commit any open binary shift first.
        int bitCount = this.bitCount;
        EncodingToken token = this.token;
        int fromModeOrdinal = mode;

        // Latch
        if (toModeOrdinal != fromModeOrdinal) {
            int latch = ModeSwitchEncoder.latchBits[fromModeOrdinal][toModeOrdinal];
            int latchBitCount = latch >> 16;
            token = token.addValue(latch & 0xFFFF, latchBitCount);
            bitCount += latchBitCount;
        }

        // Value (DIGIT uses 4 bits)
        int shift = (toModeOrdinal == 2) ? 4 : 5;
        token = token.addValue(c, shift);
        bitCount += shift;

        return new EncodingState(token, toModeOrdinal, 0, bitCount);
    }

    // Encode the char with a shift.
    // Add necessary token nodes:
    //     SHIFT, char
    EncodingState shiftChar(int toModeOrdinal, int c) {
        // Token (DIGIT uses 4 bits)
        int shift = (this.mode == 2) ? 4 : 5;
        EncodingToken token = this.token.addValue(ModeSwitchEncoder.shiftCosts[mode][toModeOrdinal], shift);
        token = token.addValue(c, 5);
        int newBitCount = bitCount + shift + 5;

        return new EncodingState(token, this.mode, 0, newBitCount);
    }

    BitArray toBitArray(byte[] data) {
        // Pending bytes are closed up to the end of data before writing.
        EncodingState binaryShiftState = commitBinaryShift(data.length);
        Deque<EncodingToken> symbols = new LinkedList<>();

        // Iterate tokens in reverse order
        EncodingToken backToken = binaryShiftState.token;
        while (backToken != null) {
            symbols.addFirst(backToken);
            backToken = backToken.getPrevious();
        }

        // Convert character node to bits
        BitArray bits = new BitArray();
        for (EncodingToken symbol : symbols) {
            symbol.write(bits, data);
        }

        return bits;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", ModeSwitchEncoder.modeNames[mode], bitCount, byteCount);
    }
}

/*
 * Finds a short bit encoding of a byte array by searching over five text modes. encode walks the
 * input one byte, or one recognised two-byte pair, at a time and expands every live EncodingState
 * into successors through latches, shifts, pair codes and binary-shift bytes. After each step it
 * drops successors that another one dominates. The static tables supply each byte's code per mode
 * and the cost of switching modes. After the last byte, the state with the fewest bits becomes a
 * BitArray.
 */
package app.barcode.aztec;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

import com.google.zxing.common.BitArray;

public final class ModeSwitchEncoder {
    static final String[] modeNames = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};
    /**
     * Each entry packs the latch width into the high 16 bits and the value to write into the low
     * 16 bits. For example, upper to punct is 10 << 16 | 29 << 5 | 30, so 10 bits carrying 29 << 5
     * | 30 are written, and 0 on the diagonal means no latch.
     */
    static final int[][] latchBits = { // {to upper, to lower, to digit, to mixed, to punct}
            {0, 5 << 16 | 28, 5 << 16 | 30, 5 << 16 | 29, 10 << 16 | 29 << 5 | 30}, // upper
            {9 << 16 | 30 << 4 | 14, 0, 5 << 16 | 30, 5 << 16 | 29, 10 << 16 | 29 << 5 | 30}, // lower
            {4 << 16 | 14, 9 << 16 | 14 << 5 | 28, 0, 9 << 16 | 14 << 5 | 29, 14 << 16 | 14 << 10 | 29 << 5 | 30}, // digit
            {5 << 16 | 29, 5 << 16 | 28, 10 << 16 | 29 << 5 | 30, 0, 5 << 16 | 30}, // mixed
            {5 << 16 | 31, 10 << 16 | 31 << 5 | 28, 10 << 16 | 31 << 5 | 30, 10 << 16 | 31 << 5 | 29, 0}, // punct
    };

    /**
     * charModes[mode][byte] is the byte's code in that mode, and 0 means the byte cannot be
     * written there, so every lookup treats only codes above 0 as usable.
     */
    private static final int[][] charModes;
    // Shift codes from one mode to another, -1 where no shift exists
    static final int[][] shiftCosts;

    static {
        charModes = new int[5][256];

        // UPPER
        charModes[0][' '] = 1;
        for (int c = 'A'; c <= 'Z'; c++) {
            // Maps 'A' (65) to 2 through 'Z' (90) to 27, leaving code 1 for space.
            charModes[0][c] = c - 63;
        }

        // LOWER
        charModes[1][' '] = 1;
        for (int c = 'a'; c <= 'z'; c++) {
            charModes[1][c] = c - 95;
        }

        // DIGIT
        charModes[2][' '] = 1;
        for (int c = '0'; c <= '9'; c++) {
            // Maps '0' (48) to 2 through '9' (57) to 11, between space at 1 and ',' at 12.
            charModes[2][c] = c - 46;
        }
        charModes[2][','] = 12;
        charModes[2]['.'] = 13;

        // MIXED
        int[] mixed = {
                0, ' ', 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31,
                '@', '\\', '^', '_', '`', '|', '~', 127};
        // Each listed value gets its position as its code, so position 0 gives code 0 and stays
        // unusable.
        for (int i = 0; i < mixed.length; ++i) {
            charModes[3][mixed[i]] = i;
        }

        // PUNCT
        int[] punct = {
                0, '\r', 0, 0, 0, 0, '!', '\'', '#', '$', '%', '&', '\'', '(', ')', '*', '+', ',',
                '-', '.', '/', ':', ';', '<', '=', '>', '?', '[', ']', '{', '}'};
        for (int i = 0; i < punct.length; ++i) {
            // Zero placeholders are skipped so byte 0 keeps code 0, and a byte listed twice keeps
            // its later position.
            if (punct[i] > 0) {
                charModes[4][punct[i]] = i;
            }
        }

        // Pairs not set below stay -1, which addCharTransitions reads as no shift; a set entry is
        // the value shiftChar writes as the shift code.
        shiftCosts = new int[6][6];
        for (int[] table : shiftCosts) {
            Arrays.fill(table, -1);
        }
        shiftCosts[0][4] = 0;
        shiftCosts[1][4] = 0;
        shiftCosts[1][0] = 28;
        shiftCosts[3][4] = 0;
        shiftCosts[2][4] = 0;
        shiftCosts[2][0] = 15;
    }

    private final byte[] data;
    public ModeSwitchEncoder(byte[] data) {
        this.data = data;
    }

    /**
     * Each incoming state is checked against the kept ones in order. It removes kept states it
     * dominates and is dropped as soon as a kept state dominates it.
     */
    private static Collection<EncodingState> pruneDominated(Iterable<EncodingState> states) {
        Collection<EncodingState> result = new LinkedList<>();

        outerLoop:
        for (EncodingState state : states) {
            Iterator<EncodingState> it = result.iterator();
            while (it.hasNext()) {
                EncodingState otherState = it.next();
                if (otherState.dominates(state)) { // skip
                    continue outerLoop;
                }
                else if (state.dominates(otherState)) { // remove
                    it.remove();
                }
            }

            result.add(state);
        }

        return result;
    }

    private void addCharTransitions(EncodingState encodingState, int index, Collection<EncodingState> result) {
        // Masking maps a signed byte to 0..255 so it can index charModes rows.
        int c = data[index] & 0xff;

        int currentMode = encodingState.getMode();
        boolean charInCurrentMode = (charModes[currentMode][c] > 0);
        EncodingState encodingBinaryShift = null;

        for (int modeIndex = 0; modeIndex <= 4; ++modeIndex) {
            int modeOrdinal = modeIndex;
            int charCode = charModes[modeIndex][c];
            if (charCode > 0) {
                if (encodingBinaryShift == null) {
                    // The open binary run is committed lazily and at most once, so every text
                    // transition starts from a state whose run ends before index.
                    encodingBinaryShift = encodingState.commitBinaryShift(index);
                }
                // A latch is tried when the current mode lacks the char, for the current mode
                // itself (no latch written), or always for DIGIT; for example, space in UPPER
                // yields both.
                if (!charInCurrentMode || modeOrdinal == currentMode || modeOrdinal == 2) {
                    EncodingState newState = encodingBinaryShift.latchChar(modeOrdinal, charCode);
                    result.add(newState);
                }
                if (!charInCurrentMode && shiftCosts[currentMode][modeOrdinal] >= 0) {
                    EncodingState newState = encodingBinaryShift.shiftChar(modeOrdinal, charCode);
                    result.add(newState);
                }
            }
        }

        // Extends an open binary run, or opens one when the current mode cannot write the char,
        // which covers bytes no mode can write.
        if (encodingState.getByteCount() > 0 || charModes[currentMode][c] == 0) {
            result.add(encodingState.addByte(index));
        }
    }

    private static void addBinaryShiftTransitions(EncodingState state,
                                                  int index, int shift, Collection<EncodingState> result) {
        EncodingState encodingBinaryShift = state.commitBinaryShift(index);

        // PUNCT
        result.add(encodingBinaryShift.latchChar(4, shift));
        // No shift from PUNCT into PUNCT is offered, because the latch path already writes the
        // code with no switch.
        if (state.getMode() != 4) {
            result.add(encodingBinaryShift.shiftChar(4, shift));
        }

        // ". " and ", " can also be written in DIGIT mode
        if (shift == 3 || shift == 4) {
            // Writes the pair in DIGIT: 16 - 3 = 13 for '.' or 16 - 4 = 12 for ',', then 1 for the
            // space, with no second latch since the state is already DIGIT.
            encodingBinaryShift = encodingBinaryShift.latchChar(2, 16 - shift).latchChar(2, 1);
            result.add(encodingBinaryShift);
        }

        // Both bytes join the binary run only when one is already open.
        if (state.getByteCount() > 0) {
            EncodingState newState = state.addByte(index).addByte(index + 1);
            result.add(newState);
        }
    }

    private Collection<EncodingState> stepStates(Iterable<EncodingState> states, int index) {
        LinkedList<EncodingState> newStates = new LinkedList<>();
        for (EncodingState state : states) {
            addCharTransitions(state, index, newStates);
        }
        return pruneDominated(newStates);
    }

    private static Collection<EncodingState> stepStatesWithShift(Iterable<EncodingState> states,
                                                                 int index, int shift) {
        LinkedList<EncodingState> newStates = new LinkedList<>();
        for (EncodingState state : states) {
            addBinaryShiftTransitions(state, index, shift, newStates);
        }
        return pruneDominated(newStates);
    }

    public BitArray encode() {
        Collection<EncodingState> states = Collections.singletonList(EncodingState.INITIAL);
        for (int index = 0; index < data.length; index++) {
            int shift = 0;

            // At the last byte c2 is 0, which no case accepts, so a final byte is never treated as
            // a pair.
            byte c2 = (index + 1 < data.length) ? data[index + 1] : 0;
            switch (data[index]) {
            // Shift values 2 to 5 are the PUNCT codes addBinaryShiftTransitions writes for the
            // pairs \r\n, ". ", ", " and ": ".
            case '\r': if (c2 == '\n') { shift = 2; } break;
            case '.': if (c2 == ' ') { shift = 3; } break;
            case ',': if (c2 == ' ') { shift = 4; } break;
            case ':': if (c2 == ' ') { shift = 5; } break;
            default: break;
            }
            if (shift > 0) {
                states = stepStatesWithShift(states, index, shift);
                // Skips the pair's second byte; with the loop increment, index advances by two.
                index += 1;
            }
            else {
                states = stepStates(states, index);
            }
        }
        // Picks the state with the fewest total bits; toBitArray then also closes any binary run
        // still open at the end.
        EncodingState minState = Collections.min(states, new Comparator<EncodingState>() {
            @Override
            public int compare(EncodingState o1, EncodingState o2) {
                return o1.getBitCount() - o2.getBitCount();
            }
        });
        return minState.toBitArray(data);
    }
}

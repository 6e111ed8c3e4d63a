/*
 * Checks that ModeSwitchEncoder yields the same Aztec high-level bits as ZXing's HighLevelEncoder.
 */
package com.jalnetix.bundesliga

import app.barcode.aztec.ModeSwitchEncoder
import com.google.zxing.aztec.encoder.HighLevelEncoder
import org.junit.Assert.assertEquals
import org.junit.Test

class ModeSwitchEncoderTest {

    @Test
    fun binaryShiftRunsOfEveryLengthEncodeAsAztecDoes() {
        for (n in listOf(1, 31, 40, 62, 63, 300)) {
            // Run bytes are all 0x80 or above, forcing binary shift between text.
            val data = "Ab1. ".toByteArray() + ByteArray(n) { (0x80 + it % 100).toByte() } + "xY, z".toByteArray()
            assertEquals("run of $n", HighLevelEncoder(data).encode(), ModeSwitchEncoder(data).encode())
        }
    }
}

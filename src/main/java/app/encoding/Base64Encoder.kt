/*
 * Encodes bytes as Base64 text using a 64-byte alphabet supplied by the caller. encodeBlocks packs
 * each full 3-byte group into four 6-bit alphabet indexes, and encodeTail handles the last one or
 * two bytes with '=' padding. encodeToString runs them with Int.MAX_VALUE as the line length and
 * can strip the trailing '='.
 */
package app.encoding

object Base64Encoder {
	
	private val EMPTY : ByteArray = byteArrayOf(  )
	
	private fun encodeBlocks(
		source: ByteArray,
		off: Int,
		len: Int,
		alphabet: ByteArray,
		maxLineLength: Int
	): ByteArray
	{
		// Output is four characters per started 3-byte group, e.g. len 5 gives (5+2)/3*4 = 8.
		val lengthDiv3 = (len + 2) / 3 * 4
		
		// calculate actual destination size (with applied line separator)
		val len43 = lengthDiv3 + lengthDiv3 / maxLineLength
		val destination = ByteArray(len43)
		
		val delta = off // ofset
		val len2 = len - 2
		var lineLength = 0
		
		var i = 0
		var d = 0
		while (i < len2) // divide by 3
		{
			// toInt() sign-extends, so shl 24 then ushr keeps only the low 8 bits and puts the
			// three bytes at bits 16-23, 8-15 and 0-7 of one 24-bit value; e.g. bytes 1, 2, 3 give
			// 0x010203.
			val b0 =
				(source[i + delta].toInt() shl 24 ushr 8) or
				(source[i + 1 + delta].toInt() shl 24 ushr 16) or
				(source[i + 2 + delta].toInt() shl 24 ushr 24)
			
			// Each output char takes six bits, highest first, and "and 0x3f" keeps only those six.
			destination[d] = alphabet[b0 ushr 18]
			destination[d + 1] = alphabet[b0 ushr 12 and 0x3f]
			destination[d + 2] = alphabet[b0 ushr 6 and 0x3f]
			destination[d + 3] = alphabet[b0 and 0x3f]
			
			// Increase line length, line separator if need so.
			lineLength += 4
			if (lineLength == maxLineLength)
			{
				destination[d + 4] = '\n'.toByte()
				d++
				lineLength = 0
			}
			i += 3
			d += 4
		}
		
		// For len 5 the loop stops at i = 3 and leaves two bytes for the tail, which writes three
		// chars and one '='; one leftover byte gives two chars and two '='.
		if (i < len) // some padding needed
		{
			encodeTail(
				source,
				i + delta,
				len - i,
				destination,
				d,
				alphabet
			)
			lineLength += 4
			if (lineLength == maxLineLength)
			{
				destination[d + 4] = '\n'.toByte()
			}
		}
		
		return destination
	}
	
	private fun encodeTail(
		source: ByteArray,
		srcOffset: Int,
		numSigBytes: Int,
		destination: ByteArray,
		destOffset: Int,
		alphabet: ByteArray
	): ByteArray
	{
		val inBuff = (if (numSigBytes > 0) source[srcOffset].toInt() shl 24 ushr 8 else 0) or
				(if (numSigBytes > 1) source[srcOffset + 1].toInt() shl 24 ushr 16 else 0) or
				if (numSigBytes > 2) (source[srcOffset + 2].toInt() shl 24 ushr 24) else 0
		return when (numSigBytes)
		{
			3 ->
			{
				destination[destOffset] = alphabet[inBuff ushr 18]
				destination[destOffset + 1] = alphabet[inBuff ushr 12 and 0x3f]
				destination[destOffset + 2] = alphabet[inBuff ushr 6 and 0x3f]
				destination[destOffset + 3] = alphabet[inBuff and 0x3f]
				destination
			}
			2 ->
			{
				destination[destOffset] = alphabet[inBuff ushr 18]
				destination[destOffset + 1] = alphabet[inBuff ushr 12 and 0x3f]
				destination[destOffset + 2] = alphabet[inBuff ushr 6 and 0x3f]
				destination[destOffset + 3] = '='.toByte()
				destination
			}
			1 ->
			{
				destination[destOffset] = alphabet[inBuff ushr 18]
				destination[destOffset + 1] = alphabet[inBuff ushr 12 and 0x3f]
				destination[destOffset + 2] = '='.toByte()
				destination[destOffset + 3] = '='.toByte()
				destination
			}
			else -> destination
		}
	}
	
	fun encodeToString(
		source: ByteArray,
		off: Int = 0,
		len: Int = source.size,
		alphabet: ByteArray = EMPTY,
		doPadding: Boolean = true
	): String
	{
		val output = encodeBlocks(
			source,
			off,
			len,
			alphabet,
			Int.MAX_VALUE
		)
		var lenOutput = output.size
		if (!doPadding)
		{
			// Trailing '=' is dropped only by shortening the length passed to String; the array
			// itself is unchanged.
			while (lenOutput > 0 && output[lenOutput - 1] == '='.toByte())
			{
				lenOutput--
			}
		}
		
		return String(output, 0, lenOutput, Charsets.UTF_8)
	}
}

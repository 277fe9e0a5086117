/*
 * Maps between bytes and lowercase hexadecimal digits. encodeTable gives the digit for each value
 * from 0 to 15. decodeTable is filled when an instance is built and gives the value for each ASCII
 * character, or -1 when the character is not a hex digit. decode turns a slice of a string into
 * bytes, two characters per byte.
 */
package app.util.hex;

import java.io.IOException;

public class HexCodec {
	public final byte[] encodeTable = {
		(byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7',
		(byte) '8', (byte) '9', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'
	};
	/**
	 * Sized for ASCII only, so decode checks the range before indexing.
	 */
	public final byte[] decodeTable = new byte[128];
	{
		for (int i=0; i<decodeTable.length; i++) {
			decodeTable[i] = (byte)-1;
		}
		for (int i=0; i<encodeTable.length; i++) {
			decodeTable[encodeTable[i]] = (byte)i;
		}
		// accept uppercase hex digits as well
		decodeTable['A'] = decodeTable['a'];
		decodeTable['B'] = decodeTable['b'];
		decodeTable['C'] = decodeTable['c'];
		decodeTable['D'] = decodeTable['d'];
		decodeTable['E'] = decodeTable['e'];
		decodeTable['F'] = decodeTable['f'];
	}

	public byte[] decode(String data, int off, int length) throws IOException {
		// The check is written as off > length() - length so that a large off plus length cannot
		// overflow into a passing check. A length of zero returns an empty array.
		if (off < 0 || length < 0 || off > data.length() - length) {
			throw new IndexOutOfBoundsException("invalid offset and/or length specified");
		}

		if ((length & 0x1) != 0) {
			throw new IOException("a hexadecimal encoding must have an even number of characters");
		}

		final int out = length >>> 1;
		final byte[] bytes = new byte[out];

		for (int i=0; i<bytes.length; i++) {
			char c1 = data.charAt(off++);
			char c2 = data.charAt(off++);
			// A character past the table is no hex digit either.
			byte b1 = c1 < decodeTable.length ? decodeTable[c1] : -1;
			byte b2 = c2 < decodeTable.length ? decodeTable[c2] : -1;
			// A -1 from either lookup makes n negative. For "3F", 3 << 4 | 15 gives 63, and for
			// "a9" the result 169 is stored as the byte -87.
			int n = (b1 << 4) | b2;
			if (n < 0) {
				throw new IOException("invalid characters encountered in Hex string");
			}
			bytes[i] = (byte)n;
		}

		return bytes;
	}
}

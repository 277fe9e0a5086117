package app.util.hex;

import app.core.ExceptionUtil;

import codec.HexException;

import java.io.ByteArrayOutputStream;

public class HexEncoder {
	public final static HexCodec CODEC = new HexCodec();
	/**
	 * encode the input data producing a Hex encoded byte array.
	 *
	 * @return a byte array containing the Hex encoded data.
	 */
	public static byte[] encode(byte[] in, int inOff, int length) {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		try {
			HexCodec codec = CODEC;
			// A negative length is skipped and yields an empty array, as does 0.
			if (length >= 0) {
				// up to 36 input bytes per chunk, two hex characters each
				byte[] buf = new byte[72];
				while (length > 0) {
					// 80 input bytes go out as chunks of 36, 36 and 8, i.e. 72, 72 and 16
					// characters.
					int chunk = Math.min(36, length);
					int inEnd = inOff + chunk;
					int outPos = 0;
					for (; inOff < inEnd; inOff++) {
						// Masking maps negative bytes to 0..255: (byte)-1 becomes 255, written
						// "ff".
						int v = in[inOff] & 0xff;
						buf[outPos++] = codec.encodeTable[v >>> 4];
						buf[outPos++] = codec.encodeTable[v & 0xf];
					}
					bOut.write(buf, 0, outPos);
					length -= chunk;
					inOff = inEnd;
				}
			}
		} catch (Exception e) {
			throw new HexException(
				ExceptionUtil.appendMessage(e, new StringBuilder("exception encoding Hex string: ")),
				e, 2);
		}
		return bOut.toByteArray();
	}
}

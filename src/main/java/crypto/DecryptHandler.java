/*
 * Two-step decryption: from loads input bytes, and to returns the output.
 */
package crypto;

import security.CryptoException;

public interface DecryptHandler
{
	DecryptHandler from(byte[] decryptedBytes) throws CryptoException;
	byte[] to() throws CryptoException;
}

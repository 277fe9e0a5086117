/*
 * Two-step encryption: from loads input bytes, and to returns the output.
 */
package crypto;

import security.CryptoException;

public interface EncryptHandler
{
	EncryptHandler from(byte[] bytes) throws CryptoException;
	byte[] to() throws CryptoException;
}

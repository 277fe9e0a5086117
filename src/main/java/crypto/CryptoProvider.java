/*
 * Supplies decrypt and encrypt handlers; either getter may throw CryptoException.
 */
package crypto;

import security.CryptoException;

public interface CryptoProvider
{
	DecryptHandler getDecryptHandler() throws CryptoException;
	EncryptHandler getEncryptHandler() throws CryptoException;
}

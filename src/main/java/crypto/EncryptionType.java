/*
 * Declaration order sets each ordinal, from 0 for AES_GCM to 2 for KEY_STORE_AES_CBC.
 */
package crypto;

/**
 * The cipher modes that crypto2.CipherModeMap maps to switch cases.
 */
public enum EncryptionType {
    AES_GCM,
    AES_CBC,
    KEY_STORE_AES_CBC
}

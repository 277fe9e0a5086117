/*
 * Builds a lookup from each EncryptionType ordinal to a case number: AES_GCM gives 1, AES_CBC
 * gives 2, KEY_STORE_AES_CBC gives 3, and any other constant gives 0.
 */
package crypto2;

import crypto.EncryptionType;

public class CipherModeMap {

    // Maps EncryptionType ordinals to switch case indices.
    public static final int[] $SwitchMap$crypto$EncryptionType = new int[EncryptionType.values().length];

    static {
        try {
            // A NoSuchFieldError for a missing constant is swallowed, which leaves that slot at 0.
            $SwitchMap$crypto$EncryptionType[EncryptionType.AES_GCM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$crypto$EncryptionType[EncryptionType.AES_CBC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$crypto$EncryptionType[EncryptionType.KEY_STORE_AES_CBC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

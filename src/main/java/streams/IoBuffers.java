/*
 * Holds one static 4096-byte array (0x4 << 10) shared by every user of the class.
 */
package streams;

public final class IoBuffers {

    public final static byte[] buffer = new byte[0x4 << 10];
}

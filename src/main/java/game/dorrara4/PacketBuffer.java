/*
 * Holds one packet tagged with a kind byte and works in one of two modes chosen by the
 * constructor. In writing mode an in-memory output stream collects the bytes that toBytes returns.
 * In reading mode a given byte array is exposed through input. The no-argument constructor sets up
 * neither stream, and close shuts whichever data stream exists.
 */
package game.dorrara4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer {

    /**
     * Packet type tag set by both stream constructors and left at 0 by the no-argument one.
     */
    public byte kind;

    /**
     * Only the pair for the chosen mode is created; the other pair stays null.
     */
    private ByteArrayOutputStream byteArrayOutputStream = null;
    private DataOutputStream dataOutputStream = null;
    private ByteArrayInputStream byteArrayInputStream = null;
    private DataInputStream dataInputStream = null;

    public PacketBuffer() {
    }

    public PacketBuffer(byte b) {
        this.kind = b;
        this.byteArrayOutputStream = new ByteArrayOutputStream();
        this.dataOutputStream = new DataOutputStream(this.byteArrayOutputStream);
    }

    public PacketBuffer(byte b, byte[] bArr) {
        this.kind = b;
        this.byteArrayInputStream = new ByteArrayInputStream(bArr);
        this.dataInputStream = new DataInputStream(this.byteArrayInputStream);
    }

    /**
     * Valid only for a buffer built in writing mode, since otherwise the output stream field is
     * null and this throws NullPointerException. It returns a new array holding everything written
     * so far.
     */
    public final byte[] toBytes() {
        return this.byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns null unless the buffer was built from a byte array.
     */
    public final DataInputStream input() {
        return this.dataInputStream;
    }

    public final DataOutputStream output() {
        return this.dataOutputStream;
    }

    /**
     * Closes the input side first, then the output side. An IOException from either ends the
     * sequence at that point and is ignored.
     */
    public final void close() {
        try {
            if (this.dataInputStream != null) {
                this.dataInputStream.close();
            }
            if (this.dataOutputStream == null) {
                return;
            }
            this.dataOutputStream.close();
            return;
        } catch (IOException e) {
            return;
        }
    }

    private static int lookupScale(int level) {
        switch (level) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}

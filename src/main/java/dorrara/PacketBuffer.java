/*
 * Wraps one packet's bytes with a type tag, either for writing or for reading. The one-byte
 * constructor opens an in-memory output stream that toBytes later copies out, and the two-argument
 * constructor wraps a given byte array for reading through getInput. Which stream exists depends
 * on the constructor, so the other getter returns null, and the no-argument form has neither
 * stream.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer {
    private ByteArrayOutputStream bytesOut;
    private DataOutputStream dataOut;
    private ByteArrayInputStream bytesIn;
    private DataInputStream dataIn;
    /**
     * Packet type tag, 0 unless a constructor sets it; it is public, so callers can read or change
     * it.
     */
    public byte type = 0;

    public PacketBuffer() {
        this.bytesOut = null;
        this.dataOut = null;
        this.bytesIn = null;
        this.dataIn = null;
    }

    public PacketBuffer(final byte type) {
        this.bytesOut = null;
        this.dataOut = null;
        this.bytesIn = null;
        this.dataIn = null;
        this.type = type;
        this.bytesOut = new ByteArrayOutputStream();
        this.dataOut = new DataOutputStream(this.bytesOut);
    }

    public PacketBuffer(final byte type, final byte[] buffer) {
        this.bytesOut = null;
        this.dataOut = null;
        this.bytesIn = null;
        this.dataIn = null;
        this.type = type;
        this.bytesIn = new ByteArrayInputStream(buffer);
        this.dataIn = new DataInputStream(this.bytesIn);
    }

    public final byte[] toBytes() {
        return this.bytesOut.toByteArray();
    }

    public final DataInputStream getInput() {
        return this.dataIn;
    }

    public final DataOutputStream getOutput() {
        return this.dataOut;
    }

    /**
     * Closes whichever streams exist and ignores any IOException, so it can be called on a buffer
     * of any form.
     */
    public final void close() {
        try {
            if (this.dataIn != null) {
                this.dataIn.close();
            }
            if (this.dataOut != null) {
                this.dataOut.close();
            }
        }
        catch (IOException ex) {}
    }

    private static int pickIndex(final int value) {
        switch (value) {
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

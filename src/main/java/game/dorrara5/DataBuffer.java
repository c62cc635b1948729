/*
 * Wraps one message: a command byte in type plus either a writable payload or a readable one. The
 * one-argument constructor creates output streams for building bytes. The two-argument constructor
 * wraps received bytes for reading. The no-argument constructor leaves both sides null.
 */
package game.dorrara5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DataBuffer {

    private ByteArrayOutputStream byteOut = null;

    private DataOutputStream dataOut = null;

    private ByteArrayInputStream byteIn = null;

    private DataInputStream dataIn = null;

    public byte type;

    public DataBuffer() {
        super();
    }

    public DataBuffer(byte command) {
        super();
        this.type = command;
        this.byteOut = new ByteArrayOutputStream();
        this.dataOut = new DataOutputStream(this.byteOut);
    }

    public DataBuffer(byte command, byte[] data) {
        super();
        this.type = command;
        this.byteIn = new ByteArrayInputStream(data);
        this.dataIn = new DataInputStream(this.byteIn);
    }

    /**
     * Precondition: the buffer was built with DataBuffer(byte), because byteOut stays null for the
     * other constructors.
     */
    public final byte[] getBytes() {
        return this.byteOut.toByteArray();
    }

    public final DataInputStream getInput() {
        return this.dataIn;
    }

    public final DataOutputStream getOutput() {
        return this.dataOut;
    }

    /**
     * Closes whichever stream exists and swallows IOException, so calling it on any form of the
     * buffer does not throw.
     */
    public final void close() {
        try {
            if (this.dataIn != null) {
                this.dataIn.close();
            }

            if (this.dataOut != null) {
                this.dataOut.close();
            }
        } catch (IOException ignored) {
            ;
        }

    }
}

/*
 * Holds one packet as an opcode plus either an output stream for building it or an input stream
 * over received bytes. The one-argument constructor sets up writing and the two-argument one sets
 * up reading. The no-argument constructor leaves both sides null.
 */
package game.dorrara2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer {
    public byte opcode;
    private ByteArrayOutputStream outBuffer = null;
    private DataOutputStream outStream = null;
    private ByteArrayInputStream inBuffer = null;
    private DataInputStream inStream = null;

    public PacketBuffer() {
    }

    public PacketBuffer(byte opcode) {
        this.opcode = opcode;
        this.outBuffer = new ByteArrayOutputStream();
        this.outStream = new DataOutputStream(this.outBuffer);
    }

    public PacketBuffer(byte opcode, byte[] bytes) {
        this.opcode = opcode;
        this.inBuffer = new ByteArrayInputStream(bytes);
        this.inStream = new DataInputStream(this.inBuffer);
    }

    /**
     * Works only on a buffer built for writing. On any other buffer outBuffer is null and this
     * throws NullPointerException.
     */
    public final byte[] getBytes() {
        return this.outBuffer.toByteArray();
    }

    public final DataInputStream getInput() {
        return this.inStream;
    }

    public final DataOutputStream getOutput() {
        return this.outStream;
    }

    /**
     * Closes whichever streams exist and swallows any IOException. If closing the input fails, the
     * output is left open.
     */
    public final void close() {
        try {
            if (this.inStream != null) {
                this.inStream.close();
            }
            if (this.outStream == null) {
                return;
            }
            this.outStream.close();
        } catch (IOException ex) {
        }
    }

    private static int mapCode(int code) {
        switch (code) {
        case 1:
            return 0x362 ^ 0x363;
        case 2:
            return 210 - 208;
        case 3:
            return 0x300 ^ 0x303;
        case 4:
            return 246 - 242;
        case 5:
            return 0x1da ^ 0x1df;
        default:
            return 906 - 906;
        }
    }
}

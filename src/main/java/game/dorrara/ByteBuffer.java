/*
 * Wraps one command byte with either an in-memory writer or a reader over a given byte array,
 * depending on which constructor is used. The one-argument constructor sets up output() and
 * toByteArray(), and the two-argument one sets up input(). The streams of the other direction stay
 * null, as do all four with the empty constructor.
 */
package game.dorrara;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ByteBuffer {

    private ByteArrayOutputStream baos = null;
    private DataOutputStream dos = null;
    private ByteArrayInputStream bais = null;
    private DataInputStream dis = null;
    public byte cmd;

    public ByteBuffer() {
    }

    /**
     * Write mode: bytes written through output() collect in baos, which toByteArray later copies
     * out.
     */
    public ByteBuffer(byte command) {
        cmd = command;
        baos = new ByteArrayOutputStream();
        dos = new DataOutputStream(baos);
    }

    /**
     * Read mode: input() reads buffer from its first byte.
     */
    public ByteBuffer(byte command, byte[] buffer) {
        cmd = command;
        bais = new ByteArrayInputStream(buffer);
        dis = new DataInputStream(bais);
    }

    /**
     * Only valid in write mode; baos is null for an instance built from a byte array or with no
     * arguments.
     */
    public final byte[] toByteArray() {
        return this.baos.toByteArray();
    }

    public final DataInputStream input() {
        return this.dis;
    }

    public final DataOutputStream output() {
        return this.dos;
    }

    /**
     * Closes whichever of the reader or writer exists; an IOException from either is discarded.
     */
    public final void close() {
        try {
            if (this.dis != null) {
                this.dis.close();
            }
            if (this.dos != null) {
                this.dos.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; each case expression reduces to that value, e.g. 0x362
     * ^ 0x363 is 1.
     */
    private static int mapValue(int n) {
        switch (n) {
            case 1:
                return 0x362 ^ 0x363;
            case 2:
                return 210 - 208 ^ 0;
            case 3:
                return 3;
            case 4:
                return 246 - 242 ^ 0;
            case 5:
                return 5;
            default:
                return 906 - 906 ^ 0;
        }
    }
}

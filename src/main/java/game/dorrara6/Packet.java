package game.dorrara6;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Lightweight wrapper around {@link ByteArrayOutputStream}/{@link ByteArrayInputStream}
 * combined with their data-stream counterparts. Used as an in-memory packet buffer
 * for building outbound messages and parsing inbound payloads.
 */
public final class Packet {
    /** Raw input bytes when this wrapper parses incoming data. */
    private ByteArrayInputStream reader = null;

    /** Typed wrapper around {@link #reader} exposing readX */
    private DataInputStream inStream = null;

    /** Raw output bytes when this wrapper is being filled. */
    private ByteArrayOutputStream writer = null;

    /** Typed wrapper around {@link #writer} exposing writeX&#8212;see {@link #output()}. */
    private DataOutputStream outStream = null;

    /** Single-byte message type code. */
    public byte value;

    /** Creates a packet without any streams. */
    public Packet() {
        writer = null;
        outStream = null;
        reader = null;
        inStream = null;
    }

    /**
     * Creates an outbound packet with the given {@code t} byte code.
     * Subsequent {@code write*} calls should target {@link #output()}.
     */
    public Packet(byte t) {
        writer = null;
        outStream = null;
        reader = null;
        inStream = null;
        value = t;
        writer = new ByteArrayOutputStream();
        outStream = new DataOutputStream(writer);
    }

    /**
     * Creates an inbound packet bound to {@code data} with the given
     * {@code t} byte code. Use {@link #input()} to read.
     */
    public Packet(byte t, byte[] data) {
        writer = null;
        outStream = null;
        reader = null;
        inStream = null;
        value = t;
        reader = new ByteArrayInputStream(data);
        inStream = new DataInputStream(reader);
    }

    /**
     * Returns the raw bytes accumulated by the {@link #output()} writer.
     */
    public final byte[] toBytes() {
        return writer.toByteArray();
    }

    public final DataInputStream input() {
        return inStream;
    }

    public final DataOutputStream output() {
        return outStream;
    }

    public final void close() {
        try {
            if (inStream != null) {
                inStream.close();
            }
            if (outStream != null) {
                outStream.close();
            }
        } catch (IOException _ex) {
        }
    }

    private static int pickValue(int key) {
        switch (key) {
        case 1:
            return 0x254674 - 0x254673;

        case 2:
            return 0x243FA2 - 0x243FA0;

        case 3:
            return 0x52D516 ^ 0x52D515;

        case 4:
            return 0x759D5F ^ 0x759D5B;

        case 5:
            return 0x4E8B14 - 0x4E8B0F;
        default:
            return 0x1019a - 0x1019a;
        }
    }

}

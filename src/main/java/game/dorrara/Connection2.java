/*
 * Owns one client socket connection and frames the messages written to it. connect starts a thread
 * running ConnectTask, which is given this object, and the static accessors let other classes set
 * the socket and output stream and reach the private writer and reset. send only queues a buffer
 * on the PacketSender2 object, while writeMessage writes one framed message. When encrypted is
 * set, each outgoing byte is XORed with cipherKey at a running write position, and decrypt does
 * the same for incoming bytes with its own read position. reset clears the key, both positions,
 * the flags and all streams.
 */
package game.dorrara;

import b.Static;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class Connection2 {
    private static Connection2 instance;
    private DataOutputStream outputStream;
    public DataInputStream inputStream;
    public PacketHandler listener;
    private SocketConnection socket;
    public boolean connected;
    public boolean connecting;
    private final PacketSender2 sender = new PacketSender2(this);
    private Thread readerThread;
    public Thread gameThread;
    private int bytesSent;
    public int pendingCount;
    public boolean encrypted;
    public byte[] cipherKey = null;
    /**
     * The read and write positions into cipherKey are separate, so the two directions advance
     * independently; reset sets both back to 0.
     */
    private byte inKeyPos;
    private byte outKeyPos;
    public long lastActivity;
    public static boolean initialized;
    public static int retryCount;

    static {
        Static.regClass(280);
        cinitclone();
    }

    /**
     * Called from the static initializer; it creates the shared object and sets retryCount to 0,
     * so calling it again replaces what getInstance returns.
     */
    public static void cinitclone() {
        instance = new Connection2();
        retryCount = 0x336 ^ 0x336;
    }

    public static Connection2 getInstance() {
        return instance;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setListener(PacketHandler packetHandler) {
        this.listener = packetHandler;
    }

    public final void connect(String address) {
        // A call made while connected or while a connect is in progress is ignored; neither flag
        // is set here.
        if (this.connected || this.connecting) {
            return;
        }
        // Each new connection starts unencrypted, so frames go out plain until encrypted is set
        // again.
        this.encrypted = 980 - 980 != 0;
        this.socket = null;
        this.readerThread = new Thread(new ConnectTask(this, address));
        this.readerThread.start();
    }

    public final void send(ByteBuffer byteBuffer) {
        this.sender.enqueue(byteBuffer);
    }

    /**
     * synchronized so that two callers cannot interleave the bytes of two frames on the stream.
     */
    private synchronized void writeMessageLocked(ByteBuffer byteBuffer) {
        int length;
        byte[] payload = byteBuffer.toByteArray();
        // Frame layout: one kind byte, a two-byte big-endian length (the high byte is length
        // shifted right by 8), then the payload. writeShort writes the same high-then-low order,
        // so plain and encrypted frames differ only by the XOR. The key is used in that byte
        // order: kind, high, low, then the payload.
        try {
            if (this.encrypted) {
                byte kind = this.encrypt(byteBuffer.kind);
                this.outputStream.writeByte(kind);
            } else {
                this.outputStream.writeByte(byteBuffer.kind);
            }
            if (payload != null) {
                length = payload.length;
                if (this.encrypted) {
                    byte high = this.encrypt((byte)(length >> 326 - 318));
                    this.outputStream.writeByte(high);
                    byte low = this.encrypt((byte)length);
                    this.outputStream.writeByte(low);
                } else {
                    this.outputStream.writeShort(length);
                }
                if (this.encrypted) {
                    // The payload bytes are XORed in place, in the array that toByteArray
                    // returned, before it is written.
                    int i = 0xce ^ 0xce;
                    while (i < payload.length) {
                        payload[i] = this.encrypt(payload[i]);
                        ++i;
                    }
                }
                this.outputStream.write(payload);
                // Counts 5 plus the payload length, so a 10-byte payload adds 15 to bytesSent.
                this.bytesSent += (958 - 498 ^ 0x1c9) + payload.length;
            } else {
                // A null payload goes out as a zero length through writeShort with no XOR, and
                // counts 5 bytes.
                this.outputStream.writeShort(348 - 348);
                this.bytesSent += 228 - 223;
            }
            this.outputStream.flush();
            return;
        }
        catch (IOException e) {
            // Write errors are printed and swallowed; the caller gets no result and the connection
            // flags stay as they were.
            e.printStackTrace();
            return;
        }
    }

    // XORs the byte with the next outgoing key byte, cycling through the key.
    private byte encrypt(byte b) {
        // cipherKey must be set, or key[pos] throws. Both masks are 0xFF, so the result is a plain
        // XOR of the key byte and the data byte. Example: with a 4-byte key, position 3 uses
        // key[3] and moves the position to 4, which wraps to 0.
        byte[] key = this.cipherKey;
        byte pos = this.outKeyPos;
        this.outKeyPos = (byte)(pos + (0x2f4 ^ 0x2f5));
        byte result = (byte)(key[pos] & (363 - 224 ^ 0x74) ^ b & (666 - 354 ^ 0x1c7));
        if (this.outKeyPos >= this.cipherKey.length) {
            this.outKeyPos %= this.cipherKey.length;
        }
        return result;
    }

    public final void close2() {
        this.reset();
    }

    private void reset() {
        // The key and both positions are cleared before the try, so they are reset even when
        // closing a stream fails.
        this.cipherKey = null;
        this.inKeyPos = (byte)(722 - 266 ^ 0x1c8);
        this.outKeyPos = (byte)(378 - 361 ^ 0x11);
        // One try covers every close: an exception from an earlier close skips the later ones and
        // leaves those fields set.
        try {
            this.connected = 198 - 198 != 0;
            this.connecting = (315 - 289 ^ 0x1a) != 0;
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
            if (this.outputStream != null) {
                this.outputStream.close();
                this.outputStream = null;
            }
            if (this.inputStream != null) {
                this.inputStream.close();
                this.inputStream = null;
            }
            this.gameThread = null;
            System.gc();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    /**
     * Static accessors exposing private fields and methods to other classes, with no checks added.
     */
    public static SocketConnection getSocket(Connection2 connection) {
        return connection.socket;
    }

    public static void setSocket(Connection2 connection, SocketConnection socket) {
        connection.socket = socket;
    }

    public static void setOutputStream(Connection2 connection, DataOutputStream outputStream) {
        connection.outputStream = outputStream;
    }

    public static PacketSender2 getSender(Connection2 connection) {
        return connection.sender;
    }

    public static void writeMessage(Connection2 connection, ByteBuffer byteBuffer) {
        connection.writeMessageLocked(byteBuffer);
    }

    public static void resetConnection(Connection2 connection) {
        connection.reset();
    }

    // XORs the byte with the next incoming key byte, cycling through the key.
    public static byte decrypt(Connection2 connection, byte b) {
        // Mirror of encrypt using inKeyPos. XORing a byte twice with the same key byte gives the
        // original back, so both ends must use the key in the same byte order. Throws if cipherKey
        // is null.
        byte[] key = connection.cipherKey;
        byte pos = connection.inKeyPos;
        connection.inKeyPos = (byte)(pos + (813 - 443 ^ 0x173));
        byte result = (byte)(key[pos] & (779 - 398 ^ 0x182) ^ b & 1202 - 947);
        if (connection.inKeyPos >= connection.cipherKey.length) {
            connection.inKeyPos %= connection.cipherKey.length;
        }
        return result;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 118 - 117;
            case 2:
                return 596 - 594;
            case 3:
                return 481 - 187 ^ 0x125;
            case 4:
                return 0x93 ^ 0x97;
            case 5:
                return 0x2f2 ^ 0x2f7;
            default:
                return 810 - 810;
        }
    }

    public static void clears() {
    }
}

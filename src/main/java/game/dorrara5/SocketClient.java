/*
 * Keeps one shared client for a socket connection. connect starts a ConnectTask thread, send
 * queues DataBuffer packets on a MessageQueueWorker, and writePacket writes them to the output
 * stream. When encrypted is set, each written byte is XORed with the next key byte, and decrypt
 * applies the same XOR using its own key position. closeConnection clears the key, positions and
 * flags, then closes the connection and streams. Static accessors expose private members to other
 * classes.
 */
package game.dorrara5;

import f.Static;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketClient {
    private static SocketClient instance;
    private DataOutputStream output;
    public DataInputStream input;
    public PacketHandler listener;
    private SocketConnection connection;
    public boolean connected;
    public boolean connecting;
    private final MessageQueueWorker sender;
    private Thread worker;
    public Thread readerThread;
    /**
     * Grows by five per packet plus the payload length.
     */
    private int bytesSent;
    public int retries;
    public boolean encrypted;
    public byte[] key;
    /**
     * Key position advanced by decrypt. inKeyPos is the one encryptByte advances. Both return to 0
     * on close.
     */
    private byte outKeyPos;
    private byte inKeyPos;
    public long lastActivity;
    public static boolean debugMode;
    public static int count;

    static {
        Static.regClass(280);
        SocketClient.cinitclone();
    }

    public SocketClient() {
        this.sender = new MessageQueueWorker(this);
        this.key = null;
    }

    public static void cinitclone() {
        // Runs from the static initializer, so getInstance returns this object from class load on.
        SocketClient.instance = new SocketClient();
        SocketClient.count = 0x336 ^ 0x336;
    }

    public static SocketClient getInstance() {
        return SocketClient.instance;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setListener(PacketHandler listener) {
        this.listener = listener;
    }

    public final void connect(String address) {
        // A call while connected or still connecting is ignored.
        if (this.connected || this.connecting) {
            return;
        }
        // Clears encryption before the thread starts, so writes are unmasked until encrypted is
        // set again.
        this.encrypted = (980 - 980 != 0);
        this.connection = null;
        this.worker = new Thread(new ConnectTask(this, address));
        this.worker.start();
    }

    public final void send(DataBuffer buffer) {
        this.sender.enqueue(buffer);
    }

    // Writes the type byte, a two-byte length and the payload, masking them when a key is set.
    private synchronized void writePacket(DataBuffer buffer) {
        // The method is synchronized, so packets written from different threads do not interleave
        // their bytes.
        byte[] bytes = buffer.getBytes();
        try {
            if (this.encrypted) {
                byte enc = this.encryptByte(buffer.type);
                this.output.writeByte(enc);
            } else {
                this.output.writeByte(buffer.type);
            }
            if (bytes != null) {
                int length = bytes.length;
                if (this.encrypted) {
                    // The length goes out high byte (length >> 8) then low byte, the same order
                    // writeShort uses. For example, 300 becomes 1 then 44.
                    byte enc = this.encryptByte((byte) (length >> 326 - 318));
                    this.output.writeByte(enc);
                    byte enc2 = this.encryptByte((byte) length);
                    this.output.writeByte(enc2);
                } else {
                    this.output.writeShort(length);
                }
                if (this.encrypted) {
                    // Masks the payload in place, in the array getBytes returned, before writing
                    // it.
                    for (int idx = 0; idx < bytes.length; ++idx) {
                        bytes[idx] = this.encryptByte(bytes[idx]);
                    }
                }
                this.output.write(bytes);
                this.bytesSent += (958 - 498 ^ 0x1c9) + bytes.length;
            } else {
                // A null payload still sends a zero length.
                this.output.writeShort(348 - 348);
                this.bytesSent += 228 - 223;
            }
            this.output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // XORs one byte with the next byte of the rolling key.
    private byte encryptByte(byte value) {
        byte[] keyBytes = this.key;
        byte pos = this.inKeyPos;
        this.inKeyPos = (byte) (pos + (0x2f4 ^ 0x2f5));
        // Both sides are cut to 0xff and XORed. Key byte 0x0f on value 0x3c gives 0x33, and XORing
        // again restores 0x3c.
        byte out = (byte) (keyBytes[pos] & (363 - 224 ^ 0x74) ^ (value & (666 - 354 ^ 0x1c7)));
        // Wraps the position: with a 4-byte key it runs 0, 1, 2, 3, then 0. key must be set before
        // any encrypted write.
        if (this.inKeyPos >= this.key.length) {
            this.inKeyPos %= this.key.length;
        }
        return out;
    }

    public final void disconnect() {
        this.closeConnection();
    }

    private void closeConnection() {
        this.key = null;
        // Both positions restart at 0, so a new key is applied from its first byte.
        this.outKeyPos = (byte) (722 - 266 ^ 0x1c8);
        this.inKeyPos = (byte) (378 - 361 ^ 0x11);
        try {
            this.connected = (198 - 198 != 0);
            this.connecting = ((315 - 289 ^ 0x1a) != 0);
            // Closes in the order connection, output, input. An exception from any close is
            // printed and ends the sequence.
            if (this.connection != null) {
                this.connection.close();
                this.connection = null;
            }
            if (this.output != null) {
                this.output.close();
                this.output = null;
            }
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            this.readerThread = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the next static methods give other classes access to private members. sendPacket
     * still goes through the synchronized writePacket.
     */
    public static SocketConnection getConnection(SocketClient client) {
        return client.connection;
    }

    public static void setConnection(SocketClient client, SocketConnection connection) {
        client.connection = connection;
    }

    public static void setOutput(SocketClient client, DataOutputStream output) {
        client.output = output;
    }

    public static MessageQueueWorker getSender(SocketClient client) {
        return client.sender;
    }

    public static void sendPacket(SocketClient client, DataBuffer buffer) {
        client.writePacket(buffer);
    }

    public static void closeQuietly(SocketClient client) {
        client.closeConnection();
    }

    public static byte decrypt(SocketClient client, byte value) {
        byte plain = value;
        SocketClient alias = client;
        byte[] keyBytes = client.key;
        // Advances outKeyPos, separate from encryptByte's position, so reading and writing each
        // keep their own place in key.
        byte pos = alias.outKeyPos;
        alias.outKeyPos = (byte) (pos + (813 - 443 ^ 0x173));
        byte out = (byte) (keyBytes[pos] & (779 - 398 ^ 0x182) ^ (plain & 1202 - 947));
        if (alias.outKeyPos >= alias.key.length) {
            alias.outKeyPos %= alias.key.length;
        }
        return out;
    }

    /**
     * Returns kind for 1 through 5 and 0 otherwise.
     */
    private static int delayForKind(int kind) {
        switch (kind) {
            case 1: {
                return 118 - 117;
            }
            case 2: {
                return 596 - 594;
            }
            case 3: {
                return 481 - 187 ^ 0x125;
            }
            case 4: {
                return 0x93 ^ 0x97;
            }
            case 5: {
                return 0x2f2 ^ 0x2f7;
            }
            default: {
                return 810 - 810;
            }
        }
    }

    public static void clears() {}
}

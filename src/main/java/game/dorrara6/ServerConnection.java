/*
 * A single shared socket client that connects on a background thread, queues outgoing packets and
 * frames them onto the stream. It can optionally XOR every byte with a repeating key. The static
 * accessors let ConnectThread and PacketQueueRunner set the socket and output, reach the queue and
 * call writePacket. Outgoing bytes advance recvKeyPos, and bytes passed to decryptByte advance
 * sendKeyPos. closeStreams drops the key, both positions and all streams.
 */
package game.dorrara6;

import g.Static;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class ServerConnection {

    private static ServerConnection instance;
    private SocketConnection socket;
    private DataOutputStream output;
    public DataInputStream input;
    public boolean connected;
    public boolean connecting;
    public PacketHandler listener;
    private final PacketQueueRunner sendQueue = new PacketQueueRunner(this);
    private Thread connectThread;
    public Thread readerThread;
    private int bytesSent;
    public int messageCount;
    public boolean encrypted;
    public byte[] cipherKey = null;
    private byte sendKeyPos;
    private byte recvKeyPos;
    public long lastActivity;
    public static boolean enabled;
    public static int connectionCount;

    static {
        Static.regClass(280);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new ServerConnection();
        connectionCount = 0;
    }

    public static ServerConnection getInstance() {
        return instance;
    }

    public final boolean isConnected() {
        return connected;
    }

    public final void setListener(PacketHandler handler) {
        listener = handler;
    }

    public final void connect(String host) {
        // A second call while connected or connecting does nothing. Otherwise encryption is
        // switched off and the old socket reference is dropped before the new thread starts.
        if (connected || connecting)
            return;
        encrypted = false;
        socket = null;
        connectThread = new Thread(new ConnectThread(this, host));
        connectThread.start();
    }

    public final void send(ByteStreamHolder packet) {
        // This only queues the packet, and the bytes are written later when the queue runner calls
        // writePacket.
        sendQueue.enqueue(packet);
    }

    // Writes the type byte, a 16-bit length and the payload; every byte is masked when encrypted.
    private synchronized void sendPacket(ByteStreamHolder packet) {
        byte[] data = packet.toBytes();

        try {
            if (encrypted)
                output.writeByte(encryptByte(packet.value));
            else {
                output.writeByte(packet.value);
            }

            if (data != null) {
                int length = data.length;
                // Plain mode writes the length as a big-endian short. Encrypted mode writes the
                // same two bytes, high then low, each masked, so 300 becomes 1 and 44 before
                // masking.
                if (!encrypted)
                    output.writeShort(length);
                else {
                    output.writeByte(encryptByte((byte) (length >> 8)));
                    output.writeByte(encryptByte((byte) length));
                }

                if (encrypted) {
                    // The payload is masked in place in the array returned by toBytes, continuing
                    // the key position after the length bytes.
                    for (int i = 0; i < data.length; ++i)
                        data[i] = encryptByte(data[i]);
                }

                output.write(data);
                bytesSent += 5 + data.length;
            } else {
                // With no payload a zero length is written unmasked even when encrypted, and the
                // key position does not move.
                output.writeShort(0);
                bytesSent += 5;
            }

            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private byte encryptByte(byte value) {
        // The value is XORed with the key byte at recvKeyPos, and the position then wraps. With a
        // 4-byte key the positions run 0, 1, 2, 3, 0.
        byte result = (byte) (cipherKey[recvKeyPos++] & 255 ^ value & 255);

        if (recvKeyPos >= cipherKey.length)
            recvKeyPos %= cipherKey.length;

        return result;
    }

    public final void close5() {
        closeStreams();
    }

    private void closeStreams() {
        // Resetting the key and both positions means a later session starts masking at key index 0
        // on both sides.
        cipherKey = null;
        sendKeyPos = (byte) 0;
        recvKeyPos = (byte) 0;

        try {
            // The flags are cleared first, so isConnected reports false even if a close call
            // throws.
            connecting = connected = false;
            if (socket != null) {
                socket.close();
                socket = null;
            }

            if (output != null) {
                output.close();
                output = null;
            }

            if (input != null) {
                input.close();
                input = null;
            }

            readerThread = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static SocketConnection getSocket(ServerConnection connection) {
        return connection.socket;
    }

    public static void setSocket(ServerConnection connection, SocketConnection socket) {
        connection.socket = socket;
    }

    public static void setOutput(ServerConnection connection, DataOutputStream output) {
        connection.output = output;
    }

    public static PacketQueueRunner getSendQueue(ServerConnection connection) {
        return connection.sendQueue;
    }

    public static void writePacket(ServerConnection connection, ByteStreamHolder packet) {
        connection.sendPacket(packet);
    }

    public static void closeConnection(ServerConnection connection) {
        connection.closeStreams();
    }

    public static byte decryptByte(ServerConnection connection, byte value) {
        // This mirrors encryptByte with the other position, and XORing twice with the same key
        // byte restores the original value.
        byte result = (byte) (connection.cipherKey[connection.sendKeyPos++] & 255 ^ value & 255);

        if (connection.sendKeyPos >= connection.cipherKey.length)
            connection.sendKeyPos %= connection.cipherKey.length;

        return result;
    }

    /**
     * Codes 1 to 5 map to themselves and any other code gives 0.
     */
    private static int indexToCode(int code) {
        switch (code) {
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

    public static void clears() {
    }

}

/*
 * Singleton socket client created by the static initializer. connect starts a ConnectTask thread
 * and send queues packets on a CommandQueueRunner. sendPacket writes each packet as a kind byte, a
 * two-byte length and the payload, XORed with cipherKey once encrypted is set. Incoming bytes go
 * through decryptByte, which keeps its own key position apart from the send side. closeStreams
 * clears the key and both positions and closes the socket and streams, so a later connect starts
 * in plain mode at key position 0. Static accessors expose the private socket, output, queue,
 * sendPacket and closeStreams to other classes.
 */
package game.dorrara4;

import e.Static;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

public final class NetworkClient {
    private static NetworkClient instance;
    private SocketConnection socket;
    public PacketHandler listener;
    private DataOutputStream output;
    public DataInputStream input;
    private final CommandQueueRunner sendQueue = new CommandQueueRunner(this);
    private Thread connectThread;
    public Thread readThread;
    public boolean connected;
    public boolean closing;
    private int bytesSent;
    public int bytesReceived;
    public boolean encrypted;
    public byte[] cipherKey = null;
    private byte sendKeyPos;
    private byte recvKeyPos;
    public long lastActivity;
    public static boolean debugEnabled;
    public static int retryCount;

    public static NetworkClient getInstance() {
        return instance;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setListener(PacketHandler listener) {
        this.listener = listener;
    }

    public final void connect(String address) {
        // Ignored while a connection is up or closing. encrypted and socket are reset before the
        // thread starts, so the new session begins unencrypted.
        if (!this.connected && !this.closing) {
            this.encrypted = false;
            this.socket = null;
            this.connectThread = new Thread(new ConnectTask(this, address));
            this.connectThread.start();
        }

    }

    public final void send(PacketBuffer packet) {
        this.sendQueue.enqueue(packet);
    }

    /**
     * Synchronized so two callers cannot interleave header and payload bytes or advance sendKeyPos
     * out of step.
     */
    private synchronized void sendPacket(PacketBuffer packet) {
        byte[] payload = packet.toBytes();

        try {
            if (this.encrypted) {
                byte kind = this.encryptByte(packet.kind);
                this.output.writeByte(kind);
            } else {
                this.output.writeByte(packet.kind);
            }

            if (payload != null) {
                int length = payload.length;
                if (this.encrypted) {
                    // Encrypted lengths go out high byte first, matching writeShort's order, so a
                    // 300-byte payload is sent as 1 then 44 before the XOR.
                    byte high = this.encryptByte((byte)(length >> 8));
                    this.output.writeByte(high);
                    byte low = this.encryptByte((byte)length);
                    this.output.writeByte(low);
                } else {
                    this.output.writeShort(length);
                }

                if (this.encrypted) {
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] = this.encryptByte(payload[i]);
                    }
                }

                this.output.write(payload);
                // The counter adds 5 per packet plus the payload length, whether or not encryption
                // is on.
                this.bytesSent += 5 + payload.length;
            } else {
                // A null payload is sent as a plain zero length through writeShort, without
                // passing through encryptByte.
                this.output.writeShort(0);
                this.bytesSent += 5;
            }

            this.output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // XORs one outgoing byte with the key, advancing the send position
    private byte encryptByte(byte input) {
        byte[] key = this.cipherKey;
        byte pos = this.sendKeyPos;
        this.sendKeyPos = (byte)(pos + 1);
        // Both values are masked to 0..255 before the XOR. With a 4-byte key the position runs 0,
        // 1, 2, 3 and wraps to 0 on the fifth byte.
        byte result = (byte)(key[pos] & 255 ^ input & 255);
        if (this.sendKeyPos >= this.cipherKey.length) {
            this.sendKeyPos = (byte)(this.sendKeyPos % this.cipherKey.length);
        }

        return result;
    }

    public final void disconnect() {
        this.closeStreams();
    }

    private void closeStreams() {
        // Key and positions are cleared before the try, so they reset even if a close below
        // throws.
        this.cipherKey = null;
        this.recvKeyPos = 0;
        this.sendKeyPos = 0;

        try {
            this.connected = false;
            this.closing = false;
            if (this.socket != null) {
                ((Connection)this.socket).close();
                this.socket = null;
            }

            if (this.output != null) {
                this.output.close();
                this.output = null;
            }

            if (this.input != null) {
                this.input.close();
                this.input = null;
            }

            this.readThread = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static int getCodeOffset(int value) {
        switch(value) {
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

    public static SocketConnection getSocket(NetworkClient client) {
        return client.socket;
    }

    public static void setSocket(NetworkClient client, SocketConnection connection) {
        client.socket = connection;
    }

    public static void setOutput(NetworkClient client, DataOutputStream stream) {
        client.output = stream;
    }

    public static CommandQueueRunner getSendQueue(NetworkClient client) {
        return client.sendQueue;
    }

    public static void sendPacket(NetworkClient client, PacketBuffer packet) {
        client.sendPacket(packet);
    }

    public static void closeStreams(NetworkClient client) {
        client.closeStreams();
    }

    // XORs one incoming byte with the key, advancing the receive position
    public static byte decryptByte(NetworkClient client, byte input) {
        byte[] key = client.cipherKey;
        byte pos = client.recvKeyPos;
        // cipherKey must be non-null here. The receive position advances separately from
        // sendKeyPos, so the two directions stay independent within the same key.
        client.recvKeyPos = (byte)(pos + 1);
        byte result = (byte)(key[pos] & 255 ^ input & 255);
        if (client.recvKeyPos >= client.cipherKey.length) {
            client.recvKeyPos = (byte)(client.recvKeyPos % client.cipherKey.length);
        }

        return result;
    }
    static {
        Static.regClass(280);
        cinitclone();
    }

    public static void cinitclone() 
    {
        instance = new NetworkClient();
        retryCount = 0;
    }

    public static void clears() {}
}

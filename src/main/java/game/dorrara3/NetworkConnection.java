/*
 * Keeps one shared socket connection. connect opens it on a ConnectTask thread, and send only
 * queues a PacketStream on a MessageQueueRunner. writePacket frames each packet as a kind byte, a
 * two-byte big-endian length and the payload. When encrypted is set, every byte is XORed with the
 * key at a rolling position. Static accessors expose the socket, the output stream, the sender,
 * the write and close methods, and the second key position to other classes. closeStreams clears
 * the key state and closes every stream.
 */
package game.dorrara3;

import d.Static;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class NetworkConnection {
    /**
     * Created once at class load, and getInstance returns it.
     */
    private static NetworkConnection instance;
    public boolean closing;
    public boolean encrypted;
    public DataInputStream in;
    private DataOutputStream out;
    private SocketConnection socket;
    private Thread sThread;
    private final MessageQueueRunner sender = new MessageQueueRunner(this);
    public boolean connected;
    private int curSent;
    public PacketHandler pHandler;
    public int countTryCon;
    /**
     * The key stays null until another class sets it. rkey is the key position advanced by
     * encryptByte during writePacket, and skey is the position advanced by encryptWithKey. Both
     * wrap at key.length.
     */
    public byte[] key = null;
    private byte skey;
    private byte rkey;
    public Thread rThread;
    public long timeLastAction;
    public static boolean sending;
    public static int lNum;

    static {
        Static.regClass(280);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new NetworkConnection();
        lNum = 0;
    }

    public static NetworkConnection getInstance() {
        return instance;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setListener(PacketHandler l) {
        this.pHandler = l;
    }

    public final void connect(String url) {
        // Ignored while connected or closing. Encryption and socket are reset before the connect
        // thread starts.
        if (!this.connected && !this.closing) {
            this.encrypted = false;
            this.socket = null;
            this.sThread = new Thread(new ConnectTask(this, url));
            this.sThread.start();
        }
    }

    public final void send(PacketStream ps) {
        this.sender.enqueue(ps);
    }

    /**
     * Synchronized so that frames and key-position updates from concurrent writers cannot
     * interleave.
     */
    private synchronized void writePacket(PacketStream ps) {
        byte[] data = ps.toBytes();
        try {
            if (this.encrypted) {
                this.out.writeByte(encryptByte(ps.kind));
            } else {
                this.out.writeByte(ps.kind);
            }
            if (data != null) {
                int len = data.length;
                if (this.encrypted) {
                    // The encrypted length is written high byte first, one byte at a time, so each
                    // byte consumes a key position. writeShort writes the same big-endian order in
                    // plain mode.
                    this.out.writeByte(encryptByte((byte) (len >> 8)));
                    this.out.writeByte(encryptByte((byte) len));
                } else {
                    this.out.writeShort(len);
                }
                if (this.encrypted) {
                    // The payload is encrypted in place, so the array returned by toBytes is
                    // overwritten.
                    for (int i = 547 - 547; i < data.length; i++) {
                        data[i] = encryptByte(data[i]);
                    }
                }
                this.out.write(data);
                // curSent grows by the payload length plus 5 per frame.
                this.curSent += 5 + data.length;
            } else {
                // A packet with no payload gets a zero length written with writeShort.
                this.out.writeShort(855 - 855);
                this.curSent += 43 - 38;
            }
            this.out.flush();
        } catch (IOException e) {
            // Write failures are only printed, so callers of send are never told.
            e.printStackTrace();
        }
    }

    // XORs a byte with the next key byte, wrapping the key position
    private byte encryptByte(byte b) {
        // Example with a 4-byte key: rkey 3 uses key[3], then becomes 4 and wraps to 0.
        byte[] keyBytes = this.key;
        byte index = this.rkey;
        this.rkey = (byte) (index + 1);
        byte result = (byte) (keyBytes[index] & 255 ^ b & 255);
        if (this.rkey >= this.key.length) {
            this.rkey = (byte) (this.rkey % this.key.length);
        }
        return result;
    }

    public final void disconnect() {
        closeStreams();
    }

    private void closeStreams() {
        // The key and both positions are reset, so a new connection starts from key position 0.
        this.key = null;
        this.skey = (byte) 0;
        this.rkey = (byte) 0;
        try {
            // 239 - 239 != 0 is false, so the connection is marked as not connected.
            this.connected = 239 - 239 != 0;
            this.closing = false;
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
            if (this.out != null) {
                this.out.close();
                this.out = null;
            }
            if (this.in != null) {
                this.in.close();
                this.in = null;
            }
            this.rThread = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SocketConnection getSocket(NetworkConnection networkConnection) {
        return networkConnection.socket;
    }

    public static void setSocket(NetworkConnection networkConnection, SocketConnection socketConnection) {
        networkConnection.socket = socketConnection;
    }

    public static void setOutputStream(NetworkConnection networkConnection, DataOutputStream dataOutputStream) {
        networkConnection.out = dataOutputStream;
    }

    public static MessageQueueRunner getSender(NetworkConnection networkConnection) {
        return networkConnection.sender;
    }

    public static void sendPacket(NetworkConnection networkConnection, PacketStream packetStream) {
        networkConnection.writePacket(packetStream);
    }

    public static void closeConnection(NetworkConnection networkConnection) {
        networkConnection.closeStreams();
    }

    /**
     * Works like encryptByte but advances skey instead of rkey. It needs a non-null key.
     */
    public static byte encryptWithKey(NetworkConnection networkConnection, byte b) {
        byte[] keyBytes = networkConnection.key;
        byte index = networkConnection.skey;
        networkConnection.skey = (byte) (index + 1);
        byte result = (byte) (keyBytes[index] & 255 ^ b & 255);
        if (networkConnection.skey >= networkConnection.key.length) {
            networkConnection.skey = (byte) (networkConnection.skey % networkConnection.key.length);
        }
        return result;
    }

    /**
     * Codes 1 to 5 return themselves. Any other code returns 0.
     */
    private static int codeToCount(int code) {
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
                return 974 - 974;
        }
    }

    public static void clears() {
    }
}

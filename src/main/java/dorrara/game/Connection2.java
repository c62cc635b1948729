package dorrara.game;

import i.Static;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

/**
 * The Connection2 class handles the bridge between the game and the server.
 * It is responsible for creating a new connection to the server and handling
 * the sending and receiving of network messages.
 */
public final class Connection2 {
    private static Connection2 instance;

    private SocketConnection socket ;
    private DataOutputStream output;
    public DataInputStream input;

    public MessageDispatcher listener;
    public boolean connected;
    public boolean closing;

    private final PacketSender2 queue = new PacketSender2(this);

    private Thread worker ;
    public Thread thread;
    private int bytesSent;
    public int bytesReceived;

    public boolean encrypted ;
    public byte[] key = null;
    private byte readCipherPos;
    private byte writeCipherPos;
    public long lastActivity;

    public static boolean connecting ;
    public static int connectionCount;

    static {
        Static.regClass(280);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new Connection2();
        connectionCount = 0;
    }

    /**
     * Get instance of Connection.
     *
     * @return Connection2
     * @see Connection2
     */
    public static Connection2 getInstance() {
        return instance;
    }

    /**
     * Returns true if is currently connected.
     *
     * @return true while connected
     */
    public final boolean isConnected() {
        return connected;
    }

    /**
     * Sets the message dispatcher.
     *
     * @param listener the dispatcher for received messages
     */
    public final void setListener(MessageDispatcher listener) {
        this.listener = listener;
    }

    /**
     * Creates a new connection to the server.
     *
     * @param host the address to connect to
     */
    public final void connect(String host) {
        if (connected || closing) {
            return;
        }
        encrypted = false;
        socket = null;
        // Create new Thread to host connection
        worker = new Thread(new ConnectTask(this, host));
        worker.start();
    }

    /**
     * Queues a packet for sending to the server.
     *
     * @param pak
     *            the packet to send
     * @see PacketBuffer
     */
    public final void send(PacketBuffer pak) {
        queue.enqueue(pak);
    }

    /**
     * Send message to server
     *
     * @param pak
     *            the packet to write
     * @see PacketBuffer
     */
    private synchronized void writeMessage(PacketBuffer pak) {
        byte msg[] = pak.toByteArray();
        try {
            if (encrypted) {
                byte tag = encrypt(pak.tag);
                output.writeByte(tag);
            } else {
                output.writeByte(pak.tag);
            }
            if (msg != null) {
                int length = msg.length;
                if (encrypted) {
                    byte b1 = encrypt((byte) (length >> 8));
                    output.writeByte(b1);
                    byte b2 = encrypt((byte) length);
                    output.writeByte(b2);
                } else {
                    output.writeShort(length);
                }
                if (encrypted) {
                    for (int i = 0; i < msg.length; i++) {
                        msg[i] = encrypt(msg[i]);
                    }
                }
                output.write(msg);
                bytesSent += 5 + msg.length;
            } else {
                output.writeShort(0);
                bytesSent += 5;
            }
            output.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * XORs an outgoing byte with the key, advancing the write position.
     */
    private byte encrypt(byte b) {
        byte result = (byte) (key[writeCipherPos++] & 255 ^ b & 255);
        if (writeCipherPos >= key.length) {
            writeCipherPos %= key.length;
        }
        return result;
    }

    /**
     * Closes the connection.
     */
    public final void close() {
        disconnect();
    }

    private void disconnect() {
        key = null;
        readCipherPos = 0;
        writeCipherPos = 0;
        try {
            connected = false;
            closing = false;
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
            thread = null;
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Here is the getter function 'getSocket'.
     *
     * @param c2 The connection instance.
     * @return The socket stored in the connection.
     */
    public static SocketConnection getSocket(Connection2 c2) {
        return c2.socket;
    }

    /**
     * Here is the setter function 'setSocket'.
     *
     * @param c2 The connection instance.
     * @param socket The socket to store.
     */
    public static void setSocket(Connection2 c2, SocketConnection socket) {
        c2.socket = socket;
    }

    /**
     * Here is the setter function 'setOutput'.
     *
     * @param c2 The connection instance.
     * @param output The output stream to store.
     */
    public static void setOutput(Connection2 c2, DataOutputStream output) {
        c2.output = output;
    }

    /**
     * Here is the getter function 'getQueue'.
     *
     * @param c2 The connection instance.
     * @return The packet queue.
     */
    public static PacketSender2 getQueue(Connection2 c2) {
        return c2.queue;
    }

    /**
     * Writes a packet through the connection.
     *
     * @param c2 The connection instance.
     * @param pak The packet to send.
     */
    public static void sendTo(Connection2 c2, PacketBuffer pak) {
        c2.writeMessage(pak);
    }

    /**
     * Disconnects the given connection.
     * @param c2 The connection instance.
     */
    public static void disconnectFrom(Connection2 c2) {
        c2.disconnect();
    }

    /**
     * XORs a byte with the c2 key, advancing the read position.
     *
     * @param c2 The connection instance.
     * @param b The byte to transform.
     * @return The transformed byte.
     */
    public static byte encryptWith(Connection2 c2, byte b) {
        byte result = (byte) (c2.key[c2.readCipherPos++] & 255 ^ b & 255);
        if (c2.readCipherPos >= c2.key.length) {
            c2.readCipherPos %= c2.key.length;
        }
        return result;
    }

    private static int indexToValue(int x) {
        switch (x) {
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
        }
        return 0;
    }

    public static void clears() {
    }
}

/*
 * A reader loop for a NetworkClient that turns incoming bytes into PacketBuffers for as long as
 * the connection reports itself connected. Each frame is a type byte, a length and a body. Once a
 * -40 packet has installed a cipher key, every byte of type, length and body passes through
 * NetworkClient.encodeFor, and a -128 type switches to a four-byte length. Other packets go to the
 * connection's listener. When the stream fails, the loop ends, the display is told of a disconnect
 * or a failed connect, and the connection state is reset.
 */
package dorrara;

import java.io.IOException;

public final class PacketReaderTask
implements Runnable {
    private NetworkClient connection;

    public PacketReaderTask(NetworkClient networkClient) {
        this.connection = networkClient;
    }

    public final void run() {
        try {
            while (this.connection.isConnected()) {
                // A static counter, bumped once per frame read on any connection.
                NetworkClient.connectPhase += 1;
                byte type = this.connection.input.readByte();
                if (this.connection.encrypted) {
                    type = NetworkClient.encodeFor(this.connection, type);
                }
                int length;
                // Plain mode reads a raw unsigned two-byte length from 0 to 65535; encrypted mode
                // decodes each length byte first.
                if (this.connection.encrypted) {
                    // -128 announces the real type followed by a four-byte length
                    if (type == -128) {
                        type = NetworkClient.encodeFor(this.connection, this.connection.input.readByte());
                        byte[] lengthBytes = new byte[4];
                        lengthBytes[0] = this.connection.input.readByte();
                        lengthBytes[1] = this.connection.input.readByte();
                        lengthBytes[2] = this.connection.input.readByte();
                        lengthBytes[3] = this.connection.input.readByte();
                        // The four bytes are read raw, then decoded and combined big-endian with
                        // lengthBytes[0] highest, so decoded bytes 0, 0, 1, 2 give 258.
                        length = NetworkClient.encodeFor(this.connection, lengthBytes[3]) & 0xFF
                                | (NetworkClient.encodeFor(this.connection, lengthBytes[2]) & 0xFF) << 8
                                | (NetworkClient.encodeFor(this.connection, lengthBytes[1]) & 0xFF) << 16
                                | (NetworkClient.encodeFor(this.connection, lengthBytes[0]) & 0xFF) << 24;
                    } else {
                        byte high = this.connection.input.readByte();
                        byte low = this.connection.input.readByte();
                        // Decoded bytes 1 and 44 give 300, and this form also tops out at 65535.
                        length = (NetworkClient.encodeFor(this.connection, high) & 0xFF) << 8
                                | NetworkClient.encodeFor(this.connection, low) & 0xFF;
                    }
                } else {
                    length = this.connection.input.readUnsignedShort();
                }
                // Only the four-byte form can go negative, when its top bit is set; the
                // IOException then leaves the loop through the outer catch.
                if (length < 0) {
                    throw new IOException();
                }
                // the buffer grows with the bytes that actually arrive
                byte[] data = new byte[Math.min(length, 8192)];
                int read = 0;
                int offset = 0;
                while (read != -1 && offset < length) {
                    if (offset == data.length) {
                        // Growth doubles but is capped at length, so a 20000-byte body grows 8192,
                        // 16384, 20000, and a large announced length is only allocated as data
                        // arrives.
                        byte[] grown = new byte[(int)Math.min((long)length, (long)data.length * 2L)];
                        System.arraycopy(data, 0, grown, 0, offset);
                        data = grown;
                    }
                    if ((read = this.connection.input.read(data, offset, data.length - offset)) > 0) {
                        offset += read;
                        this.connection.errorCount += offset + 5;
                    }
                }
                // The whole buffer is decoded byte by byte, in arrival order, before the packet is
                // built.
                if (this.connection.encrypted) {
                    int index = 0;
                    while (index < data.length) {
                        data[index] = NetworkClient.encodeFor(this.connection, data[index]);
                        ++index;
                    }
                }
                PacketBuffer packetBuffer = new PacketBuffer(type, data);
                try {
                    // -40 delivers the cipher key and switches decoding on
                    if (packetBuffer.type == -40) {
                        // The first payload byte is the key length; a negative value throws, the
                        // inner catch prints it, and encryption stays off.
                        byte keyLength = packetBuffer.getInput().readByte();
                        this.connection.cipherKey = new byte[keyLength];
                        int index = 0;
                        while (index < keyLength) {
                            this.connection.cipherKey[index] = packetBuffer.getInput().readByte();
                            ++index;
                        }
                        index = 0;
                        // Each key byte is XORed with the already chained byte before it, so 3, 5,
                        // 6 become 3, 6, 0.
                        while (index < this.connection.cipherKey.length - 1) {
                            this.connection.cipherKey[index + 1] ^= this.connection.cipherKey[index];
                            ++index;
                        }
                        this.connection.encrypted = true;
                        // continue skips dispatch, so the listener never sees the key packet.
                        continue;
                    }
                    // A failure during dispatch is printed and the loop moves on to the next
                    // frame.
                    this.connection.listener.dispatch(packetBuffer);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        catch (Exception exception) {
            // reading stops once the stream fails
        }
        // The display is notified and state reset only if the connected flag is still set.
        if (this.connection.connected) {
            if (this.connection.listener != null) {
                // More than 500 ms since the connection's timestamp counts as a dropped session;
                // anything sooner counts as a failed connect.
                if (System.currentTimeMillis() - this.connection.timestamp > 500L) {
                    MessageDispatcher messageDispatcher = this.connection.listener;
                    Game.display.onDisconnected();
                } else {
                    MessageDispatcher messageDispatcher = this.connection.listener;
                    Game.display.onConnectFailed();
                }
            }
            // The reset runs only while a socket is still held.
            if (NetworkClient.getSocket(this.connection) != null) {
                NetworkClient.resetStateOf(this.connection);
            }
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int decodeSlot(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}

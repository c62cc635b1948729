/*
 * Reads framed messages from a SocketClient on its own thread until the connection drops or a read
 * fails. Each frame has a type byte, a length and a payload. Once encryption is on, every byte,
 * headers included, goes through SocketClient.encryptByte in stream order. A packet with opcode
 * -40 installs a new key and switches encryption on. Any other packet is passed to the
 * connection's dispatcher. When the loop ends on an active connection, the user sees a disconnect
 * or connect-failed notice, depending on how long ago a response arrived, and the socket is
 * closed.
 */
package game.dorrara2;

import java.io.IOException;

public final class MessageReader implements Runnable {

    private SocketClient connection;

    public MessageReader(SocketClient connection) {
        this.connection = connection;
    }

	public final void run() {
        try {
            while(connection.isConnected()) {
                // This is a static counter, so it counts loop passes across all connections.
                SocketClient.messageCount += 1;
                byte type = connection.input.readByte();
                if(connection.encrypted) {
                    type = SocketClient.encryptByte(connection, type);
                }
                int length;
                if(connection.encrypted) {
                    // -128 marks a message with a 4-byte length; otherwise the length has 2 bytes
                    if(type == -128) {
                        type = SocketClient.encryptByte(connection, connection.input.readByte());
                        byte rawLength[] = new byte[4];
                        rawLength[0] = connection.input.readByte();
                        rawLength[1] = connection.input.readByte();
                        rawLength[2] = connection.input.readByte();
                        rawLength[3] = connection.input.readByte();
                        // The four length bytes are transformed from last-arrived to
                        // first-arrived, and the first-arrived byte is the most significant.
                        // Transformed bytes 00 00 01 02 give a length of 258.
                        length = SocketClient.encryptByte(connection, rawLength[3]) & 255 | (SocketClient.encryptByte(connection, rawLength[2]) & 255) << 8 | (SocketClient.encryptByte(connection, rawLength[1]) & 255) << 16 | (SocketClient.encryptByte(connection, rawLength[0]) & 255) << 24;
                    } else {
                        byte rawLength[] = new byte[2];
                        // In the two-byte form, the first byte read is the high byte. Both bytes
                        // are transformed in the order they arrived.
                        rawLength[1] = connection.input.readByte();
                        rawLength[0] = connection.input.readByte();
                        length = (SocketClient.encryptByte(connection, rawLength[1]) & 255) << 8 | SocketClient.encryptByte(connection, rawLength[0]) & 255;
                    }
                } else {
                    // Without encryption there is no -128 escape, so lengths range from 0 to
                    // 65535.
                    length = connection.input.readUnsignedShort();
                }
                // A four-byte length with its top bit set turns negative here, and throwing ends
                // the read loop through the outer catch.
                if(length < 0) {
                    throw new IOException();
                }
                // the buffer grows as the payload arrives
                byte payload[] = new byte[length < 65536 ? length : 65536];
                int bytesReadThisIteration = 0;
                int bytesReadTotal = 0;
                // The loop also stops when read returns -1 at the end of the stream.
                while(bytesReadThisIteration != -1 && bytesReadTotal < length) {
                    if(bytesReadTotal == payload.length) {
                        // The buffer only grows once it is full, so a payload up to 65536 bytes
                        // never grows.
                        payload = grow(payload, length);
                    }
                    if((bytesReadThisIteration = connection.input.read(payload, bytesReadTotal, payload.length - bytesReadTotal)) > 0) {
                        bytesReadTotal += bytesReadThisIteration;
                        connection.receivedBytes += bytesReadTotal + 5;
                    }
                }

                if(connection.encrypted) {
                    // Decoding waits until the whole payload has arrived and then runs over every
                    // byte of the buffer.
                    for(int i = 0; i < payload.length; i++) {
                        payload[i] = SocketClient.encryptByte(connection, payload[i]);
                    }

                }
                PacketBuffer packet;
                PacketBuffer temp = packet = new PacketBuffer(type, payload);
                try {
                    // Any opcode other than -40 goes to the dispatcher, and the loop moves on to
                    // the next frame.
                    if(temp.opcode != -40) {
                        connection.msg.dispatch(temp);
                        continue;
                    }
                    // Key packet: read the key and chain each byte with the previous one
                    byte keyLength = temp.getInput().readByte();
                    connection.key = new byte[keyLength];
                    for(int i = 0; i < keyLength; i++) {
                        connection.key[i] = temp.getInput().readByte();
                    }

                    // Each byte becomes the XOR of itself and every earlier byte, so a key a, b, c
                    // turns into a, a^b, a^b^c.
                    for(int i = 0; i < connection.key.length - 1; i++) {
                        connection.key[i + 1] ^= connection.key[i];
                    }

                    // Every byte from the next frame on passes through encryptByte.
                    connection.encrypted = true;
                } catch(Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }
        } catch(Exception exception) {
            // the read loop ends when the stream fails or closes
        }
        if(connection.active) {
            if(connection.msg != null) {
                // If more than 500 ms have passed since responseTime, the user sees a disconnect.
                // Otherwise the connection attempt is reported as failed.
                if(System.currentTimeMillis() - connection.responseTime > 500L) {
                    MessageDispatcher dispatcher = connection.msg;
                    Game.display.showDisconnected();
                } else {
                    MessageDispatcher dispatcher = connection.msg;
                    Game.display.showConnectFailed();
                }
            }
            // The disconnect only runs while the connection still has a socket.
            if(SocketClient.getSocket(connection) != null) {
                SocketClient.disconnectFrom(connection);
            }
        }
        return;
    }

    private static byte[] grow(byte[] buffer, int length) {
        // The size doubles while doubling stays within length, and otherwise jumps straight to
        // length. For a length of 200000 the buffer goes from 65536 to 131072 and then to 200000.
        int size = buffer.length <= length - buffer.length ? buffer.length * 2 : length;
        byte[] larger = new byte[size];
        System.arraycopy(buffer, 0, larger, 0, buffer.length);
        return larger;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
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
}

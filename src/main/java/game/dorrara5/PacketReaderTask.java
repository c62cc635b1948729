/*
 * Runs the receive loop for one SocketClient. While connected, it reads a packet id and length,
 * collects the body in chunks, and decrypts header and body once encryption is on; it then either
 * installs a new key or passes the packet to the connection's listener. The connection object
 * carries the shared state: input stream, encrypted flag, key, retries, lastActivity and listener.
 * The static SocketClient.count goes up once per packet. When the loop ends, through disconnection
 * or any read exception, it updates the display and closes the connection.
 */
package game.dorrara5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PacketReaderTask implements Runnable {
    private SocketClient connection;

    public PacketReaderTask(SocketClient connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        try {
            while (this.connection.isConnected()) {
                int n;
                int packetLength;
                PacketReaderTask packetReaderTask = this;
                ++SocketClient.count;
                // Header layout is an id byte followed by a 2-byte big-endian length. With
                // encryption on, id -128 marks an extended header in which the real id follows,
                // then a 4-byte big-endian length. Plain connections always use the 2-byte form.
                byte id = packetReaderTask.connection.input.readByte();
                if (packetReaderTask.connection.encrypted)
                    id = SocketClient.decrypt(packetReaderTask.connection, id);
                if (this.connection.encrypted) {
                    if (id == -128) {
                        id = this.connection.input.readByte();
                        id = SocketClient.decrypt(this.connection, id);
                        byte[] array = new byte[4];
                        array[0] = this.connection.input.readByte();
                        array[1] = this.connection.input.readByte();
                        array[2] = this.connection.input.readByte();
                        array[3] = this.connection.input.readByte();
                        byte[] byArray = array;
                        // Java evaluates the operands left to right, so decrypt sees the bytes in
                        // the order 3, 2, 1, 0, while byte 0 still lands in the top eight bits.
                        packetLength = (SocketClient.decrypt(this.connection, byArray[3]) & 0xFF) |
                        			   (SocketClient.decrypt(this.connection, byArray[2]) & 0xFF) << 8 |
                        			   (SocketClient.decrypt(this.connection, byArray[1]) & 0xFF) << 16 |
                        			   (SocketClient.decrypt(this.connection, byArray[0]) & 0xFF) << 24;
                    } else {
                        byte high = this.connection.input.readByte();
                        byte low = this.connection.input.readByte();
                        packetLength = (SocketClient.decrypt(this.connection, high) & 0xFF) << 8 |
                        		       (SocketClient.decrypt(this.connection, low) & 0xFF);
                    }
                } else {
                    packetLength = this.connection.input.readUnsignedShort();
                }
                // Only the 4-byte form can yield a negative length, when its top byte has the high
                // bit set. Throwing here leaves the loop through the outer catch.
                if (packetLength < 0)
                    throw new IOException();
                // Reads go through a buffer of at most 4096 bytes, so a 10000-byte body arrives in
                // reads of up to 4096, 4096 and 1808 bytes. A read of 0 just repeats, and -1 ends
                // the loop even if fewer bytes than announced have arrived.
                byte[] chunk = new byte[Math.min(packetLength, 4096)];
                ByteArrayOutputStream received = new ByteArrayOutputStream(chunk.length);
                n = 0;
                int n3 = 0;
                while (n != -1 && n3 < packetLength) {
                    n = this.connection.input.read(chunk, 0, Math.min(chunk.length, packetLength - n3));
                    if (n <= 0)
                        continue;
                    received.write(chunk, 0, n);
                    n3 += n;
                    // retries grows by the running total plus 5 after each successful read, so a
                    // body read in parts of 4096 and 1000 adds 4101 and then 5101.
                    this.connection.retries += n3 + 5;
                }
                byte[] packetData = received.toByteArray();
                // The body is decrypted byte by byte after the header, in stream order.
                if (this.connection.encrypted)
                    for (n3 = 0; n3 < packetData.length; ++n3)
                        packetData[n3] = SocketClient.decrypt(this.connection, packetData[n3]);
                DataBuffer dataBuffer = new DataBuffer(id, packetData);
                try {
                    // Type -40 carries a key: a count byte, then that many bytes. Each byte from
                    // the second on is then XORed with the already updated byte before it, turning
                    // {a, b, c} into {a, a^b, a^b^c}. Encryption is switched on for every
                    // following packet, and the listener never sees this one.
                    if (dataBuffer.type == -40) {
                        DataBuffer dataBuffer2 = dataBuffer;
                        PacketReaderTask packetReaderTask2 = this;
                        int n5 = dataBuffer2.getInput().readByte();
                        packetReaderTask2.connection.key = new byte[n5];
                        for (int i4 = 0; i4 < n5; ++i4)
                            packetReaderTask2.connection.key[i4] = dataBuffer2.getInput().readByte();
                        for (int i5 = 0; i5 < packetReaderTask2.connection.key.length - 1; ++i5) {
                            byte[] byArray3 = packetReaderTask2.connection.key;
                            int n7 = i5 + 1;
                            byArray3[n7] = (byte)(byArray3[n7] ^ packetReaderTask2.connection.key[i5]);
                        }
                        packetReaderTask2.connection.encrypted = true;
                        continue;
                    }
                    this.connection.listener.handlePacket(dataBuffer);
                } catch (Exception exception) {
                    // A failure while handling one packet is printed, and the loop goes on to the
                    // next packet.
                    exception.printStackTrace();
                }
            }
        } catch (Exception exception) { }
        // Cleanup runs only while the connected flag is still set. With a listener present, more
        // than 500 ms since lastActivity shows the wait screen; otherwise the screen state is
        // cleared.
        if (this.connection.connected) {
            if (this.connection.listener != null) {
                if (System.currentTimeMillis() - this.connection.lastActivity > 500L) {
                	PacketHandler listener = this.connection.listener;
                    Game.display.showWaitScreen();
                } else {
                    PacketHandler listener = this.connection.listener;
                    Game.display.clearScreenState();
                }
            }
            if (SocketClient.getConnection(this.connection) != null) SocketClient.closeQuietly(this.connection);
        }
    }

    // maps 1..5 to itself, anything else to 0
    private static int slotOrZero(int i) {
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

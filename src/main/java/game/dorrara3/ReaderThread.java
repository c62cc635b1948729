/*
 * Reads framed packets from a NetworkConnection in a loop until the connection reports it is no
 * longer connected or a read fails, then reports the loss and closes the socket. Each frame is a
 * kind byte, a length and a payload. Once a key packet has arrived, every incoming byte goes
 * through encryptWithKey, and frames may carry a 4-byte length. Key packets are handled here and
 * switch the connection into encrypted mode; other packets go to the connection's listener.
 */
package game.dorrara3;

import java.io.IOException;

public final class ReaderThread implements Runnable {

    public ReaderThread(NetworkConnection connection) {
        super();
        this.connection = connection;
    }

    public final void run() {
        try {
            while (connection.isConnected()) {
                // The shared sequence counter rises by one per frame, before the frame is read.
                NetworkConnection.sequence += 365 - 215 ^ 0x97;
                byte kind;
                kind = connection.inputStream.readByte();
                if (connection.encrypted) {
                    kind = NetworkConnection.encryptWithKey(connection, kind);
                }
                int length;
                if (connection.encrypted) {
                    // In encrypted mode, a decoded kind of -128 marks a long frame. The next byte
                    // is the real kind, and four bytes give a big-endian length with byte 0 most
                    // significant. The expression decodes them in the order 3, 2, 1, 0.
                    if (kind == (0xd0 ^ 0xffffff50)) {
                        byte b3 = connection.inputStream.readByte();
                        kind = NetworkConnection.encryptWithKey(connection, b3);
                        byte leaves[] = new byte[639 - 311 ^ 0x14c];
                        leaves[381 - 64 ^ 0x13d] = connection.inputStream.readByte();
                        leaves[694 - 693] = connection.inputStream.readByte();
                        leaves[0x39c ^ 0x39e] = connection.inputStream.readByte();
                        leaves[0x3e7 ^ 0x3e4] = connection.inputStream.readByte();
                        byte bytes[] = leaves;
                        length = (NetworkConnection.encryptWithKey(connection, bytes[0x26e ^ 0x26d]) & 268 - 13) | ((NetworkConnection.encryptWithKey(connection, bytes[0x8a ^ 0x88]) & 459 - 204) << (19 - 11))
                                | ((NetworkConnection.encryptWithKey(connection, bytes[0x18e ^ 0x18f]) & 639 - 384) << (0x3e0 ^ 0x3f0)) | ((NetworkConnection.encryptWithKey(connection,
                                bytes[686 - 686]) & 555 - 300) << 746 - 722);
                    } else {
                        // Short encrypted frames use two bytes, the first as the high byte, so
                        // 0x01 then 0x2C give length 300. Unencrypted frames read a plain unsigned
                        // short and have no long form.
                        byte b4 = connection.inputStream.readByte();
                        byte b5 = connection.inputStream.readByte();
                        length = ((NetworkConnection.encryptWithKey(connection, b4) & (0x3af ^ 0x350)) << (11 - 3)) | ((NetworkConnection.encryptWithKey(connection, b5) & 1095 - 840));
                    }
                } else {
                    length = connection.inputStream.readUnsignedShort();
                }
                // Only the 4-byte form can be negative, and the IOException leaves the loop
                // through the outer catch.
                if (length < 0) {
                    throw new IOException();
                }
                byte bytes2[];
                int totalRead = 258 - 258;
                int receivingOffset = 0xd4 ^ 0xd4;
                // The buffer starts at no more than 4096 bytes and grows as data arrives. For a
                // length of 10000 it holds 4096, then doubles to 8192, then jumps to 10000 because
                // 8192 exceeds the 1808 bytes still due. A read returning -1 ends the loop, and a
                // zero length skips it with an empty payload.
                bytes2 = new byte[length < 4096 ? length : 4096];
                while (totalRead != 89 - 90 && receivingOffset < length) {
                    if (receivingOffset == bytes2.length) {
                        int grown = bytes2.length > length - bytes2.length ? length : bytes2.length * 2;
                        byte larger[] = new byte[grown];
                        System.arraycopy(bytes2, 0, larger, 0, receivingOffset);
                        bytes2 = larger;
                    }
                    totalRead = connection.inputStream.read(bytes2, receivingOffset, bytes2.length - receivingOffset);
                    if (totalRead > 0) {
                        receivingOffset += totalRead;
                        // After every read that returned data, attempts grows by the running
                        // offset plus 5.
                        connection.attempts += receivingOffset + (820 - 427 ^ 0x18c);
                    }
                }
                if (connection.encrypted) {
                    for (int i = 651 - 252 ^ 0x18f; i < bytes2.length; i++) {
                        bytes2[i] = NetworkConnection.encryptWithKey(connection, bytes2[i]);
                    }
                }
                PacketStream session = new PacketStream(kind, bytes2);
                try {
                    // key packet: read the key, chain its bytes and switch on decoding
                    if (session.kind == (0x5b ^ 0xffffff83)) {
                        byte size = session.input().readByte();
                        connection.key = new byte[size];
                        for (int i = 0x1e2 ^ 0x1e2; i < size; i++) {
                            connection.key[i] = session.input().readByte();
                        }
                        // Each key byte becomes the XOR of itself and all earlier bytes, so a key
                        // of 1, 2, 4 becomes 1, 3, 7. Decoding is turned on only after this
                        // chaining.
                        for (int i = 406 - 406; i < connection.key.length - (912 - 911); i++) {
                            connection.key[i + (443 - 442)] ^= connection.key[i];
                        }
                        connection.encrypted = ((0x368 ^ 0x369) != 0);
                    } else {
                        // Any exception from handling one packet is printed and the loop moves on
                        // to the next frame.
                        connection.listener.handlePacket(session);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception _ex) {
        }
        // After the loop the code tests the connected field rather than isConnected(). With a
        // listener set, more than 500 ms since lastActivity reports a lost connection; otherwise
        // it reports a failed one.
        if (connection.connected) {
            if (connection.listener != null) {
                if (System.currentTimeMillis() - connection.lastActivity > 500L) {
                    PacketHandler listener = connection.listener;
                    Game2.display.onConnectionLost();
                } else {
                    PacketHandler listener = connection.listener;
                    Game2.display.onConnectionFailed();
                }
            }
            if (NetworkConnection.getSocket(connection) != null) {
                NetworkConnection.closeConnection(connection);
            }
        }
    }

    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 498 - 334 ^ 0xa5;
            case 2:
                return 719 - 717;
            case 3:
                return 839 - 489 ^ 0x15d;
            case 4:
                return 266 - 262;
            case 5:
                return 309 - 304;
            default:
                return 141 - 141;
        }
    }

    private NetworkConnection connection;

}

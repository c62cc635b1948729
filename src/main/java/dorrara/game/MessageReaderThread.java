/*
 * Runs a blocking read loop over a SocketClient: each frame is a tag byte, a length and a body,
 * and once encryption is on every one of these bytes goes through encryptWith. A frame tagged -40
 * installs the key and turns encryption on for later frames; any other frame goes to the
 * listener's handleMessage. The loop ends on disconnect or on any exception outside the handler,
 * after which, if the client is still flagged connected, the display is reset or refreshed and the
 * socket is disconnected.
 */
package dorrara.game;

import java.io.IOException;

/**
 * Reads framed packets from the live socket and dispatches them into the listener.
 */
public final class MessageReaderThread implements Runnable {

    // socket client whose reads are being processed.
    private SocketClient owner;

    public MessageReaderThread(SocketClient socket) {
        this.owner = socket;
    }

    public final void run() {
        try {
            while (this.owner.isConnected()) {
                MessageReaderThread reader = this;
                int len;
                SocketClient.connectionCount++;
                byte tag = reader.owner.input.readByte();
                if (reader.owner.encrypted) {
                    tag = SocketClient.encryptWith(reader.owner, tag);
                }
                if (reader.owner.encrypted) {
                    // Tag -128 marks a long frame: the next byte is the real tag and a 4-byte
                    // length follows. The length bytes are decoded from lenBytes[3] down to
                    // lenBytes[0], and lenBytes[0] becomes the high byte.
                    if (tag == -128) {
                        byte prefix = reader.owner.input.readByte();
                        tag = SocketClient.encryptWith(reader.owner, prefix);
                        byte[] lenBytes = new byte[4];
                        lenBytes[0] = reader.owner.input.readByte();
                        lenBytes[1] = reader.owner.input.readByte();
                        lenBytes[2] = reader.owner.input.readByte();
                        lenBytes[3] = reader.owner.input.readByte();
                        len = SocketClient.encryptWith(reader.owner, lenBytes[3]) & 255;
                        len |= (SocketClient.encryptWith(reader.owner, lenBytes[2]) & 255) << 8;
                        len |= (SocketClient.encryptWith(reader.owner, lenBytes[1]) & 255) << 16;
                        len |= (SocketClient.encryptWith(reader.owner, lenBytes[0]) & 255) << 24;
                    } else {
                        // Short frame with a 2-byte big-endian length; e.g. decoded bytes 0x01,
                        // 0x2C give 300.
                        byte hi = reader.owner.input.readByte();
                        byte lo = reader.owner.input.readByte();
                        len = (SocketClient.encryptWith(reader.owner, hi) & 255) << 8 | SocketClient.encryptWith(reader.owner, lo) & 255;
                    }
                } else {
                    // Unencrypted frames always have a 2-byte length (0 to 65535) and have no -128
                    // long form.
                    len = reader.owner.input.readUnsignedShort();
                }
                // Only a 4-byte length with its top bit set can be negative; the IOException
                // reaches the outer catch and ends the loop.
                if (len < 0) {
                    throw new IOException();
                }
                // the buffer grows with the bytes that actually arrive.
                byte[] body = new byte[Math.min(len, 65535)];
                int chunk = 0;
                int readBytes = 0;
                // read until the body is complete or the stream reports EOF (-1).
                while (chunk != -1 && readBytes < len) {
                    if (readBytes == body.length) {
                        // Doubles the capacity but never past len, and the long arithmetic keeps
                        // the doubling from overflowing int. E.g. len 200000 grows 65535 -> 131070
                        // -> 200000.
                        byte[] grown = new byte[(int) Math.min((long) len, (long) body.length * 2L)];
                        System.arraycopy(body, 0, grown, 0, readBytes);
                        body = grown;
                    }
                    // A read that returns 0 leaves readBytes as it is, and the loop tries again.
                    if ((chunk = reader.owner.input.read(body, readBytes, body.length - readBytes)) > 0) {
                        readBytes += chunk;
                        reader.owner.bytesReceived += readBytes + 5;
                    }
                }
                // The body is decoded only after the read loop ends, from index 0 upward.
                if (reader.owner.encrypted) {
                    for (int i = 0; i < body.length; i++) {
                        body[i] = SocketClient.encryptWith(reader.owner, body[i]);
                    }
                }
                PacketBuffer msg = new PacketBuffer(tag, body);
                try {
                    if (msg.tag == -40) {
                        MessageReaderThread handshake = this;
                        PacketBuffer pkt = msg;
                        // Key payload: one length byte, then that many key bytes.
                        byte keyLen = pkt.input().readByte();
                        handshake.owner.key = new byte[keyLen];
                        for (int idx = 0; idx < keyLen; idx++) {
                            handshake.owner.key[idx] = pkt.input().readByte();
                        }
                        // Each byte is XORed with the already-updated byte before it, a running
                        // prefix XOR: raw {1, 2, 4} becomes {1, 3, 7}.
                        for (int idx = 0; idx < handshake.owner.key.length - 1; idx++) {
                            handshake.owner.key[idx + 1] ^= handshake.owner.key[idx];
                        }
                        // From the next frame on, tags, lengths and bodies are decoded.
                        handshake.owner.encrypted = true;
                    } else {
                        this.owner.listener.handleMessage(msg);
                    }
                } catch (Exception e) {
                    // A failing handler or a malformed handshake is printed and skipped, and the
                    // loop keeps reading.
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {
        }
        // Cleanup runs only while the connected flag is still set.
        if (this.owner.connected) {
            if (this.owner.listener != null) {
                // the handler depends on the time elapsed since lastActivity.
                if (System.currentTimeMillis() - this.owner.lastActivity > 500L) {
                    MessageDispatcher d = this.owner.listener;
                    Game.display.resetGame();
                } else {
                    MessageDispatcher d = this.owner.listener;
                    Game.display.refreshDisplay();
                }
            }
            // Disconnects only if the client still holds a socket.
            if (SocketClient.getSocket(this.owner) != null) {
                SocketClient.disconnectFrom(this.owner);
            }
        }
    }

    private static int normalizeIndex(int value) {
        switch (value) {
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

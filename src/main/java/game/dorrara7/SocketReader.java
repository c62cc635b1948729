/*
 * Runs the receive loop of a SocketClient: each pass reads a command byte and a length, then that
 * many payload bytes, and wraps them in a DataStreamHolder for the owner's listener. After a
 * key-exchange message, every later byte, headers included, passes through
 * SocketClient.encryptByte. The loop ends when the client reports it is disconnected or a read
 * throws; if the owner is closing, the display is told the link was lost or the connect failed,
 * and the socket is shut.
 */
package game.dorrara7;

import java.io.IOException;

public final class SocketReader implements Runnable {

    private SocketClient owner;

    public SocketReader(SocketClient owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            // Each pass handles exactly one message; an exception from a read leaves the loop
            // through the outer catch.
            while(this.owner.isConnected()) {
                ++SocketClient.errorCount;
                byte command = this.owner.input.readByte();
                if(this.owner.encrypted) {
                    command = SocketClient.encryptByte(this.owner, command);
                }

                int length;
                if(this.owner.encrypted) {
                    // In encrypted mode, -128 marks an extended header with a 32-bit length; any
                    // other command byte is followed by a 16-bit length.
                    if(command == -128) {
                        // extended header: the real command byte, then a 4-byte length with the high byte first
                        byte next = this.owner.input.readByte();
                        command = SocketClient.encryptByte(this.owner, next);
                        byte[] buf = new byte[4];
                        buf[0] = this.owner.input.readByte();
                        buf[1] = this.owner.input.readByte();
                        buf[2] = this.owner.input.readByte();
                        buf[3] = this.owner.input.readByte();
                        length = SocketClient.encryptByte(this.owner, buf[3]) & 255 | (SocketClient.encryptByte(this.owner, buf[2]) & 255) << 8 | (SocketClient.encryptByte(this.owner, buf[1]) & 255) << 16 | (SocketClient.encryptByte(this.owner, buf[0]) & 255) << 24;
                    } else {
                        byte high = this.owner.input.readByte();
                        byte low = this.owner.input.readByte();
                        length = (SocketClient.encryptByte(this.owner, high) & 255) << 8 | SocketClient.encryptByte(this.owner, low) & 255;
                    }
                } else {
                    // Plain mode uses an unsigned 16-bit length, so the length ranges from 0 to
                    // 65535.
                    length = this.owner.input.readUnsignedShort();
                }

                // A negative value can come only from a 32-bit length with its top bit set, and
                // the exception ends the reader.
                if(length < 0) {
                    throw new IOException();
                }

                // the buffer grows with the bytes actually received, so a large declared length
                // does not reserve memory up front
                byte[] data = new byte[Math.min(length, 65536)];
                int read = 0;
                int total = 0;
                while(read != -1 && total < length) {
                    if(total == data.length) {
                        // The buffer doubles until the next doubling would pass the declared
                        // length, then jumps straight to it; for 200000 bytes it goes 65536,
                        // 131072, then 200000.
                        byte[] grown = new byte[data.length > length / 2 ? length : data.length * 2];
                        System.arraycopy(data, 0, grown, 0, total);
                        data = grown;
                    }

                    if((read = this.owner.input.read(data, total, data.length - total)) > 0) {
                        total += read;
                        this.owner.sequence += total + 5;
                    }
                }

                if(this.owner.encrypted) {
                    for(int i = 0; i < data.length; ++i) {
                        data[i] = SocketClient.encryptByte(this.owner, data[i]);
                    }
                }

                DataStreamHolder message = new DataStreamHolder(command, data);

                try {
                    if(message.value == -40) {
                        // key exchange: store the session key and switch to encrypted mode
                        byte keyLength = message.getDataInput().readByte();
                        this.owner.cipherKey = new byte[keyLength];

                        for(int i = 0; i < keyLength; ++i) {
                            this.owner.cipherKey[i] = message.getDataInput().readByte();
                        }

                        // The chaining runs left to right, so each byte becomes the XOR of itself
                        // and all earlier raw bytes; raw 1, 2, 4 becomes 1, 3, 7.
                        for(int i = 0; i < this.owner.cipherKey.length - 1; ++i) {
                            this.owner.cipherKey[i + 1] = (byte)(this.owner.cipherKey[i + 1] ^ this.owner.cipherKey[i]);
                        }

                        this.owner.encrypted = true;
                        // continue keeps the key message from reaching the listener.
                        continue;
                    }

                    this.owner.listener.handleMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            ;
        }

        if(this.owner.closing) {
            if(this.owner.listener != null) {
                // If more than 500 ms have passed since lastTime, the display reports a lost
                // connection; otherwise it reports a failed connect.
                if(System.currentTimeMillis() - this.owner.lastTime > 500L) {
                    PacketDispatcher listener = this.owner.listener;
                    GameState.display.onConnectionLost();
                } else {
                    PacketDispatcher listener = this.owner.listener;
                    GameState.display.onConnectFailed();
                }
            }

            if(SocketClient.getSocket(this.owner) != null) {
                SocketClient.disconnect(this.owner);
            }
        }

    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int indexOrZero(int index) {
        switch(index) {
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

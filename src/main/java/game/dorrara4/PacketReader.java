/*
 * Reads framed packets from a NetworkClient's input until the link reports it is disconnected or a
 * read fails. Each frame is a command byte, a length and a payload; once encryption is on, every
 * byte, length bytes included, passes through the client's byte transform in stream order. Packets
 * of kind -40 install a cipher key and turn encryption on; all others go to the link's listener.
 * On exit, if the link still counts as connected, the display is restarted or stopped based on
 * idle time, and the streams are closed.
 */
package game.dorrara4;

import java.io.IOException;

public final class PacketReader implements Runnable
{
	private NetworkClient link;
	
	public PacketReader(final NetworkClient link) {
		this.link = link;
	}
	
	public final void run() {
		try {
			while(this.link.isConnected()) {
				final PacketReader reader = this;
				// A static counter shared by all clients, bumped once per frame attempt.
				++NetworkClient.retryCount;
				byte command = reader.link.input.readByte();
				if(reader.link.encrypted) {
					command = NetworkClient.encryptByte(reader.link, command);
				}
				int size;
				if(reader.link.encrypted) {
					// -128 marks a packet whose length takes four bytes
					if(command == -128) {
						final byte rawCommand = reader.link.input.readByte();
						command = NetworkClient.encryptByte(reader.link, rawCommand);

						final byte[] rawSize = new byte[4];
						rawSize[0] = reader.link.input.readByte();
						rawSize[1] = reader.link.input.readByte();
						rawSize[2] = reader.link.input.readByte();
						rawSize[3] = reader.link.input.readByte();
						final byte[] sizeBytes = rawSize;
						// Java evaluates left to right, so the transform sees byte 3 first and
						// byte 0 last, while byte 0 is the most significant; the four raw bytes
						// 0,0,1,0 decoded give 256.
						size = ((NetworkClient.encryptByte(reader.link, sizeBytes[3]) & 0xFF) | (NetworkClient.encryptByte(reader.link, sizeBytes[2]) & 0xFF) << 8 | (NetworkClient.encryptByte(reader.link, sizeBytes[1]) & 0xFF) << 16 | (NetworkClient.encryptByte(reader.link, sizeBytes[0]) & 0xFF) << 24);
					}
					else {
						final byte high = reader.link.input.readByte();
						final byte low = reader.link.input.readByte();
						// A big-endian two-byte length: transformed bytes 0x01 and 0x2C give 300.
						size = ((NetworkClient.encryptByte(reader.link, high) & 0xFF) << 8 | (NetworkClient.encryptByte(reader.link, low) & 0xFF));
					}
				}
				else {
					// Plain frames always carry an unsigned two-byte length, 0 to 65535.
					size = reader.link.input.readUnsignedShort();
				}
				// Only a four-byte length with its top bit set can be negative; it ends the read
				// loop through the outer catch.
				if(size < 0) {
					throw new IOException();
				}
				// the buffer grows with the bytes that actually arrive
				byte[] payload = new byte[Math.min(size, 4096)];
				int read = 0;
				int length = 0;
				while(read != -1 && length < size) {
					if(length == payload.length) {
						// When the buffer is full, it doubles unless less than its current size is
						// still needed, in which case it jumps to size; for size 10000 it goes
						// 4096, 8192, 10000.
						final byte[] grown = new byte[(size - payload.length > payload.length) ? payload.length * 2 : size];
						System.arraycopy(payload, 0, grown, 0, length);
						payload = grown;
					}
					// A read returning -1 ends the loop; a return of 0 simply tries again.
					if((read = reader.link.input.read(payload, length, payload.length - length)) > 0) {
						length += read;
						reader.link.bytesReceived += 5 + length;
					}
				}
				if(reader.link.encrypted) {
					// Payload bytes go through the transform after the length bytes, keeping
					// stream order.
					for(int i = 0; i < payload.length; ++i) {
						payload[i] = NetworkClient.encryptByte(reader.link, payload[i]);
					}
				}
				final PacketBuffer packet;
				final PacketBuffer current = packet = new PacketBuffer(command, payload);
				try {
					// -40 carries the key that switches the link to encrypted mode
					if(current.kind == -40) {
						final PacketBuffer keyPacket = current;
						final PacketReader self = this;
						// The key is a length byte followed by that many bytes; a negative length
						// byte makes the allocation throw, which the catch below reports.
						final byte keyLength = keyPacket.input().readByte();
						self.link.cipherKey = new byte[keyLength];
						for(int j = 0; j < keyLength; ++j) {
							self.link.cipherKey[j] = keyPacket.input().readByte();
						}
						// Chains each byte with the already-chained previous one, so raw 1,2,4
						// become 1,3,7.
						for(int k = 0; k < self.link.cipherKey.length - 1; ++k) {
							self.link.cipherKey[k + 1] ^= self.link.cipherKey[k];
						}
						// Always true, so every later byte goes through the transform.
						self.link.encrypted = ((99 - 98 | 98 - 97) != 0);
					}
					else {
						this.link.listener.onMessage(current);
					}
				}
				catch(Exception ex) {
					// An error while handling one packet is printed, and reading continues with
					// the next frame.
					ex.printStackTrace();
				}
			}
		}
		catch(Exception ex2) {
		}
		// The silent outer catch also ends up here, so read errors and a dropped connection take
		// the same path.
		if(this.link.connected) {
			if(this.link.listener != null) {
				// More than 500 ms since the last activity restarts the display; otherwise
				// everything is stopped.
				if(System.currentTimeMillis() - this.link.lastActivity > 500L) {
					final PacketHandler handler = this.link.listener;
					Game.display.restart();
				}
				else {
					final PacketHandler handler = this.link.listener;
					Game.display.stopAll();
				}
			}
			if(NetworkClient.getSocket(this.link) != null) {
				NetworkClient.closeStreams(this.link);
			}
		}
	}

	private static int length(final int n) {
		switch(n) {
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

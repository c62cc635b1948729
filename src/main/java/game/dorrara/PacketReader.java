/*
 * Frames come from the NetworkClient's input stream, are decoded byte by byte once its encrypted
 * flag is set, and are wrapped in ByteBuffer objects. The loop and the closing block share the
 * client's connection flags, cipher key and counters. Any exception from the stream ends the loop
 * silently, while an exception raised while handling one message is only printed and the loop goes
 * on.
 */
package game.dorrara;

import java.io.IOException;

// Network receive loop on its own thread: reads a 1-byte message id and a
// 2-byte length (on an encrypted connection an id of -128 is followed by the
// real id and a 4-byte length), then hands the message to the listener.
// A message of kind -40 carries the cipher key and switches decryption on.
// When the loop ends while still connected, notifies the display and resets
// the client.
public final class PacketReader implements Runnable {
	private NetworkClient source;

	public PacketReader(NetworkClient source) {
		this.source = source;
	}

	public final void run() {
		try {
			while(this.source.isConnected()) {
				// Static counter, bumped once for every frame the loop starts to read.
				++NetworkClient.retryCount;
				byte msgid;
				if(this.source.encrypted) {
					msgid = NetworkClient.encryptWith(this.source, this.source.inputStream.readByte());
				} else {
					msgid = this.source.inputStream.readByte();
				}
				int size;
				if(this.source.encrypted) {
					// The -128 marker is compared after decoding, so on the wire it is itself an
					// encrypted byte.
					if(msgid == -128) {
						msgid = NetworkClient.encryptWith(this.source, this.source.inputStream.readByte());
						byte[] sizeBytes = new byte[4];
						sizeBytes[0] = this.source.inputStream.readByte();
						sizeBytes[1] = this.source.inputStream.readByte();
						sizeBytes[2] = this.source.inputStream.readByte();
						sizeBytes[3] = this.source.inputStream.readByte();
						// Big-endian: decoded bytes 0x00, 0x00, 0x01, 0x02 give 258.
						size = NetworkClient.encryptWith(this.source, sizeBytes[3]) & 255 | (NetworkClient.encryptWith(this.source, sizeBytes[2]) & 255) << 8 | (NetworkClient.encryptWith(this.source, sizeBytes[1]) & 255) << 16 | (NetworkClient.encryptWith(this.source, sizeBytes[0]) & 255) << 24;
					} else {
						byte high = this.source.inputStream.readByte();
						byte low = this.source.inputStream.readByte();
						// Each decoded byte is masked with 255 before shifting so a negative byte
						// cannot spread sign bits; high 0x01 and low 0xFF give 511.
						size = (NetworkClient.encryptWith(this.source, high) & 255) << 8 | NetworkClient.encryptWith(this.source, low) & 255;
					}
				} else {
					size = this.source.inputStream.readUnsignedShort();
				}
				// Only the 4-byte form can yield a negative size, when its top bit is set.
				if(size < 0) {
					throw new IOException();
				}
				byte[] payload;
				try {
					// A size that cannot be allocated becomes an IOException, so it ends the loop
					// like a broken stream.
					payload = new byte[size];
				} catch(OutOfMemoryError e) {
					throw new IOException();
				}
				int got = 0;
				int read = 0;
				// read returns -1 at end of stream, which stops the loop even if fewer than size
				// bytes have arrived; a return of 0 keeps it looping.
				while(got != -1 && read < size) {
					if((got = this.source.inputStream.read(payload, read, size - read)) > 0) {
						read += got;
						this.source.pendingCount += read + 5;
					}
				}
				if(this.source.encrypted) {
					for(int i = 0; i < payload.length; i++) {
						payload[i] = NetworkClient.encryptWith(this.source, payload[i]);
					}
				}
				ByteBuffer msg = new ByteBuffer(msgid, payload);
				try {
					if(msg.kind == -40) {
						ByteBuffer keyMsg = msg;
						PacketReader keyReader = this;
						byte keyLen;
						// The first payload byte is the key length, followed by that many key
						// bytes.
						keyReader.source.cipherKey = new byte[keyLen = keyMsg.input().readByte()];
						for(int i = 0; i < keyLen; i++) {
							keyReader.source.cipherKey[i] = keyMsg.input().readByte();
						}
						// Each key byte is XORed with the already updated byte before it, so key
						// bytes 1, 2, 3 become 1, 3, 0.
						for(int i = 0; i < keyReader.source.cipherKey.length - 1; i++) {
							keyReader.source.cipherKey[i + 1] ^= keyReader.source.cipherKey[i];
						}
						// Set after the key is stored, so only frames read after this message are
						// decoded with it.
						keyReader.source.encrypted = true;
					} else {
						this.source.listener.handlePacket(msg);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		} catch(Exception ignored) {
		}
		// Reached once the loop ends. If the client still counts as connected, the listener side
		// is told: more than 500 ms since lastActivity reports a lost connection, otherwise a
		// failed one.
		if(this.source.connected) {
			if(this.source.listener != null) {
				if(System.currentTimeMillis() - this.source.lastActivity > 500L) {
					Game.display.onConnectionLost();
				} else {
					Game.display.onConnectionFailed();
				}
			}
			// The client is reset only while a socket is still present.
			if(NetworkClient.getSocket(this.source) != null) {
				NetworkClient.resetClient(this.source);
			}
		}
	}

	private static int normalizeIndex(int i) {
		switch(i) {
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

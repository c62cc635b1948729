/*
 * Holds the single client connection to the game server and frames outgoing packets. connect
 * starts a ConnectTask thread, and send queues packets on a MessageQueueThread. writePacket is
 * synchronized and writes each packet as a type byte, a two-byte length and the payload,
 * XOR-ciphered byte by byte once encrypted is set. The static accessors expose the socket, output
 * stream, queue and read cipher to other classes, and disconnect resets both cipher positions so a
 * new key starts at index 0.
 */
package game.dorrara7;

import h.Static;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketClient {
	private static SocketClient instance;
	private SocketConnection socket;
	private DataOutputStream output;
	public DataInputStream input;
	public PacketDispatcher listener;
	public boolean connected;
	public boolean closing;
	private final MessageQueueThread receiver = new MessageQueueThread(this);
	private Thread connectThread;
	public Thread workerThread;
	private int bytesSent;
	public int sequence;
	public boolean encrypted;
	public byte[] cipherKey = null;
	private byte readKeyPos;
	private byte writeKeyPos;
	public long lastTime;
	public static boolean verbose;
	public static int errorCount;

	static {
		Static.regClass(280);
		cinitclone();
	}

	public static void cinitclone() {
		instance = new SocketClient();
		errorCount = 0;
	}

	public static SocketClient getInstance() {
		return instance;
	}

	public final boolean isConnected() {
		return this.connected;
	}

	public final void setListener(PacketDispatcher listener) {
		this.listener = listener;
	}

	public final void connect(String ip) {
		// A call while connected or closing is ignored. Otherwise encryption is cleared before the
		// new thread starts, so bytes go out unciphered until encrypted is set again.
		if (this.connected || this.closing)
			return;
		this.encrypted = false;
		this.socket = null;
		this.connectThread = new Thread(new ConnectTask(this, ip));
		this.connectThread.start();
	}

	public final void send(DataStreamHolder packet) {
		this.receiver.enqueue(packet);
	}

	private synchronized void writePacket(DataStreamHolder pkt) {
		byte[] data = pkt.toBytes();
		try {
			if (this.encrypted) {
				byte encoded = encryptByte(pkt.value);
				this.output.writeByte(encoded);
			} else {

				this.output.writeByte(pkt.value);
			}

			if (data != null) {
				int size = data.length;

				if (this.encrypted) {

					// The length goes out high byte first, the same order writeShort uses on the
					// plain path; a size of 300 is sent as 1, then 44.
					byte encoded = encryptByte((byte) (size >> 8));
					this.output.writeByte(encoded);
					encoded = encryptByte((byte) size);
					this.output.writeByte(encoded);
				} else {

					this.output.writeShort(size);
				}
				if (this.encrypted) {
					// Every ciphered byte, header bytes included, consumes one key position in
					// send order, so the key position after a packet depends on every byte written
					// before it.
					for (int i = 0; i < (data).length; i++)
						data[i] = encryptByte(data[i]);
				}
				this.output.write(data);
				this.bytesSent += 5 + data.length;
			} else {

				this.output.writeShort(0);
				this.bytesSent += 5;
			}

			this.output.flush();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	private byte encryptByte(byte origin) {
		// The write position walks the key and wraps by modulo; with a 4-byte key, position 3 uses
		// key[3] and then wraps to 0.
		byte key = this.cipherKey[this.writeKeyPos++];
		byte result = (byte) (key & 0xFF ^ origin & 0xFF);
		if (this.writeKeyPos >= this.cipherKey.length) {
			this.writeKeyPos = (byte) (this.writeKeyPos % this.cipherKey.length);
		}
		return result;
	}

	public final void close6() {
		disconnect();
	}

	private void disconnect() {

		// The key and both positions are reset before the try, so they are cleared even if a close
		// throws.
		this.cipherKey = null;
		this.readKeyPos = 0;
		this.writeKeyPos = 0;
		try {
			this.connected = false;
			this.closing = false;

			if (this.socket != null) {
				this.socket.close();
				this.socket = null;
			}

			if (this.output != null) {
				this.output.close();
				this.output = null;
			}

			if (this.input != null) {
				this.input.close();
				this.input = null;
			}

			this.workerThread = null;

			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static SocketConnection getSocket(SocketClient instance) {
		return instance.socket;
	}

	public static void setSocket(SocketClient instance, SocketConnection newSocket) {
		instance.socket = newSocket;
	}

	public static void setOutput(SocketClient instance, DataOutputStream output) {
		instance.output = output;
	}

	public static MessageQueueThread getReceiver(SocketClient instance) {
		return instance.receiver;
	}

	public static void sendPacket(SocketClient instance, DataStreamHolder packet) {
		instance.writePacket(packet);
	}

	public static void closeConnection(SocketClient instance) {
		instance.disconnect();
	}

	public static byte decryptByte(SocketClient instance, byte origin) {
		// Reading keeps its own position, separate from writing, so incoming and outgoing bytes
		// each step through the key independently.
		byte key = instance.cipherKey[instance.readKeyPos++];
		byte result = (byte) (key & 0xFF ^ origin & 0xFF);
		if (instance.readKeyPos >= instance.cipherKey.length) {
			instance.readKeyPos = (byte) (instance.readKeyPos % instance.cipherKey.length);
		}
		return result;
	}

	private static int mapIndexToValue(int value) {
		int result;
		switch (value) {
			case 1:
				result = 1;
				break;
			case 2:
				result = 2;
				break;
			case 3:
				result = 3;
				break;
			case 4:
				result = 4;
				break;
			case 5:
				result = 5;
				break;
			default:
				result = 0;
				break;
		}
		return result;
	}

	public static void clears() {
	}
}

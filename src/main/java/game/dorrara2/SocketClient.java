/*
 * A single shared socket connection that frames outgoing packets and can mask them with a
 * repeating byte key. connect starts a thread running a ConnectTask, and send queues a packet on a
 * PacketSendLoop built with this client. Static helpers give other code access to the socket, the
 * output stream, the writer, packet writing and disconnect. disconnect clears the key and both key
 * positions, closes the socket and streams, and drops the thread reference.
 */
package game.dorrara2;

import c.Static;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketClient {
	private SocketConnection socket;
    private DataOutputStream output;
    public DataInputStream input;
    public MessageDispatcher listener;
    public Thread thread;
    private final PacketSendLoop writer = new PacketSendLoop(this);
    private Thread readerThread;
    public boolean connected;
    public boolean closing;
    /**
     * The key is null until set. Both encryptByte methods index it without a check, so masking
     * must not run while it is null.
     */
    public byte[] key = null;
    /**
     * There are two independent positions into key. The static encryptByte uses outKeyPos, and the
     * instance one called by writePacket uses inKeyPos. Each wraps to 0 when it reaches
     * key.length.
     */
    private byte outKeyPos;
    private byte inKeyPos;
    private int bytesSent;
    public long lastActivity;
    public int retryCount;
    public boolean encrypted;
    private static SocketClient instance;
    public static boolean debugEnabled;
    public static int counter;
    
    static {
            Static.regClass(280);
            cinitclone();
    }

    public static void cinitclone() {
            instance = new SocketClient();
            counter = 0;
    }
    
    public static SocketClient getInstance() {
            return instance;
    }
    
    public final boolean isConnected() {
            return connected;
    }
    
    public final void setListener(MessageDispatcher dispatcher) {
	    listener = dispatcher;
    }
    
    public final void connect(String address) {
	    // connect is ignored while connected or closing. Masking is switched off and the socket
	    // cleared, so a new connection starts unmasked.
	    if (!connected && !closing) {
		    encrypted = false;
		    socket = null;
		    (readerThread = new Thread(new ConnectTask(this, address))).start();
	    }
    }
    
    public final void send(PacketBuffer packet) {
	    writer.enqueue(packet);
    }
    
    // Writes opcode, length and payload; with encryption on, every byte is masked with the key
    private synchronized void writePacket(PacketBuffer packet) {
    	// The method is synchronized, so one packet's opcode, length and payload are written
    	// together and are not interleaved with another call's bytes.
    	byte[] array = packet.getBytes();
    	try {
    		if (encrypted)
    			output.writeByte(encryptByte(packet.opcode));
    		else
    			output.writeByte(packet.opcode);

    		if (array != null) {
    			int len = array.length;
    			if (encrypted) {
    				// The masked length is sent as the high byte then the low byte, so each byte
    				// can be masked. Unmasked, writeShort writes the same big-endian pair.
    				output.writeByte(encryptByte((byte) (len >> 8)));
    				output.writeByte(encryptByte((byte) len));
    			}
    			else
    				output.writeShort(len);
    			if (encrypted) {
    				for (int index = 0; index < array.length; ++index) {
    					// The payload is masked in place in the array returned by getBytes, which
    					// is then written as is.
    					array[index] = encryptByte(array[index]);
    				}
    			}
    			output.write(array);
    			bytesSent += 5 + array.length;
    		} else {
    			// A null payload is framed as a two-byte zero length with no payload bytes.
    			output.writeShort(0);
    			bytesSent += 5;
    		}
    		output.flush();
    	} catch (IOException e ) {
    		e.printStackTrace();
    	}
    }
    
    private byte encryptByte (byte value) {
	    // This masks with key[inKeyPos] and then advances. For example, a 4-byte key cycles
	    // through positions 0, 1, 2, 3 and then 0 again.
	    byte result = (byte) (key[inKeyPos++] & 0xFF ^ value & 0xFF);
	    if (inKeyPos >= key.length) {
		    inKeyPos %= key.length;
	    }
	    return result;
    }
    
    public final void close3() {
	    disconnect();
    }
    
    private void disconnect() {
            // The key and its positions are reset first, so a later connection starts masking from
            // position 0.
            key = null;
            outKeyPos = 0;
            inKeyPos = 0;
    
                    try {
                            // The flags are cleared before any close, so connect can run again
                            // even if a close below throws.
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
                    } catch (Exception exception) {
                            exception.printStackTrace();
                    } 
    
    }
    
    /**
     * These static accessors let other classes read and set the private socket and output stream.
     */
    public static SocketConnection getSocket (SocketClient client) {
	    return client.socket;
    }
    
    public static void setSocket (SocketClient client, SocketConnection connection) {
	    client.socket = connection;
    }
  
    public static void setOutput (SocketClient client, DataOutputStream stream) {
	    client.output = stream;
    }
    
    public static PacketSendLoop getWriter (SocketClient client) {
	    return client.writer;
    }
    
    public static void sendPacket (SocketClient client, PacketBuffer packet) {
            client.writePacket(packet);
    }
    
    public static void disconnectFrom (SocketClient client) {
	    client.disconnect();
    }
    
    public static byte encryptByte (SocketClient client, byte value) {
            // This uses the same masking as the instance encryptByte but advances outKeyPos, so
            // calls made through here keep their own place in the key.
            byte result = (byte) (client.key[client.outKeyPos++] & 0xFF ^ value & 0xFF);
            if (client.outKeyPos >= client.key.length) {
                    client.outKeyPos %= client.key.length;
            }
            return result;
    }

    private static int mapCodeLength (int code) {
            switch (code) {
                    case 1: return 1;
                    case 2: return 2;
                    case 3: return 3;
                    case 4: return 4;
                    case 5: return 5;
                    default: return 0;
            }
    }

    public static void clears() {
    }
}

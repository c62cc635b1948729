/*
 * Singleton socket client. connect starts a ConnectTask thread, and send queues packets on a
 * PacketSender2. writePacket puts each packet on the stream as a type byte, a 16-bit length and
 * the payload. In encrypted mode every byte is XORed with cipherKey. encode advances recvKeyIndex
 * and encodeFor advances sendKeyIndex. resetState clears the key and both positions and closes the
 * streams. Static accessors give other classes the private socket, output stream, sender and write
 * path.
 */
package dorrara;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

import unnamed.Static;

public final class NetworkClient 
{
  /**
   * Created by cinitclone during class initialisation; getInstance returns it.
   */
  private static NetworkClient instance;
  private SocketConnection socket;
  private DataOutputStream output;
  public DataInputStream input;
  public MessageDispatcher listener;
  /**
   * Built with this client, so its queue belongs to this instance.
   */
  private final PacketSender2 sender = new PacketSender2(this);
  private Thread connectThread;
  public Thread reader;
  /**
   * Grows by 5 plus the payload length for each packet written.
   */
  private int bytesSent;
  public boolean connected;
  public boolean connecting;
  public int errorCount;
  public boolean encrypted;
  /**
   * encode and encodeFor index into this, so it must be non-null whenever encrypted is true.
   */
  public byte[] cipherKey = null;
  private byte sendKeyIndex;
  private byte recvKeyIndex;
  public long timestamp;
  public static boolean verbose;
  public static int state;
  
  static
  {
    Static.regClass(280);
    cinitclone();
  }
  
  public static void cinitclone()
  {
    instance = new NetworkClient();
    state = 0;
  }
  
  public static NetworkClient getInstance()
  {
    return instance;
  }
  
  public final boolean isConnected()
  {
    return connected;
  }
  
  public final void setListener(MessageDispatcher listener)
  {
    this.listener = listener;
  }
  
  public final void connect(String url)
  {
    // A call while connected or connecting is ignored.
    if ((connected) || (connecting)) {
      return;
    }
    // Encryption is switched off and the old socket reference dropped, without closing it, before
    // the new thread starts.
    encrypted = false;
    socket = null;
    connectThread = new Thread(new ConnectTask(this, url));
    connectThread.start();
  }
  
  public final void send(PacketBuffer packet)
  {
    // Only queues the packet; the bytes are written later through the sender's path to sendPacket.
    sender.enqueue(packet);
  }
  
  // Writes type, 16-bit length and payload; when encrypted every byte is XORed with the key.
  private synchronized void writePacket(PacketBuffer p)
  {
    byte[] data = p.toBytes();
    try
    {
      if (encrypted)
      {
        byte code = encode(p.type);
        output.writeByte(code);
      }
      else
      {
        output.writeByte(p.type);
      }
      if (data != null)
      {
        int len = data.length;
        // The length is written as two separately encoded bytes, high byte first, the same order
        // writeShort uses. For example, 300 gives 0x01 then 0x2C before XOR.
        if (encrypted) {
          output.writeByte(encode((byte)(len >> 8)));
        }
        if (encrypted) {
          output.writeByte(encode((byte)len));
        } else {
          output.writeShort(len);
        }
        if (encrypted) {
          for (int i = 0; i < data.length; i++) {
            // The array returned by toBytes is XORed in place.
            data[i] = encode(data[i]);
          }
        }
        output.write(data);
        bytesSent += 5 + data.length;
      }
      else
      {
        // A null payload is sent as a zero length.
        output.writeShort(0);
        bytesSent += 5;
      }
      output.flush();
    }
    catch (IOException e)
    {
      // The error is only printed; the caller is not told the write failed.
      e.printStackTrace();
    }
  }
  
  /**
   * Returns key[index] ^ b and moves to the next key position, wrapping to 0 at the key length.
   * For example, with a key of length 4, position 3 is used and the next is 0.
   */
  private byte encode(byte b)
  {
    byte index = recvKeyIndex;
    recvKeyIndex = (byte)(index + 1);
    byte result = (byte)(cipherKey[index] & 0xFF ^ b & 0xFF);
    if (recvKeyIndex >= cipherKey.length) {
      recvKeyIndex %= cipherKey.length;
    }
    return result;
  }
  
  public final void close8()
  {
    resetState();
  }
  
  private void resetState()
  {
    // Key and both positions are cleared first, so a new session's XOR starts again at position 0.
    cipherKey = null;
    sendKeyIndex = 0;
    recvKeyIndex = 0;
    try
    {
      connected = false;
      connecting = false;
      if (socket != null)
      {
        // Socket, output and input are closed in that order; an exception from one close skips the
        // rest and is printed.
        socket.close();
        socket = null;
      }
      if (output != null)
      {
        output.close();
        output = null;
      }
      if (input != null)
      {
        input.close();
        input = null;
      }
      // Only the reference is dropped; the thread is not stopped here.
      reader = null;
      System.gc();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public static SocketConnection getSocket(NetworkClient client)
  {
    return client.socket;
  }
  
  public static void setSocket(NetworkClient client, SocketConnection socket)
  {
    client.socket = socket;
  }
  
  public static void setOutput(NetworkClient client, DataOutputStream output)
  {
    client.output = output;
  }
  
  public static PacketSender2 getWriter(NetworkClient client)
  {
    return client.sender;
  }
  
  public static void sendPacket(NetworkClient client, PacketBuffer p)
  {
    client.writePacket(p);
  }
  
  public static void resetStateOf(NetworkClient client)
  {
    client.resetState();
  }
  
  /**
   * Same XOR and wrap as encode, but it advances sendKeyIndex.
   */
  public static byte encodeFor(NetworkClient client, byte b)
  {
    byte index = client.sendKeyIndex;
    client.sendKeyIndex = (byte)(index + 1);
    byte result = (byte)(client.cipherKey[index] & 0xFF ^ b & 0xFF);
    if (client.sendKeyIndex >= client.cipherKey.length) {
      client.sendKeyIndex %= client.cipherKey.length;
    }
    return result;
  }
  
  /**
   * Returns its argument for 1 through 5 and 0 otherwise.
   */
  private static int codeFor(int index)
  {
    switch (index)
    {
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
  
  public static void clears() {}
}

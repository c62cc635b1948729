/*
 * A single shared socket client. UseConnect starts a ConnectTask thread unless a connection is
 * open or being opened. send queues packets on a PacketPump built with this client, and
 * writePacket serializes each one under the object lock. Once encrypted is set, outgoing and
 * incoming bytes are XORed with the shared key, each direction using its own index into it. The
 * static accessors let other classes set the socket and output stream, write packets, reach the
 * sender and reset the connection. reset closes the socket and both streams, clears the flags and
 * the key, and sets both key indices back to 0.
 */
package game.dorrara8;

import j.Static;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class NetworkClient {
   /**
    * Created in cinitclone during class initialization, so getInstance returns the same object
    * from then on.
    */
   private static NetworkClient instance;
   private SocketConnection socket;
   private DataOutputStream output;
   public DataInputStream input;
   public PacketHandler listener;
   public boolean connected;
   public boolean connecting;
   /**
    * Built at field initialization with this client, so it exists before any connection does.
    */
   private final PacketPump sender = new PacketPump(this);
   private Thread worker;
   public Thread reader;
   private int bytesSent;
   public int count;
   public boolean encrypted;
   /**
    * Both key routines index this array, so they need a non-null, non-empty key; reset sets it
    * back to null.
    */
   public byte[] key = null;
   /**
    * Send and receive indices are kept apart, so the two directions step through the key
    * independently.
    */
   private byte sendKeyIndex;
   private byte recvKeyIndex;
   public long lastActive;
   public static boolean active;
   public static int state;

   static {
      Static.regClass(280);
      cinitclone();
   }

   public static void cinitclone() {
      instance = new NetworkClient();
      state = 0;
   }

   public static NetworkClient getInstance() {
      return instance;
   }

   public final boolean isConnected() {
      return this.connected;
   }

   public final void setListener(PacketHandler listener) {
      this.listener = listener;
   }

   public final void UseConnect(String address) {
      // A second call made while connecting or connected does nothing.
      if (!this.connected && !this.connecting) {
         // 857 - 857 != 0 is false, so every new connection attempt starts unencrypted.
         this.encrypted = 857 - 857 != 0;
         this.socket = null;
         // The connect work runs on its own thread, so the caller does not block on the socket.
         this.worker = new Thread(new ConnectTask(this, address));
         this.worker.start();
      }
   }

   public final void send(PacketBuffer packet) {
      // Hands the packet to the sender instead of writing it here.
      this.sender.enqueue(packet);
   }

   // Writes type, 16-bit length and payload; once a key is set every byte goes through the rolling XOR key.
   private synchronized void writePacket(PacketBuffer packet) {
      byte[] data = packet.toBytes();

      try {
         if (this.encrypted) {
            // The type byte is written first, so it uses the first key byte of the packet.
            byte type = this.encryptByte(packet.type);
            this.output.writeByte(type);
         } else {
            this.output.writeByte(packet.type);
         }

         if (data != null) {
            int length = data.length;
            if (this.encrypted) {
               // High byte before low byte, the same order writeShort uses; a length of 300 gives
               // 0x01 then 0x2C.
               byte lengthByte = this.encryptByte((byte)(length >> 8));
               this.output.writeByte(lengthByte);
               lengthByte = this.encryptByte((byte)length);
               this.output.writeByte(lengthByte);
            } else {
               this.output.writeShort(length);
            }

            if (this.encrypted) {
               for (int i = 698 - 698; i < data.length; i++) {
                  // Each payload byte is replaced in the data array before the array is written.
                  data[i] = this.encryptByte(data[i]);
               }
            }

            this.output.write(data);
            this.bytesSent += 5 + data.length;
         } else {
            this.output.writeShort(697 - 697);
            this.bytesSent += 5;
         }

         // Flushing pushes the packet out right away instead of leaving it in the stream buffer.
         this.output.flush();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * Uses the current index, then advances it and wraps it; with a key of length 4, index 3 uses
    * key[3] and then becomes 4 % 4 = 0.
    */
   private byte encryptByte(byte value) {
      byte[] keyBytes = this.key;
      byte index = this.sendKeyIndex;
      this.sendKeyIndex = (byte)(index + (761 - 760));
      byte result = (byte)(keyBytes[index] & 255 ^ value & 255);
      if (this.sendKeyIndex >= this.key.length) {
         this.sendKeyIndex %= this.key.length;
      }

      return result;
   }

   public final void disconnect() {
      this.reset();
   }

   private void reset() {
      // (113 ^ 115) & (39 ^ 83) is 2 & 116 = 0, so both key indices restart at 0.
      byte startIndex = (126 - 13 ^ 115) & (82 - 43 ^ 83);
      this.key = null;
      this.sendKeyIndex = startIndex;
      this.recvKeyIndex = startIndex;

      try {
         // The flags are cleared before closing anything, so they read as disconnected even if a
         // close throws.
         this.connected = false;
         this.connecting = false;
         if (this.socket != null) {
            // Closing goes socket, then output, then input; an exception stops the remaining steps
            // and is printed.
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

         // Only the reference to the reader thread is dropped; the thread itself is not stopped
         // here.
         this.reader = null;
         System.gc();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static SocketConnection getSocket(NetworkClient client) {
      return client.socket;
   }

   public static void setSocket(NetworkClient client, SocketConnection socket) {
      client.socket = socket;
   }

   public static void setOutput(NetworkClient client, DataOutputStream output) {
      client.output = output;
   }

   public static PacketPump getSender(NetworkClient client) {
      return client.sender;
   }

   public static void sendPacket(NetworkClient client, PacketBuffer packet) {
      client.writePacket(packet);
   }

   public static void resetConnection(NetworkClient client) {
      client.reset();
   }

   // Decodes one received byte with the receive side of the rolling key.
   public static byte nextKeyByte(NetworkClient client, byte value) {
      byte[] keyBytes = client.key;
      byte index = client.recvKeyIndex;
      client.recvKeyIndex = (byte)(index + 1);
      byte result = (byte)(keyBytes[index] & 255 ^ value & 255);
      // Wraps the receive index the same way encryptByte wraps the send index.
      if (client.recvKeyIndex >= client.key.length) {
         client.recvKeyIndex %= client.key.length;
      }

      return result;
   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int mapIndex(int value) {
      switch(value) {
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

   public static void clears() {
   }
}

/*
 * Runs the receive loop of a ServerConnection. Each pass reads a command byte, a length and the
 * body, decodes every byte when the connection is encrypted, and hands a Message to the
 * connection's handler. A -40 message is consumed here to install the key and turn on encryption
 * for the bytes that follow. When the loop ends, a still-connected connection reports loss or
 * failure to the screen and is disconnected.
 */
package game.dorrara6;

import java.io.EOFException;
import java.io.IOException;

public final class PacketReader implements Runnable {
   private ServerConnection connection;

   public final void run() {
      try {
         while(this.connection.isConnected()) {
            ServerConnection.readCount += 1;
            byte command = this.connection.input.readByte();
            if (this.connection.encrypted) {
               command = ServerConnection.decode(this.connection, command);
            }

            int length;
            if (this.connection.encrypted) {
               // this marker announces the real command followed by a 4-byte length
               if (command == -128) {
                  byte nextByte = this.connection.input.readByte();
                  command = ServerConnection.decode(this.connection, nextByte);
                  byte[] lengthBytes = new byte[4];
                  lengthBytes[0] = this.connection.input.readByte();
                  lengthBytes[1] = this.connection.input.readByte();
                  lengthBytes[2] = this.connection.input.readByte();
                  lengthBytes[3] = this.connection.input.readByte();
                  // The four length bytes are big-endian after decoding; decoded bytes 00 00 01 00
                  // give 256.
                  length = ServerConnection.decode(this.connection, lengthBytes[3]) & 255
                        | (ServerConnection.decode(this.connection, lengthBytes[2]) & 255) << 8
                        | (ServerConnection.decode(this.connection, lengthBytes[1]) & 255) << 16
                        | (ServerConnection.decode(this.connection, lengthBytes[0]) & 255) << 24;
               } else {
                  // The short form is a two-byte big-endian length; a decoded high byte of 1 and
                  // low byte of 2 give 258.
                  byte high = this.connection.input.readByte();
                  byte low = this.connection.input.readByte();
                  length = (ServerConnection.decode(this.connection, high) & 255) << 8
                        | ServerConnection.decode(this.connection, low) & 255;
               }
            } else {
               // readUnsignedShort limits unencrypted lengths to 0..65535.
               length = this.connection.input.readUnsignedShort();
            }

            // Only the four-byte form can go negative, when the top bit of the first decoded byte
            // is set.
            if (length < 0) {
               throw new IOException();
            }

            // The buffer starts at no more than 1024 bytes and grows only as data arrives, so a
            // large declared length is not allocated at once.
            byte[] data = new byte[Math.min(length, 1024)];
            int count = 0;
            int offset = 0;

            // A read of -1 ends the loop early; a read of 0 simply loops again.
            while(count != -1 && offset < length) {
               if (offset == data.length) {
                  data = grow(data, length);
               }

               if ((count = this.connection.input.read(data, offset, data.length - offset)) > 0) {
                  offset += count;
                  // Adds the running offset plus 5 after each read; two reads of 100 bytes add 105
                  // and then 205.
                  this.connection.bytesReceived += offset + 5;
               }
            }

            if (offset < length) {
               throw new EOFException();
            }

            if (this.connection.encrypted) {
               // After a complete read, data.length equals length, because grow never exceeds
               // length.
               for(int i = 0; i < data.length; i++) {
                  data[i] = ServerConnection.decode(this.connection, data[i]);
               }
            }

            Message message = new Message(command, data);

            try {
               // this message carries the key and switches the connection to encrypted mode
               if (message.command == -40) {
                  // The length byte is signed; a negative value makes the array allocation throw,
                  // and the inner catch prints it and the loop goes on.
                  byte keyLength = message.reader().readByte();
                  this.connection.key = new byte[keyLength];
                  for(int i = 0; i < keyLength; i++) {
                     this.connection.key[i] = message.reader().readByte();
                  }

                  // Each byte is XORed with the already-updated previous one; key bytes 1, 2, 4
                  // become 1, 3, 7.
                  for(int i = 0; i < this.connection.key.length - 1; i++) {
                     this.connection.key[i + 1] ^= this.connection.key[i];
                  }

                  this.connection.encrypted = true;
                  // continue skips the handler, so the key message is never passed on.
                  continue;
               }

               this.connection.handler.onMessage(message);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
      }

      if (this.connection.connected) {
         if (this.connection.handler != null) {
            // More than 500 ms since the last activity counts as a lost connection; otherwise the
            // connection counts as failed.
            if (System.currentTimeMillis() - this.connection.lastActivity > 500L) {
               Game.screen.onConnectionLost();
            } else {
               Game.screen.onConnectionFailed();
            }
         }

         if (ServerConnection.getSocket(this.connection) != null) {
            ServerConnection.disconnect(this.connection);
         }
      }

   }

   public PacketReader(ServerConnection connection) {
      this.connection = connection;
   }

   /**
    * Doubles the buffer but caps it at length, using long arithmetic so the doubling cannot
    * overflow int; 1024 with a length of 3000 grows to 2048 and then to 3000.
    */
   private static byte[] grow(byte[] data, int length) {
      byte[] larger = new byte[(int)Math.min((long)data.length * 2L, (long)length)];
      System.arraycopy(data, 0, larger, 0, data.length);
      return larger;
   }

   private static int indexOrZero(int i) {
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

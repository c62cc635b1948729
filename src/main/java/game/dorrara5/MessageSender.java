/*
 * Builds and sends client-to-server packets, one public method per message shape. Each method gets
 * a fresh DataBuffer tagged with a command byte, writes its fields to the buffer's output in a
 * fixed order, and passes the buffer to the shared connection's send method; many then close the
 * buffer. The class is used as a singleton through getInstance, and the connection field must be
 * set on that instance before any send method runs, because every sender reads it. When the class
 * loads, the static block fills a four-entry string table that the two login senders read. Most
 * methods swallow write failures; where send sits after the try block, the packet is still sent
 * with whatever was written before the failure.
 */
package game.dorrara5;

import f.Static;
import f.game.GameMidlet;

import java.io.IOException;
import java.util.Vector;

/**
 * Single object that owns the outgoing connection; its methods hold no state of their own besides
 * that field, so the only thing shared between calls is the connection.
 */
public final class MessageSender extends SwitchTable {
   /**
    * Assigned by outside code after getInstance; each sender calls send on it directly, and
    * senders that catch only IOException let a NullPointerException escape if it is still null.
    */
   public SocketClient connection;
   /**
    * Created lazily on the first getInstance call and kept for the life of the class.
    */
   private static MessageSender instance;
   /**
    * Four decoded entries: index 0 is the key passed to System.getProperty in sendLogin, indexes 1
    * and 2 wrap the log line in sendLoginInfo, and index 3 prefixes its error message.
    */
   private static String[] strings;

   static {
      // Runs once when the class first loads and before any instance exists, so strings is already
      // filled by the time sendLogin or sendLoginInfo can run.
      Static.regClass(88);
      initStrings();
   }

   /**
    * Returns the same object on every call after the first; a new instance starts with connection
    * still null.
    */
   public static MessageSender getInstance() {
      if (instance == null) {
         instance = new MessageSender();
      }

      return instance;
   }

   /**
    * Each call returns a new buffer, so two packets never share bytes even when they use the same
    * command.
    */
   private static DataBuffer createPacket(byte command) {
      return new DataBuffer(command);
   }

   /**
    * Command -25 with two single bytes. The catch takes any Exception, so a null connection or a
    * failed write is dropped silently and nothing is sent.
    */
   public final void sendBytePair(int first, int second) {
      DataBuffer packet = createPacket((byte)-25);

      try {
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Same two-byte layout as sendBytePair, but under command 109; the receiver tells them apart
    * only by the command byte.
    */
   public final void sendTwoByteCommand(int first, int second) {
      DataBuffer packet = createPacket((byte)109);

      try {
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The second byte is left out when it equals 100, so the payload is one or two bytes long: (5,
    * 100) sends just 5, while (5, 7) sends 5 then 7.
    */
   public final void sendOptionalBytePair(byte first, byte second) {
      DataBuffer packet = createPacket((byte)-62);

      try {
         packet.getOutput().writeByte(first);
         if (second != 100) {
            packet.getOutput().writeByte(second);
         }

         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Command 108 with one byte; unlike most senders, a failure prints its stack trace.
    */
   public final void sendByte(byte value) {
      DataBuffer packet = createPacket((byte)108);

      try {
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * writeByte keeps only the low 8 bits of the int, so a value of 300 goes out as 44.
    */
   public final void sendByteValue(int value) {
      DataBuffer packet = createPacket((byte)104);

      try {
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Command 107: the id as one byte, then three strings, each written by writeUTF as a two-byte
    * length followed by its encoded characters. A null string makes writeUTF throw, and the catch
    * then skips the send.
    */
   public final void sendIdWithStrings(int id, String first, String second, String third) {
      DataBuffer packet = createPacket((byte)107);

      try {
         packet.getOutput().writeByte(id);
         packet.getOutput().writeUTF(first);
         packet.getOutput().writeUTF(second);
         packet.getOutput().writeUTF(third);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Command 94 opens with selector 0 and two bytes, for three bytes in all; sendByteByteShort
    * uses the same command with selector 1 and an extra short.
    */
   public final void sendBytePairCommand(int first, int second) {
      DataBuffer packet = createPacket((byte)94);

      try {
         packet.getOutput().writeByte(0);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Selector 1 on command 94, followed by two bytes and a short, for five bytes in all. The close
    * only runs if every write and the send succeed.
    */
   public final void sendByteByteShort(int first, int second, int value) {
      DataBuffer packet = createPacket((byte)94);

      try {
         packet.getOutput().writeByte(1);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 92 layout: flag, first, second, a level short, an int amount, then a marker byte. The
    * level comes from item when it is present and from fallbackLevel otherwise. The marker records
    * which was used: 0 for an item, 1 for the fallback. For example, a null item with
    * fallbackLevel 12 sends the short 12 followed later by marker 1.
    */
   public final void sendItemUse(int first, int second, ItemInfo2 item, short fallbackLevel, int amount, boolean flag) {
      DataBuffer packet = createPacket((byte)92);

      try {
         packet.getOutput().writeBoolean(flag);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         if (item != null) {
            packet.getOutput().writeShort(item.level);
         } else {
            packet.getOutput().writeShort(fallbackLevel);
         }

         packet.getOutput().writeInt(amount);
         if (item != null) {
            packet.getOutput().writeByte(0);
         } else {
            packet.getOutput().writeByte(1);
         }

         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The write order does not follow the parameter order: first and second go before id. The
    * seven-byte payload is first, second, id as a short, value as a short, and extra as a byte.
    */
   public final void sendPlacement(int id, int first, int second, int value, int extra) {
      DataBuffer packet = createPacket((byte)95);

      try {
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         packet.getOutput().writeShort(id);
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(extra);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 100 payload is a constant 0 byte followed by value as a short, three bytes in all.
    */
   public final void sendShortWithByte(int id, int value) {
      DataBuffer packet = createPacket((byte)100);

      try {
         packet.getOutput().writeByte(0);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 86 carries one short; values outside the short range keep only their low 16 bits.
    */
   public final void sendShortWithFlush(int value) {
      DataBuffer packet = createPacket((byte)86);

      try {
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 85 with a single byte, closed after a successful send.
    */
   public final void sendByteFlush(int value) {
      DataBuffer packet = createPacket((byte)85);

      try {
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 82 with an empty payload: the command byte alone carries the message.
    */
   public final void sendEmpty() {
      DataBuffer packet = createPacket((byte)82);

      try {
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Command 79: the type byte first, then the short.
    */
   public final void sendByteShort(byte type, int value) {
      DataBuffer packet = createPacket((byte)79);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Command 75 with one short and no close.
    */
   public final void sendShortOnly(short value) {
      DataBuffer packet = createPacket((byte)75);

      try {
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Command 76: the short first, then the type byte; failures print a stack trace.
    */
   public final void sendShortByte(short value, byte type) {
      DataBuffer packet = createPacket((byte)76);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(type);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Command 72 with one byte, sent without closing the buffer.
    */
   public final void sendByteNoFlush(int value) {
      DataBuffer packet = createPacket((byte)72);

      try {
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Command 71 always carries the single byte 0, whatever is passed in. Only IOException is
    * caught, so a runtime exception such as one from a null connection reaches the caller.
    */
   public final void sendConstZero(int value) {
      DataBuffer packet = createPacket((byte)71);

      try {
         packet.getOutput().writeByte(0);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 77 with one byte, closed after sending.
    */
   public final void sendByteWithFlush(int value) {
      DataBuffer packet = createPacket((byte)77);

      try {
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 1 layout: three strings, a system property, vendor, version and home URL, a 0 byte,
    * the login code as a short, a debug byte, then one byte chosen from ListMenuScreen.
    * String.valueOf turns a null into the text "null", so writeUTF always has a string to write.
    */
   public final void sendLogin(String first, String second, String third) {
      DataBuffer packet = createPacket((byte)1);

      try {
         packet.getOutput().writeUTF(first);
         packet.getOutput().writeUTF(second);
         packet.getOutput().writeUTF(String.valueOf(third));
         // The property name is strings[0], which initStrings must already have filled when the
         // class loaded.
         packet.getOutput().writeUTF(String.valueOf(System.getProperty(String.valueOf(strings[0]))));
         String.valueOf(GameMidlet.vendor).trim();
         packet.getOutput().writeUTF(String.valueOf(GameMidlet.vendor));
         packet.getOutput().writeUTF(String.valueOf(GameMidlet.version));
         packet.getOutput().writeUTF(String.valueOf(GameMidlet.homeUrl));
         packet.getOutput().writeByte(0);
         packet.getOutput().writeShort(Game.loginCode);
         // The debug flag is sent as the byte -1 when it is set and as 0 otherwise.
         packet.getOutput().writeByte(Game.debugFlag ? -1 : 0);
         int index;
         // Only an index past the end is replaced by 0. For example, with a buffer of length 3,
         // selectedIndex 5 sends 0, while index 2 sends byteBuffer[2].
         packet.getOutput().writeByte(
            (index = ListMenuScreen.selectedIndex) > ListMenuScreen.byteBuffer.length - 1 ? 0 : ListMenuScreen.byteBuffer[index]
         );
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 67 with the constant byte 1.
    */
   public final void sendSignal() {
      DataBuffer packet = createPacket((byte)67);

      try {
         packet.getOutput().writeByte(1);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 48 with one int, which writeInt sends as four big-endian bytes.
    */
   public final void sendInt(int value) {
      DataBuffer packet = createPacket((byte)48);

      try {
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The type is written before the value, the reverse of the parameter order.
    */
   public final void sendShortAndByte(int value, int type) {
      DataBuffer packet = createPacket((byte)49);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 66 begins with a selector byte. It is 0 here, 4 in sendConstShort, 3 in
    * sendConstShortB, 2 in sendConditionalShort and 5 in sendConstByteN; sendByteShortFlush takes
    * it from the caller.
    */
   public final void sendShortConst(int value) {
      DataBuffer packet = createPacket((byte)66);

      try {
         packet.getOutput().writeByte(0);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 101: the short first, then the byte; the buffer is not closed.
    */
   public final void sendShortByteNoFlush(int value, int type) {
      DataBuffer packet = createPacket((byte)101);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(type);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The caller's type takes the selector slot of command 66, so it has the same layout as
    * sendShortConst with a chosen leading byte.
    */
   public final void sendByteShortFlush(int value, int type) {
      DataBuffer packet = createPacket((byte)66);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Selector 4 on command 66, followed by one short.
    */
   public final void sendConstShort(int value) {
      DataBuffer packet = createPacket((byte)66);

      try {
         packet.getOutput().writeByte(4);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Selector 3 on command 66, followed by one short.
    */
   public final void sendConstShortB(int value) {
      DataBuffer packet = createPacket((byte)66);

      try {
         packet.getOutput().writeByte(3);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Selector 2 and the mode come first, and the mode decides what follows. Mode 0 adds value as a
    * short; mode 1 adds value as a byte and then extra as a short; mode 2 adds value as a byte;
    * any other mode adds nothing more. For example, mode 1 with value 7 and extra 500 sends 2, 1,
    * 7, 0x01, 0xF4.
    */
   public final void sendConditionalShort(short value, int mode, int extra) {
      DataBuffer packet = createPacket((byte)66);

      try {
         packet.getOutput().writeByte(2);
         packet.getOutput().writeByte(mode);
         if (mode == 0) {
            packet.getOutput().writeShort(value);
         } else if (mode == 1) {
            packet.getOutput().writeByte(value);
            packet.getOutput().writeShort(extra);
         } else if (mode == 2) {
            packet.getOutput().writeByte(value);
         }

         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 50: the type byte first, then the short.
    */
   public final void sendShortByteReverse(int value, byte type) {
      DataBuffer packet = createPacket((byte)50);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The packet is sent only when TileMap.hasEvents is false, the point is not solid according to
    * isSolidAt with argument 2, and its tile index is below the length of tileIndex. The tile
    * index is the row (y/16) times TileMap.pixelWidth plus the column (x/16). For example, x=40,
    * y=35 and pixelWidth 20 give 2*20+2 = 42.
    */
   public final void sendIfInRange(int x, int y) {
      if (!TileMap.hasEvents) {
         if (!TileMap.isSolidAt(x, y, 2) && (y / 16) * TileMap.pixelWidth + x / 16 < TileMap.tileIndex.length) {
            DataBuffer packet = createPacket((byte)4);

            try {
               // The coordinates go out unchanged in pixels as two shorts; the division by 16
               // above only applies to the range check.
               packet.getOutput().writeShort(x);
               packet.getOutput().writeShort(y);
            } catch (Exception e) {
            }

            // Send and close sit outside the try, so they run even if a write failed.
            this.connection.send(packet);
            packet.close();
         }
      }
   }

   /**
    * Command 5 with one short; the send and close always run once the buffer exists.
    */
   public final void sendShortFlushB(short value) {
      DataBuffer packet = createPacket((byte)5);

      try {
         packet.getOutput().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Command 9: short then byte, sent even if writing threw.
    */
   public final void sendShortByteFlush(short value, byte type) {
      DataBuffer packet = createPacket((byte)9);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(type);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Command 106: the type, then the element count as one byte, then one short per element taken
    * from each Sprite3's cursorRow2. The count keeps only 8 bits, so it matches the shorts that
    * follow only for lists of up to 255 entries; a list of 256 would send a count of 0. An element
    * that is not a Sprite3 stops the writes, and the partly written packet is still sent.
    */
   public final void sendItemIds(byte type, Vector sprites) {
      DataBuffer packet = createPacket((byte)106);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeByte(sprites.size());

         for (int i = 0; i < sprites.size(); i++) {
            packet.getOutput().writeShort(((Sprite3)sprites.elementAt(i)).cursorRow2);
         }
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Command 6: short then byte, with the same shape as sendShortByteFlush.
    */
   public final void sendShortByteAlt(short value, byte type) {
      DataBuffer packet = createPacket((byte)6);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(type);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * The fixed seven-byte layout is 1, value as a short, 0, second, and a short 0.
    */
   public final void sendFourFields(short value, byte first, byte second, short extra) {
      DataBuffer packet = createPacket((byte)51);

      try {
         packet.getOutput().writeByte(1);
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(0);
         packet.getOutput().writeByte(second);
         packet.getOutput().writeShort(0);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Command 7 with one short.
    */
   public final void sendShortOnlyAlt(short value) {
      DataBuffer packet = createPacket((byte)7);

      try {
         packet.getOutput().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Builds a command 11 buffer and closes it without calling send, so nothing reaches the
    * connection.
    */
   public final void flushEmpty() {
      DataBuffer packet = createPacket((byte)11);
      packet.close();
   }

   /**
    * Command 13: the type byte, then the int as four bytes.
    */
   public final void sendIntAndByte(int value, int type) {
      try {
         DataBuffer packet = createPacket((byte)13);
         packet.getOutput().writeByte(type);
         packet.getOutput().writeInt(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 14: the text, four bytes, then the byte at ListMenuScreen.selectedIndex. Unlike
    * sendLogin, the index is not clamped; an out-of-range index throws
    * ArrayIndexOutOfBoundsException, which the IOException catch does not handle, so it reaches
    * the caller.
    */
   public final void sendStringAndBytes(String text, int first, int second, int third, int fourth) {
      DataBuffer packet = createPacket((byte)14);

      try {
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         packet.getOutput().writeByte(third);
         packet.getOutput().writeByte(fourth);
         packet.getOutput().writeByte(ListMenuScreen.byteBuffer[ListMenuScreen.selectedIndex]);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command -1 with the constant byte 2.
    */
   public final void sendConstByte() {
      DataBuffer packet = createPacket((byte)-1);

      try {
         packet.getOutput().writeByte(2);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * The type picks the command. Type 3 sends command 18 and type 4 sends command 19, each with
    * only the short. Types 6 and 7 send command -41 with the type byte before the short. Type 14
    * sends command -65 and does not close the buffer. Any other type sends nothing.
    */
   public final void sendTypedShort(byte type, short value) {
      try {
         if (type == 3) {
            DataBuffer packet = createPacket((byte)18);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
         } else if (type == 4) {
            DataBuffer packet = createPacket((byte)19);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
         } else if (type == 7 || type == 6) {
            DataBuffer packet = createPacket((byte)-41);
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
         } else if (type == 14) {
            DataBuffer packet = createPacket((byte)-65);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
         }
      } catch (IOException e) {
      }
   }

   /**
    * Command 88 is empty; the close sits after the try, so it runs even if send threw.
    */
   public final void sendNoArg() {
      DataBuffer packet = createPacket((byte)88);

      try {
         this.connection.send(packet);
      } catch (Exception e) {
      }

      packet.close();
   }

   /**
    * Command 81 is empty and is closed only after a successful send.
    */
   public final void sendFlushOnly() {
      DataBuffer packet = createPacket((byte)81);

      try {
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 21 with two shorts in parameter order.
    */
   public final void sendTwoShorts(short first, short second) {
      DataBuffer packet = createPacket((byte)21);

      try {
         packet.getOutput().writeShort(first);
         packet.getOutput().writeShort(second);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 22 with one byte.
    */
   public final void sendByteFlushK(int value) {
      DataBuffer packet = createPacket((byte)22);

      try {
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Before any bytes are written, the emitter's origin is set to the same three values and the
    * display cursor is cleared. Both happen even when the later writes or the send fail. The
    * packet is command 12 with three shorts.
    */
   public final void sendMapTransition(int first, int second, int third) {
      ParticleEmitter.getInstance().setOrigin(first, second, third);
      Game.display.cursor = null;
      DataBuffer packet = createPacket((byte)12);

      try {
         packet.getOutput().writeShort(first);
         packet.getOutput().writeShort(second);
         packet.getOutput().writeShort(third);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Shares command 12 with sendMapTransition but always sends the shorts -500, 0, 0; -500 goes
    * out as 0xFE0C in two's complement.
    */
   public final void sendConstShorts(int first, int second, int third) {
      DataBuffer packet = createPacket((byte)12);

      try {
         packet.getOutput().writeShort(-500);
         packet.getOutput().writeShort(0);
         packet.getOutput().writeShort(0);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 23 with one byte; sendTwoBytes uses the same command with two bytes, so the two
    * differ only in payload length.
    */
   public final void sendByteL(int value) {
      DataBuffer packet = createPacket((byte)23);

      try {
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 23 with two bytes in parameter order.
    */
   public final void sendTwoBytes(int first, int second) {
      DataBuffer packet = createPacket((byte)23);

      try {
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 74. Two passes are needed because the total count must come before the entries. The
    * first pass adds up mp over all templates; the second writes each template's gold mp times.
    * For example, templates (mp 2, gold 10) and (mp 1, gold 7) send the short 3, then 10, 10, 7. A
    * template with mp 0 or below contributes nothing.
    */
   public final void sendTotalCounts(Vector templates) {
      DataBuffer packet = createPacket((byte)74);

      try {
         int total = 0;

         for (int i = 0; i < templates.size(); i++) {
            total += ((ItemTemplate)templates.elementAt(i)).mp;
         }

         packet.getOutput().writeShort(total);

         for (int i = 0; i < templates.size(); i++) {
            ItemTemplate template = (ItemTemplate)templates.elementAt(i);

            for (int j = 0; j < template.mp; j++) {
               packet.getOutput().writeShort(template.gold);
            }
         }

         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Command -76: the short first, then the type byte.
    */
   public final void sendShortByteSwap(byte type, short value) {
      DataBuffer packet = createPacket((byte)-76);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(type);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Same command -76 with only the fixed short -10000.
    */
   public final void sendConstShortX() {
      DataBuffer packet = createPacket((byte)-76);

      try {
         packet.getOutput().writeShort(-10000);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 24: the item count as one byte, then for each item its kind, the speed of the sprite
    * found by templateId, and a constant short 1. Items of kind 3 add one more byte. That byte is
    * the board's goldValue when it is zero or more, and the sprite's iconId otherwise.
    */
   public final void sendItemList(Vector items) {
      DataBuffer packet = createPacket((byte)24);

      try {
         packet.getOutput().writeByte(items.size());

         for (int i = 0; i < items.size(); i++) {
            ItemInfo2 item;
            SpriteData sprite = Resources.findSpriteByMark((item = (ItemInfo2)items.elementAt(i)).templateId);
            packet.getOutput().writeByte(item.kind);
            packet.getOutput().writeShort(sprite.speed);
            packet.getOutput().writeShort(1);
            if (item.kind == 3) {
               if (Board2.getInstance().goldValue >= 0) {
                  packet.getOutput().writeByte(Board2.getInstance().goldValue);
               } else {
                  packet.getOutput().writeByte(sprite.iconId);
               }
            }
         }

         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Also command 24, but each entry has the fixed kind 4 followed by slot and price as shorts,
    * five bytes per item after the count byte.
    */
   public final void sendItemIdPairs(Vector items) {
      DataBuffer packet = createPacket((byte)24);

      try {
         packet.getOutput().writeByte(items.size());

         for (int i = 0; i < items.size(); i++) {
            ItemInfo2 item = (ItemInfo2)items.elementAt(i);
            packet.getOutput().writeByte(4);
            packet.getOutput().writeShort(item.slot);
            packet.getOutput().writeShort(item.price);
         }

         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 27 with one string: a two-byte length, then its encoded bytes.
    */
   public final void sendUTF(String text) {
      DataBuffer packet = createPacket((byte)27);

      try {
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 70 with an empty payload.
    */
   public final void sendFlush() {
      DataBuffer packet = createPacket((byte)70);

      try {
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Command 68 with one short, closed after sending; commands 69, 28, 29 and 61 below use the
    * same shape.
    */
   public final void sendShortFlushD(short value) {
      DataBuffer packet = createPacket((byte)68);

      try {
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushE(short value) {
      DataBuffer packet = createPacket((byte)69);

      try {
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushF(short value) {
      DataBuffer packet = createPacket((byte)28);

      try {
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 78: short then byte.
    */
   public final void sendShortByteFlushD(short value, byte type) {
      DataBuffer packet = createPacket((byte)78);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(type);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushG(short value) {
      DataBuffer packet = createPacket((byte)29);

      try {
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushH(short value) {
      DataBuffer packet = createPacket((byte)61);

      try {
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 31 is empty and has no try at all; connection.send throws no checked exception, so
    * none is needed here.
    */
   public final void sendFlushNoCatch() {
      DataBuffer packet = createPacket((byte)31);
      this.connection.send(packet);
      packet.close();
   }

   /**
    * Command 34: type byte, then short.
    */
   public final void sendByteShortFlushK(int type, int value) {
      DataBuffer packet = createPacket((byte)34);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 36 with one byte.
    */
   public final void sendByteFlushM(int value) {
      DataBuffer packet = createPacket((byte)36);

      try {
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Command 39: the two strings, then the same vendor, version and home URL trio as sendLogin. A
    * log line of strings[1], first, strings[2], second is printed to standard output. A failed
    * write prints strings[3] with the exception text, and since the send and close come after the
    * try, the packet is sent anyway.
    */
   public final void sendLoginInfo(String first, String second) {
      DataBuffer packet = createPacket((byte)39);

      try {
         packet.getOutput().writeUTF(first);
         packet.getOutput().writeUTF(second);
         String.valueOf(GameMidlet.vendor).trim();
         packet.getOutput().writeUTF(String.valueOf(GameMidlet.vendor));
         packet.getOutput().writeUTF(String.valueOf(GameMidlet.version));
         packet.getOutput().writeUTF(String.valueOf(GameMidlet.homeUrl));
         System.out.println(new StringBuffer(String.valueOf(strings[1])).append(first).append(strings[2]).append(second).toString());
      } catch (IOException e) {
         System.out.println(new StringBuffer(strings[3]).append(e.toString()).toString());
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Command -11: type, then the short, plus a boolean byte only when type is 1. This and the
    * following negative-command senders send the buffer without closing it.
    */
   public final void sendOptionalBoolean(short value, byte type, boolean flag) {
      DataBuffer packet = createPacket((byte)-11);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
         if (type == 1) {
            packet.getOutput().writeBoolean(flag);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -5 with two strings.
    */
   public final void sendTwoStringsNoFlush(String first, String second) {
      DataBuffer packet = createPacket((byte)-5);

      try {
         packet.getOutput().writeUTF(first);
         packet.getOutput().writeUTF(second);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -6 with one string.
    */
   public final void sendStringNoFlush(String text) {
      DataBuffer packet = createPacket((byte)-6);

      try {
         packet.getOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * The type goes first, then the value, the reverse of the parameter order.
    */
   public final void sendShortByteNoFlushB(int value, byte type) {
      DataBuffer packet = createPacket((byte)-7);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -8: type, then value as one byte.
    */
   public final void sendByteByteNoFlush(byte type, int value) {
      DataBuffer packet = createPacket((byte)-8);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeByte(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -9 with an empty payload.
    */
   public final void sendEmptyNoFlush() {
      DataBuffer packet = createPacket((byte)-9);
      this.connection.send(packet);
   }

   /**
    * Command -10: a short, then a string.
    */
   public final void sendShortString(short value, String text) {
      DataBuffer packet = createPacket((byte)-10);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * The screen is refreshed before the command -12 packet is built, so the refresh happens even
    * if the send fails.
    */
   public final void sendShortNoFlush(int value) {
      Game.refreshScreen();
      DataBuffer packet = createPacket((byte)-12);

      try {
         packet.getOutput().writeShort(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -13 with one string.
    */
   public final void sendStringOnly(String text) {
      DataBuffer packet = createPacket((byte)-13);

      try {
         packet.getOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -14 with an empty payload; sendEmptyB does the same with command -15.
    */
   public final void sendEmptyNoFlush2() {
      DataBuffer packet = createPacket((byte)-14);
      this.connection.send(packet);
   }

   public final void sendEmptyB() {
      DataBuffer packet = createPacket((byte)-15);
      this.connection.send(packet);
   }

   /**
    * Command -16 with one string.
    */
   public final void sendStringFlush(String text) {
      DataBuffer packet = createPacket((byte)-16);

      try {
         packet.getOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -17: the type byte comes first. Type 0 adds the text, type 2 adds the int, and any
    * other type sends the type alone; for example, type 2 with 1000 sends five bytes.
    */
   public final void sendTypedValue(String text, byte type, int value) {
      DataBuffer packet = createPacket((byte)-17);

      try {
         packet.getOutput().writeByte(type);
         if (type == 0) {
            packet.getOutput().writeUTF(text);
         } else if (type == 2) {
            packet.getOutput().writeInt(value);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -18 with one string.
    */
   public final void sendStringNoFlush2(String text) {
      DataBuffer packet = createPacket((byte)-18);

      try {
         packet.getOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Refreshes the screen first, then sends command -19 with two bytes.
    */
   public final void sendTwoBytesReset(int first, int second) {
      Game.refreshScreen();
      DataBuffer packet = createPacket((byte)-19);

      try {
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -20 with one four-byte int.
    */
   public final void sendIntNoFlush(int value) {
      DataBuffer packet = createPacket((byte)-20);

      try {
         packet.getOutput().writeInt(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -21 with one short.
    */
   public final void sendShortNoFlushP(int value) {
      DataBuffer packet = createPacket((byte)-21);

      try {
         packet.getOutput().writeShort(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -22: short then byte.
    */
   public final void sendShortByteNoFlushE(short value, byte type) {
      DataBuffer packet = createPacket((byte)-22);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(type);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -23: the mode byte, the short, and the extra byte only for mode 0.
    */
   public final void sendConditionalByte(short value, int mode, byte extra) {
      DataBuffer packet = createPacket((byte)-23);

      try {
         packet.getOutput().writeByte(mode);
         packet.getOutput().writeShort(value);
         if (mode == 0) {
            packet.getOutput().writeByte(extra);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -24 always carries the single byte 0.
    */
   public final void sendConstByteNoFlush(int value) {
      DataBuffer packet = createPacket((byte)-24);

      try {
         packet.getOutput().writeByte(0);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -27 with four bytes in parameter order.
    */
   public final void sendFourBytes(int first, int second, int third, byte fourth) {
      DataBuffer packet = createPacket((byte)-27);

      try {
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         packet.getOutput().writeByte(third);
         packet.getOutput().writeByte(fourth);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -28 with one string; a write failure prints its stack trace and the send still runs.
    */
   public final void sendUTFPrintError(String text) {
      DataBuffer packet = createPacket((byte)-28);

      try {
         packet.getOutput().writeUTF(text);
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * extra is written as one byte, so only its low 8 bits go out: 1000 becomes 232.
    */
   public final void sendShortByteInt(int value, byte type, int extra) {
      DataBuffer packet = createPacket((byte)-30);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(type);
         packet.getOutput().writeByte(extra);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -31: short, byte, then the string.
    */
   public final void sendShortByteString(int value, byte type, String text) {
      DataBuffer packet = createPacket((byte)-31);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(type);
         packet.getOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -32: short, byte, string, then extra as a trailing byte.
    */
   public final void sendShortByteStringInt(int value, byte type, String text, int extra) {
      DataBuffer packet = createPacket((byte)-32);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(type);
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeByte(extra);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Pixel coordinates are turned into tile coordinates by dividing by 16 before being sent as
    * single bytes. For example, x=100 and y=40 send 6 and 2; tile values above 255 keep only their
    * low 8 bits.
    */
   public final void sendTwoBytesShort(int x, int y, short value) {
      DataBuffer packet = createPacket((byte)-33);

      try {
         packet.getOutput().writeByte(x / 16);
         packet.getOutput().writeByte(y / 16);
         packet.getOutput().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -34 always carries the single byte 0.
    */
   public final void sendConstByteR(int value) {
      DataBuffer packet = createPacket((byte)-34);

      try {
         packet.getOutput().writeByte(0);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -35 with one byte.
    */
   public final void sendByteS(int value) {
      DataBuffer packet = createPacket((byte)-35);

      try {
         packet.getOutput().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -36: the mode byte first. Only mode 1 adds a count byte and then each ValueRecord's
    * kind as a short.
    */
   public final void sendConditionalVector(int mode, Vector records) {
      DataBuffer packet = createPacket((byte)-36);

      try {
         packet.getOutput().writeByte(mode);
         if (mode == 1) {
            packet.getOutput().writeByte(records.size());

            for (int i = 0; i < records.size(); i++) {
               ValueRecord record = (ValueRecord)records.elementAt(i);
               packet.getOutput().writeShort(record.kind);
            }
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -61: the item count, each item's level as a short, then the raw bytes of data. No
    * length is written for data, so the receiver has no count for those trailing bytes in the
    * packet.
    */
   public final void sendVectorAndBytes(Vector items, byte[] data) {
      DataBuffer packet = createPacket((byte)-61);

      try {
         packet.getOutput().writeByte(items.size());

         for (int i = 0; i < items.size(); i++) {
            ItemInfo2 item = (ItemInfo2)items.elementAt(i);
            packet.getOutput().writeShort(item.level);
         }

         for (int i = 0; i < data.length; i++) {
            packet.getOutput().writeByte(data[i]);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -37 with one byte.
    */
   public final void sendByteT(int value) {
      DataBuffer packet = createPacket((byte)-37);

      try {
         packet.getOutput().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Command -45: the type byte, then the short.
    */
   public final void sendByteShortF(short value, byte type) {
      DataBuffer packet = createPacket((byte)-45);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * The buffer is built directly rather than through createPacket, with the same result. Mode -1
    * adds first and second after the mode; any other mode sends the mode byte alone.
    */
   public final void sendConditionalBytes(int mode, int first, int second) {
      DataBuffer packet = new DataBuffer((byte)-48);

      try {
         if (mode == -1) {
            packet.getOutput().writeByte(mode);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
         } else {
            packet.getOutput().writeByte(mode);
         }
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * The short is written as a single byte, so 300 goes out as 44.
    */
   public final void sendShortI(short value) {
      DataBuffer packet = new DataBuffer((byte)-49);

      try {
         packet.getOutput().writeByte(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Command -52: Board2.mode as a byte, value as a short, then every byte of the first rows rows
    * of data, flattened with no dimensions written. For example, rows 2 with data
    * [[1,2,3],[4,5,6],[7]] sends 1 to 6. A rows value above data.length throws inside the try; the
    * catch prints it and the partial packet is still sent.
    */
   public final void sendShortsAndMatrix(short rows, short value, byte[][] data) {
      DataBuffer packet = new DataBuffer((byte)-52);

      try {
         packet.getOutput().writeByte(Board2.mode);
         packet.getOutput().writeShort(value);

         for (int i = 0; i < rows; i++) {
            for (int j = 0; j < data[i].length; j++) {
               packet.getOutput().writeByte(data[i][j]);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Command -68: type byte, value short, second short, third byte, six bytes in all.
    */
   public final void sendShortIntsByte(short value, int type, int second, int third) {
      DataBuffer packet = new DataBuffer((byte)-68);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
         packet.getOutput().writeShort(second);
         packet.getOutput().writeByte(third);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Uses command -52 like sendShortsAndMatrix, but with only a type byte and a short.
    */
   public final void sendByteShort2(int type, short value) {
      DataBuffer packet = new DataBuffer((byte)-52);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Command -51 with one short.
    */
   public final void sendShortJ(short value) {
      DataBuffer packet = new DataBuffer((byte)-51);

      try {
         packet.getOutput().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Command -57: type byte, then short; sendU uses the same command with the fixed leading byte
    * -1.
    */
   public final void sendByteShortM(int type, int value) {
      DataBuffer packet = new DataBuffer((byte)-57);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendU(int value) {
      DataBuffer packet = new DataBuffer((byte)-57);

      try {
         packet.getOutput().writeByte(-1);
         packet.getOutput().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Command -59 with two bytes.
    */
   public final void sendTwoBytesNoFlush(byte first, byte second) {
      DataBuffer packet = new DataBuffer((byte)-59);

      try {
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Command 87 with one byte, built without createPacket.
    */
   public final void sendByteV(int value) {
      DataBuffer packet = new DataBuffer((byte)87);

      try {
         packet.getOutput().writeByte(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Command -64: type byte, value short, extra byte.
    */
   public final void sendByteShortByte(int type, int value, int extra) {
      DataBuffer packet = new DataBuffer((byte)-64);

      try {
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(extra);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Selector 5 on command 66 with nothing after it; this one is closed after sending.
    */
   public final void sendConstByteN() {
      DataBuffer packet = createPacket((byte)66);

      try {
         packet.getOutput().writeByte(5);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * second is written before first, the reverse of the parameter order.
    */
   public final void sendTwoBytesN(int first, int second) {
      DataBuffer packet = createPacket((byte)-66);

      try {
         packet.getOutput().writeByte(second);
         packet.getOutput().writeByte(first);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Command -67: short then byte.
    */
   public final void sendShortByteC(int value, byte type) {
      DataBuffer packet = createPacket((byte)-67);

      try {
         packet.getOutput().writeShort(value);
         packet.getOutput().writeByte(type);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Command -69: id as a short, type, the entry count as one byte, then for each entry the parsed
    * id as a short and the matching parsed count as a byte, ended by a -1 byte. counts must have
    * at least as many entries as ids. A string that does not parse throws, which the catch takes,
    * so nothing is sent. For example, ids ["12","300"] with counts ["1","2"] sends entries (12,1)
    * and (300,2).
    */
   public final void sendParsedLists(int id, Vector ids, int type, Vector counts, int extra) {
      DataBuffer packet = createPacket((byte)-69);

      try {
         packet.getOutput().writeShort(id);
         packet.getOutput().writeByte(type);
         packet.getOutput().writeByte(ids.size());

         for (int i = 0; i < ids.size(); i++) {
            short parsed = Short.parseShort((String)ids.elementAt(i));
            packet.getOutput().writeShort(parsed);
            packet.getOutput().writeByte(Byte.parseByte((String)counts.elementAt(i)));
         }

         packet.getOutput().writeByte(-1);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Command 62 begins with a selector byte. It is 0 here (value short and two ints), 3 in
    * sendByteShortO, 6 in sendByteShortIntF, 4 in sendW, 5 in sendConstByteO, 2 in sendFiveBytes
    * and 7 in sendUTFAfterByte.
    */
   public final void sendIntsFlush(int id, int value, int first, int second) {
      DataBuffer packet = createPacket((byte)62);

      try {
         packet.getOutput().writeByte(0);
         packet.getOutput().writeShort(value);
         packet.getOutput().writeInt(first);
         packet.getOutput().writeInt(second);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Selector 3, then the type byte and the value short.
    */
   public final void sendByteShortO(int value, int type) {
      DataBuffer packet = createPacket((byte)62);

      try {
         packet.getOutput().writeByte(3);
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Selector 6, then type, value as a short, and amount as an int.
    */
   public final void sendByteShortIntF(int value, int type, int amount) {
      DataBuffer packet = createPacket((byte)62);

      try {
         packet.getOutput().writeByte(6);
         packet.getOutput().writeByte(type);
         packet.getOutput().writeShort(value);
         packet.getOutput().writeInt(amount);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Selector 4 followed by one byte.
    */
   public final void sendW(int value) {
      DataBuffer packet = createPacket((byte)62);

      try {
         packet.getOutput().writeByte(4);
         packet.getOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Selector 5 with nothing after it.
    */
   public final void sendConstByteO() {
      DataBuffer packet = createPacket((byte)62);

      try {
         packet.getOutput().writeByte(5);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Selector 2 followed by five single bytes in parameter order.
    */
   public final void sendFiveBytes(int first, int second, int third, int fourth, int fifth) {
      DataBuffer packet = createPacket((byte)62);

      try {
         packet.getOutput().writeByte(2);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         packet.getOutput().writeByte(third);
         packet.getOutput().writeByte(fourth);
         packet.getOutput().writeByte(fifth);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Selector 7 followed by one string.
    */
   public final void sendUTFAfterByte(String text) {
      DataBuffer packet = createPacket((byte)62);

      try {
         packet.getOutput().writeByte(7);
         packet.getOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Codes 1 to 5 map to themselves and every other code maps to 0, so mapCode(3) is 3 and both
    * mapCode(9) and mapCode(-1) are 0.
    */
   private static int mapCode(int code) {
      switch (code) {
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

   // XOR-decodes the packed data, then splits it into length-prefixed strings stored from offset on
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      // Each char is decoded in place, so the length prefixes are decoded together with the text
      // they describe.
      for (int i = 0; i < chars.length; i++) {
         int mask;
         // The mask repeats with period 7 by position, so positions 0 and 7 share the first mask.
         switch (i % 7) {
            case 0:
               mask = 63343;
               break;
            case 1:
               mask = 60890;
               break;
            case 2:
               mask = 55945;
               break;
            case 3:
               mask = 54014;
               break;
            case 4:
               mask = 16223;
               break;
            case 5:
               mask = 2233;
               break;
            default:
               mask = 31183;
         }

         // The key is combined with the position's mask before the XOR, and the result is cut back
         // to 16 bits by the char compound assignment.
         chars[i] ^= key ^ mask;
      }

      int pos = 0;

      // Each pass reads one decoded char as a length and copies that many chars into the next
      // slot. For example, decoded chars [2,'a','b',1,'c'] store "ab" at offset and "c" at
      // offset+1. The target array needs a slot for each string from offset on.
      for (int index = offset; pos < chars.length; index++) {
         char length = chars[pos++];
         target[index] = new String(chars, pos, length).intern();
         pos += length;
      }
   }

   /**
    * Each call replaces the table with a new four-slot array before decoding into it from index 0.
    */
   public static void initStrings() {
      strings = new String[4];
      decodeStrings(
         "",
         39735,
         strings,
         0
      );
      int packed = 28411 << 16 | 24789;
   }

   public static void clears() {
   }
}

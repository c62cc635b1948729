/*
 * Builds and sends outgoing game packets. Each send method makes a PacketStream tagged with its
 * own command byte, writes a fixed sequence of bytes, shorts, ints, booleans and UTF strings to
 * its output, and hands the result to the shared NetworkConnection. Callers reach the single
 * object through getInstance, and its connection field must be assigned before any sender runs.
 * Some senders also read or reset game state in WorldScene, Board2, Game3, TileMap and
 * EffectPlayer to fill fields or decide whether to send at all. The static initializer builds the
 * strings table that the login and logging senders index into, and whether a partly written packet
 * still goes out depends on whether send sits inside the try.
 */
package game.dorrara3;

import d.Static;
import d.game.GameMidlet;

import java.io.IOException;
import java.util.Vector;

/**
 * Senders are instance methods on one shared object and all use the same connection field. The
 * strings table and the helpers that build it are static.
 */
public final class PacketSender2 extends ValueTable {
   /**
    * Every finished packet is passed to this channel. It is public and assigned by other code, and
    * each sender dereferences it with no null check. Before it is set, senders that catch
    * Exception fail silently, while those catching only IOException, or with no try, let the
    * NullPointerException reach the caller.
    */
   public NetworkConnection connection;
   /**
    * Singleton created on first use by getInstance and reused after that.
    */
   private static PacketSender2 instance;
   /**
    * Table filled by cinitclone at class load. sendLoginInfo and sendTwoStringsLog read entries
    * from it at computed indexes, so it must be filled before either runs, which the static block
    * guarantees.
    */
   private static String[] strings;

   static {
      // Runs once when the class loads: it registers the class with Static and then builds the
      // strings table, so the table is ready before any sender can index it.
      Static.regClass(88);
      cinitclone();
   }

   /**
    * The instance is built on the first call and that same object is returned on every later call.
    * Getting it does not set up the connection; the caller still has to assign that field.
    */
   public static PacketSender2 getInstance() {
      if (instance == null) {
         instance = new PacketSender2();
      }

      return instance;
   }

   /**
    * Most senders get their packet here; a few call the PacketStream constructor directly, which
    * has the same effect. Callers pass a computed int cast to byte, and the cast keeps only the
    * low eight bits, so an int of 200 becomes -56.
    */
   private static PacketStream createBuffer(byte value) {
      return new PacketStream(value);
   }

   public final void sendBytePair(int first, int second) {
      // Writes two caller bytes in argument order. Any exception, including one from send, is
      // dropped, and the packet is not closed on either path.
      PacketStream packet = createBuffer((byte)(192 - 217));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendByteValues(int first, int second) {
      // Same two-byte layout as sendBytePair; only the command byte differs, so the tag is what
      // separates the two on the wire.
      PacketStream packet = createBuffer((byte)(675 - 566));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendFlaggedBytes(byte value, byte extra) {
      // The payload is value, then extra only when extra differs from a fixed sentinel, so it is
      // one or two bytes long. Passing the sentinel as extra drops the second byte.
      PacketStream packet = createBuffer((byte)(11 - 254 ^ 207));

      try {
         packet.output().writeByte(value);
         if (extra != (469 - 98 ^ 279)) {
            packet.output().writeByte(extra);
         }

         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendByte(byte value) {
      // A failure here prints its stack trace instead of vanishing silently. The packet is not
      // closed on either path.
      PacketStream packet = createBuffer((byte)(147 - 111 ^ 72));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }
   }

   public final void sendByteValue(int value) {
      // One caller byte under its own command byte. Errors are swallowed, and a failed write also
      // skips the send.
      PacketStream packet = createBuffer((byte)(889 ^ 785));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendByteAndStrings(int type, String first, String second, String third) {
      // Writes a type byte, then three UTF strings in argument order. Because send sits in the
      // same try, a failing write skips the send entirely.
      PacketStream packet = createBuffer((byte)(665 - 160 ^ 402));

      try {
         packet.output().writeByte(type);
         packet.output().writeUTF(first);
         packet.output().writeUTF(second);
         packet.output().writeUTF(third);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendAckPair(int first, int second) {
      // A fixed leading byte comes before the two caller bytes. close runs only after send returns
      // normally, so an exception leaves the packet open.
      PacketStream packet = createBuffer((byte)(719 - 233 ^ 440));

      try {
         packet.output().writeByte(949 - 474 ^ 475);
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendPairWithShort(int first, int second, int amount) {
      // A fixed leading byte, the two caller bytes, then amount as a short, in that order. As in
      // sendAckPair, the packet is closed only on success.
      PacketStream packet = createBuffer((byte)(1091 - 997));

      try {
         packet.output().writeByte(105 ^ 104);
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         packet.output().writeShort(amount);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendItemAction(int first, int second, ItemEntry item, short itemId, int amount, boolean flag) {
      // The boolean flag goes first, ahead of the two bytes, so the receiver reads it before
      // anything else.
      PacketStream packet = createBuffer((byte)(358 - 281 ^ 17));

      try {
         packet.output().writeBoolean(flag);
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         // When an item is supplied, the short is its level and itemId is ignored. itemId is used
         // only when item is null.
         if (item != null) {
            packet.output().writeShort(item.level);
         } else {
            packet.output().writeShort(itemId);
         }

         packet.output().writeInt(amount);
         // The trailing byte is zero when an item was given and a different fixed value otherwise,
         // recording which source filled the short above.
         if (item != null) {
            packet.output().writeByte(724 ^ 724);
         } else {
            packet.output().writeByte(160 - 19 ^ 140);
         }

         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendFiveValues(int id, int first, int second, int amount, int last) {
      // Fields go out in the order first, second, id, amount, last, not in parameter order. id and
      // amount are written as shorts and the rest as bytes.
      PacketStream packet = createBuffer((byte)(548 ^ 635));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         packet.output().writeShort(id);
         packet.output().writeShort(amount);
         packet.output().writeByte(last);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendShortValue(int kind, int value) {
      // A zero byte comes before value, which is written as a short.
      PacketStream packet = createBuffer((byte)(916 ^ 1008));

      try {
         packet.output().writeByte(943 - 943);
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendShort(int value) {
      // A single short, and the packet is closed after a successful send.
      PacketStream packet = createBuffer((byte)(174 ^ 248));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendByteFlush(int value) {
      // One caller byte. The packet is closed only when send returns normally.
      PacketStream packet = createBuffer((byte)(851 - 350 ^ 416));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendEmptyPacket() {
      // No payload is written, so the packet holds only what PacketStream recorded when it was
      // built. It is never closed.
      PacketStream packet = createBuffer((byte)(530 - 448));

      try {
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendByteShort(byte type, int value) {
      // Writes the type byte, then value as a short. The packet is not closed.
      PacketStream packet = createBuffer((byte)(674 - 313 ^ 294));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(value);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendShortOnly(short value) {
      // A single short with no close, under its own command byte.
      PacketStream packet = createBuffer((byte)(962 ^ 905));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendShortByte(short id, byte value) {
      // id comes before value. Failures print a stack trace and skip the send.
      PacketStream packet = createBuffer((byte)(343 - 267));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }
   }

   public final void sendByteOnly(int value) {
      // One caller byte, sent without closing.
      PacketStream packet = createBuffer((byte)(1055 - 983));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendZeroByte(int value) {
      // The payload is a single zero byte. Only IOException is caught, so a runtime exception from
      // send, such as a null connection, reaches the caller.
      PacketStream packet = createBuffer((byte)(389 - 166 ^ 152));

      try {
         packet.output().writeByte(867 ^ 867);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendByteFlushed(int value) {
      // One caller byte, closed after a successful send.
      PacketStream packet = createBuffer((byte)(867 - 455 ^ 465));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendLoginInfo(String user, String password, String version) {
      // Builds the login packet: three caller strings, a system property, the GameMidlet vendor,
      // info URL and app id, then a numeric tail. All of it is sent only if every write succeeds,
      // since send is inside the try.
      PacketStream packet = createBuffer((byte)(907 - 906));

      try {
         packet.output().writeUTF(user);
         packet.output().writeUTF(password);
         packet.output().writeUTF(version);
         // The property key is read from the strings table at a computed index, and the value
         // returned is written as UTF.
         packet.output().writeUTF(System.getProperty(strings[(91 - 65 ^ 413) - (568 - 103 ^ 184) ^ (691 - 265 ^ 436)]));
         GameMidlet.vendor.trim();
         packet.output().writeUTF(GameMidlet.vendor);
         packet.output().writeUTF(GameMidlet.infoUrl);
         packet.output().writeUTF(GameMidlet.appId);
         // A zero byte comes before the maxPlayers short.
         packet.output().writeByte(659 ^ 659);
         packet.output().writeShort(Game3.maxPlayers);
         // Game3.enabled chooses between two fixed byte values; true gives -1, from 127 - 128.
         packet.output().writeByte(Game3.enabled ? 127 - 128 : 197 - 118 ^ 79);
         // Guards the flag lookup. When selectedIndex is past the last index of itemFlags the byte
         // is 0, otherwise it is itemFlags[selectedIndex]. With three flags, index 3 gives 0 and
         // index 1 gives itemFlags[1].
         int flag = WorldScene.selectedIndex > WorldScene.itemFlags.length - (445 ^ 444) ? 200 ^ 200 : WorldScene.itemFlags[WorldScene.selectedIndex];
         packet.output().writeByte(flag);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendNullCommand() {
      // One fixed byte, closed after a successful send.
      PacketStream packet = createBuffer((byte)(639 ^ 572));

      try {
         packet.output().writeByte(28 ^ 29);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   public final void sendIntValue(int value) {
      // value as a four-byte-wide int write, closed after a successful send.
      PacketStream packet = createBuffer((byte)(818 - 395 ^ 407));

      try {
         packet.output().writeInt(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendShortAndByte(int id, int value) {
      // value is written as a byte before id as a short, the reverse of the parameter order.
      PacketStream packet = createBuffer((byte)(281 ^ 296));

      try {
         packet.output().writeByte(value);
         packet.output().writeShort(id);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendConstantShort(int value) {
      // A fixed marker byte comes before value as a short.
      PacketStream packet = createBuffer((byte)(779 - 290 ^ 427));

      try {
         packet.output().writeByte(633 - 385 ^ 248);
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendShortByteRaw(int id, int value) {
      // id as a short, then value as a byte. The packet is never closed.
      PacketStream packet = createBuffer((byte)(343 - 323 ^ 113));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendByteShortFlushed(int id, int value) {
      // Same byte-then-short order as sendShortAndByte: value first, then id.
      PacketStream packet = createBuffer((byte)(1058 - 992));

      try {
         packet.output().writeByte(value);
         packet.output().writeShort(id);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendMarkedShort(int value) {
      // A fixed marker byte, then value as a short. It differs from sendTaggedShort only in the
      // marker and command bytes.
      PacketStream packet = createBuffer((byte)(399 - 333));

      try {
         packet.output().writeByte(536 - 482 ^ 50);
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendTaggedShort(int value) {
      // A marker byte of 3, then value as a short.
      PacketStream packet = createBuffer((byte)(465 ^ 403));

      try {
         packet.output().writeByte(438 - 435);
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendConditionalPayload(short value, int mode, int extra) {
      // A fixed byte and the mode byte always lead. What follows depends on mode.
      PacketStream packet = createBuffer((byte)(756 ^ 694));

      try {
         packet.output().writeByte(193 - 140 ^ 55);
         packet.output().writeByte(mode);
         // Mode 0 carries value as a short; mode 1 carries value as a byte plus extra as a short;
         // mode 2 carries value as a byte. Any other mode sends only the two leading bytes.
         if (mode == 0) {
            packet.output().writeShort(value);
         } else if (mode == 438 - 437) {
            packet.output().writeByte(value);
            packet.output().writeShort(extra);
         } else if (mode == 498 - 496) {
            packet.output().writeByte(value);
         }

         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendIntByte(int id, byte type) {
      // The type byte is written before id, and id goes out as a short although it is declared
      // int.
      PacketStream packet = createBuffer((byte)(255 - 205));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(id);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendMoveIfValid(int x, int y) {
      // Nothing is built or sent while TileMap.scrollable is true.
      if (!TileMap.scrollable) {
         // The target must not be blocked, and its cell must lie inside the map. x and y are each
         // divided by a fixed divisor to give a column and a row, and the row-major index row *
         // width + column must be below cellRefs.length.
         if (!TileMap.isBlocked(x, y, 225 - 223) && y / (651 - 279 ^ 356) * TileMap.width + x / (334 ^ 350) < TileMap.cellRefs.length) {
            PacketStream packet = createBuffer((byte)(171 ^ 175));

            // A write failure is swallowed here, and the packet is still sent below with whatever
            // was written before it.
            try {
               packet.output().writeShort(x);
               packet.output().writeShort(y);
            } catch (Exception e) {
            }

            // send and close are outside the try, so an exception from them reaches the caller.
            this.connection.send(packet);
            packet.close();
         }
      }
   }

   public final void sendShortFlush(short value) {
      // send and close run after the try, so the packet goes out even if writeShort failed, and
      // any exception from send reaches the caller.
      PacketStream packet = createBuffer((byte)(42 - 37));

      try {
         packet.output().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   public final void sendShortByteFlush(short id, byte value) {
      // Writes id then value. As in sendShortFlush, the packet is sent whether or not the writes
      // succeeded.
      PacketStream packet = createBuffer((byte)(809 - 800));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   public final void sendListOfShorts(byte type, Vector sprites) {
      // Writes the type byte and a one-byte count, then one short per element.
      PacketStream packet = createBuffer((byte)(463 - 31 ^ 474));

      try {
         packet.output().writeByte(type);
         // Each element must be a Sprite2, and its cursorRow2 supplies the short. A failed cast
         // stops the loop, and the partly filled packet is still sent below.
         packet.output().writeByte(sprites.size());

         for (int index = 415 - 354 ^ 61; index < sprites.size(); index++) {
            packet.output().writeShort(((Sprite2)sprites.elementAt(index)).cursorRow2);
         }
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   public final void sendShortByteQuiet(short id, byte value) {
      // id then value, sent and closed whatever happens to the writes.
      PacketStream packet = createBuffer((byte)(120 ^ 126));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   public final void sendFourFields(short id, byte type, byte value, short extra) {
      // The layout is a fixed byte, id, another fixed byte, value, and a zero short.
      PacketStream packet = createBuffer((byte)(178 ^ 129));

      try {
         packet.output().writeByte(545 - 227 ^ 319);
         packet.output().writeShort(id);
         packet.output().writeByte(639 - 267 ^ 372);
         packet.output().writeByte(value);
         packet.output().writeShort(879 - 879);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   public final void sendShortQuiet(short value) {
      // One short, sent and closed even if the write failed.
      PacketStream packet = createBuffer((byte)(691 - 684));

      try {
         packet.output().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   public final void flushBuffer() {
      // Creates a packet and closes it without ever sending, so nothing reaches the connection.
      PacketStream packet = createBuffer((byte)(825 ^ 818));
      packet.close();
   }

   public final void sendIntWithByte(int value, int type) {
      try {
         // The packet is created inside the try. The type byte comes before value, which is
         // written as an int.
         PacketStream packet = createBuffer((byte)(215 - 202));
         packet.output().writeByte(type);
         packet.output().writeInt(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendStringWithBytes(String name, int first, int second, int third, int fourth) {
      // Writes the name, four caller bytes, then the current item flag. It is sent only if every
      // write succeeds.
      PacketStream packet = createBuffer((byte)(834 ^ 844));

      try {
         packet.output().writeUTF(name);
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         packet.output().writeByte(third);
         packet.output().writeByte(fourth);
         // Indexes itemFlags directly, so selectedIndex must be in range. An out-of-range index
         // throws ArrayIndexOutOfBoundsException, which the IOException handler does not catch, so
         // it reaches the caller.
         packet.output().writeByte(WorldScene.itemFlags[WorldScene.selectedIndex]);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendMarker() {
      // One fixed byte. send and close run even if the write failed.
      PacketStream packet = createBuffer((byte)(572 - 573));

      try {
         packet.output().writeByte(35 - 22 ^ 15);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   public final void sendTypedShort(byte type, short value) {
      try {
         PacketStream packet;
         // type picks the command byte. Types 3 and 4 each have their own tag and carry only the
         // short.
         if (type == 461 - 458) {
            packet = createBuffer((byte)(404 ^ 390));
            packet.output().writeShort(value);
            this.connection.send(packet);
            packet.close();
         } else if (type == (370 ^ 374)) {
            packet = createBuffer((byte)(1006 - 987));
            packet.output().writeShort(value);
            this.connection.send(packet);
            packet.close();
         } else if (type == 652 - 645 || type == 271 - 265) {
            // Types 6 and 7 share one tag and also write the type byte, so the two stay
            // distinguishable.
            packet = createBuffer((byte)(488 ^ -449));
            packet.output().writeByte(type);
            packet.output().writeShort(value);
            this.connection.send(packet);
            packet.close();
         } else if (type == (244 ^ 250)) {
            // Type 14 sends the short without closing. For any type not matched above, nothing is
            // built or sent.
            packet = createBuffer((byte)(213 - 278));
            packet.output().writeShort(value);
            this.connection.send(packet);
         }
      } catch (IOException e) {
      }
   }

   public final void sendAndDiscard() {
      // An empty packet. close is after the try, so it runs even when send throws.
      PacketStream packet = createBuffer((byte)(719 ^ 663));

      try {
         this.connection.send(packet);
      } catch (Exception e) {
      }

      packet.close();
   }

   public final void sendFlushOnly() {
      // An empty packet, closed only when send returns normally.
      PacketStream packet = createBuffer((byte)(89 ^ 8));

      try {
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendShortPair(short first, short second) {
      // Two shorts in argument order.
      PacketStream packet = createBuffer((byte)(683 - 662));

      try {
         packet.output().writeShort(first);
         packet.output().writeShort(second);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendByteFlushIO(int value) {
      PacketStream packet = createBuffer((byte)(334 - 77 ^ 279));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendTripleAndClear(int first, int second, int third) {
      // Before anything is written, the effect target is set to the three values and the display's
      // selected item is cleared. Both happen even if the send later fails.
      EffectPlayer.getInstance().setTarget(first, second, third);
      Game3.display.selectedItem = null;
      PacketStream packet = createBuffer((byte)(140 ^ 128));

      try {
         packet.output().writeShort(first);
         packet.output().writeShort(second);
         packet.output().writeShort(third);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendConstantTriple(int first, int second, int third) {
      // The three shorts written are fixed constants.
      PacketStream packet = createBuffer((byte)(600 - 226 ^ 378));

      try {
         packet.output().writeShort(273 - 773);
         packet.output().writeShort(795 - 324 ^ 471);
         packet.output().writeShort(256 - 27 ^ 229);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendByteLast(int value) {
      PacketStream packet = createBuffer((byte)(419 - 236 ^ 160));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendBytePairFlush(int first, int second) {
      PacketStream packet = createBuffer((byte)(1013 - 990));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendItemCounts(Vector statsList) {
      // Sends one short per unit of each entry's maxHitPoints, preceded by their total.
      PacketStream packet = createBuffer((byte)(292 ^ 366));

      try {
         // The first pass sums maxHitPoints over all entries so that the count can come before the
         // list.
         int total = 0 ^ 0;

         for (int index = 0 ^ 0; index < statsList.size(); index++) {
            total += ((PlayerStats)statsList.elementAt(index)).maxHitPoints;
         }

         packet.output().writeShort(total);

         // The second pass writes each entry's gold once per unit of its maxHitPoints. For entries
         // (maxHitPoints 2, gold 10) and (3, 7), the packet holds 5, then 10, 10, 7, 7, 7.
         for (int index = 428 - 230 ^ 198; index < statsList.size(); index++) {
            PlayerStats stats = (PlayerStats)statsList.elementAt(index);

            for (int count = 1006 - 1006; count < stats.maxHitPoints; count++) {
               packet.output().writeShort(stats.gold);
            }
         }

         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }
   }

   public final void sendShortByteReversed(byte value, short id) {
      // id goes out first even though value is the first parameter.
      PacketStream packet = createBuffer((byte)(-211 - 198 ^ 467));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendConstantShortEnd() {
      PacketStream packet = createBuffer((byte)(303 - 447 ^ 196));

      try {
         // One fixed short.
         packet.output().writeShort(654 ^ -9602);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendInventoryItems(Vector items) {
      // Writes a one-byte count, then one record per ItemEntry.
      PacketStream packet = createBuffer((byte)(215 - 191));

      try {
         packet.output().writeByte(items.size());

         for (int index = 555 - 140 ^ 415; index < items.size(); index++) {
            ItemEntry item = (ItemEntry)items.elementAt(index);
            // Each item's definition is looked up by templateId, and its radius is the record's
            // second field.
            ItemDef def = Resources.findTileSet(item.templateId);
            packet.output().writeByte(item.state);
            packet.output().writeShort(def.radius);
            // A fixed short follows every radius.
            packet.output().writeShort(460 - 363 ^ 96);
            // Only items whose state is 3 get a trailing byte: Board2's selectedSlot when it is
            // zero or more, otherwise the definition's kind. Records therefore differ in length by
            // state.
            if (item.state == (0 ^ 3)) {
               if (Board2.getInstance().selectedSlot >= 0) {
                  packet.output().writeByte(Board2.getInstance().selectedSlot);
               } else {
                  packet.output().writeByte(def.kind);
               }
            }
         }

         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendItemSlots(Vector items) {
      // Writes a one-byte count, then a fixed byte, slot and price for each item.
      PacketStream packet = createBuffer((byte)(250 ^ 226));

      try {
         packet.output().writeByte(items.size());

         for (int index = 325 - 325; index < items.size(); index++) {
            ItemEntry item = (ItemEntry)items.elementAt(index);
            // Every record starts with the same fixed byte.
            packet.output().writeByte(276 - 270 ^ 2);
            packet.output().writeShort(item.slot);
            packet.output().writeShort(item.price);
         }

         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendString(String text) {
      // One UTF string, closed after a successful send.
      PacketStream packet = createBuffer((byte)(739 ^ 760));

      try {
         packet.output().writeUTF(text);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendFlushEmptyCmd() {
      // An empty packet, closed only after a successful send.
      PacketStream packet = createBuffer((byte)(1007 - 937));

      try {
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendShortFlushIO(short value) {
      // One short under its own command byte. sendShortFlushE, sendShortFlushF, sendShortFlushG
      // and sendShortFlushH share this layout and differ only in that byte.
      PacketStream packet = createBuffer((byte)(698 - 630));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushE(short value) {
      PacketStream packet = createBuffer((byte)(311 - 242));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushF(short value) {
      PacketStream packet = createBuffer((byte)(581 ^ 601));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendShortByteFlushIO(short id, byte value) {
      PacketStream packet = createBuffer((byte)(601 ^ 535));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushG(short value) {
      PacketStream packet = createBuffer((byte)(761 - 404 ^ 376));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushH(short value) {
      PacketStream packet = createBuffer((byte)(739 - 678));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendNoCatch() {
      // There is no try at all, so an exception from send or close reaches the caller.
      PacketStream packet = createBuffer((byte)(392 - 58 ^ 337));
      this.connection.send(packet);
      packet.close();
   }

   public final void sendByteShortFlushK(int type, int value) {
      // The type byte, then value as a short.
      PacketStream packet = createBuffer((byte)(164 ^ 134));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendByteFlushM(int value) {
      // One caller byte, closed on success.
      PacketStream packet = createBuffer((byte)(499 - 109 ^ 418));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (IOException e) {
      }
   }

   public final void sendTwoStringsLog(String user, String password) {
      // Writes user, password, and the GameMidlet vendor, info URL and app id. Because send is
      // after the try, the packet goes out even when a write fails.
      PacketStream packet = createBuffer((byte)(436 - 397));

      try {
         packet.output().writeUTF(user);
         packet.output().writeUTF(password);
         GameMidlet.vendor.trim();
         packet.output().writeUTF(GameMidlet.vendor);
         packet.output().writeUTF(GameMidlet.infoUrl);
         packet.output().writeUTF(GameMidlet.appId);
         // Prints a line made of a table string followed by the user name.
         System.out.println(new StringBuffer(strings[1259 - 778 ^ 668 - 188]).append(user).toString());
      } catch (IOException e) {
         // On a write failure, prints a different table string with the exception text instead.
         System.out.println(new StringBuffer(strings[250 ^ 351 ^ 1264 - 842]).append(e.toString()).toString());
      }

      // The packet is sent and closed whichever branch ran.
      this.connection.send(packet);
      packet.close();
   }

   public final void sendOptionalBool(short id, byte type, boolean flag) {
      // The type byte comes first, then id as a short.
      PacketStream packet = createBuffer((byte)(651 - 662));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(id);
         // The boolean is added only when type equals one fixed value. Otherwise the packet ends
         // at id.
         if (type == (449 - 53 ^ 397)) {
            packet.output().writeBoolean(flag);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendStrings(String first, String second) {
      // Two UTF strings.
      PacketStream packet = createBuffer((byte)(245 ^ -242));

      try {
         packet.output().writeUTF(first);
         packet.output().writeUTF(second);
      } catch (IOException e) {
      }

      // Sent without close, even if a write failed.
      this.connection.send(packet);
   }

   public final void sendUTF(String text) {
      // One UTF string. sendUTFNoFlush, sendUTFSimple and sendUTFQuiet share this layout under
      // their own command bytes.
      PacketStream packet = createBuffer((byte)(345 - 351));

      try {
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendShortByteSwapped(int id, byte type) {
      // The type byte comes before id, although id is the first parameter.
      PacketStream packet = createBuffer((byte)(-46 - 66 ^ 105));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(id);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendByteIntPair(byte type, int value) {
      // Both values are written as bytes; value is truncated by writeByte even though it is
      // declared int.
      PacketStream packet = createBuffer((byte)(-36 - 176 ^ 212));

      try {
         packet.output().writeByte(type);
         packet.output().writeByte(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendPlainEmpty() {
      // An empty packet sent without a try or close, so exceptions reach the caller.
      // sendEmptyNoFlush and sendEmptyB do the same with other tags.
      PacketStream packet = createBuffer((byte)(280 - 401 ^ 112));
      this.connection.send(packet);
   }

   public final void sendShortString(short id, String text) {
      // id as a short, then text as UTF.
      PacketStream packet = createBuffer((byte)(88 - 98));

      try {
         packet.output().writeShort(id);
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendShortWithReset(int value) {
      // Game3.clearState runs before the packet is built and whatever happens to the write that
      // follows.
      Game3.clearState();
      PacketStream packet = createBuffer((byte)(28 - 495 ^ 473));

      try {
         packet.output().writeShort(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendUTFNoFlush(String text) {
      // One UTF string, sent without close.
      PacketStream packet = createBuffer((byte)(606 - 619));

      try {
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendEmptyNoFlush() {
      PacketStream packet = createBuffer((byte)(-111 - 3 ^ 124));
      this.connection.send(packet);
   }

   public final void sendEmptyB() {
      PacketStream packet = createBuffer((byte)(660 - 675));
      this.connection.send(packet);
   }

   public final void sendUTFSimple(String text) {
      PacketStream packet = createBuffer((byte)(114 - 280 ^ 170));

      try {
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendStringOrInt(String text, byte mode, int value) {
      // The mode byte always comes first.
      PacketStream packet = createBuffer((byte)(-40 - 124 ^ 179));

      try {
         packet.output().writeByte(mode);
         // Mode 0 adds text as UTF and mode 2 adds value as an int. Any other mode sends only the
         // mode byte.
         if (mode == 0) {
            packet.output().writeUTF(text);
         } else if (mode == 935 - 933) {
            packet.output().writeInt(value);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendUTFQuiet(String text) {
      PacketStream packet = createBuffer((byte)(-372 - 132 ^ 486));

      try {
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendBytePairReset(int first, int second) {
      // Game3.clearState runs first, then the two bytes are written in argument order.
      Game3.clearState();
      PacketStream packet = createBuffer((byte)(685 ^ -704));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendIntNoFlush(int value) {
      // One int, sent without close.
      PacketStream packet = createBuffer((byte)(54 ^ -38));

      try {
         packet.output().writeInt(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendShortNoFlush(int value) {
      PacketStream packet = createBuffer((byte)(515 ^ -536));

      try {
         packet.output().writeShort(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendShortByteQuiet2(short id, byte value) {
      PacketStream packet = createBuffer((byte)(596 ^ -66));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendConditionalByte(short id, int mode, byte value) {
      // Writes the mode byte, then id as a short.
      PacketStream packet = createBuffer((byte)(229 ^ -244));

      try {
         packet.output().writeByte(mode);
         packet.output().writeShort(id);
         // Only mode 0 adds value after id; other modes end the packet at id.
         if (mode == 0) {
            packet.output().writeByte(value);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendPaddingByte(int value) {
      // The payload is a single fixed byte.
      PacketStream packet = createBuffer((byte)(80 - 152 ^ 80));

      try {
         packet.output().writeByte(389 - 213 ^ 176);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   public final void sendFourBytes(int first, int second, int third, byte fourth) {
      // Four bytes in argument order. Exceptions of any kind are swallowed, and the packet is
      // still sent.
      PacketStream packet = createBuffer((byte)(-56 - 118 ^ 183));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         packet.output().writeByte(third);
         packet.output().writeByte(fourth);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   public final void sendUTFLogged(String text) {
      // One UTF string. A write failure prints its stack trace, and the packet is then sent
      // anyway.
      PacketStream packet = createBuffer((byte)(225 - 390 ^ 191));

      try {
         packet.output().writeUTF(text);
      } catch (IOException e) {
         IOException cause = e;
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendShortByteInt(int id, byte type, int value) {
      // id as a short, then type, then value as a byte.
      PacketStream packet = createBuffer((byte)(467 - 497));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(type);
         packet.output().writeByte(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendShortByteString(int id, byte type, String text) {
      // id, then the type byte, then text as UTF.
      PacketStream packet = createBuffer((byte)(383 ^ -354));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(type);
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendShortByteStringInt(int id, byte type, String text, int value) {
      // Same as sendShortByteString with value appended as a byte after the text.
      PacketStream packet = createBuffer((byte)(608 ^ -640));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(type);
         packet.output().writeUTF(text);
         packet.output().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   public final void sendDividedBytes(int x, int y, short value) {
      // x and y are divided by fixed divisors before being written as bytes, so only their
      // scaled-down values go out. value follows as a short.
      PacketStream packet = createBuffer((byte)(-6 - 321 ^ 358));

      try {
         packet.output().writeByte(x / (499 - 473 ^ 10));
         packet.output().writeByte(y / (765 - 420 ^ 329));
         packet.output().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   public final void sendZeroByteR(int value) {
      PacketStream packet = createBuffer((byte)(3 - 459 ^ 486));

      try {
         packet.output().writeByte(546 ^ 546);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   public final void sendByteNoFlush(int value) {
      // One byte, sent without close.
      PacketStream packet = createBuffer((byte)(684 ^ -655));

      try {
         packet.output().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   public final void sendConditionalList(int mode, Vector records) {
      // The mode byte always leads.
      PacketStream packet = createBuffer((byte)(153 - 416 ^ 293));

      try {
         packet.output().writeByte(mode);
         // The count and each record's first value as a short are written only when mode equals
         // one fixed value. Any other mode sends the mode byte alone.
         if (mode == (735 - 365 ^ 371)) {
            packet.output().writeByte(records.size());

            for (int index = 577 - 484 ^ 93; index < records.size(); index++) {
               PackedRecord record = (PackedRecord)records.elementAt(index);
               packet.output().writeShort(record.first);
            }
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendListAndBytes(Vector items, byte[] extra) {
      // Writes a one-byte count, then each item's level as a short.
      PacketStream packet = createBuffer((byte)(938 ^ -919));

      try {
         packet.output().writeByte(items.size());

         for (int index = 553 - 553; index < items.size(); index++) {
            ItemEntry item = (ItemEntry)items.elementAt(index);
            packet.output().writeShort(item.level);
         }

         // Every byte of extra follows with no length of its own. A null extra throws
         // NullPointerException, which is not an IOException and so reaches the caller.
         for (int index = 480 ^ 480; index < extra.length; index++) {
            packet.output().writeByte(extra[index]);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendByteQuiet(int value) {
      PacketStream packet = createBuffer((byte)(539 ^ -576));

      try {
         packet.output().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   public final void sendByteShortQuiet(short id, byte type) {
      PacketStream packet = createBuffer((byte)(808 ^ -773));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(id);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   public final void sendIfFirstBytes(int first, int second, int third) {
      // Builds the PacketStream directly rather than through createBuffer, with the same effect.
      PacketStream packet = new PacketStream((byte)(31 - 341 ^ 282));

      try {
         // When first is -1, all three bytes go out; any other first is sent alone.
         if (first == (711 ^ -712)) {
            packet.output().writeByte(first);
            packet.output().writeByte(second);
            packet.output().writeByte(third);
         } else {
            packet.output().writeByte(first);
         }
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   public final void sendByteFromShort(short value) {
      // value is declared short but passed to writeByte. Failures print a stack trace.
      PacketStream packet = new PacketStream((byte)(657 ^ -674));

      try {
         packet.output().writeByte(value);
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendMatrix(short rows, short value, byte[][] data) {
      // Board2.commandByte and value lead the payload, followed by the matrix data.
      PacketStream packet = new PacketStream((byte)(167 - 260 ^ 111));

      try {
         packet.output().writeByte(Board2.commandByte);
         packet.output().writeShort(value);

         // Writes the first rows rows of data, each row in full. Row lengths are not written. A
         // rows value above data.length throws; that is caught and printed, and the partial packet
         // is still sent.
         for (int row = 611 ^ 611; row < rows; row++) {
            for (int column = 666 ^ 666; column < data[row].length; column++) {
               packet.output().writeByte(data[row][column]);
            }
         }
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendShortIntBytes(short id, int type, int amount, int last) {
      // Order is the type byte, id, amount as a short, then last as a byte.
      PacketStream packet = new PacketStream((byte)(166 ^ -230));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(id);
         packet.output().writeShort(amount);
         packet.output().writeByte(last);
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendByteShortPair2(int type, short id) {
      // The type byte, then id as a short, with errors printed.
      PacketStream packet = new PacketStream((byte)(236 ^ -224));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(id);
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendShortNoFlushJ(short value) {
      // One short, with errors printed.
      PacketStream packet = new PacketStream((byte)(-135 - 91 ^ 211));

      try {
         packet.output().writeShort(value);
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendByteShortM(int type, int value) {
      // The type byte, then value as a short.
      PacketStream packet = new PacketStream((byte)(22 ^ -47));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(value);
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendConstantShortU(int value) {
      // A fixed byte, then value as a short.
      PacketStream packet = new PacketStream((byte)(-2 - 285 ^ 294));

      try {
         packet.output().writeByte(343 - 498 ^ 154);
         packet.output().writeShort(value);
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendTwoBytes(byte first, byte second) {
      // Two bytes in argument order.
      PacketStream packet = new PacketStream((byte)(-19 - 40));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendByteV(int value) {
      PacketStream packet = new PacketStream((byte)(494 - 407));

      try {
         packet.output().writeByte(value);
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendByteShortByte(int type, int value, int last) {
      // The type byte, value as a short, then last as a byte.
      PacketStream packet = new PacketStream((byte)(140 - 414 ^ 302));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(value);
         packet.output().writeByte(last);
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendConstantByte() {
      // One fixed byte, closed after a successful send.
      PacketStream packet = createBuffer((byte)(143 - 77));

      try {
         packet.output().writeByte(312 - 60 ^ 249);
         this.connection.send(packet);
         packet.close();
         return;
      } catch (Exception e) {
      }
   }

   public final void sendBytesReversed(int first, int second) {
      // second is written before first.
      PacketStream packet = createBuffer((byte)(240 - 306));

      try {
         packet.output().writeByte(second);
         packet.output().writeByte(first);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendShortByteC(int id, byte value) {
      // id as a short, then value as a byte, with no close.
      PacketStream packet = createBuffer((byte)(-312 - 57 ^ 306));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendParsedLists(int id, Vector ids, int type, Vector counts, int extra) {
      // Writes id, type and a one-byte count taken from ids.
      PacketStream packet = createBuffer((byte)(-18 - 80 ^ 37));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(type);
         packet.output().writeByte(ids.size());

         for (int index = 72 ^ 72; index < ids.size(); index++) {
            // Each id string is parsed to a short, and the counts string at the same index to a
            // byte, so counts needs at least as many entries as ids. A malformed number or a short
            // list throws, is swallowed, and nothing is sent.
            short parsedId = Short.parseShort((String)ids.elementAt(index));
            packet.output().writeShort(parsedId);
            byte parsedCount = Byte.parseByte((String)counts.elementAt(index));
            packet.output().writeByte(parsedCount);
         }

         // A fixed byte ends the list.
         packet.output().writeByte(378 - 438 ^ 59);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendIntFields(int kind, int id, int first, int second) {
      // A zero byte, id as a short, then first and second as ints.
      PacketStream packet = createBuffer((byte)(891 - 410 ^ 479));

      try {
         packet.output().writeByte(461 ^ 461);
         packet.output().writeShort(id);
         packet.output().writeInt(first);
         packet.output().writeInt(second);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendByteShortO(int id, int value) {
      // A fixed byte, then value, then id as a short.
      PacketStream packet = createBuffer((byte)(219 - 157));

      try {
         packet.output().writeByte(631 - 219 ^ 415);
         packet.output().writeByte(value);
         packet.output().writeShort(id);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendByteIntShort(int id, int type, int amount) {
      // A fixed byte 6, the type byte, id as a short, then amount as an int.
      PacketStream packet = createBuffer((byte)(176 ^ 142));

      try {
         packet.output().writeByte(640 - 634);
         packet.output().writeByte(type);
         packet.output().writeShort(id);
         packet.output().writeInt(amount);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendByteW(int value) {
      // A fixed byte 4 comes before the caller's byte.
      PacketStream packet = createBuffer((byte)(647 ^ 697));

      try {
         packet.output().writeByte(319 - 315);
         packet.output().writeByte(value);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendConstantByteO() {
      // The payload is one fixed byte, sent without close.
      PacketStream packet = createBuffer((byte)(148 - 86));

      try {
         packet.output().writeByte(487 ^ 482);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendFiveBytes(int first, int second, int third, int fourth, int fifth) {
      // A fixed leading byte, then five caller bytes in argument order.
      PacketStream packet = createBuffer((byte)(680 - 206 ^ 484));

      try {
         packet.output().writeByte(875 ^ 873);
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         packet.output().writeByte(third);
         packet.output().writeByte(fourth);
         packet.output().writeByte(fifth);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   public final void sendUTFWithConstant(String text) {
      // A fixed byte comes before the UTF text.
      PacketStream packet = createBuffer((byte)(278 - 275 ^ 61));

      try {
         packet.output().writeByte(270 ^ 265);
         packet.output().writeUTF(text);
         this.connection.send(packet);
         return;
      } catch (Exception e) {
      }
   }

   /**
    * Maps each code from 1 to 5 to its own fixed result and every other code, including zero and
    * negatives, to 0.
    */
   private static int lookupCode(int code) {
      switch (code) {
         case 1:
            return 237 ^ 236;
         case 2:
            return 699 ^ 697;
         case 3:
            return 983 - 980;
         case 4:
            return 292 ^ 288;
         case 5:
            return 496 ^ 501;
         default:
            return 777 - 777;
      }
   }

   // Unmasks the data with the key, then splits it into length-prefixed strings stored from offset on.
   private static void fillStrings(
      String data, final int key, final String[] target, int offset
   ) {
      char[] chars = data.toCharArray();

      // Every char is XORed with key and with a mask chosen by its position modulo a fixed cycle
      // length. Applying the same XORs again restores the original char.
      for (int index = 149 ^ 149; index < chars.length; index++) {
         int mask;
         // The mask cycles through the cases by index. Positions past the listed cases all use the
         // default mask.
         switch (index % (550 - 371 ^ 180)) {
            case 0:
               mask = 875 ^ 62468;
               break;
            case 1:
               mask = 730 ^ 61184;
               break;
            case 2:
               mask = 56591 - 383 ^ 281;
               break;
            case 3:
               mask = 54405 - 391;
               break;
            case 4:
               mask = 237 ^ 16306;
               break;
            case 5:
               mask = 2297 - 233 ^ 169;
               break;
            default:
               mask = 32076 - 893;
         }

         chars[index] = (char)(chars[index] ^ key ^ mask);
      }

      int position = 111 ^ 111;
      int slot = offset;

      // The unmasked chars are a run of records, each a length char followed by that many chars.
      // For example, chars 3, a, b, c, 1, x put "abc" at target[offset] and "x" at target[offset +
      // 1].
      while (position < chars.length) {
         int length = chars[position++];
         // intern makes equal strings share one instance. The target array must have room for
         // every record from offset on.
         target[slot++] = new String(chars, position, length).intern();
         position += length;
      }
   }

   public static void cinitclone() {
      // Allocates the table at a computed size, then fills it through fillStrings with a computed
      // key and starting slot.
      strings = new String[(579 - 151 ^ 128) - (221 ^ 131) ^ (231 ^ 45)];
      fillStrings("", 40562 - 672 - (278 - 161 ^ 204) ^ 740 - 694, strings, 1608 - 902 - (986 ^ 280));
      "".toCharArray()[51 - 35] ^= 299 ^ 2786;
      int mask = (28830 - 247 ^ 348) << (930 ^ 946) | 24919 - 130;
   }

   public static void clears() {}
}

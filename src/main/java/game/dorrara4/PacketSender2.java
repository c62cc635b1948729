/*
 * Turns game actions into outbound network packets. Each send method creates a PacketBuffer tagged
 * with its own command byte, writes its fields in a fixed order through output(), and passes the
 * buffer to the shared connection; many then call close() on it. Callers reach the methods through
 * the lazily created singleton, and connection must be assigned before any send, because every
 * send goes through it. Several methods also read static game state (WorldScene, Game,
 * TileMapLoader, GameState) or change it (ValueCache, Game.current.pending, Game.refresh) before
 * sending. Write errors are caught in each method, so callers never learn that a send failed. The
 * static initializer fills stringTable through cinitclone and decodeStrings, and sendClientInfo
 * and sendTwoStringsWithInfo read it later.
 */
package game.dorrara4;

import e.Static;
import e.game.GameMidlet;

import java.io.IOException;
import java.util.Vector;

/**
 * One shared instance serves all callers; the class holds no per-packet state, so its methods can
 * be called in any order once connection is set.
 */
public final class PacketSender2 extends ValueTable {
   /**
    * Stays null until the first getInstance call, which creates it.
    */
   private static PacketSender2 instance;
   /**
    * Filled once by cinitclone during class initialization; sendClientInfo reads a system property
    * name from it and sendTwoStringsWithInfo reads log text from it.
    */
   private static String[] stringTable;
   /**
    * Public and assigned from outside; every method that sends dereferences it, so it must be set
    * before the first send. Where the catch only covers IOException, or send sits outside the try,
    * a null value ends in a NullPointerException that reaches the caller.
    */
   public NetworkClient connection;

   static {
      // Runs before cinitclone, so the class is registered with Static before its string table is
      // built.
      Static.regClass(88);
      cinitclone();
   }

   /**
    * The first call creates the instance and later calls return the same object.
    */
   public static PacketSender2 getInstance() {
      return instance == null ? (instance = new PacketSender2()) : instance;
   }

   /**
    * Only wraps the constructor. Callers pass int expressions narrowed by a (byte) cast, so any
    * result above 127 wraps into the negative byte range.
    */
   private static PacketBuffer createPacket(byte command) {
      return new PacketBuffer(command);
   }

   /**
    * Two single bytes follow the command; a failure in writing or sending is swallowed and the
    * caller is not told.
    */
   public final void sendBytePair(int first, int second) {
      PacketBuffer packet = createPacket((byte)(192 - 217));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Same layout as sendBytePair, but under a different command byte.
    */
   public final void sendBytePairAlt(int first, int second) {
      PacketBuffer packet = createPacket((byte)(675 - 566));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The first byte is written every time; the second is left out for one special value, so the
    * packet is one or two bytes long.
    */
   public final void sendByteFlagPair(byte first, byte second) {
      PacketBuffer packet = createPacket((byte)(11 - 254 ^ 207));

      try {
         packet.output().writeByte(first);
         // The guard evaluates to 100 (469 - 98 = 371, 371 ^ 279 = 100): with second equal to 100
         // the packet carries only first; with any other value it carries both bytes.
         if (second != (469 - 98 ^ 279)) {
            packet.output().writeByte(second);
         }

         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Unlike most senders here, a failure is printed as a stack trace instead of being dropped
    * silently.
    */
   public final void sendByte(byte value) {
      PacketBuffer packet = createPacket((byte)(147 - 111 ^ 72));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void sendInt(int value) {
      PacketBuffer packet = createPacket((byte)(0x379 ^ 0x311));

      try {
         // writeByte keeps only the low eight bits, so value 300 goes out as 44 and the body is
         // one byte long.
         packet.output().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * writeUTF writes a two-byte length and then the modified UTF-8 bytes. A null string throws
    * inside the try, the catch drops it, and nothing is sent.
    */
   public final void sendThreeStrings(int type, String first, String second, String third) {
      PacketBuffer packet = createPacket((byte)(665 - 160 ^ 402));

      try {
         packet.output().writeByte(type);
         packet.output().writeUTF(first);
         packet.output().writeUTF(second);
         packet.output().writeUTF(third);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   public final void sendFlagBytePair(int first, int second) {
      PacketBuffer packet = createPacket((byte)(719 - 233 ^ 440));

      try {
         // The leading constant evaluates to 0 (475 ^ 475), so the body is 0, first, second.
         packet.output().writeByte(949 - 474 ^ 475);
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 1 (105 ^ 104), then first, second and amount as a 16-bit short.
    */
   public final void sendByteByteShort(int first, int second, int amount) {
      PacketBuffer packet = createPacket((byte)(1091 - 997));

      try {
         packet.output().writeByte(105 ^ 104);
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         packet.output().writeShort(amount);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Body order: flag boolean, first, second, a count short, price int and a trailing marker byte;
    * the item argument picks both the count source and the marker.
    */
   public final void sendItemAction(int first, int second, ShopItem item, short fallbackCount, int price, boolean flag) {
      PacketBuffer packet = createPacket((byte)(358 - 281 ^ 17));

      try {
         packet.output().writeBoolean(flag);
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         // With an item, its count field is used and fallbackCount is ignored; with a null item,
         // fallbackCount is used.
         if (item != null) {
            packet.output().writeShort(item.count);
         } else {
            packet.output().writeShort(fallbackCount);
         }

         packet.output().writeInt(price);
         // The trailing marker is 0 when an item was given (724 ^ 724) and 1 when it was null (141
         // ^ 140), so the receiver can tell which source the count came from.
         if (item != null) {
            packet.output().writeByte(724 ^ 724);
         } else {
            packet.output().writeByte(160 - 19 ^ 140);
         }

         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Fields are written in a different order from the parameters: first, second, id short, extra
    * short, last byte.
    */
   public final void sendFiveFields(int id, int first, int second, int extra, int last) {
      PacketBuffer packet = createPacket((byte)(0x224 ^ 0x27b));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         packet.output().writeShort(id);
         packet.output().writeShort(extra);
         packet.output().writeByte(last);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 0 byte (943 - 943) and then value as a short.
    */
   public final void sendShortByte(int type, int value) {
      PacketBuffer packet = createPacket((byte)(0x394 ^ 0x3f0));

      try {
         // A constant, not the type argument, fills this byte.
         packet.output().writeByte(943 - 943);
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   public final void sendShort(int value) {
      PacketBuffer packet = createPacket((byte)(0xae ^ 0xf8));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * One byte body; the buffer is closed after a successful send.
    */
   public final void sendByteWithFlush(int value) {
      PacketBuffer packet = createPacket((byte)(851 - 350 ^ 0x1a0));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The body is empty, so only the command byte reaches the connection.
    */
   public final void sendEmpty() {
      PacketBuffer packet = createPacket((byte)(530 - 448));

      try {
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * type byte before value short; no close after sending.
    */
   public final void sendByteShort(byte type, int value) {
      PacketBuffer packet = createPacket((byte)(674 - 313 ^ 0x126));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * One short body, not closed after sending.
    */
   public final void sendShortOnly(short value) {
      PacketBuffer packet = createPacket((byte)(0x3c2 ^ 0x389));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * id short before value byte; a failure is printed rather than dropped.
    */
   public final void sendShortByte(short id, byte value) {
      PacketBuffer packet = createPacket((byte)(343 - 267));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * One byte body under its own command, not closed after sending.
    */
   public final void sendByteOnly(int value) {
      PacketBuffer packet = createPacket((byte)(1055 - 983));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 0 byte (849 - 849); the argument does not reach the packet.
    */
   public final void sendZeroByte(int value) {
      PacketBuffer packet = createPacket((byte)(389 - 166 ^ 0x98));

      try {
         // A constant 0 is written here whatever value holds.
         packet.output().writeByte(849 - 849);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * One byte body, closed after sending.
    */
   public final void sendByteFlush(int value) {
      PacketBuffer packet = createPacket((byte)(867 - 455 ^ 0x1d1));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Sends the three given strings, then a system property, three GameMidlet fields, a zero byte,
    * Game.levelCode, a flag byte for Game.enabled and one byte from WorldScene.byteData, all in
    * this order.
    */
   public final void sendClientInfo(String first, String second, String third) {
      PacketBuffer packet = createPacket((byte)(907 - 906));

      try {
         packet.output().writeUTF(first);
         packet.output().writeUTF(second);
         packet.output().writeUTF(third);
         // The property name comes from stringTable; the index expression evaluates to 0 ((391 -
         // 361) ^ 30), so slot 0 holds it.
         packet.output().writeUTF(System.getProperty(stringTable[(91 - 65 ^ 0x19d) - (568 - 103 ^ 0xb8) ^ (691 - 265 ^ 0x1b4)]));
         GameMidlet.channelId.trim();
         packet.output().writeUTF(GameMidlet.channelId);
         packet.output().writeUTF(GameMidlet.configUrl);
         packet.output().writeUTF(GameMidlet.gameVersion);
         // A constant 0 byte (659 ^ 659) sits between the version string and the level short.
         packet.output().writeByte(659 ^ 659);
         packet.output().writeShort(Game.levelCode);
         // Game.enabled true writes -1 (31 - 32, sent as 0xFF); false writes 0 (79 ^ 79).
         packet.output().writeByte(Game.enabled ? 31 - 32 : 197 - 118 ^ 0x4f);
         // The selection is read once into a local, so the range check and the array read use the
         // same value.
         int selected = WorldScene.selected;
         // an out-of-range selection is sent as 0
         packet.output().writeByte(selected > WorldScene.byteData.length - (797 ^ 796) ? 488 ^ 488 : (int)WorldScene.byteData[selected]);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * The body is a single constant 1 byte (572 ^ 573).
    */
   public final void sendOpcodeFlush() {
      PacketBuffer packet = createPacket((byte)(0x27f ^ 0x23c));

      try {
         packet.output().writeByte(572 ^ 573);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Writes a full four-byte int, closed after sending.
    */
   public final void sendIntFlush(int value) {
      PacketBuffer packet = createPacket((byte)(818 - 395 ^ 407));

      try {
         packet.output().writeInt(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * value is written before id, the reverse of the parameter order.
    */
   public final void sendShortBytePair(int id, int value) {
      PacketBuffer packet = createPacket((byte)(0x119 ^ 0x128));

      try {
         packet.output().writeByte(value);
         packet.output().writeShort(id);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 0 byte (248 ^ 248), then value as a short.
    */
   public final void sendOpShort(int value) {
      PacketBuffer packet = createPacket((byte)(779 - 290 ^ 0x1ab));

      try {
         packet.output().writeByte(633 - 385 ^ 248);
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * id short before value byte; unlike sendShortBytePair, the buffer is not closed.
    */
   public final void sendShortByteNoFlush(int id, int value) {
      PacketBuffer packet = createPacket((byte)(343 - 323 ^ 113));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * value byte first, then id short.
    */
   public final void sendByteShortFlush(int id, int value) {
      PacketBuffer packet = createPacket((byte)(1058 - 992));

      try {
         packet.output().writeByte(value);
         packet.output().writeShort(id);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 4 byte (54 ^ 50), then value as a short.
    */
   public final void sendOpShortFlush(int value) {
      PacketBuffer packet = createPacket((byte)(399 - 333));

      try {
         packet.output().writeByte(536 - 482 ^ 50);
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 3 byte, then value as a short.
    */
   public final void sendOpShortAlt(int value) {
      PacketBuffer packet = createPacket((byte)(0x1d1 ^ 0x193));

      try {
         packet.output().writeByte(438 - 435);
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The body starts with a constant 2 byte (53 ^ 55) and the mode byte; mode then decides what
    * follows.
    */
   public final void sendShortIndexed(short value, int mode, int extra) {
      PacketBuffer packet = createPacket((byte)(724 ^ 662));

      try {
         packet.output().writeByte(193 - 140 ^ 55);
         packet.output().writeByte(mode);
         // mode 0 sends value as a full short; mode 1 sends value as one byte plus extra as a
         // short; mode 2 sends value as one byte. Any other mode leaves only the two leading
         // bytes.
         if (mode == 0) {
            packet.output().writeShort(value);
         } else if (mode == 438 - 437) {
            // writeByte keeps the low eight bits of value, so a value of 260 goes out as 4.
            packet.output().writeByte(value);
            packet.output().writeShort(extra);
         } else if (mode == 498 - 496) {
            packet.output().writeByte(value);
         }

         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * type byte is written before id short.
    */
   public final void sendShortByteFlush(int id, byte type) {
      PacketBuffer packet = createPacket((byte)(255 - 205));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(id);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Nothing is sent while TileMapLoader.animated is set, or when the tile already carries flag 2,
    * or when the tile falls outside cellIndex.
    */
   public final void sendTileIfFree(int x, int y) {
      if (!TileMapLoader.animated) {
         // Both divisors evaluate to 16 (372 ^ 356 and 334 ^ 350), turning pixel coordinates into
         // a cell index: x = 40, y = 35 with mapWidth 20 gives 2 * 20 + 2 = 42, which must be
         // below cellIndex.length.
         if (!TileMapLoader.isFlagged(x, y, 225 - 223)
            && y / (651 - 279 ^ 0x164) * TileMapLoader.mapWidth + x / (334 ^ 350) < TileMapLoader.cellIndex.length) {
            PacketBuffer packet = createPacket((byte)(171 ^ 175));

            try {
               // Raw x and y go out as shorts, not the divided cell coordinates.
               packet.output().writeShort(x);
               packet.output().writeShort(y);
            } catch (Exception e) {
            }

            // send sits outside the try, so a failed write still sends the partly filled packet.
            this.connection.send(packet);
            packet.close();
         }
      }
   }

   /**
    * Writing and sending are split: if the short fails to write, the empty packet is still sent
    * and closed.
    */
   public final void sendShortFlush(short value) {
      PacketBuffer packet = createPacket((byte)(42 - 37));

      try {
         packet.output().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Same split as sendShortFlush: a failed write still ends in a send and a close.
    */
   public final void sendShortByteFlush(short id, byte value) {
      PacketBuffer packet = createPacket((byte)(793 - 784));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Body: type byte, count byte, then one short actorId per element, in Vector order.
    */
   public final void sendItemList(byte type, Vector actors) {
      PacketBuffer packet = createPacket((byte)(463 - 31 ^ 474));

      try {
         packet.output().writeByte(type);
         // The count is written with writeByte, so only its low eight bits arrive; the loop still
         // writes one short per element.
         packet.output().writeByte(actors.size());

         for (int index = 415 - 354 ^ 61; index < actors.size(); index++) {
            // Each element must be an Actor2. A ClassCastException is caught here, and the shorts
            // written so far are still sent below.
            packet.output().writeShort(((Actor2)actors.elementAt(index)).actorId);
         }
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Same layout as sendShortByteFlush under a different command byte.
    */
   public final void sendShortByteFlushAlt(short id, byte value) {
      PacketBuffer packet = createPacket((byte)(120 ^ 126));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * The body is 1 (318 ^ 319), id short, 0 (372 ^ 372), value byte and a 0 short, in that order.
    */
   public final void sendFourFields(short id, byte type, byte value, short extra) {
      PacketBuffer packet = createPacket((byte)(0xb2 ^ 0x81));

      try {
         packet.output().writeByte(545 - 227 ^ 0x13f);
         packet.output().writeShort(id);
         packet.output().writeByte(639 - 267 ^ 372);
         packet.output().writeByte(value);
         packet.output().writeShort(879 - 879);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * One short body; send and close run even if the write failed.
    */
   public final void sendShortFlushAlt(short value) {
      PacketBuffer packet = createPacket((byte)(691 - 684));

      try {
         packet.output().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Creates a packet and closes it at once; nothing reaches the connection.
    */
   public final void flushEmpty() {
      PacketBuffer packet;
      (packet = createPacket((byte)(0x339 ^ 0x332))).close();
   }

   /**
    * type byte is written before the four-byte value, the reverse of the parameter order.
    */
   public final void sendIntByte(int value, int type) {
      try {
         PacketBuffer packet;
         (packet = createPacket((byte)(215 - 202))).output().writeByte(type);
         packet.output().writeInt(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Body: name as UTF, four bytes, then the byte at WorldScene.selected in WorldScene.byteData.
    */
   public final void sendStringFourBytes(String name, int first, int second, int third, int fourth) {
      PacketBuffer packet = createPacket((byte)(0x342 ^ 0x34c));

      try {
         packet.output().writeUTF(name);
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         packet.output().writeByte(third);
         packet.output().writeByte(fourth);
         // Indexes byteData with no range check, so selected must be a valid index; an
         // ArrayIndexOutOfBoundsException is not covered by this IOException catch.
         packet.output().writeByte(WorldScene.byteData[WorldScene.selected]);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * The body is a constant 2 byte (13 ^ 15); send and close run outside the try.
    */
   public final void sendFlagByte() {
      PacketBuffer packet = createPacket((byte)(572 - 573));

      try {
         packet.output().writeByte(35 - 22 ^ 0xf);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * type picks both the command byte and the layout, and types not listed send nothing at all.
    */
   public final void sendByteShortFlush2(byte type, short value) {
      try {
         // type 3 sends only value as a short, under its own command.
         if (type == 461 - 458) {
            PacketBuffer packet;
            (packet = createPacket((byte)(0x194 ^ 0x186))).output().writeShort(value);
            this.connection.send(packet);
            packet.close();
         } else if (type == (0x172 ^ 0x176)) {
            PacketBuffer packet;
            (packet = createPacket((byte)(1006 - 987))).output().writeShort(value);
            this.connection.send(packet);
            packet.close();
         } else if (type == 652 - 645 || type == 271 - 265) {
            PacketBuffer packet;
            (packet = createPacket((byte)(0x1e8 ^ 0xfffffe3f))).output().writeByte(type);
            packet.output().writeShort(value);
            this.connection.send(packet);
            packet.close();
         } else if (type == (0x1aa ^ 0x1a4)) {
            PacketBuffer packet;
            (packet = createPacket((byte)(213 - 278))).output().writeShort(value);
            this.connection.send(packet);
         }
      } catch (IOException e) {
      }
   }

   /**
    * close runs after the try, so the buffer is closed even when send throws.
    */
   public final void sendEmptyFlush() {
      PacketBuffer packet = createPacket((byte)(0x2cf ^ 0x297));

      try {
         this.connection.send(packet);
      } catch (Exception e) {
      }

      packet.close();
   }

   /**
    * Empty body; close runs only after a successful send.
    */
   public final void sendOpFlush() {
      PacketBuffer packet = createPacket((byte)(89 ^ 8));

      try {
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Two shorts in parameter order, closed after sending.
    */
   public final void sendTwoShorts(short first, short second) {
      PacketBuffer packet = createPacket((byte)(683 - 662));

      try {
         packet.output().writeShort(first);
         packet.output().writeShort(second);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendByteFlushB(int value) {
      PacketBuffer packet = createPacket((byte)(334 - 77 ^ 0x117));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * The three values are stored in ValueCache and the current game's pending field is cleared
    * before the packet is built, so both changes stand even if sending fails.
    */
   public final void sendThreeShorts(int first, int second, int third) {
      ValueCache.getInstance().put(first, second, third);
      Game.current.pending = null;
      PacketBuffer packet = createPacket((byte)(140 ^ 128));

      try {
         packet.output().writeShort(first);
         packet.output().writeShort(second);
         packet.output().writeShort(third);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Sends the fixed shorts -500, 0 (471 ^ 471) and 0 (229 ^ 229); the arguments do not reach the
    * packet.
    */
   public final void sendThreeShortsConst(int first, int second, int third) {
      PacketBuffer packet = createPacket((byte)(600 - 226 ^ 378));

      try {
         packet.output().writeShort(273 - 773);
         packet.output().writeShort(795 - 324 ^ 0x1d7);
         packet.output().writeShort(256 - 27 ^ 229);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendByteFlushC(int value) {
      PacketBuffer packet = createPacket((byte)(419 - 236 ^ 160));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Two bytes in parameter order, closed after sending.
    */
   public final void sendTwoBytesFlush(int first, int second) {
      PacketBuffer packet = createPacket((byte)(1013 - 990));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Sends the summed mp of all entries as a short, then each entry's exp once per unit of mp.
    */
   public final void sendPageHeights(Vector characters) {
      PacketBuffer packet = createPacket((byte)(0x124 ^ 0x16e));

      try {
         int total = 0;

         // The sum is built in the loop header; the body is empty on purpose. An empty Vector
         // gives total 0 and a body of one short.
         for (int index = 817 - 817; index < characters.size(); total += ((CharacterData)characters.elementAt(index)).mp, index++) {
         }

         // The total comes first so the receiver knows how many shorts follow: entries with mp 2,
         // exp 10 and mp 1, exp 20 send 3, then 10, 10, 20.
         packet.output().writeShort(total);

         // each entry's exp is repeated mp times
         for (int index = 428 - 230 ^ 198; index < characters.size(); index++) {
            CharacterData character = (CharacterData)characters.elementAt(index);

            for (int repeat = 881 - 881; repeat < character.mp; repeat++) {
               packet.output().writeShort(character.exp);
            }
         }

         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * value short before type byte, the reverse of the parameter order.
    */
   public final void sendShortByteFlushB(byte type, short value) {
      PacketBuffer packet = createPacket((byte)(-211 - 198 ^ 467));

      try {
         packet.output().writeShort(value);
         packet.output().writeByte(type);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Sends one fixed short; writeShort keeps only the low 16 bits of the int constant.
    */
   public final void sendConstShort() {
      PacketBuffer packet = createPacket((byte)(303 - 447 ^ 196));

      try {
         packet.output().writeShort(0x28e ^ 0xffffda7e);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Body: a count byte, then per item its kind byte, the durability short of its looked-up data,
    * a constant 1 short and, for kind 3 only, one extra byte.
    */
   public final void sendItemSlots(Vector items) {
      PacketBuffer packet = createPacket((byte)(215 - 191));

      try {
         packet.output().writeByte(items.size());

         for (int index = 555 - 140 ^ 415; index < items.size(); index++) {
            ShopItem item = (ShopItem)items.elementAt(index);
            // The lookup result is dereferenced below, so every templateId must resolve to data.
            ItemData2 data = Resources.findTileSetById(item.templateId);
            packet.output().writeByte(item.kind);
            packet.output().writeShort(data.durability);
            // The constant evaluates to 1 (97 ^ 96).
            packet.output().writeShort(460 - 363 ^ 0x60);
            // Only items of kind 3 (612 ^ 615) carry the extra byte, so entries differ in length
            // by kind.
            if (item.kind == (612 ^ 615)) {
               // A non-negative GameState selection takes priority; a negative one falls back to
               // the item data's rarity.
               if (GameState.getInstance().selectedIndex >= 0) {
                  packet.output().writeByte(GameState.getInstance().selectedIndex);
               } else {
                  packet.output().writeByte(data.rarity);
               }
            }
         }

         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Body: a count byte, then per item a constant 4 byte (6 ^ 2), its slot short and its price
    * short, five bytes per item.
    */
   public final void sendItemIds(Vector items) {
      PacketBuffer packet = createPacket((byte)(250 ^ 226));

      try {
         packet.output().writeByte(items.size());

         for (int index = 325 - 325; index < items.size(); index++) {
            ShopItem item = (ShopItem)items.elementAt(index);
            packet.output().writeByte(276 - 270 ^ 2);
            packet.output().writeShort(item.slot);
            packet.output().writeShort(item.price);
         }

         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * One UTF string body, closed after sending.
    */
   public final void sendString(String text) {
      PacketBuffer packet = createPacket((byte)(0x2e3 ^ 0x2f8));

      try {
         packet.output().writeUTF(text);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Empty body; only the command is sent, then the buffer is closed.
    */
   public final void sendFlushOnly() {
      PacketBuffer packet = createPacket((byte)(1007 - 937));

      try {
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * One short body; the same layout recurs below under other command bytes.
    */
   public final void sendShortFlushB(short value) {
      PacketBuffer packet = createPacket((byte)(698 - 630));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushC(short value) {
      PacketBuffer packet = createPacket((byte)(311 - 242));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushD(short value) {
      PacketBuffer packet = createPacket((byte)(0x245 ^ 0x259));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * id short before value byte, closed after sending.
    */
   public final void sendShortByteFlushC(short id, byte value) {
      PacketBuffer packet = createPacket((byte)(0x259 ^ 0x217));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushE(short value) {
      PacketBuffer packet = createPacket((byte)(761 - 404 ^ 0x178));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendShortFlushF(short value) {
      PacketBuffer packet = createPacket((byte)(739 - 678));

      try {
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * No try block; an exception from send reaches the caller and skips the close.
    */
   public final void sendNoFlush() {
      PacketBuffer packet = createPacket((byte)(392 - 58 ^ 0x151));
      this.connection.send(packet);
      packet.close();
   }

   /**
    * type byte before value short, closed after sending.
    */
   public final void sendByteShortFlushD(int type, int value) {
      PacketBuffer packet = createPacket((byte)(164 ^ 134));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendByteFlushD(int value) {
      PacketBuffer packet = createPacket((byte)(499 - 109 ^ 418));

      try {
         packet.output().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * After the two given strings, appends the same three GameMidlet fields as sendClientInfo and
    * logs the two strings to System.out.
    */
   public final void sendTwoStringsWithInfo(String first, String second) {
      PacketBuffer packet = createPacket((byte)(436 - 397));

      try {
         packet.output().writeUTF(first);
         packet.output().writeUTF(second);
         GameMidlet.channelId.trim();
         packet.output().writeUTF(GameMidlet.channelId);
         packet.output().writeUTF(GameMidlet.configUrl);
         packet.output().writeUTF(GameMidlet.gameVersion);
         System.out.println(new StringBuffer(stringTable[1259 - 778 ^ 668 - 188]).append(first)
            .append(stringTable[(965 - 115 ^ 0x1ba) - (602 - 303) ^ (0x21d ^ 0x3a2)]).append(second).toString());
      } catch (IOException e) {
         // A write failure is logged, and the send and close below still run with the partly
         // filled packet.
         System.out.println(new StringBuffer(stringTable[0xfa ^ 0x15f ^ 1264 - 842]).append(e.toString()).toString());
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * type byte, id short, and a boolean only when type is 1 (396 ^ 397); the buffer is not closed.
    */
   public final void sendShortByteBool(short id, byte type, boolean flag) {
      PacketBuffer packet = createPacket((byte)(651 - 662));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(id);
         if (type == (449 - 53 ^ 0x18d)) {
            packet.output().writeBoolean(flag);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Two UTF strings; send runs even if a write failed, and the buffer is not closed.
    */
   public final void sendTwoStrings(String first, String second) {
      PacketBuffer packet = createPacket((byte)(0xf5 ^ 0xffffff0e));

      try {
         packet.output().writeUTF(first);
         packet.output().writeUTF(second);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * One UTF string body; send runs even after a failed write.
    */
   public final void sendStringNoFlush(String text) {
      PacketBuffer packet = createPacket((byte)(345 - 351));

      try {
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * type byte is written before id short.
    */
   public final void sendShortByteB(int id, byte type) {
      PacketBuffer packet = createPacket((byte)(-46 - 66 ^ 0x69));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(id);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Two bytes, type first; send runs outside the try.
    */
   public final void sendByteByteB(byte type, int value) {
      PacketBuffer packet = createPacket((byte)(-36 - 176 ^ 212));

      try {
         packet.output().writeByte(type);
         packet.output().writeByte(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Empty body, sent without close and without a catch.
    */
   public final void sendNoFlushB() {
      PacketBuffer packet = createPacket((byte)(280 - 401 ^ 112));
      this.connection.send(packet);
   }

   /**
    * id short, then text as UTF.
    */
   public final void sendShortString(short id, String text) {
      PacketBuffer packet = createPacket((byte)(88 - 98));

      try {
         packet.output().writeShort(id);
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Game.refresh runs before the packet is built, so it takes effect even if sending fails.
    */
   public final void sendResetShort(int value) {
      Game.refresh();
      PacketBuffer packet = createPacket((byte)(28 - 495 ^ 473));

      try {
         packet.output().writeShort(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendStringC(String text) {
      PacketBuffer packet = createPacket((byte)(606 - 619));

      try {
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendNoFlushC() {
      PacketBuffer packet = createPacket((byte)(-111 - 3 ^ 124));
      this.connection.send(packet);
   }

   public final void sendNoFlushD() {
      PacketBuffer packet = createPacket((byte)(660 - 675));
      this.connection.send(packet);
   }

   public final void sendStringD(String text) {
      PacketBuffer packet = createPacket((byte)(114 - 280 ^ 170));

      try {
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * mode 0 carries text, mode 2 carries value as an int, and any other mode sends only the mode
    * byte.
    */
   public final void sendStringOrInt(String text, byte mode, int value) {
      PacketBuffer packet = createPacket((byte)(-40 - 124 ^ 179));

      try {
         packet.output().writeByte(mode);
         if (mode == 0) {
            packet.output().writeUTF(text);
         } else if (mode == 935 - 933) {
            packet.output().writeInt(value);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendStringE(String text) {
      PacketBuffer packet = createPacket((byte)(-372 - 132 ^ 486));

      try {
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Calls Game.refresh first, then sends two bytes.
    */
   public final void sendResetBytes(int first, int second) {
      Game.refresh();
      PacketBuffer packet = createPacket((byte)(0x2ad ^ 0xfffffd40));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * One four-byte int body, not closed.
    */
   public final void sendInt2(int value) {
      PacketBuffer packet = createPacket((byte)(54 ^ -38));

      try {
         packet.output().writeInt(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendShort2(int value) {
      PacketBuffer packet = createPacket((byte)(0x203 ^ 0xfffffde8));

      try {
         packet.output().writeShort(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendShortByteE(short id, byte value) {
      PacketBuffer packet = createPacket((byte)(0x254 ^ 0xfffffdbe));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * mode byte and id short; a trailing value byte follows only for mode 0.
    */
   public final void sendIntShortByte(short id, int mode, byte value) {
      PacketBuffer packet = createPacket((byte)(0xe5 ^ 0xffffff0c));

      try {
         packet.output().writeByte(mode);
         packet.output().writeShort(id);
         if (mode == 0) {
            packet.output().writeByte(value);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * The body is a constant 0 byte (176 ^ 0xb0); the argument does not reach the packet.
    */
   public final void sendFlagOnly(int value) {
      PacketBuffer packet = createPacket((byte)(80 - 152 ^ 0x50));

      try {
         packet.output().writeByte(389 - 213 ^ 0xb0);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Four bytes in parameter order; send runs even if a write failed.
    */
   public final void sendFourBytes(int first, int second, int third, byte fourth) {
      PacketBuffer packet = createPacket((byte)(-56 - 118 ^ 0xb7));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         packet.output().writeByte(third);
         packet.output().writeByte(fourth);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * One UTF body; a write failure is printed and the packet is still sent.
    */
   public final void sendStringF(String text) {
      PacketBuffer packet = createPacket((byte)(225 - 390 ^ 0xbf));

      try {
         packet.output().writeUTF(text);
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * value goes out with writeByte, so only its low eight bits are sent despite the int parameter.
    */
   public final void sendShortByteInt(int id, byte type, int value) {
      PacketBuffer packet = createPacket((byte)(467 - 497));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(type);
         packet.output().writeByte(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * id short, type byte, then text as UTF.
    */
   public final void sendShortByteString(int id, byte type, String text) {
      PacketBuffer packet = createPacket((byte)(383 ^ 414));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(type);
         packet.output().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Like sendShortByteString with a trailing value byte.
    */
   public final void sendShortByteStringInt(int id, byte type, String text, int value) {
      PacketBuffer packet = createPacket((byte)(0x260 ^ 0xfffffd80));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(type);
         packet.output().writeUTF(text);
         packet.output().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Both divisors evaluate to 16 (26 ^ 10, 345 ^ 329), so pixel coordinates become cell
    * coordinates: x = 50 is sent as 3.
    */
   public final void sendTwoBytesShort(int x, int y, short value) {
      PacketBuffer packet = createPacket((byte)(-6 - 321 ^ 358));

      try {
         packet.output().writeByte(x / (499 - 473 ^ 0xa));
         packet.output().writeByte(y / (765 - 420 ^ 0x149));
         packet.output().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * The body is a constant 0 byte; the argument does not reach the packet.
    */
   public final void sendFlagOnlyB(int value) {
      PacketBuffer packet = createPacket((byte)(3 - 459 ^ 0x1e6));

      try {
         packet.output().writeByte(545 ^ 545);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   public final void sendByteOnlyB(int value) {
      PacketBuffer packet = createPacket((byte)(0x2ac ^ 0xfffffd71));

      try {
         packet.output().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * The mode byte is always sent; the drop list follows only when mode is 1 (370 ^ 371).
    */
   public final void sendOptionalVector(int mode, Vector drops) {
      PacketBuffer packet = createPacket((byte)(153 - 416 ^ 277));

      try {
         packet.output().writeByte(mode);
         if (mode == (735 - 365 ^ 0x173)) {
            // Count byte, then one short per DropInfo kind; drops is read only in this branch, so
            // it may be null for other modes.
            packet.output().writeByte(drops.size());

            for (int index = 577 - 484 ^ 93; index < drops.size(); index++) {
               DropInfo drop = (DropInfo)drops.elementAt(index);
               packet.output().writeShort(drop.kind);
            }
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Body: a count byte, one count short per ShopItem, then every byte of data with no length of
    * its own, so the receiver must know that length.
    */
   public final void sendItemsAndBytes(Vector items, byte[] data) {
      PacketBuffer packet = createPacket((byte)(0x3aa ^ 0xfffffc69));

      try {
         packet.output().writeByte(items.size());

         for (int index = 553 - 553; index < items.size(); index++) {
            ShopItem item = (ShopItem)items.elementAt(index);
            packet.output().writeShort(item.count);
         }

         for (int index = 480 ^ 480; index < data.length; index++) {
            packet.output().writeByte(data[index]);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   public final void sendByteOnlyC(int value) {
      PacketBuffer packet = createPacket((byte)(539 ^ -64));

      try {
         packet.output().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   public final void sendByteShortD(short id, byte type) {
      PacketBuffer packet = createPacket((byte)(808 ^ -5));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(id);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Built with the constructor directly, which matches createPacket. mode -1 (0x2c7 ^ 0xfffffd38)
    * sends mode, first and second; any other mode sends mode alone.
    */
   public final void sendOptionalThreeBytes(int mode, int first, int second) {
      PacketBuffer packet = new PacketBuffer((byte)(31 - 341 ^ 282));

      try {
         if (mode == (0x2c7 ^ 0xfffffd38)) {
            packet.output().writeByte(mode);
            packet.output().writeByte(first);
            packet.output().writeByte(second);
         } else {
            packet.output().writeByte(mode);
         }
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * The short parameter is written as one byte, so only its low eight bits go out; failures are
    * printed.
    */
   public final void sendShortDebug(short value) {
      PacketBuffer packet = new PacketBuffer((byte)(0x291 ^ 0xfffffd5e));

      try {
         packet.output().writeByte(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Body: GameState.gridMarker byte, size short, then the cells of the first rows rows, each row
    * at its own length.
    */
   public final void sendGrid(short rows, short size, byte[][] grid) {
      PacketBuffer packet = new PacketBuffer((byte)(167 - 260 ^ 0x6f));

      try {
         packet.output().writeByte(GameState.gridMarker);
         packet.output().writeShort(size);

         // rows larger than grid.length throws inside the try; the trace is printed and the rows
         // written so far are still sent.
         for (int row = 611 ^ 611; row < rows; row++) {
            for (int column = 666 ^ 666; column < grid[row].length; column++) {
               packet.output().writeByte(grid[row][column]);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * type byte, id short, extra short, last byte; failures are printed.
    */
   public final void sendShortIntInt(short id, int type, int extra, int last) {
      PacketBuffer packet = new PacketBuffer((byte)(0xa6 ^ 0xffffff1a));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(id);
         packet.output().writeShort(extra);
         packet.output().writeByte(last);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * type byte then value short.
    */
   public final void sendIntShort(int type, short value) {
      PacketBuffer packet = new PacketBuffer((byte)(0xec ^ 0xffffff20));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendShortDebugB(short value) {
      PacketBuffer packet = new PacketBuffer((byte)(-135 - 91 ^ 211));

      try {
         packet.output().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * type byte then value short under its own command.
    */
   public final void sendByteShortDebug(int type, int value) {
      PacketBuffer packet = new PacketBuffer((byte)(0x16 ^ 0xffffffd1));

      try {
         packet.output().writeByte(type);
         packet.output().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * The body is -1 (-155 ^ 154, sent as 0xFF), then value as a short.
    */
   public final void sendShortDebugC(int value) {
      PacketBuffer packet = new PacketBuffer((byte)(-2 - 285 ^ 294));

      try {
         packet.output().writeByte(343 - 498 ^ 154);
         packet.output().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Two bytes in parameter order; failures are printed.
    */
   public final void sendByteByteDebug(byte first, byte second) {
      PacketBuffer packet = new PacketBuffer((byte)(-19 - 40));

      try {
         packet.output().writeByte(first);
         packet.output().writeByte(second);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendByteDebug(int value) {
      PacketBuffer packet = new PacketBuffer((byte)(494 - 407));

      try {
         packet.output().writeByte(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * first byte, value short, last byte.
    */
   public final void sendByteShortByteDebug(int first, int value, int last) {
      PacketBuffer packet = new PacketBuffer((byte)(140 - 414 ^ 302));

      try {
         packet.output().writeByte(first);
         packet.output().writeShort(value);
         packet.output().writeByte(last);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * The body is a constant 5 byte (252 ^ 249).
    */
   public final void sendFlagFlush() {
      PacketBuffer packet = createPacket((byte)(143 - 77));

      try {
         packet.output().writeByte(312 - 60 ^ 249);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * second is written before first, the reverse of the parameter order.
    */
   public final void sendByteByteFlush(int first, int second) {
      PacketBuffer packet = createPacket((byte)(240 - 306));

      try {
         packet.output().writeByte(second);
         packet.output().writeByte(first);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * id short then value byte; not closed.
    */
   public final void sendShortByteFlushE(int id, byte value) {
      PacketBuffer packet = createPacket((byte)(-312 - 57 ^ 0x132));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Body: id short, type byte, a count byte, then for each entry a parsed short id and a parsed
    * byte count, and a trailing marker byte.
    */
   public final void sendParsedPairs(int id, Vector ids, int type, Vector counts, int extra) {
      PacketBuffer packet = createPacket((byte)(-18 - 80 ^ 37));

      try {
         packet.output().writeShort(id);
         packet.output().writeByte(type);
         packet.output().writeByte(ids.size());

         for (int index = 0x48 ^ 72; index < ids.size(); index++) {
            // Both Vectors hold strings that must parse: a NumberFormatException, or counts
            // shorter than ids, is caught and nothing is sent, because send sits inside the try.
            short parsedId = Short.parseShort((String)ids.elementAt(index));
            packet.output().writeShort(parsedId);
            packet.output().writeByte(Byte.parseByte((String)counts.elementAt(index)));
         }

         // The trailing constant evaluates to -1 (-60 ^ 59) and goes out as 0xFF.
         packet.output().writeByte(378 - 438 ^ 59);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 0 byte, id short and two ints.
    */
   public final void sendIntInt(int mode, int id, int first, int second) {
      PacketBuffer packet = createPacket((byte)(891 - 410 ^ 0x1df));

      try {
         packet.output().writeByte(461 ^ 461);
         packet.output().writeShort(id);
         packet.output().writeInt(first);
         packet.output().writeInt(second);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 3 byte (412 ^ 415), then value byte and id short.
    */
   public final void sendByteShortFlushE(int id, int value) {
      PacketBuffer packet = createPacket((byte)(219 - 157));

      try {
         packet.output().writeByte(631 - 219 ^ 0x19f);
         packet.output().writeByte(value);
         packet.output().writeShort(id);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 6 byte, type byte, id short and amount as an int.
    */
   public final void sendIntShortInt(int id, int type, int amount) {
      PacketBuffer packet = createPacket((byte)(0xb0 ^ 0x8e));

      try {
         packet.output().writeByte(1037 - 1031);
         packet.output().writeByte(type);
         packet.output().writeShort(id);
         packet.output().writeInt(amount);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 4 byte, then value.
    */
   public final void sendByteFlushE(int value) {
      PacketBuffer packet = createPacket((byte)(0x287 ^ 0x2b9));

      try {
         packet.output().writeByte(112 - 108);
         packet.output().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 5 byte (0x1f5 ^ 0x1f0).
    */
   public final void sendFlagFlushB() {
      PacketBuffer packet = createPacket((byte)(148 - 86));

      try {
         packet.output().writeByte(0x1f5 ^ 0x1f0);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 2 byte (0x36b ^ 0x369) and then five bytes in parameter order.
    */
   public final void sendFiveBytes(int first, int second, int third, int fourth, int fifth) {
      PacketBuffer packet = createPacket((byte)(680 - 206 ^ 0x1e4));

      try {
         packet.output().writeByte(0x36b ^ 0x369);
         packet.output().writeByte(first);
         packet.output().writeByte(second);
         packet.output().writeByte(third);
         packet.output().writeByte(fourth);
         packet.output().writeByte(fifth);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The body is a constant 7 byte (0x10e ^ 0x109) and then text as UTF.
    */
   public final void sendStringG(String text) {
      PacketBuffer packet = createPacket((byte)(278 - 275 ^ 0x3d));

      try {
         packet.output().writeByte(0x10e ^ 0x109);
         packet.output().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   public static void clears() {
   }

   /**
    * Returns index for 1 through 5 (each case evaluates to its own label) and 0 for any other
    * input, including negatives.
    */
   private static int mapIndexToValue2(int index) {
      switch (index) {
         case 1:
            return 490 - 489;
         case 2:
            return 0x2bb ^ 0x2b9;
         case 3:
            return 983 - 980;
         case 4:
            return 213 - 209;
         case 5:
            return 496 ^ 501;
         default:
            return 777 - 777;
      }
   }

   // XORs each char with a position-dependent key, then splits length-prefixed chunks into the table
   private static void decodeStrings(String encoded, int key, String[] table, int offset) {
      // The first pass decodes the copied char array in place; the second pass splits it into
      // strings.
      char[] chars = encoded.toCharArray();

      // Starts at 0 (384 ^ 384).
      for (int position = 514 - 130 ^ 384; position < chars.length; position++) {
         int mask;
         // The modulus evaluates to 7 (179 ^ 180), so masks repeat every seven chars: position 9
         // uses case 2 and position 6 falls to the default.
         switch (position % (550 - 371 ^ 0xb4)) {
            case 0:
               mask = 0x36b ^ 0xf404;
               break;
            case 1:
               mask = 0x2da ^ 61184;
               break;
            case 2:
               mask = 56591 - 383 ^ 0x119;
               break;
            case 3:
               mask = 54405 - 391;
               break;
            case 4:
               mask = 0xed ^ 0x3fb2;
               break;
            case 5:
               mask = 2297 - 233 ^ 169;
               break;
            default:
               mask = 32076 - 893;
         }

         // key is combined with every char, while the mask changes with position; both must match
         // the encoder for the text to come out right.
         chars[position] = (char)(chars[position] ^ key ^ mask);
      }

      // The second pass begins at the first char again (442 ^ 442 is 0).
      int position = 442 ^ 442;
      int slot = offset;

      while (position < chars.length) {
         // Each chunk begins with one char holding its length, so chunks of up to 65535 chars are
         // possible.
         char length = chars[position++];
         // Decoded chars 3, a, b, c, 1, x give table[offset] = "abc" and table[offset + 1] = "x";
         // the table must have a slot for every chunk or the write throws.
         table[slot++] = new String(chars, position, length).intern();
         // Skips past the chunk so the next read lands on the next length char.
         position += length;
      }
   }

   /**
    * Called once from the static initializer to build stringTable before any method reads it.
    */
   public static void cinitclone() {
      // The size expression evaluates to 4 ((300 - 94) ^ 202).
      stringTable = new String[(579 - 151 ^ 0x80) - (0xdd ^ 0x83) ^ (0xe7 ^ 0x2d)];
      // The offset argument evaluates to 0 (706 - 706), so decoded strings fill stringTable from
      // its first slot.
      decodeStrings(
         "",
         40562 - 672 - (278 - 161 ^ 0xcc) ^ 740 - 694,
         stringTable,
         1608 - 902 - (0x3da ^ 0x118)
      );
      "".toCharArray()[51 - 35] ^= 0x12b ^ 0xae2;
      int i = (28830 - 247 ^ 0x15c) << (0x3a2 ^ 0x3b2) | 24919 - 130;
   }
}

/*
 * Builds and sends messages from the client to the server. Each public method creates a
 * PacketBuffer tagged with a one-byte command, writes a fixed sequence of bytes, shorts, ints,
 * booleans or strings through getOutput(), and passes the buffer to the shared NetworkClient held
 * in connection. Callers reach the single instance through getInstance(), and connection must be
 * set before any method that sends is called. Methods differ in two ways: whether they close the
 * buffer after sending, and whether the send sits inside the try, so that a failed write cancels
 * it, or after the try, so that the buffer goes out with whatever was already written. A static
 * string table is decoded once when the class loads and is read for a system property key and for
 * console messages.
 */
package dorrara;

import game.GameMidlet;

import java.io.IOException;
import java.util.Vector;

import unnamed.Static;

public final class PacketSender extends ValueTable {

    /**
     * The transport that every sending method writes to. It is never assigned in this class, so
     * whoever obtains the instance must set it before the first send. A null here makes each send
     * fail: silently where the send sits inside a catch-all try, and with an exception reaching
     * the caller where it does not.
     */
    public NetworkClient connection;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PacketSender instance;
    /**
     * Filled once by cinitclone during class initialization and only read afterwards, by index,
     * for a system property key and for console log text.
     */
    private static String[] lookupStrings;

    static {
        Static.regClass(88);
        // Runs at class initialization, so the string table is filled before any instance method
        // can index it. regClass is called first with a fixed class number.
        cinitclone();
    }

    public static PacketSender getInstance() {
        // The first call constructs the instance and every later call returns that same object.
        // There is no locking around the null check.
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }

    /**
     * Every sender gets its buffer here. The one-byte command tag is the only message identifier
     * these methods set, so the payload written afterwards has to match what the receiver expects
     * for that tag.
     */
    private static PacketBuffer newPacket(byte command) {
        return new PacketBuffer(command);
    }

    public final void sendBytePair(int first, int second) {
        // The payload is first and then second, each written with writeByte. Any exception from
        // writing or sending is swallowed, and the buffer is not closed on any path.
        PacketBuffer packet = newPacket((byte)(192 - 217));
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            this.connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendBytePairRaw(int first, int second) {
        // Same two-byte layout as sendBytePair under a different command tag, and also without
        // closing the buffer.
        PacketBuffer packet = newPacket((byte)(675 - 566));
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            this.connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendOptionalByte(byte value, byte extra) {
        PacketBuffer packet = newPacket((byte)(11 - 254 ^ 207));
        try {
            packet.getOutput().writeByte(value);
            // The second byte is optional. The compared expression equals 100, so extra is written
            // unless it is 100. For example, value 5 with extra 3 sends 5 then 3, while value 5
            // with extra 100 sends only 5.
            if (extra != (469 - 98 ^ 279)) {
                packet.getOutput().writeByte(extra);
            }

            this.connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendByte(byte value) {
        PacketBuffer packet = newPacket((byte)(147 - 111 ^ 72));
        try {
            packet.getOutput().writeByte(value);
            this.connection.send(packet);
        } catch (Exception e) {
            // One of the few senders that prints a failure instead of dropping it silently. The
            // buffer is not closed on either path.
            e.printStackTrace();
        }
    }

    public final void sendByteValue(int value) {
        PacketBuffer packet = newPacket((byte)(0x379 ^ 0x311));
        try {
            packet.getOutput().writeByte(value);
            this.connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendIdWithStrings(int id, String first, String second, String third) {
        // Layout: id as a byte, then first, second and third as UTF strings, in argument order.
        PacketBuffer packet = newPacket((byte)(665 - 160 ^ 0x192));
        try {
            packet.getOutput().writeByte(id);
            packet.getOutput().writeUTF(first);
            packet.getOutput().writeUTF(second);
            packet.getOutput().writeUTF(third);
            this.connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendCommandBytes(int first, int second) {
        // Shares its command value with sendByteByteShort, since both expressions evaluate to 94.
        // The leading byte, 0 here ((949 - 474) ^ 475) and 1 there, separates the two payload
        // shapes.
        PacketBuffer packet = newPacket((byte)(719 - 233 ^ 440));
        try {
            packet.getOutput().writeByte(949 - 474 ^ 475);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            this.connection.send(packet);
            // close is reached only when every write and the send succeed. Any exception jumps
            // past it and leaves the buffer open.
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendByteByteShort(int first, int second, int value) {
        PacketBuffer packet = newPacket((byte)(1091 - 997));
        try {
            // The leading byte is 1 (0x68 ^ 0x69), which sets this payload apart from
            // sendCommandBytes under the same command. first, second and value as a short follow.
            packet.getOutput().writeByte(0x68 ^ 0x69);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendItemAction(int first, int second, Item item, short itemId, int amount, boolean flag) {
        PacketBuffer packet = newPacket((byte)(358 - 281 ^ 17));
        try {
            // flag is written first even though it is the last parameter. The receiver gets a
            // boolean, two bytes, a short id, an int amount and a trailing byte.
            packet.getOutput().writeBoolean(flag);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            // A non-null item supplies the id, and itemId is then not sent. With a null item,
            // itemId is sent instead. Example: an Item with id 42 and itemId 7 sends 42 followed
            // later by a trailing 0, while null with itemId 7 sends 7 followed by a trailing 1.
            if (item != null) {
                packet.getOutput().writeShort(item.id);
            } else {
                packet.getOutput().writeShort(itemId);
            }

            packet.getOutput().writeInt(amount);
            // The trailing byte reflects where the id came from: 0x2d4 ^ 0x2d4 gives 0 for the
            // Item case, and (160 - 19) ^ 140 gives 1 for the raw id case.
            if (item != null) {
                packet.getOutput().writeByte(0x2d4 ^ 0x2d4);
            } else {
                packet.getOutput().writeByte(160 - 19 ^ 140);
            }

            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendPositionUpdate(int id, int first, int second, int value, int extra) {
        PacketBuffer packet = newPacket((byte)(0x224 ^ 0x27b));
        try {
            // Wire order differs from parameter order: the first and second bytes come before the
            // id and value shorts, and extra ends the payload.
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

    public final void sendShortValue(int type, int value) {
        PacketBuffer packet = newPacket((byte)(0x394 ^ 0x3f0));
        try {
            // The payload is a zero byte followed by value as a short.
            packet.getOutput().writeByte(943 - 943);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendShort(int value) {
        PacketBuffer packet = newPacket((byte)(0xae ^ 0xf8));
        try {
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendByteAndFlush(int value) {
        PacketBuffer packet = newPacket((byte)(851 - 350 ^ 416));
        try {
            packet.getOutput().writeByte(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendEmpty() {
        // Sends the bare command tag with nothing written, and does not close the buffer.
        PacketBuffer packet = newPacket((byte)(530 - 448));
        try {
            this.connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendByteShort(byte type, int value) {
        PacketBuffer packet = newPacket((byte)(674 - 313 ^ 0x126));
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendShortOnly(short value) {
        PacketBuffer packet = newPacket((byte)(0x3c2 ^ 0x389));
        try {
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendShortByte(short value, byte type) {
        // The short goes first, then the byte. Failures are printed rather than dropped.
        PacketBuffer packet = newPacket((byte)(343 - 267));
        try {
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(type);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendByteOnly(int value) {
        PacketBuffer packet = newPacket((byte)(1055 - 983));
        try {
            packet.getOutput().writeByte(value);
            this.connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendZeroByte(int value) {
        // The payload is always one zero byte. Only IOException is caught, so an unchecked
        // exception from send, or from a null connection, reaches the caller.
        PacketBuffer packet = newPacket((byte)(389 - 166 ^ 0x98));

        try {
            packet.getOutput().writeByte(0x363 ^ 0x363);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendByteFlush(int value) {
        PacketBuffer packet = newPacket((byte)(867 - 455 ^ 465));
        try {
            packet.getOutput().writeByte(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendClientInfo(String first, String second, String third) {
        // Builds the longest fixed message in this class: three caller strings, a system property,
        // three GameMidlet strings, a zero byte, Game.version, an online byte and a selection
        // byte. Only IOException is caught, so unchecked exceptions from any step reach the
        // caller.
        PacketBuffer packet = newPacket((byte)(907 - 906));

        try {
            packet.getOutput().writeUTF(first);
            packet.getOutput().writeUTF(second);
            packet.getOutput().writeUTF(third);
            // The property key is read from the decoded string table. The property's value is
            // written as a string right after the three caller strings.
            packet.getOutput().writeUTF(System.getProperty(lookupStrings[(91 - 65 ^ 413) - (568 - 103 ^ 0xb8) ^ (691 - 265 ^ 0x1b4)]));
            GameMidlet.c.trim();
            // The three GameMidlet strings follow in the order c, d, e.
            packet.getOutput().writeUTF(GameMidlet.c);
            packet.getOutput().writeUTF(GameMidlet.d);
            packet.getOutput().writeUTF(GameMidlet.e);
            packet.getOutput().writeByte(659 ^ 659);
            // After a zero byte, the client version goes out as a short.
            packet.getOutput().writeShort(Game.version);
            // One of two constant bytes, chosen by Game.online.
            packet.getOutput().writeByte(Game.online ? 31 - 32 : 197 - 118 ^ 79);
            int gd = 0;
            // Guards the upper bound only, comparing against length minus 1 (445 ^ 444). With a
            // byteTable of length 4, selectedIndex 4 sends a zero byte and selectedIndex 2 sends
            // byteTable[2]. gd holds the index read once, so both branches use the same value.
            if ((gd = ScrollMenuScreen.selectedIndex) > ScrollMenuScreen.byteTable.length - (445 ^ 444)) {
                packet.getOutput().writeByte(488 ^ 488);
            } else {
                packet.getOutput().writeByte(ScrollMenuScreen.byteTable[gd]);
            }

            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendPing() {
        PacketBuffer packet = newPacket((byte)(0x27f ^ 0x23c));

        try {
            // The payload is the constant byte 1 (0x23c ^ 0x23d).
            packet.getOutput().writeByte(0x23c ^ 0x23d);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendInt(int value) {
        PacketBuffer packet = newPacket((byte)(818 - 395 ^ 0x197));
        try {
            packet.getOutput().writeInt(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendByteShortPair(int value, int type) {
        PacketBuffer packet = newPacket((byte)(0x119 ^ 0x128));
        try {
            // type is written before value even though it is the second parameter.
            // sendByteShortFlush and sendByteShortNew2 use the same byte-then-short shape under
            // other tags.
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendZeroShortFlushed(int value) {
        PacketBuffer packet = newPacket((byte)(779 - 290 ^ 0x1ab));
        try {
            // Belongs to the command family whose expressions evaluate to 66. Its other members
            // are sendConditionalPayload, sendShortWithType2, sendShortWithType, sendZeroFlush and
            // sendByteShortFlush, and every member closes after sending. The first payload byte
            // selects the form; here it is 0 (248 ^ 0xf8), followed by value.
            packet.getOutput().writeByte(633 - 385 ^ 0xf8);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendShortByteNoFlush(int value, int type) {
        // Same short-then-byte layout as sendShortByte, but failures are silent and the buffer is
        // not closed.
        PacketBuffer packet = newPacket((byte)(343 - 323 ^ 0x71));
        try {
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(type);
            this.connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendByteShortFlush(int value, int type) {
        PacketBuffer packet = newPacket((byte)(1058 - 992));
        try {
            // In the shared command family, this form's first byte is the caller's type rather
            // than a constant. Passing 3, for example, produces the same first byte as
            // sendShortWithType2.
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendShortWithType(int value) {
        PacketBuffer packet = newPacket((byte)(399 - 333));
        try {
            // Leading byte 4 ((536 - 482) ^ 50), then value as a short.
            packet.getOutput().writeByte(536 - 482 ^ 50);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendShortWithType2(int value) {
        PacketBuffer packet = newPacket((byte)(0x1d1 ^ 0x193));
        try {
            // Leading byte 3, then value as a short.
            packet.getOutput().writeByte(438 - 435);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendConditionalPayload(short value, int mode, int extra) {
        PacketBuffer packet = newPacket((byte)(0x2d4 ^ 0x296));

        try {
            // Leading byte 2 ((193 - 140) ^ 55), then mode, then a tail that depends on mode.
            packet.getOutput().writeByte(193 - 140 ^ 55);
            packet.getOutput().writeByte(mode);
            // mode 0 sends value as a short; mode 1 sends value as a byte plus extra as a short;
            // mode 2 sends value as a byte only; any other mode sends only the two leading bytes.
            // Example: value 12, mode 1, extra 9 writes 2, 1, 12, then 9 as a short.
            if (mode == 0) {
                packet.getOutput().writeShort(value);
            } else if (mode == 438 - 437) {
                packet.getOutput().writeByte(value);
                packet.getOutput().writeShort(extra);
            } else if (mode == 498 - 496) {
                packet.getOutput().writeByte(value);
            }

            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendByteShortAlt(int value, byte type) {
        PacketBuffer packet = newPacket((byte)(255 - 205));
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendCheckedPosition(int x, int y) {
        // Nothing is sent while TileMap.hasLinks is set.
        if (TileMap.hasLinks) {
            return;
        }

        // Also skips solid cells and positions whose cell index falls outside tileIndex. x and y
        // are each divided by 16 and combined row by row: x 40 and y 33 with mapWidth 20 give 2 *
        // 20 + 2 = 42, which is sent only if tileIndex.length is above 42.
        if (TileMap.isSolid(x, y, 225 - 223) || y / (651 - 279 ^ 0x164) * TileMap.mapWidth + x / (0x14e ^ 0x15e) >= TileMap.tileIndex.length) {
            return;
        }

        PacketBuffer packet = newPacket((byte)(0xab ^ 0xaf));

        try {
            // The raw x and y are sent, not the cell coordinates used for the check.
            packet.getOutput().writeShort(x);
            packet.getOutput().writeShort(y);
        } catch (Exception e) {
        }

        // send and close sit outside the try, so they run even if a write failed, sending whatever
        // was written. An exception from send itself reaches the caller.
        this.connection.send(packet);
        packet.close();
    }

    public final void sendShortFlush(short value) {
        PacketBuffer packet = newPacket((byte)(42 - 37));

        try {
            packet.getOutput().writeShort(value);
        } catch (Exception e) {
        }

        // Runs even when the write failed. Only write exceptions are caught, so failures in send
        // or close reach the caller.
        this.connection.send(packet);
        packet.close();
    }

    public final void sendShortByteFlush(short value, byte type) {
        PacketBuffer packet = newPacket((byte)(793 - 784));

        try {
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(type);
        } catch (Exception e) {
        }

        this.connection.send(packet);
        packet.close();
    }

    public final void sendShortList(byte type, Vector entities) {
        PacketBuffer packet = newPacket((byte)(463 - 31 ^ 474));

        try {
            packet.getOutput().writeByte(type);
            // Layout: type, then the entity count as a byte, then one short per entity taken from
            // cursorRow2. A non-Entity element makes the cast throw; the catch-all swallows that,
            // and the partly written packet is still sent below.
            packet.getOutput().writeByte(entities.size());

            // The start expression is 61 ^ 61, so the loop covers every element from index zero.
            for (int i = 415 - 354 ^ 61; i < entities.size(); ++i) {
                packet.getOutput().writeShort(((Entity)entities.elementAt(i)).cursorRow2);
            }
        } catch (Exception e) {
        }

        this.connection.send(packet);
        packet.close();
    }

    public final void sendShortByteFlushAlt(short value, byte type) {
        PacketBuffer packet = newPacket((byte)(0x78 ^ 0x7e));

        try {
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(type);
        } catch (Exception e) {
        }

        this.connection.send(packet);
        packet.close();
    }

    public final void sendFixedPacket(short id, byte type, byte option, short extra) {
        PacketBuffer packet = newPacket((byte)(0xb2 ^ 0x81));

        try {
            // Payload: the constant 1, id as a short, the constant 0, option, then a zero short.
            packet.getOutput().writeByte(545 - 227 ^ 319);
            packet.getOutput().writeShort(id);
            packet.getOutput().writeByte(639 - 267 ^ 372);
            packet.getOutput().writeByte(option);
            packet.getOutput().writeShort(879 - 879);
        } catch (Exception e) {
        }

        this.connection.send(packet);
        packet.close();
    }

    public final void sendShortFlushOnly(short value) {
        PacketBuffer packet = newPacket((byte)(691 - 684));

        try {
            packet.getOutput().writeShort(value);
        } catch (Exception e) {
        }

        this.connection.send(packet);
        packet.close();
    }

    public final void flushPacket() {
        // Creates a packet under its command tag and closes it without ever sending it.
        PacketBuffer packet;
        (packet = newPacket((byte)(0x339 ^ 0x332))).close();
    }

    public final void sendIntWithByte(int value, int type) {
        try {
            PacketBuffer packet;
            (packet = newPacket((byte)(215 - 202))).getOutput().writeByte(type);
            // type goes ahead of value. An IOException from either write or from the send skips
            // the close.
            packet.getOutput().writeInt(value);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendStringQuad(String text, int first, int second, int third, int fourth) {
        PacketBuffer packet = newPacket((byte)(0x342 ^ 0x34c));

        try {
            packet.getOutput().writeUTF(text);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            packet.getOutput().writeByte(third);
            packet.getOutput().writeByte(fourth);
            // selectedIndex must be a valid index here, because byteTable is read with no range
            // check, unlike in sendClientInfo. An out-of-range index throws an unchecked exception
            // that the IOException handler does not catch, and nothing is sent.
            packet.getOutput().writeByte(ScrollMenuScreen.byteTable[ScrollMenuScreen.selectedIndex]);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendFixedByte() {
        PacketBuffer packet = newPacket((byte)(572 - 573));

        try {
            // The single payload byte is 2 ((35 - 22) ^ 0xf).
            packet.getOutput().writeByte(35 - 22 ^ 0xf);
        } catch (Exception e) {
        }

        this.connection.send(packet);
        packet.close();
    }

    public final void sendTypedShort(byte type, short value) {
        try {
            PacketBuffer packet;
            // Dispatches on type, and each branch has its own command tag. Types 3 and 4 send
            // value alone; 6 and 7 send type then value under one shared tag; 14 sends value alone
            // without closing; any other type sends nothing. Example: type 7 with value 500 writes
            // 7 and then 500.
            if (type == 461 - 458) {
                (packet = newPacket((byte)(0x194 ^ 0x186))).getOutput().writeShort(value);
                this.connection.send(packet);
                packet.close();
            } else if (type == (0x172 ^ 0x176)) {
                (packet = newPacket((byte)(1006 - 987))).getOutput().writeShort(value);
                this.connection.send(packet);
                packet.close();
            } else if (type != 652 - 645 && type != 271 - 265) {
                if (type == (0x1aa ^ 0x1a4)) {
                    (packet = newPacket((byte)(213 - 278))).getOutput().writeShort(value);
                    this.connection.send(packet);
                }
            } else {
                (packet = newPacket((byte)(0x1e8 ^ 0xfffffe3f))).getOutput().writeByte(type);
                packet.getOutput().writeShort(value);
                this.connection.send(packet);
                packet.close();
            }
        } catch (IOException e) {
        }
    }

    public final void sendEmptyFlush() {
        PacketBuffer packet = newPacket((byte)(0x2cf ^ 0x297));
        try {
            this.connection.send(packet);
        } catch (Exception e) {
        }
        // close runs even when send throws, because it sits after the catch.
        packet.close();
    }

    public final void sendFlushOnly() {
        PacketBuffer packet = newPacket((byte)(0x59 ^ 8));
        try {
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendTwoShorts(short first, short second) {
        PacketBuffer packet = newPacket((byte)(683 - 662));

        try {
            packet.getOutput().writeShort(first);
            packet.getOutput().writeShort(second);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendByteFlush2(int value) {
        PacketBuffer packet = newPacket((byte)(334 - 77 ^ 279));
        try {
            packet.getOutput().writeByte(value);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendThreeShorts(int first, int second, int third) {
        // Records the target and clears the display menu before the packet is built, so these side
        // effects happen even when sending fails.
        TargetTracker.getInstance().setTarget(first, second, third);
        Game.display.menu = null;
        PacketBuffer packet = newPacket((byte)(0x8c ^ 0x80));

        try {
            packet.getOutput().writeShort(first);
            packet.getOutput().writeShort(second);
            packet.getOutput().writeShort(third);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendFixedThreeShorts(int first, int second, int third) {
        PacketBuffer packet = newPacket((byte)(600 - 226 ^ 378));
        try {
            // The payload is three fixed shorts.
            packet.getOutput().writeShort(273 - 773);
            packet.getOutput().writeShort(795 - 324 ^ 471);
            packet.getOutput().writeShort(256 - 27 ^ 229);
            connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendByteNoFlush(int value) {
        PacketBuffer packet = newPacket((byte)(419 - 236 ^ 160));
        try {
            packet.getOutput().writeByte(value);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendTwoBytesFlush(int first, int second) {
        PacketBuffer packet = newPacket((byte)(1013 - 990));
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendShortCountList(Vector stats) {
        PacketBuffer packet = newPacket((byte)(0x124 ^ 0x16e));
        try {
            // Makes two passes over stats. The first sums each entry's height into the count
            // prefix; the second writes each entry's hp once per unit of height, so the prefix
            // equals the number of shorts that follow. Example: heights 2 and 3 with hp 10 and 7
            // send 5, then 10, 10, 7, 7, 7.
            int total = 0x18b ^ 0x18b;
            for (int i = 0x338 ^ 0x338; i < stats.size(); ++i) {
                total += ((CharacterStats)stats.elementAt(i)).height;
            }
            packet.getOutput().writeShort(total);
            for (int i = 428 - 230 ^ 198; i < stats.size(); ++i) {
                CharacterStats entry = (CharacterStats)stats.elementAt(i);
                for (int j = 881 - 881; j < entry.height; ++j) {
                    packet.getOutput().writeShort(entry.hp);
                }
            }
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
            // Failures are printed, and the buffer is left open.
            e.printStackTrace();
        }
    }

    public final void sendShortByteReverse(byte type, short value) {
        PacketBuffer packet = newPacket((byte)(-211 - 198 ^ 467));
        try {
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(type);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendFixedShort() {
        PacketBuffer packet = newPacket((byte)(303 - 447 ^ 196));
        try {
            // The single payload short is a constant.
            packet.getOutput().writeShort(0x28e ^ 0xffffda7e);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendItemList(Vector items) {
        PacketBuffer packet = newPacket((byte)(215 - 191));
        try {
            // A count byte comes first. Then, for each item: its kind, the moveSpeed of the entry
            // found by monsterId, the constant short 1 ((460 - 363) ^ 0x60), and an extra byte
            // only when kind is 3.
            packet.getOutput().writeByte(items.size());
            for (int i = 555 - 140 ^ 0x19f; i < items.size(); ++i) {
                Item item = (Item)items.elementAt(i);
                ItemInfo4 info = GameResources.findMonsterById(item.monsterId);
                packet.getOutput().writeByte(item.kind);
                packet.getOutput().writeShort(info.moveSpeed);
                packet.getOutput().writeShort(460 - 363 ^ 0x60);
                if (item.kind == (0x264 ^ 0x267)) {
                    // For kind 3, the extra byte is Board2's menu when that is zero or above,
                    // otherwise the facing value of the looked-up entry.
                    if (Board2.getInstance().menu >= 0) {
                        packet.getOutput().writeByte(Board2.getInstance().menu);
                    } else {
                        packet.getOutput().writeByte(info.facing);
                    }
                }
            }
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendItemTriples(Vector items) {
        PacketBuffer packet = newPacket((byte)(0xfa ^ 0xe2));
        try {
            packet.getOutput().writeByte(items.size());
            for (int i = 325 - 325; i < items.size(); ++i) {
                Item item = (Item)items.elementAt(i);
                // After a leading count byte, each item contributes the constant byte 4, then its
                // slot and amount as shorts.
                packet.getOutput().writeByte(276 - 270 ^ 2);
                packet.getOutput().writeShort(item.slot);
                packet.getOutput().writeShort(item.amount);
            }
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendUTF(String text) {
        PacketBuffer packet = newPacket((byte)(0x2e3 ^ 0x2f8));
        try {
            packet.getOutput().writeUTF(text);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendFlush() {
        PacketBuffer packet = newPacket((byte)(1007 - 937));
        try {
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendShortFlush2(short value) {
        PacketBuffer packet = newPacket((byte)(698 - 630));
        try {
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendShortFlush3(short value) {
        PacketBuffer packet = newPacket((byte)(311 - 242));
        try {
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendShortFlush4(short value) {
        PacketBuffer packet = newPacket((byte)(0x245 ^ 0x259));
        try {
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendShortByteFlush2(short value, byte type) {
        PacketBuffer packet = newPacket((byte)(0x259 ^ 0x217));
        try {
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(type);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendShortFlush5(short value) {
        PacketBuffer packet = newPacket((byte)(761 - 404 ^ 0x178));
        try {
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendShortFlush6(short value) {
        PacketBuffer packet = newPacket((byte)(739 - 678));
        try {
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendUnflushed() {
        // Has no try at all, so any exception from send leaves the method before close.
        PacketBuffer packet = newPacket((byte)(392 - 58 ^ 0x151));
        this.connection.send(packet);
        packet.close();
    }

    public final void sendBytePairFlush(int type, int value) {
        PacketBuffer packet = newPacket((byte)(0xa4 ^ 0x86));
        try {
            // type is written as a byte and value as a short.
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendByteFlush3(int value) {
        PacketBuffer packet = newPacket((byte)(499 - 109 ^ 418));
        try {
            packet.getOutput().writeByte(value);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    public final void sendTwoStringsWithInfo(String first, String second) {
        PacketBuffer packet = newPacket((byte)(436 - 397));
        try {
            packet.getOutput().writeUTF(first);
            packet.getOutput().writeUTF(second);
            GameMidlet.c.trim();
            // The GameMidlet strings c, d and e follow the two caller strings, as in
            // sendClientInfo, but without the version and selection bytes.
            packet.getOutput().writeUTF(GameMidlet.c);
            packet.getOutput().writeUTF(GameMidlet.d);
            packet.getOutput().writeUTF(GameMidlet.e);
            // Logs first and second to standard output, between pieces of the decoded string
            // table.
            System.out.println(new StringBuffer(lookupStrings[1259 - 778 ^ 668 - 188]).append(first).append(lookupStrings[(965 - 115 ^ 0x1ba) - (602 - 303) ^ (0x21d ^ 0x3a2)]).append(second).toString());
        } catch (IOException e) {
            // On a write failure the exception text is printed. The packet below is still sent
            // with whatever was written before the failure.
            System.out.println(new StringBuffer(lookupStrings[0xfa ^ 0x15f ^ 1264 - 842]).append(e.toString()).toString());
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendShortByteBool(short value, byte type, boolean flag) {
        PacketBuffer packet = newPacket((byte)(651 - 662));
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
            // flag is appended only when type is 1 ((449 - 53) ^ 0x18d). type goes first, then
            // value, and the buffer is not closed.
            if (type == (449 - 53 ^ 0x18d)) {
                packet.getOutput().writeBoolean(flag);
            }
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendTwoStrings(String first, String second) {
        PacketBuffer packet = newPacket((byte)(0xf5 ^ 0xffffff0e));
        try {
            packet.getOutput().writeUTF(first);
            packet.getOutput().writeUTF(second);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendUTFOnly(String text) {
        PacketBuffer packet = newPacket((byte)(345 - 351));
        try {
            packet.getOutput().writeUTF(text);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendShortByteSwap(int value, byte type) {
        PacketBuffer packet = newPacket((byte)(-46 - 66 ^ 105));
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendByteByteAlt(byte type, int value) {
        PacketBuffer packet = newPacket((byte)(-36 - 176 ^ 212));
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeByte(value);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendFlushOnlyAlt() {
        PacketBuffer packet = newPacket((byte)(280 - 401 ^ 112));
        this.connection.send(packet);
    }

    public final void sendShortUTF(short value, String text) {
        PacketBuffer packet = newPacket((byte)(88 - 98));
        try {
            packet.getOutput().writeShort(value);
            packet.getOutput().writeUTF(text);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendShortNoFlushAfter(int value) {
        // Clears game input before building the packet, so the clear happens whether or not the
        // send succeeds.
        Game.clearInput();
        PacketBuffer packet = newPacket((byte)(28 - 495 ^ 473));
        try {
            packet.getOutput().writeShort(value);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendUTFFlushed(String text) {
        PacketBuffer packet = newPacket((byte)(606 - 619));
        try {
            packet.getOutput().writeUTF(text);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendUnflushedEmpty2() {
        PacketBuffer packet = newPacket((byte)(-111 - 3 ^ 124));
        this.connection.send(packet);
    }

    public final void sendUnflushedEmpty3() {
        PacketBuffer packet = newPacket((byte)(660 - 675));
        this.connection.send(packet);
    }

    public final void sendUTFAlt(String text) {
        PacketBuffer packet = newPacket((byte)(114 - 280 ^ 170));
        try {
            packet.getOutput().writeUTF(text);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendTypedStringOrInt(String text, byte type, int value) {
        PacketBuffer packet = newPacket((byte)(-40 - 124 ^ 179));
        try {
            packet.getOutput().writeByte(type);
            // type 0 adds text, type 2 adds value as an int, and any other type sends type alone.
            if (type == 0) {
                packet.getOutput().writeUTF(text);
            } else if (type == 935 - 933) {
                packet.getOutput().writeInt(value);
            }
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendUTFAlt2(String text) {
        PacketBuffer packet = newPacket((byte)(-372 - 132 ^ 486));
        try {
            packet.getOutput().writeUTF(text);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendByteByteFlush2(int first, int second) {
        // As in sendShortNoFlushAfter, input is cleared first, before any writing or sending.
        Game.clearInput();
        PacketBuffer packet = newPacket((byte)(0x2ad ^ 0xfffffd40));
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendIntUnflushed(int value) {
        PacketBuffer packet = newPacket((byte)(0x36 ^ -38));
        try {
            packet.getOutput().writeInt(value);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendShortUnflushed(int value) {
        PacketBuffer packet = newPacket((byte)(0x203 ^ 0xfffffde8));
        try {
            packet.getOutput().writeShort(value);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendShortByteUnflushed(short value, byte type) {
        PacketBuffer packet = newPacket((byte)(0x254 ^ -578));
        try {
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(type);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendShortIntByte(short value, int mode, byte extra) {
        PacketBuffer packet = newPacket((byte)(0xe5 ^ -244));
        try {
            packet.getOutput().writeByte(mode);
            packet.getOutput().writeShort(value);
            // mode goes first, then value. extra is appended only for mode 0.
            if (mode == 0) {
                packet.getOutput().writeByte(extra);
            }
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendZeroPayload(int value) {
        PacketBuffer packet = newPacket((byte)(80 - 152 ^ 80));
        try {
            // The payload is a single zero byte ((389 - 213) ^ 176).
            packet.getOutput().writeByte(389 - 213 ^ 176);
        } catch (Exception e) {
        }
        this.connection.send(packet);
    }

    public final void sendTwoBytesAndShort(int first, int second, int third, byte fourth) {
        PacketBuffer packet = newPacket((byte)(-56 - 118 ^ 183));
        try {
            // All four values, third included, are written as single bytes, in argument order.
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            packet.getOutput().writeByte(third);
            packet.getOutput().writeByte(fourth);
        } catch (Exception e) {
        }
        this.connection.send(packet);
    }

    public final void sendUTFLogged(String text) {
        PacketBuffer packet = newPacket((byte)(225 - 390 ^ 191));
        try {
            packet.getOutput().writeUTF(text);
        } catch (IOException e) {
            // Write failures are printed, and the partly written packet is still sent below.
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendByteByteNew(int value, byte type, int extra) {
        PacketBuffer packet = newPacket((byte)(467 - 497));
        try {
            // value goes first as a short, then type and extra as bytes.
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(type);
            packet.getOutput().writeByte(extra);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendShortByteUTF(int value, byte type, String text) {
        PacketBuffer packet = newPacket((byte)(0x17f ^ 0xfffffe9e));
        try {
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(type);
            packet.getOutput().writeUTF(text);
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendShortByteUTFByte(int value, byte type, String text, int extra) {
        PacketBuffer packet = newPacket((byte)(0x260 ^ -640));
        try {
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(type);
            packet.getOutput().writeUTF(text);
            packet.getOutput().writeByte(extra);
        } catch (Exception e) {
        }
        this.connection.send(packet);
    }

    public final void sendTwoBytesAndShortAlt(int x, int y, short value) {
        PacketBuffer packet = newPacket((byte)(-6 - 321 ^ 358));
        try {
            // Both coordinates are divided by 16 before being written as bytes, the same divisor
            // sendCheckedPosition uses. For example, x 40 and y 33 send 2 and 2, then value.
            packet.getOutput().writeByte(x / (499 - 473 ^ 10));
            packet.getOutput().writeByte(y / (765 - 420 ^ 329));
            packet.getOutput().writeShort(value);
        } catch (Exception e) {
        }
        this.connection.send(packet);
    }

    public final void sendZeroByteUnflushed(int value) {
        PacketBuffer packet = newPacket((byte)(3 - 459 ^ 486));
        try {
            packet.getOutput().writeByte(0x222 ^ 0x222);
        } catch (Exception e) {
        }
        this.connection.send(packet);
    }

    public final void sendByteUnflushed(int value) {
        PacketBuffer packet = newPacket((byte)(0x2ac ^ 0xfffffd71));
        try {
            packet.getOutput().writeByte(value);
        } catch (Exception e) {
        }
        this.connection.send(packet);
    }

    public final void sendConditionalList(int mode, Vector records) {
        PacketBuffer packet = newPacket((byte)(153 - 416 ^ 0x125));
        try {
            packet.getOutput().writeByte(mode);
            // The count and the record kinds are appended only for mode 1 ((735 - 365) ^ 0x173).
            // Any other mode sends the mode byte alone.
            if (mode == (735 - 365 ^ 0x173)) {
                packet.getOutput().writeByte(records.size());
                for (int i = 577 - 484 ^ 93; i < records.size(); ++i) {
                    Record record = (Record)records.elementAt(i);
                    packet.getOutput().writeShort(record.kind);
                }
            }
        } catch (IOException e) {
        }
        this.connection.send(packet);
    }

    public final void sendListAndBytes(Vector items, byte[] data) {
        PacketBuffer packet = newPacket((byte)(0x3aa ^ 0xfffffc69));

        try {
            // A count byte and one id short per item come first, then every byte of data with no
            // length prefix. The receiver therefore has to know in advance how many raw bytes
            // follow the ids.
            packet.getOutput().writeByte(items.size());
            for (int i = 553 - 553; i < items.size(); ++i) {
                Item item = (Item)items.elementAt(i);
                packet.getOutput().writeShort(item.id);
            }

            for (int i = 0x1e0 ^ 0x1e0; i < data.length; ++i) {
                packet.getOutput().writeByte(data[i]);
            }
        } catch (IOException e) {
        }

        this.connection.send(packet);
    }

    public final void sendByteUnflushed2(int value) {
        PacketBuffer packet = newPacket((byte)(0x21b ^ 0xfffffdc0));
        try {
            packet.getOutput().writeByte(value);
        } catch (Exception e) {
        }
        this.connection.send(packet);
    }

    public final void sendShortByteFlush3(short value, byte type) {
        PacketBuffer packet = newPacket((byte)(0x328 ^ -773));
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
        } catch (Exception e) {
        }
        this.connection.send(packet);
    }

    public final void sendConditionalBytes(int mode, int first, int second) {
        // Builds the buffer with the constructor directly, which is also all newPacket does.
        PacketBuffer packet = new PacketBuffer((byte)(31 - 341 ^ 282));
        try {
            // The compared expression equals -1. Mode -1 sends mode, first and second; any other
            // mode sends mode alone.
            if (mode == (0x2c7 ^ 0xfffffd38)) {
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

    public final void sendByteFromShort(short value) {
        PacketBuffer packet = new PacketBuffer((byte)(0x291 ^ 0xfffffd5e));
        try {
            packet.getOutput().writeByte(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendMatrix(short rows, short value, byte[][] matrix) {
        PacketBuffer packet = new PacketBuffer((byte)(167 - 260 ^ 111));
        try {
            packet.getOutput().writeByte(Board2.matrixCode);
            packet.getOutput().writeShort(value);
            // matrixCode leads, then value, then the first rows rows of matrix, each written in
            // full with no per-row length. rows must not exceed matrix.length, and rows of
            // different lengths are sent back to back.
            for (int i = 0x263 ^ 0x263; i < rows; ++i) {
                for (int j = 0x29a ^ 0x29a; j < matrix[i].length; ++j) {
                    packet.getOutput().writeByte(matrix[i][j]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendShortIntInt(short value, int type, int amount, int extra) {
        PacketBuffer packet = new PacketBuffer((byte)(0xa6 ^ 0xffffff1a));
        try {
            // type goes first, then value and amount as shorts, then extra as a byte.
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
            packet.getOutput().writeShort(amount);
            packet.getOutput().writeByte(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendByteShortNew(int type, short value) {
        PacketBuffer packet = new PacketBuffer((byte)(0xec ^ 0xffffff20));
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendShortNew(short value) {
        PacketBuffer packet = new PacketBuffer((byte)(-135 - 91 ^ 211));
        try {
            packet.getOutput().writeShort(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendByteShortNew2(int type, int value) {
        PacketBuffer packet = new PacketBuffer((byte)(0x16 ^ 0xffffffd1));
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendShortNew3(int value) {
        PacketBuffer packet = new PacketBuffer((byte)(-2 - 285 ^ 294));
        try {
            // Leading byte -1 ((343 - 498) ^ 154), then value as a short.
            packet.getOutput().writeByte(343 - 498 ^ 154);
            packet.getOutput().writeShort(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendByteByteNew2(byte first, byte second) {
        PacketBuffer packet = new PacketBuffer((byte)(-19 - 40));
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendByteNew(int value) {
        PacketBuffer packet = new PacketBuffer((byte)(494 - 407));
        try {
            packet.getOutput().writeByte(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendByteShortByteNew(int type, int value, int extra) {
        PacketBuffer packet = new PacketBuffer((byte)(140 - 414 ^ 0x12e));
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendZeroFlush() {
        PacketBuffer packet = newPacket((byte)(143 - 77));
        try {
            // Leading byte 5 ((312 - 60) ^ 249) in the shared command family that
            // sendZeroShortFlushed describes. Nothing follows it.
            packet.getOutput().writeByte(312 - 60 ^ 249);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    public final void sendShortAfterReset(int first, int second) {
        PacketBuffer packet = newPacket((byte)(240 - 306));
        try {
            // second is written before first, reversing the parameter order.
            packet.getOutput().writeByte(second);
            packet.getOutput().writeByte(first);
            connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendShortIntFlush(int value, byte type) {
        PacketBuffer packet = newPacket((byte)(-312 - 57 ^ 0x132));
        try {
            packet.getOutput().writeShort(value);
            packet.getOutput().writeByte(type);
            connection.send(packet);
        } catch (Exception e) {
        }
    }

    public final void sendShortIntVector(int id, Vector ids, int type, Vector counts, int extra) {
        PacketBuffer packet = newPacket((byte)(-18 - 80 ^ 37));
        try {
            packet.getOutput().writeShort(id);
            packet.getOutput().writeByte(type);
            // id and type come first, then the number of ids as a byte.
            packet.getOutput().writeByte(ids.size());

            // ids and counts hold numeric strings and are read in pairs by index, so counts needs
            // at least as many elements as ids. Each id is parsed to a short and each count to a
            // byte. A parse failure or a short counts vector is swallowed by the catch-all, and
            // nothing is sent because send is inside the try.
            for (int i = 72 ^ 72; i < ids.size(); ++i) {
                short parsedId = Short.parseShort((String)ids.elementAt(i));
                packet.getOutput().writeShort(parsedId);
                packet.getOutput().writeByte(Byte.parseByte((String)counts.elementAt(i)));
            }

            // A constant trailing byte ends the list.
            packet.getOutput().writeByte(378 - 438 ^ 59);
            connection.send(packet);
        } catch (Exception e) {
        }

    }

    public final void sendThreeBytesAndShort(int type, int id, int first, int second) {
        // Starts a family of seven methods whose command expressions all evaluate to 62, where the
        // first payload byte picks the form: 0 here, 2 in sendFiveBytes, 3 in sendByteShortFlush2,
        // 4 in sendByteFour, 5 in sendFlushAlt, 6 in sendByteShortIntFlush and 7 in
        // sendStringFlush. None of them close the buffer, and all swallow failures before sending.
        PacketBuffer packet = newPacket((byte)(891 - 410 ^ 0x1df));
        try {
            packet.getOutput().writeByte(0x1cd ^ 0x1cd);
            packet.getOutput().writeShort(id);
            // After the 0 and id as a short, first and second go out as ints.
            packet.getOutput().writeInt(first);
            packet.getOutput().writeInt(second);
            connection.send(packet);
        } catch (Exception e) {
        }

    }

    public final void sendByteShortFlush2(int value, int type) {
        PacketBuffer packet = newPacket((byte)(219 - 157));
        try {
            // Form 3: type as a byte, then value as a short.
            packet.getOutput().writeByte(631 - 219 ^ 415);
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
            connection.send(packet);
        } catch (Exception e) {
        }

    }

    public final void sendByteShortIntFlush(int value, int type, int amount) {
        PacketBuffer packet = newPacket((byte)(0xb0 ^ 0x8e));
        try {
            // Form 6: type, value as a short, then amount as an int.
            packet.getOutput().writeByte(640 - 634);
            packet.getOutput().writeByte(type);
            packet.getOutput().writeShort(value);
            packet.getOutput().writeInt(amount);
            connection.send(packet);
        } catch (Exception e) {
        }

    }

    public final void sendByteFour(int value) {
        PacketBuffer packet = newPacket((byte)(0x287 ^ 0x2b9));
        try {
            packet.getOutput().writeByte(112 - 108);
            packet.getOutput().writeByte(value);
            connection.send(packet);
        } catch (Exception e) {
        }

    }

    public final void sendFlushAlt() {
        PacketBuffer packet = newPacket((byte)(148 - 86));
        try {
            packet.getOutput().writeByte(0x1f5 ^ 0x1f0);
            connection.send(packet);
        } catch (Exception e) {
        }

    }

    public final void sendFiveBytes(int first, int second, int third, int fourth, int fifth) {
        PacketBuffer packet = newPacket((byte)(680 - 206 ^ 484));
        try {
            // Form 2: the five arguments follow as single bytes, in argument order.
            packet.getOutput().writeByte(0x36b ^ 0x369);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            packet.getOutput().writeByte(third);
            packet.getOutput().writeByte(fourth);
            packet.getOutput().writeByte(fifth);
            connection.send(packet);
        } catch (Exception e) {
        }

    }

    public final void sendStringFlush(String text) {
        PacketBuffer packet = newPacket((byte)(278 - 275 ^ 61));
        try {
            // Form 7: text follows as a UTF string.
            packet.getOutput().writeByte(0x10e ^ 0x109);
            packet.getOutput().writeUTF(text);
            connection.send(packet);
        } catch (Exception e) {
        }

    }

    private static int mapIndexToValue3(int index) {
        // Returns index itself for 1 through 5 and 0 for anything else. For example, index 3 gives
        // 3, while index 7 or -1 gives 0.
        switch(index) {
        case 1:
            return 508 - 507;
        case 2:
            return 0x2bb ^ 0x2b9;
        case 3:
            return 983 - 980;
        case 4:
            return 213 - 209;
        case 5:
            return 0x1f0 ^ 501;
        default:
            return 777 - 777;
        }
    }

    // XOR-decodes length-prefixed strings into the target array, starting at offset
    private static void decodeLookupStrings(String data, int key, String[] target, int offset) {
        // The XOR mask for each character depends on key and on the character's position modulo 7
        // ((550 - 371) ^ 0xb4). Positions 0 to 5 each have their own mask, and position 6 uses the
        // default.
        char[] chars = data.toCharArray();
        for (int i = 514 - 130 ^ 0x180; i < chars.length; i++) {
            int mask;
            switch (i % (550 - 371 ^ 0xb4)) {
                case 0:
                    mask = 0x36b ^ 0xf404;
                    break;
                case 1:
                    mask = 0x2da ^ 0xef00;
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
                    mask = 2297 - 233 ^ 0xa9;
                    break;
                default:
                    mask = 32076 - 893;
                    break;
            }
            // XOR is its own inverse, so the same key and position pattern both encode and decode
            // a character.
            chars[i] ^= key ^ mask;
        }

        // The decoded characters form records: one character giving a length, then that many
        // characters. Example: the sequence 2, 'a', 'b', 1, 'c' puts "ab" at target[offset] and
        // "c" at target[offset + 1].
        int pos = 0xc4 ^ 0xc4;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Strings are interned, so equal entries share one instance. A length that runs past
            // the end, or more records than target has room for, throws.
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The table is allocated and filled here, at class initialization, before any other code
        // in the class can read it.
        lookupStrings = new String[(579 - 151 ^ 128) - (0xdd ^ 131) ^ (0xe7 ^ 45)];
        // Decodes the packed data into the table, starting at a computed offset.
        decodeLookupStrings("", 40562 - 672 - (278 - 161 ^ 204) ^ 740 - 694, lookupStrings, 1608 - 902 - (0x3da ^ 0x118));
        "".toCharArray()[51 - 35] ^= 0x12b ^ 0xae2;
        int packed = (28830 - 247 ^ 348) << (0x3a2 ^ 946) | 24919 - 130;
    }

    public static void clears() {
    }
}

/*
 * Builds and sends the client's outbound network packets, one public method per message layout.
 * Each sender takes a fresh ByteStreamHolder tagged with a one-byte packet id, writes its fields
 * through output() in a fixed order, and passes the holder to the shared connection field. The
 * singleton from getInstance owns that connection, and it must be assigned before any sender runs.
 * Several ids are reused, with a leading sub-code byte that selects which fields follow, so the
 * write order in each method defines the bytes on the wire. A static initializer fills stringTable
 * through decodeStrings, and chatWorld and sendAccountInfo read entries from it.
 */
package game.dorrara6;

import g.Static;
import g.game.GameMidlet;

import java.io.IOException;
import java.util.Vector;

/**
 * Where connection.send sits decides what happens on failure. Inside the try, a failed write skips
 * the send entirely. After the try, whatever was written before the failure is still sent. Calls
 * to close after sending also differ from method to method, so match the neighbouring style when
 * adding a sender.
 */
public final class PacketSender extends LookupHelper {

    /**
     * Every sender dereferences this without a null check. In methods that call send outside the
     * try, or that catch only IOException, a null connection raises a NullPointerException to the
     * caller instead of being swallowed.
     */
    public ServerConnection connection; // connection handle for writing packets
    /**
     * Created lazily by getInstance and then shared by every caller for the life of the class.
     */
    private static PacketSender packetSenderInstance;
    /**
     * Holds four decoded entries. Index 0 is used as a system property name in chatWorld, and
     * indices 1 to 3 are printed text in sendAccountInfo.
     */
    private static String[] stringTable;

    static {
        // Runs once at class load, together with cinitclone, so stringTable is populated before
        // any instance method can read it.
        Static.regClass(88);
        cinitclone();
    }

    /**
     * Creates the sender on the first call and returns that same object afterwards; the new
     * instance starts with a null connection until a caller assigns one.
     */
    public static PacketSender getInstance() {
        if (packetSenderInstance == null) {
            packetSenderInstance = new PacketSender();
        }
        return packetSenderInstance;
    }

    /**
     * Returns a new holder on every call, so no buffer is shared between packets; the id is the
     * only thing that tells apart packets whose bodies look alike.
     */
    private static ByteStreamHolder allocPacket(byte id) {
        return new ByteStreamHolder(id);
    }

    public final void trade(int i, int j) {
        // Two bytes in argument order. tradePK sends the identical layout under id 109, so the id
        // alone decides which action is meant.
        ByteStreamHolder packet = allocPacket((byte) -25); // Packet 0xE7
        try {
            packet.output().writeByte(i);
            packet.output().writeByte(j);
            connection.send(packet);
        } catch (Exception exception2) {
        }
    }

    /**
     * Same two-byte body as trade; a failed write drops the packet silently because send is inside
     * the try.
     */
    public final void tradePK(int i, int j) {
        ByteStreamHolder packet = allocPacket((byte) 109); // Packet 0x6D
        try {
            packet.output().writeByte(i);
            packet.output().writeByte(j);
            connection.send(packet);
        } catch (Exception exception2) {
        }
    }

    /**
     * The value 100 in j acts as a sentinel that drops the second field: (3, 100) sends only 3,
     * while (3, 7) sends 3 then 7.
     */
    public final void sendOptionalByte(byte i, byte j) {
        ByteStreamHolder packet = allocPacket((byte) -62); // Packet 0xC2
        try {
            packet.output().writeByte(i);
            if (j != 100) {
                packet.output().writeByte(j);
            }
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * A failure here prints its stack trace instead of being silently dropped, and because send is
     * inside the try, nothing is sent in that case.
     */
    public final void sendByte(byte byte0) {
        ByteStreamHolder packet = allocPacket((byte) 108); // Packet 0x6C
        try {
            packet.output().writeByte(byte0);
            connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendIntByte(int i) {
        ByteStreamHolder packet = allocPacket((byte) 104); // Packet 0x68
        try {
            packet.output().writeByte(i);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * One byte followed by three strings in argument order; if any string write fails, the send is
     * skipped and no partial packet goes out.
     */
    public final void sendByteAndStrings(int i, String s, String s1, String s2) {
        ByteStreamHolder packet = allocPacket((byte) 107); // Packet 0x6B
        try {
            packet.output().writeByte(i);
            packet.output().writeUTF(s);
            packet.output().writeUTF(s1);
            packet.output().writeUTF(s2);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * Sub-code 0 of id 94 followed by two bytes. actionMenu uses sub-code 1 on the same id and
     * adds a short, so the leading byte is what distinguishes the two layouts.
     */
    public final void sendZeroByteTwo(int value3, int value4) {
        ByteStreamHolder packet = allocPacket((byte) 94); // Packet 0x5E
        try {
            packet.output().writeByte(0);
            packet.output().writeByte(value3);
            packet.output().writeByte(value4);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * Layout for sub-code 1: the marker 1, then i and j as bytes, then k as a short, followed by
     * close once sent.
     */
    public final void actionMenu(int i, int j, int k) {
        ByteStreamHolder packet = allocPacket((byte) 94); // Packet 0x5E
        try {
            packet.output().writeByte(1);
            packet.output().writeByte(i);
            packet.output().writeByte(j);
            packet.output().writeShort(k);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * The isWing flag goes first, then i and j, then a short, the int wingId, and a trailing byte.
     */
    public final void useWing(int i, int j, Item item, short s, int wingId, boolean isWing) {
        ByteStreamHolder packet = allocPacket((byte) 92); // Packet 0x5C
        try {
            packet.output().writeBoolean(isWing);
            packet.output().writeByte(i);
            packet.output().writeByte(j);
            // With an item, its amount is written and the trailing byte is 0; without one, s is
            // written instead and the trailing byte is 1, so the last byte records which branch
            // supplied the short.
            if (item != null) {
                packet.output().writeShort(item.amount);
            } else {
                packet.output().writeShort(s);
            }
            packet.output().writeInt(wingId);
            if (item != null) {
                packet.output().writeByte(0);
            } else {
                packet.output().writeByte(1);
            }
            connection.send(packet);
            packet.close();
        } catch (Exception exception2) {
        }
    }

    /**
     * The field order differs from the parameter order: j and k as bytes, then i and l as shorts,
     * then i1 as a byte. For example, (500, 1, 2, 30, 4) sends 1, 2, 500, 30, 4.
     */
    public final void signMerchant(int i, int j, int k, int l, int i1) {
        ByteStreamHolder packet = allocPacket((byte) 95); // Packet 0x5F
        try {
            packet.output().writeByte(j);
            packet.output().writeByte(k);
            packet.output().writeShort(i);
            packet.output().writeShort(l);
            packet.output().writeByte(i1);
            connection.send(packet);
            packet.close();
        } catch (Exception exception2) {

        }
    }

    public final void sendZeroShort(int i, int i1) {
        ByteStreamHolder packet = allocPacket((byte) 100); // Packet 0x64
        try {
            packet.output().writeByte(0);
            packet.output().writeShort(i1);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * The int overload of sendShort uses id 86 with a bare short. The (byte, int) overload below
     * uses id 79 and prefixes a byte, so the chosen overload decides the packet type.
     */
    public final void sendShort(int i) {
        ByteStreamHolder packet = allocPacket((byte) 86); // Packet 0x56
        try {
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * A single byte under id 85; sendByteFlush2 sends the same body under id 77.
     */
    public final void sendByteFlush(int i) {
        ByteStreamHolder packet = allocPacket((byte) 85); // Packet 0x55
        try {
            packet.output().writeByte(i);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * No fields are written, so the id alone carries the request.
     */
    public final void sendDuaLap() {
        ByteStreamHolder packet = allocPacket((byte) 82); // Packet 0x52
        try {
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * Byte first, then the short; a write failure skips the send because it is inside the try.
     */
    public final void sendShort(byte byte0, int i) {
        ByteStreamHolder packet = allocPacket((byte) 79); // Packet 0x4F
        try {
            packet.output().writeByte(byte0);
            packet.output().writeShort(i);
            connection.send(packet);
        } catch (Exception exception2) {
        }
    }

    /**
     * A single short under id 75 with no close call after sending.
     */
    public final void sendShortOnly(short s) {
        ByteStreamHolder packet = allocPacket((byte) 75); // Packet 0x4B
        try {
            packet.output().writeShort(s);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * The same short-then-byte body as sendShortByte(int, int), but under id 76 instead of 101,
     * and failures are printed.
     */
    public final void sendShortByte(short s, byte b) {
        ByteStreamHolder packet = allocPacket((byte) 76); // Packet 0x4C
        try {
            packet.output().writeShort(s);
            packet.output().writeByte(b);
            connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One byte under id 72; a write failure is swallowed and nothing is sent.
     */
    public final void requestInSkill(int i) {
        ByteStreamHolder packet = allocPacket((byte) 72); // Packet 0x48
        try {
            packet.output().writeByte(i);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    public final void sendZeroByte(int i) {
        ByteStreamHolder packet = allocPacket((byte) 71); // Packet 0x47
        try {
            packet.output().writeByte(0);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    /**
     * The same one-byte body as sendByteFlush, with id 77 instead of 85.
     */
    public final void sendByteFlush2(int i) {
        ByteStreamHolder packet = allocPacket((byte) 77); // Packet 0x4D
        try {
            packet.output().writeByte(i);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * The writes below form the layout of id 1: three caller strings, a system property value,
     * vendor, server URL, config text, a constant 0, the session id, the enabled flag and a mode
     * byte. Reordering any of them changes the packet.
     */
    public final void chatWorld(String str, String str2, String str3) {
        ByteStreamHolder packet = allocPacket((byte) 1); // Packet 0x01
        try {
            packet.output().writeUTF(str);
            packet.output().writeUTF(str2);
            packet.output().writeUTF(str3);
            // The property name comes from stringTable[0], so cinitclone must have filled the
            // table first; System.getProperty returns null when the property is not set.
            packet.output().writeUTF(System.getProperty(stringTable[0]));
            GameMidlet.vendor.trim();
            packet.output().writeUTF(GameMidlet.vendor);
            packet.output().writeUTF(GameMidlet.serverUrl);
            packet.output().writeUTF(GameMidlet.configText);
            packet.output().writeByte(0);
            packet.output().writeShort(Game.sessionId);
            // Enabled is encoded as -1 and disabled as 0, not as 1 and 0.
            packet.output().writeByte(Game.enabled ? -1 : 0);
            // out-of-range selection falls back to 0
            int idx = MenuScene.selected;
            // For example, with a byteTable of length 3, selected 2 sends byteTable[2], while
            // selected 3 or 7 sends 0.
            int modeId = idx > MenuScene.byteTable.length - 1 ? 0
                    : MenuScene.byteTable[idx];
            packet.output().writeByte(modeId);
            connection.send(packet);
            packet.close();
        } catch (IOException ioexception) {
        }
    }

    /**
     * A single byte 1 under id 67, closed after sending.
     */
    public final void sendFlushOnly2() {
        ByteStreamHolder packet = allocPacket((byte) 67); // Packet 0x43
        try {
            packet.output().writeByte(1);
            connection.send(packet);
            packet.close();
        } catch (Exception exception) {
        }
    }

    /**
     * A four-byte int under id 48; sendIntNoFlush sends the same body under id -20 without
     * closing.
     */
    public final void sendInt(int i) {
        ByteStreamHolder packet = allocPacket((byte) 48); // Packet 0x30
        try {
            packet.output().writeInt(i);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * Byte i1 goes first and i second as a short, the reverse of the parameter order; (1000, 2)
     * sends 2 then 1000.
     */
    public final void sendByteShortFlush(int i, int i1) {
        ByteStreamHolder packet = allocPacket((byte) 49); // Packet 0x31
        try {
            packet.output().writeByte(i1);
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * Sub-code 0 of id 66. The same id is used with sub-code 2 by sendOpcodeTwo, 3 by
     * sendOpcodeShortThree, 4 by sendOpcodeShortFour, 5 by sendOpcodeFive, and a caller-chosen
     * code by sendModeByteShort.
     */
    public final void sendOpcodeShort(int i) {
        ByteStreamHolder packet = allocPacket((byte) 66); // Packet 0x42
        try {
            packet.output().writeByte(0);
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (Exception exception2) {
        }
    }

    /**
     * The int overload of sendShortByte uses id 101, while the (short, byte) overload uses id 76;
     * both write the short before the byte.
     */
    public final void sendShortByte(int i, int j) {
        ByteStreamHolder packet = allocPacket((byte) 101); // Packet 0x65
        try {
            packet.output().writeShort(i);
            packet.output().writeByte(j);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * The caller supplies the sub-code, so i1 of 0, 3 or 4 produces exactly the bytes of
     * sendOpcodeShort, sendOpcodeShortThree or sendOpcodeShortFour.
     */
    public final void sendModeByteShort(int i, int i1) {
        ByteStreamHolder packet = allocPacket((byte) 66); // Packet 0x42
        try {
            packet.output().writeByte(i1);
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * Sub-code 4 of id 66 followed by one short.
     */
    public final void sendOpcodeShortFour(int i) {
        ByteStreamHolder packet = allocPacket((byte) 66); // Packet 0x42
        try {
            packet.output().writeByte(4);
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * Sub-code 3 of id 66 followed by one short.
     */
    public final void sendOpcodeShortThree(int i) {
        ByteStreamHolder packet = allocPacket((byte) 66); // Packet 0x42
        try {
            packet.output().writeByte(3);
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * Sub-code 2 of id 66; the mode byte i that follows decides the remaining fields.
     */
    public final void sendOpcodeTwo(short s, int i, int i1) {
        ByteStreamHolder packet = allocPacket((byte) 66); // Packet 0x42
        try {
            packet.output().writeByte(2);
            packet.output().writeByte(i);
            // Mode 0 sends s as a short. Mode 1 sends s as a byte plus i1 as a short. Mode 2 sends
            // s as a byte. Any other mode ends after the mode byte. Example: (5, 1, 9) writes 2,
            // 1, 5, 9.
            if (i == 0) {
                packet.output().writeShort(s);
            } else if (i == 1) {
                packet.output().writeByte(s);
                packet.output().writeShort(i1);
            } else if (i == 2) {
                packet.output().writeByte(s);
            }
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * The byte goes first and the short second, although the parameters are given the other way
     * round.
     */
    public final void sendUpdatePart(int i, byte byte0) {
        ByteStreamHolder packet = allocPacket((byte) 50); // Packet 0x32
        try {
            packet.output().writeByte(byte0);
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (Exception ioexception) {
        }
    }

    /**
     * While TileMap.locked is set, the method returns before building anything, so no position
     * goes out.
     */
    public final void sendPosition(int x, int y) {
        if (TileMap.locked) {
            return;
        }
        // only sent when the tile is not flagged and lies inside the map
        if (!TileMap.hasFlag(x, y, 2)
                && y / 16 * TileMap.columns + x / 16 < TileMap.tiles.length) {
            ByteStreamHolder packet = allocPacket((byte) 4); // Packet 0x04
            try {
                packet.output().writeShort(x);
                packet.output().writeShort(y);
            } catch (Exception _ex) {
            }
            // Send and close sit outside the try, so a failed coordinate write still sends
            // whatever was written before it.
            connection.send(packet);
            packet.close();
        }
    }

    /**
     * A single short under id 5. The send happens after the try, so it goes out even if the write
     * failed.
     */
    public final void sendShortSafe(short s) {
        ByteStreamHolder packet = allocPacket((byte) 5); // Packet 0x05
        try {
            packet.output().writeShort(s);
        } catch (Exception _ex) {
        }
        connection.send(packet);
        packet.close();
    }

    /**
     * A short then a byte under id 9; sendShortByteSafe2 writes the same body under id 6.
     */
    public final void sendShortByteSafe(short s, byte b) {
        ByteStreamHolder packet = allocPacket((byte) 9); // Packet 0x09
        try {
            packet.output().writeShort(s);
            packet.output().writeByte(b);
        } catch (Exception _ex) {
        }
        connection.send(packet);
        packet.close();
    }

    /**
     * A count byte comes first, then each element's objectId as a short, so every element must be
     * a MapObject. If a cast or write fails, the exception is caught and the ids written so far
     * are still sent, because send follows the try.
     */
    public final void sendEntityIds(byte b, Vector vector) {
        ByteStreamHolder packet = allocPacket((byte) 106); // Packet 0x6A
        try {
            packet.output().writeByte(b);
            packet.output().writeByte(vector.size());
            for (int i = 0; i < vector.size(); i++) {
                packet.output().writeShort(((MapObject) vector.elementAt(i)).objectId);
            }
        } catch (Exception _ex) {
        }
        connection.send(packet);
        packet.close();
    }

    public final void sendShortByteSafe2(short s, byte b) {
        ByteStreamHolder packet = allocPacket((byte) 6); // Packet 0x06
        try {
            packet.output().writeShort(s);
            packet.output().writeByte(b);
        } catch (Exception _ex) {
        }
        connection.send(packet);
        packet.close();
    }

    /**
     * The layout is the constant 1, then s, the constant 0, b1, and a short 0.
     */
    public final void sendFlaggedShort(short s, byte b, byte b1, short s1) {
        ByteStreamHolder packet = allocPacket((byte) 51); // Packet 0x33
        try {
            packet.output().writeByte(1);
            packet.output().writeShort(s);
            packet.output().writeByte(0);
            packet.output().writeByte(b1);
            packet.output().writeShort(0);
        } catch (Exception _ex) {
        }
        connection.send(packet);
        packet.close();
    }

    /**
     * A single short under id 7, sent even after a failed write.
     */
    public final void sendShortSafe2(short s) {
        ByteStreamHolder packet = allocPacket((byte) 7); // Packet 0x07
        try {
            packet.output().writeShort(s);
        } catch (Exception _ex) {
        }
        connection.send(packet);
        packet.close();
    }

    /**
     * Nothing reaches the connection, so this works even while connection is null.
     */
    public final void discardPacket() {
        // the packet is built and closed without being sent
        ByteStreamHolder packet = allocPacket((byte) 11); // Packet 0x0B
        packet.close();
    }

    /**
     * The allocation sits inside the try along with the writes; byte j precedes int i, the reverse
     * of the parameter order.
     */
    public final void sendIntAndByte(int i, int j) {
        try {
            ByteStreamHolder packet = allocPacket((byte) 13); // Packet 0x0D
            packet.output().writeByte(j);
            packet.output().writeInt(i);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    /**
     * A string and four caller bytes are followed by the byte at MenuScene.selected. That index is
     * used with no range check, so selected must be valid; an out-of-range value raises an
     * exception that the IOException handler does not catch.
     */
    public final void sendStringFourBytes(String s, int i, int j, int k, int l) {
        ByteStreamHolder packet = allocPacket((byte) 14); // Packet 0x0E
        try {
            packet.output().writeUTF(s);
            packet.output().writeByte(i);
            packet.output().writeByte(j);
            packet.output().writeByte(k);
            packet.output().writeByte(l);
            packet.output().writeByte(MenuScene.byteTable[MenuScene.selected]);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    /**
     * Id -1 with the single byte 2, sent even if the write failed.
     */
    public final void sendOpcodeOnly() {
        ByteStreamHolder packet = allocPacket((byte) -1); // Packet 0xFF
        try {
            packet.output().writeByte(2);
        } catch (Exception _ex) {
        }
        connection.send(packet);
        packet.close();
    }

    /**
     * Maps a caller code to a packet id: 3 gives id 18, 4 gives id 19, 6 or 7 give id -41 with the
     * code repeated before the short, and 14 gives id -65; any other code sends nothing. For
     * example, (7, 50) writes 7 then 50 under id -41.
     */
    public final void sendByteShort(byte opcode, short value) {
        try {
            if (opcode == 3) {
                ByteStreamHolder packet = allocPacket((byte) 18);
                packet.output().writeShort(value);
                connection.send(packet);
                packet.close();
            } else if (opcode == 4) {
                ByteStreamHolder packet = allocPacket((byte) 19);
                packet.output().writeShort(value);
                connection.send(packet);
                packet.close();
            } else if (opcode == 7 || opcode == 6) {
                ByteStreamHolder packet = allocPacket((byte) -41);
                packet.output().writeByte(opcode);
                packet.output().writeShort(value);
                connection.send(packet);
                packet.close();
            } else if (opcode == 14) {
                ByteStreamHolder packet = allocPacket((byte) -65);
                packet.output().writeShort(value);
                connection.send(packet);
            }
        } catch (IOException exception) {
        }
    }

    /**
     * No fields are written. Close sits outside the try, so it runs even when send throws.
     */
    public final void sendEmpty2() {
        ByteStreamHolder packet = allocPacket((byte) 88); // Packet 0x58
        try {
            connection.send(packet);
        } catch (Exception exception2) {
        }
        packet.close();
    }

    /**
     * An empty packet under id 81; close is skipped if send throws.
     */
    public final void sendFlushOnly() {
        ByteStreamHolder packet = allocPacket((byte) 81); // Packet 0x51
        try {
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * Two shorts in argument order under id 21; only an IOException is caught here.
     */
    public final void sendTwoShorts(short v1, short v2) {
        ByteStreamHolder packet = allocPacket((byte) 21); // Packet 0x15
        try {
            packet.output().writeShort(v1);
            packet.output().writeShort(v2);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    /**
     * One byte under id 22, closed after a successful send.
     */
    public final void sendLockSafe(int i) {
        ByteStreamHolder packet = allocPacket((byte) 22); // Packet 0x16
        try {
            packet.output().writeByte(i);
            connection.send(packet);
            packet.close();
        } catch (IOException ioexception) {
        }
    }

    /**
     * The spark target is set to the same three values and the display bonus is cleared before the
     * packet is built, so both changes take effect even if writing or sending fails.
     */
    public final void sendThreeShorts(int i, int j, int k) {
        SparkEffect.getInstance().setTarget(i, j, k);
        Game.display.bonus = null;
        ByteStreamHolder packet = allocPacket((byte) 12); // Packet 0x0C
        try {
            packet.output().writeShort(i);
            packet.output().writeShort(j);
            packet.output().writeShort(k);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    /**
     * Shares id 12 with sendThreeShorts but sends -500, 0, 0 and leaves SparkEffect and the
     * display bonus untouched.
     */
    public final void sendFixedShorts(int i, int j, int k) {
        ByteStreamHolder packet = allocPacket((byte) 12); // Packet 0x0C
        try {
            packet.output().writeShort(-500);
            packet.output().writeShort(0);
            packet.output().writeShort(0);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    /**
     * Shares id 23 with sendTwoBytesFlush; the two differ only in length, with one byte here and
     * two there.
     */
    public final void getConfirmDelete(int i) {
        ByteStreamHolder packet = allocPacket((byte) 23); // Packet 0x17
        try {
            packet.output().writeByte(i);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    /**
     * Two bytes in argument order under id 23, one byte longer than getConfirmDelete.
     */
    public final void sendTwoBytesFlush(int i, int j) {
        ByteStreamHolder packet = allocPacket((byte) 23); // Packet 0x17
        try {
            packet.output().writeByte(i);
            packet.output().writeByte(j);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    public final void sendShortTotals(Vector localVector) {
        ByteStreamHolder packet = allocPacket((byte) 74); // Packet 0x4A
        try {
            // The first pass sums minValue so the count can be written before the scores; each
            // block's score is then repeated minValue times. Blocks (minValue 2, score 7) and
            // (minValue 1, score 9) send 3, then 7, 7, 9. A block with minValue 0 adds nothing and
            // writes nothing.
            int total = 0;
            for (int i = 0; i < localVector.size(); i++) {
                StatBlock local_hk = (StatBlock) localVector.elementAt(i);
                total += local_hk.minValue;
            }
            packet.output().writeShort(total);
            for (int i = 0; i < localVector.size(); i++) {
                StatBlock local_hk = (StatBlock) localVector.elementAt(i);
                for (int j = 0; j < local_hk.minValue; j++) {
                    packet.output().writeShort(local_hk.score);
                }
            }
            connection.send(packet);
            packet.close();
        } catch (Exception localException) {
            // Any failure, including a cast of a non-StatBlock element, is printed, and the send
            // inside the try is skipped.
            localException.printStackTrace();
        }
    }

    /**
     * Short s comes first and byte b second, the reverse of the parameter order.
     */
    public final void sendShortByteRev(byte b, short s) {
        ByteStreamHolder packet = allocPacket((byte) -76); // Packet 0xB4
        try {
            packet.output().writeShort(s);
            packet.output().writeByte(b);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * Shares id -76 with sendShortByteRev but carries only the short -10000, with no trailing
     * byte.
     */
    public final void sendFixedShort() {
        ByteStreamHolder packet = allocPacket((byte) -76); // Packet 0xB4
        try {
            packet.output().writeShort(-10000);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * A count byte comes first; each item then contributes its kind, its template's serverId, and
     * a fixed quantity of 1.
     */
    public final void sendItemTemplates(Vector vector) {
        ByteStreamHolder packet = allocPacket((byte) 24); // Packet 0x18
        try {
            packet.output().writeByte(vector.size());
            for (int i = 0; i < vector.size(); i++) {
                Item item = (Item) vector.elementAt(i);
                ItemTemplate template = ItemCatalog.getTemplate(item.templateId);
                packet.output().writeByte(item.kind);
                packet.output().writeShort(template.serverId);
                packet.output().writeShort(1);
                // Only kind 3 items carry a fourth field, a level byte, so entries can differ in
                // length within one packet.
                if (item.kind == 3) {
                    // a non-negative value on the screen overrides the template's default
                    if (GameScreen3.getInstance().selectedLevel >= 0) {
                        packet.output().writeByte(GameScreen3.getInstance().selectedLevel);
                    } else {
                        packet.output().writeByte(template.defaultLevel);
                    }
                }
            }
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    /**
     * The same id 24 and count prefix as sendItemTemplates, but each entry here is the kind 4,
     * itemCode and quantity, and no entry has a level byte.
     */
    public final void sendItemValues(Vector vector) {
        ByteStreamHolder packet = allocPacket((byte) 24); // Packet 0x18
        try {
            packet.output().writeByte(vector.size());
            for (int i = 0; i < vector.size(); i++) {
                Item item = (Item) vector.elementAt(i);
                packet.output().writeByte(4);
                packet.output().writeShort(item.itemCode);
                packet.output().writeShort(item.quantity);
            }
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    /**
     * One string under id 27, closed after a successful send.
     */
    public final void sendChatString(String s) {
        ByteStreamHolder packet = allocPacket((byte) 27); // Packet 0x1B
        try {
            packet.output().writeUTF(s);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    public final void sendUpdatePart2() {
        ByteStreamHolder packet = allocPacket((byte) 70); // Packet 0x46
        try {
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * sendShortFlush5 through sendShortFlush9 share a single-short body and differ only in id: 68,
     * 69, 28, 29 and 61.
     */
    public final void sendShortFlush5(short i) {
        ByteStreamHolder packet = allocPacket((byte) 68); // Packet 0x44
        try {
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    public final void sendShortFlush6(short i) {
        ByteStreamHolder packet = allocPacket((byte) 69); // Packet 0x45
        try {
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    public final void sendShortFlush7(short i) {
        ByteStreamHolder packet = allocPacket((byte) 28); // Packet 0x1C
        try {
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    /**
     * A short then a byte under id 78, the same order as sendShortByte but with close after
     * sending.
     */
    public final void sendShortByteFlush(short s, byte b) {
        ByteStreamHolder packet = allocPacket((byte) 78); // Packet 0x4E
        try {
            packet.output().writeShort(s);
            packet.output().writeByte(b);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    public final void sendShortFlush8(short i) {
        ByteStreamHolder packet = allocPacket((byte) 29); // Packet 0x1D
        try {
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    public final void sendShortFlush9(short i) {
        ByteStreamHolder packet = allocPacket((byte) 61); // Packet 0x3D
        try {
            packet.output().writeShort(i);
            connection.send(packet);
            packet.close();
        } catch (IOException _ex) {
        }
    }

    /**
     * There is no try block, so any exception from send or close reaches the caller.
     */
    public final void sendLockSafe2() {
        ByteStreamHolder packet = allocPacket((byte) 31); // Packet 0x1F
        connection.send(packet);
        packet.close();
    }

    /**
     * Byte i then short j under id 34; a write failure skips the send.
     */
    public final void usePotions(int i, int j) {
        ByteStreamHolder packet = allocPacket((byte) 34); // Packet 0x22
        try {
            packet.output().writeByte(i);
            packet.output().writeShort(j);
            connection.send(packet);
            packet.close();
        } catch (IOException exception) {
        }
    }

    /**
     * One byte under id 36, closed after sending.
     */
    public final void getPetData(int i) {
        ByteStreamHolder packet = allocPacket((byte) 36); // Packet 0x24
        try {
            packet.output().writeByte(i);
            connection.send(packet);
            packet.close();
        } catch (IOException ioexception) {
        }
    }

    /**
     * The two caller strings are followed by vendor, server URL and config text, the same trailing
     * trio as in chatWorld. On success, s and s1 are printed to standard output between table
     * entries 1 and 2.
     */
    public final void sendAccountInfo(String s, String s1) {
        ByteStreamHolder packet = allocPacket((byte) 39); // Packet 0x27
        try {
            packet.output().writeUTF(s);
            packet.output().writeUTF(s1);
            GameMidlet.vendor.trim();
            packet.output().writeUTF(GameMidlet.vendor);
            packet.output().writeUTF(GameMidlet.serverUrl);
            packet.output().writeUTF(GameMidlet.configText);
            System.out.println(new StringBuffer(stringTable[1]).append(s)
                    .append(stringTable[2]).append(s1).toString());
        } catch (IOException e) {
            // Table entry 3 and the exception text are printed. Send and close still run below, so
            // a partially written packet goes out.
            System.out.println(new StringBuffer(stringTable[3]).append(e.toString())
                    .toString());
        }
        connection.send(packet);
        packet.close();
    }

    /**
     * From here through sendByteShortByte, no sender calls close. In this one, the boolean is
     * appended only when b is 1: (10, 1, true) writes 1, 10, true, while (10, 2, true) writes 2,
     * 10.
     */
    public final void sendBoolean(short a, byte b, boolean c) {
        ByteStreamHolder packet = allocPacket((byte) -11); // Packet 0xF5
        try {
            packet.output().writeByte(b);
            packet.output().writeShort(a);
            if (b == 1) {
                packet.output().writeBoolean(c);
            }
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * Two strings in argument order; the packet is sent even if a write failed.
     */
    public final void sendTwoStrings(String s, String s1) {
        ByteStreamHolder packet = allocPacket((byte) -5); // Packet 0xFB
        try {
            packet.output().writeUTF(s);
            packet.output().writeUTF(s1);
        } catch (IOException ioexception) {
        }
        connection.send(packet);
    }

    /**
     * sendStringNoFlush through sendStringNoFlush5 each send a single string and differ only in
     * id: -6, -13, -16, -18 and -28.
     */
    public final void sendStringNoFlush(String s) {
        ByteStreamHolder packet = allocPacket((byte) -6); // Packet 0xFA
        try {
            packet.output().writeUTF(s);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * Byte b comes before short i, the reverse of the parameter order.
     */
    public final void sendByteThenShort(int i, byte b) {
        ByteStreamHolder packet = allocPacket((byte) -7); // Packet 0xF9
        try {
            packet.output().writeByte(b);
            packet.output().writeShort(i);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * Two bytes in argument order under id -8, sent after the try.
     */
    public final void sendTwoBytesNoFlush(byte b, int i) {
        ByteStreamHolder packet = allocPacket((byte) -8); // Packet 0xF8
        try {
            packet.output().writeByte(b);
            packet.output().writeByte(i);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * sendNoFlush, sendNoFlush2 and sendNoFlush3 send empty bodies under ids -9, -14 and -15.
     */
    public final void sendNoFlush() {
        ByteStreamHolder packet = allocPacket((byte) -9); // Packet 0xF7
        connection.send(packet);
    }

    /**
     * The short comes first, then the string; the packet is sent regardless of write errors.
     */
    public final void sendShortString(short i, String s) {
        ByteStreamHolder packet = allocPacket((byte) -10); // Packet 0xF6
        try {
            packet.output().writeShort(i);
            packet.output().writeUTF(s);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * Game.prepareRequest runs before the packet is built, so it has already happened even if the
     * write fails.
     */
    public final void sendShortAfterPrepare(int i) {
        Game.prepareRequest();
        ByteStreamHolder packet = allocPacket((byte) -12); // Packet 0xF4
        try {
            packet.output().writeShort(i);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    public final void sendStringNoFlush2(String s) {
        ByteStreamHolder packet = allocPacket((byte) -13); // Packet 0xF3
        try {
            packet.output().writeUTF(s);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    public final void sendNoFlush2() {
        ByteStreamHolder packet = allocPacket((byte) -14); // Packet 0xF2
        connection.send(packet);
    }

    public final void sendNoFlush3() {
        ByteStreamHolder packet = allocPacket((byte) -15); // Packet 0xF1
        connection.send(packet);
    }

    public final void sendStringNoFlush3(String s) {
        ByteStreamHolder packet = allocPacket((byte) -16); // Packet 0xF0
        try {
            packet.output().writeUTF(s);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * Code 0 carries the string and code 2 carries the int; any other code sends only the code
     * byte, so ("x", 1, 5) sends just 1.
     */
    public final void sendStringOrInt(String s, byte b, int i) {
        ByteStreamHolder packet = allocPacket((byte) -17); // Packet 0xEF
        try {
            packet.output().writeByte(b);
            if (b == 0) {
                packet.output().writeUTF(s);
            } else if (b == 2) {
                packet.output().writeInt(i);
            }
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    public final void sendStringNoFlush4(String s) {
        ByteStreamHolder packet = allocPacket((byte) -18); // Packet 0xEE
        try {
            packet.output().writeUTF(s);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * As in sendShortAfterPrepare, the prepare call comes first, then two bytes in argument order.
     */
    public final void sendTwoBytesAfterPrepare(int i, int i1) {
        Game.prepareRequest();
        ByteStreamHolder packet = allocPacket((byte) -19); // Packet 0xED
        try {
            packet.output().writeByte(i);
            packet.output().writeByte(i1);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * The same int body as sendInt, under id -20 and without close.
     */
    public final void sendIntNoFlush(int i) {
        ByteStreamHolder packet = allocPacket((byte) -20); // Packet 0xEC
        try {
            packet.output().writeInt(i);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * A single short under id -21, sent after the try.
     */
    public final void sendShortNoFlush(int i) {
        ByteStreamHolder packet = allocPacket((byte) -21); // Packet 0xEB
        try {
            packet.output().writeShort(i);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * The short precedes the byte despite the method's name.
     */
    public final void sendByteShortNoFlush(short i, byte j) {
        ByteStreamHolder packet = allocPacket((byte) -22); // Packet 0xEA
        try {
            packet.output().writeShort(i);
            packet.output().writeByte(j);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * A trailing byte follows only when l is 0: (9, 0, 4) writes 0, 9, 4, while (9, 1, 4) writes
     * 1, 9.
     */
    public final void sendConditionalByte(short s, int l, byte byte0) {
        ByteStreamHolder packet = allocPacket((byte) -23); // Packet 0xE9
        try {
            packet.output().writeByte(l);
            packet.output().writeShort(s);
            if (l == 0) {
                packet.output().writeByte(byte0);
            }
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * The single byte 0 under id -24, sent after the try.
     */
    public final void sendFixedByte(int i) {
        ByteStreamHolder packet = allocPacket((byte) -24); // Packet 0xE8
        try {
            packet.output().writeByte(0);
        } catch (Exception _ex) {
        }
        connection.send(packet);
    }

    /**
     * Four bytes in argument order under id -27.
     */
    public final void sendFourBytes(int i, int j, int k, byte byte0) {
        ByteStreamHolder packet = allocPacket((byte) -27); // Packet 0xE5
        try {
            packet.output().writeByte(i);
            packet.output().writeByte(j);
            packet.output().writeByte(k);
            packet.output().writeByte(byte0);
        } catch (Exception _ex) {
        }
        connection.send(packet);
    }

    /**
     * A failed write prints its stack trace, and the packet is still sent afterwards.
     */
    public final void sendStringNoFlush5(String s) {
        ByteStreamHolder packet = allocPacket((byte) -28); // Packet 0xE4
        try {
            packet.output().writeUTF(s);
        } catch (IOException e) {
            e.printStackTrace();
        }
        connection.send(packet);
    }

    /**
     * A short then two bytes in argument order under id -30.
     */
    public final void sendShortByteByte(int i, byte k, int byte0) {
        ByteStreamHolder packet = allocPacket((byte) -30); // Packet 0xE2
        try {
            packet.output().writeShort(i);
            packet.output().writeByte(k);
            packet.output().writeByte(byte0);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    /**
     * Short, byte, then string in argument order; sendShortByteStringByte adds one byte after the
     * string under id -32.
     */
    public final void sendShortByteString(int i, byte b, String s) {
        ByteStreamHolder packet = allocPacket((byte) -31); // Packet 0xE1
        try {
            packet.output().writeShort(i);
            packet.output().writeByte(b);
            packet.output().writeUTF(s);
        } catch (IOException _ex) {
        }
        connection.send(packet);
    }

    public final void sendShortByteStringByte(int i, byte b, String s, int i1) {
        ByteStreamHolder packet = allocPacket((byte) -32); // Packet 0xE0
        try {
            packet.output().writeShort(i);
            packet.output().writeByte(b);
            packet.output().writeUTF(s);
            packet.output().writeByte(i1);
        } catch (Exception _ex) {
        }
        connection.send(packet);
    }

    /**
     * Both coordinates are divided by 16 with truncation, matching the tile arithmetic in
     * sendPosition: (100, 37, s) sends 6, 2, then s.
     */
    public final void sendByteShort(int i, int j, short s) {
        ByteStreamHolder packet = allocPacket((byte) -33); // Packet 0xDF
        try {
            packet.output().writeByte(i / 16);
            packet.output().writeByte(j / 16);
            packet.output().writeShort(s);
        } catch (Exception _ex) {
        }
        connection.send(packet);
    }

    /**
     * The single byte 0 under id -34, sent even if the write failed.
     */
    public final void sendZeroByteNoFlush(int i) {
        ByteStreamHolder packet = allocPacket((byte) -34); // Packet 0xDE
        try {
            packet.output().writeByte(0);
        } catch (Exception _ex) {
        }
        connection.send(packet);
    }

    /**
     * One caller byte under id -35; sendByteNoFlush2 sends the same body under id -37.
     */
    public final void sendByteNoFlush(int i) {
        ByteStreamHolder packet = allocPacket((byte) -35); // Packet 0xDD
        try {
            packet.output().writeByte(i);
        } catch (Exception _ex) {
        }
        connection.send(packet);
    }

    /**
     * Only flag 1 adds the slot list, a count byte and then each Slot's col as a short; any other
     * flag sends the flag byte alone.
     */
    public final void sendOptionalList(int flag, Vector slots) {
        ByteStreamHolder packet = allocPacket((byte) -36); // Packet 0xDC
        try {
            packet.output().writeByte(flag);
            if (flag == 1) {
                packet.output().writeByte(slots.size());
                for (int i = 0; i < slots.size(); i++) {
                    Slot sl = (Slot) slots.elementAt(i);
                    packet.output().writeShort(sl.col);
                }
            }
        } catch (IOException ex) {
        }
        connection.send(packet);
    }

    /**
     * The item amounts are count-prefixed, but the raw bytes that follow have no length of their
     * own and are simply the last bytes written.
     */
    public final void sendListAndBytes(Vector items, byte[] bytes) {
        ByteStreamHolder packet = allocPacket((byte) -61); // Packet 0xC3
        try {
            packet.output().writeByte(items.size());
            for (int i = 0; i < items.size(); i++) {
                Item gamePath = (Item) items.elementAt(i);
                packet.output().writeShort(gamePath.amount);
            }
            for (int i = 0; i < bytes.length; i++) {
                packet.output().writeByte(bytes[i]);
            }
        } catch (IOException ex) {
        }
        connection.send(packet);
    }

    public final void sendByteNoFlush2(int i) {
        ByteStreamHolder packet = allocPacket((byte) -37); // Packet 0xDB
        try {
            packet.output().writeByte(i);
        } catch (Exception _ex) {
        }
        connection.send(packet);
    }

    /**
     * The byte precedes the short, the same order as sendByteThenShort, under id -45.
     */
    public final void sendByteThenShortNoFlush(short s, byte b) {
        ByteStreamHolder packet = allocPacket((byte) -45); // Packet 0xD3
        try {
            packet.output().writeByte(b);
            packet.output().writeShort(s);
        } catch (Exception _ex) {
        }
        connection.send(packet);
    }

    /**
     * The constant -1 turns this into a three-byte packet: (-1, 4, 5) sends -1, 4, 5, while (2, 4,
     * 5) sends only 2.
     */
    public final void sendOptionalBytes(int i, int i1, int i2) {
        // Calling the constructor directly is the same as allocPacket, which does nothing but
        // construct.
        ByteStreamHolder packet = new ByteStreamHolder((byte) -48); // Packet 0xD0
        try {
            if (i == -1) {
                packet.output().writeByte(i);
                packet.output().writeByte(i1);
                packet.output().writeByte(i2);
            } else {
                packet.output().writeByte(i);
            }
        } catch (Exception _ex) {
        }
        connection.send(packet);
    }

    public final void sendShortAsByte(short s) {
        ByteStreamHolder packet = new ByteStreamHolder((byte) -49); // Packet 0xCF
        try {
            packet.output().writeByte(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
    }

    /**
     * After GameScreen3.stateCode and s2, rows 0 to s1 minus 1 of bs are written back to back with
     * no per-row length. s1 must not exceed bs.length; if a row access fails, the trace is printed
     * and the bytes written so far are still sent.
     */
    public final void sendSelectedItems2(short s1, short s2, byte[][] bs) {
        ByteStreamHolder packet = new ByteStreamHolder((byte) -52); // Packet 0xCC
        try {
            packet.output().writeByte(GameScreen3.stateCode);
            packet.output().writeShort(s2);
            for (int i = 0; i < s1; i++) {
                for (int j = 0; j < bs[i].length; j++) {
                    packet.output().writeByte(bs[i][j]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
    }

    /**
     * Byte i, short s, short i1, then byte i2, an order that differs from the parameters.
     */
    public final void sendByteShortShortByte(short s, int i, int i1, int i2) {
        ByteStreamHolder packet = new ByteStreamHolder((byte) -68); // Packet 0xBC
        try {
            packet.output().writeByte(i);
            packet.output().writeShort(s);
            packet.output().writeShort(i1);
            packet.output().writeByte(i2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
    }

    /**
     * Shares id -52 with sendSelectedItems2, but the leading byte here is the caller's i instead
     * of GameScreen3.stateCode.
     */
    public final void sendByteShortLogged(int i, short s) {
        ByteStreamHolder packet = new ByteStreamHolder((byte) -52); // Packet 0xCC
        try {
            packet.output().writeByte(i);
            packet.output().writeShort(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
    }

    /**
     * A single short under id -51, with failures printed.
     */
    public final void sendShortLogged(short s) {
        ByteStreamHolder packet = new ByteStreamHolder((byte) -51); // Packet 0xCD
        try {
            packet.output().writeShort(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
    }

    /**
     * SkillExpand and sendMarkedShort share id -57; sendMarkedShort fixes the leading byte at -1,
     * whereas this method takes it from i.
     */
    public final void SkillExpand(int i, int j) {
        ByteStreamHolder packet = new ByteStreamHolder((byte) -57); // Packet 0xC7
        try {
            packet.output().writeByte(i);
            packet.output().writeShort(j);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
    }

    public final void sendMarkedShort(int i) {
        ByteStreamHolder packet = new ByteStreamHolder((byte) -57); // Packet 0xC7
        try {
            packet.output().writeByte(-1);
            packet.output().writeShort(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
    }

    /**
     * Two bytes in argument order under id -59, with failures printed.
     */
    public final void sendTwoBytesLogged(byte b, byte b1) {
        ByteStreamHolder packet = new ByteStreamHolder((byte) -59); // Packet 0xC5
        try {
            packet.output().writeByte(b);
            packet.output().writeByte(b1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
    }

    /**
     * One byte under id 87, sent after the try.
     */
    public final void sendByteLogged(int i) {
        ByteStreamHolder packet = new ByteStreamHolder((byte) 87); // Packet 0x57
        try {
            packet.output().writeByte(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
    }

    /**
     * Byte, short, byte in argument order under id -64.
     */
    public final void sendByteShortByte(int i, int i1, int i2) {
        ByteStreamHolder packet = new ByteStreamHolder((byte) -64); // Packet 0xC0
        try {
            packet.output().writeByte(i);
            packet.output().writeShort(i1);
            packet.output().writeByte(i2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
    }

    /**
     * Sub-code 5 of id 66 with no further fields, closed after sending.
     */
    public final void sendOpcodeFive() {
        ByteStreamHolder packet = allocPacket((byte) 66); // Packet 0x42
        try {
            packet.output().writeByte(5);
            connection.send(packet);
            packet.close();
        } catch (Exception _ex) {
        }
    }

    /**
     * j is written before i, the reverse of the parameter order.
     */
    public final void sendTwoBytes(int i, int j) {
        ByteStreamHolder packet = allocPacket((byte) -66); // Packet 0xBE
        try {
            packet.output().writeByte(j);
            packet.output().writeByte(i);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * Short then byte under id -67; a write failure skips the send.
     */
    public final void sendShortThenByte(int i, byte b) {
        ByteStreamHolder packet = allocPacket((byte) -67); // Packet 0xBD
        try {
            packet.output().writeShort(i);
            packet.output().writeByte(b);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    public final void sendShortList(int i, Vector vector, int i1, Vector vector1, int i2) {
        ByteStreamHolder packet = allocPacket((byte) -69); // Packet 0xBB
        try {
            // The header is the short i, the byte i1, and a count taken from vector.
            packet.output().writeShort(i);
            packet.output().writeByte(i1);
            packet.output().writeByte(vector.size());
            // Each string in vector is parsed as a short and paired with the entry at the same
            // index of vector1 parsed as a byte, so vector1 needs at least as many entries.
            // ["12","300"] with ["1","2"] writes 12, 1, 300, 2, then the closing -1. A parse
            // failure lands in the catch before send, so nothing goes out.
            for (int i3 = 0; i3 < vector.size(); i3++) {
                short parseShort = Short.parseShort((String) vector.elementAt(i3));
                packet.output().writeShort(parseShort);
                packet.output().writeByte(Byte.parseByte((String) vector1.elementAt(i3)));
            }
            packet.output().writeByte(-1);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * Sub-code 0 of id 62; the other sendGoWyg methods use sub-codes 2 to 7 on the same id, each
     * followed by its own fields.
     */
    public final void sendGoWygAttack(int i, int j, int l, int i1) {
        ByteStreamHolder packet = allocPacket((byte) 62); // Packet 0x3E
        try {
            packet.output().writeByte(0);
            packet.output().writeShort(j);
            packet.output().writeInt(l);
            packet.output().writeInt(i1);
            connection.send(packet);
        } catch (Exception ioexception) {
        }
    }

    /**
     * Sub-code 3: byte i1 comes before short i.
     */
    public final void sendGoWygThree(int i, int i1) {
        ByteStreamHolder packet = allocPacket((byte) 62); // Packet 0x3E
        try {
            packet.output().writeByte(3);
            packet.output().writeByte(i1);
            packet.output().writeShort(i);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * Sub-code 6: byte i1, short i, then the int i2.
     */
    public final void sendGoWygSix(int i, int i1, int i2) {
        ByteStreamHolder packet = allocPacket((byte) 62); // Packet 0x3E
        try {
            packet.output().writeByte(6);
            packet.output().writeByte(i1);
            packet.output().writeShort(i);
            packet.output().writeInt(i2);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * Sub-code 4 followed by one byte.
     */
    public final void sendGoWygFour(int i) {
        ByteStreamHolder packet = allocPacket((byte) 62); // Packet 0x3E
        try {
            packet.output().writeByte(4);
            packet.output().writeByte(i);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * Sub-code 5 with no further fields.
     */
    public final void sendGoWygFive() {
        ByteStreamHolder packet = allocPacket((byte) 62); // Packet 0x3E
        try {
            packet.output().writeByte(5);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * Sub-code 2 followed by five bytes in argument order.
     */
    public final void sendGoWygTwo(int i, int i1, int i2, int i3, int i4) {
        ByteStreamHolder packet = allocPacket((byte) 62); // Packet 0x3E
        try {
            packet.output().writeByte(2);
            packet.output().writeByte(i);
            packet.output().writeByte(i1);
            packet.output().writeByte(i2);
            packet.output().writeByte(i3);
            packet.output().writeByte(i4);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * Sub-code 7 followed by one string.
     */
    public final void sendGoWygSeven(String s) {
        ByteStreamHolder packet = allocPacket((byte) 62); // Packet 0x3E
        try {
            packet.output().writeByte(7);
            packet.output().writeUTF(s);
            connection.send(packet);
        } catch (Exception _ex) {
        }
    }

    /**
     * Codes 1 to 5 return themselves, and any other code, such as 0, 9 or -3, returns 0.
     */
    private static int mapCodeToValue(final int code) {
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

    /**
     * Each char is XORed with startId combined with one of seven keys chosen by its position
     * modulo 7, so the key pattern repeats every seven chars. The decoded array is then split into
     * entries.
     */
    private static void decodeStrings(final String encoded, final int startId, final String[] output, final int startIndex) {
        char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int key = switch (i % 7) {
                case 0 -> 0xF76F;
                case 1 -> 0xEDDA;
                case 2 -> 0xDA89;
                case 3 -> 54014;
                case 4 -> 0x3F5F;
                case 5 -> 0x8B9;
                default -> 31183;
            };
            charArray[i] ^= startId ^ key;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = startIndex;
        // For decoded chars 2, 'a', 'b', 1, 'c', the loop stores "ab" at output[startIndex] and
        // "c" in the next slot. output must have room for every entry, and interning makes equal
        // entries share one instance.
        while (pos < charArray.length) {
            char len = charArray[pos++];
            output[index++] = new String(charArray, pos, len).intern();
            pos += len;
        }
    }

    public static void clears() {
    }

    /**
     * Sizes the table to four slots, covering the indices read by chatWorld and sendAccountInfo,
     * and fills it from slot 0 with seed 39735.
     */
    public static void cinitclone() {
        stringTable = new String[4];
        decodeStrings("", 39735, stringTable, 0);

        "".toCharArray()[16] ^= 3017;
        int marker = 0x6EFB << 16 | 24789;
    }
}

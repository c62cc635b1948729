/*
 * Builds the client's outgoing packets and hands them to one shared socket. Each sender makes a
 * fresh DataStreamHolder tagged with a one-byte packet code, writes its fields to the holder's
 * data output in a fixed order, and passes the holder to connection.send; many then close it.
 * getInstance gives the single instance, and its connection field has to be set before any sender
 * runs. A static block builds a small string table that sendLogin and sendTwoStrings read. Some
 * groups of senders share one packet code and are told apart by a fixed first byte, and write
 * errors are mostly swallowed, with the send still happening only where it sits outside the try.
 */
package game.dorrara7;

import h.Static;
import h.game.GameMidlet;

import java.io.IOException;
import java.util.Vector;

/**
 * Keeps no per-packet state of its own: the one instance field it declares is the socket, and each
 * call builds a new holder, so no two calls share a packet buffer.
 */
public final class ServerSender extends CodeMapper {
    /**
     * Socket that every sender except flushOnly writes to. It has to be assigned before the first
     * send; left null, connection.send throws NullPointerException, which senders catching
     * Exception drop silently while those catching only IOException, or sending outside a try,
     * pass to the caller.
     */
    public SocketClient connection;

    /**
     * Creates the instance on the first call and returns that same object afterwards; it does not
     * set connection, so the caller assigns that field on the returned instance.
     */
    public static ServerSender getInstance() {
        if (instance == null) {
            instance = new ServerSender();
        }
        return instance;
    }

    /**
     * Factory for outgoing packets that wraps the code in a new DataStreamHolder for the caller to
     * fill; the senders near the end that call the constructor directly get the same result.
     */
    private static DataStreamHolder newPacket(byte code) {
        return new DataStreamHolder(code);
    }

    /**
     * Sends x then y as single bytes; any failure is ignored, and because send is inside the try,
     * a failed write means nothing goes out.
     */
    public final void sendCoordinates(int x, int y) {
        DataStreamHolder h = newPacket((byte) (192 - 217));
        try {
            h.getDataOutput().writeByte(x);
            h.getDataOutput().writeByte(y);
            connection.send(h);
        } catch (Exception e) {
        }
    }

    /**
     * Same two-byte layout as sendCoordinates under another packet code; neither method closes its
     * holder.
     */
    public final void sendPairReply(int a, int b) {
        DataStreamHolder h = newPacket((byte) (675 - 566));
        try {
            h.getDataOutput().writeByte(a);
            h.getDataOutput().writeByte(b);
            connection.send(h);
        } catch (Exception e) {
        }
    }

    /**
     * Writes a, then b only when b differs from 100 (371 ^ 279), so the payload is one byte for b
     * == 100 and two bytes otherwise, and its length shows whether b was included.
     */
    public final void sendByteFlags(byte a, byte b) {
        DataStreamHolder h = newPacket((byte) (11 - 254 ^ 0xcf));
        try {
            h.getDataOutput().writeByte(a);
            if (b != (469 - 98 ^ 0x117)) {
                h.getDataOutput().writeByte(b);
            }
            connection.send(h);
        } catch (Exception e) {
        }
    }

    /**
     * One-byte payload; unlike most senders here, a failure prints its stack trace instead of
     * passing silently.
     */
    public final void sendByte(byte value) {
        DataStreamHolder stream = newPacket((byte) (147 - 111 ^ 0x48));
        try {
            stream.getDataOutput().writeByte(value);
            connection.send(stream);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The int goes out through writeByte, the same one-byte field sendByte writes, but under a
     * different packet code.
     */
    public final void sendInt(int value) {
        DataStreamHolder stream = newPacket((byte) (0x379 ^ 0x311));
        try {
            stream.getDataOutput().writeByte(value);
            connection.send(stream);
        } catch (Exception ex) {
        }
    }

    /**
     * One byte for code followed by three UTF strings in argument order; an exception while
     * writing any of them skips the send, since send sits inside the try.
     */
    public final void sendStrings3(int code, String s1, String s2, String s3) {
        DataStreamHolder stream = newPacket((byte) (665 - 160 ^ 0x192));
        try {
            stream.getDataOutput().writeByte(code);
            stream.getDataOutput().writeUTF(s1);
            stream.getDataOutput().writeUTF(s2);
            stream.getDataOutput().writeUTF(s3);
            connection.send(stream);
        } catch (Exception ex) {
        }
    }

    /**
     * Shares its packet code with sendShortAction: the leading 0 marks this short form, while
     * sendShortAction writes 1 and adds a level.
     */
    public final void sendActionBytes(int action, int target) {
        DataStreamHolder stream = newPacket((byte) (719 - 233 ^ 0x1b8));
        try {
            // Sub-type marker 0, as 475 ^ 475 cancels out.
            stream.getDataOutput().writeByte(949 - 474 ^ 0x1db);
            stream.getDataOutput().writeByte(action);
            stream.getDataOutput().writeByte(target);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Long form of the packet sendActionBytes also uses: marker 1, then action and target as bytes
     * and level as a two-byte short.
     */
    public final void sendShortAction(int action, int target, int level) {
        DataStreamHolder stream = newPacket((byte) (1091 - 997));
        try {
            stream.getDataOutput().writeByte(0x68 ^ 0x69);
            stream.getDataOutput().writeByte(action);
            stream.getDataOutput().writeByte(target);
            stream.getDataOutput().writeShort(level);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Layout: the fromBag flag, slot, index, a short item reference, x as an int, and a trailing
     * byte naming which reference was sent. With an item the short is item.price and the trailer
     * is 0; without one it is itemIndex and the trailer is 1, so a null item with itemIndex 12
     * ends with 12, then x, then 1.
     */
    public final void sendItemUse(int slot, int index, ItemInfo5 item, short itemIndex, int x, boolean fromBag) {
        DataStreamHolder stream = newPacket((byte) (358 - 281 ^ 0x11));
        try {
            stream.getDataOutput().writeBoolean(fromBag);
            stream.getDataOutput().writeByte(slot);
            stream.getDataOutput().writeByte(index);
            if (item != null) {
                stream.getDataOutput().writeShort(item.price);
            } else {
                stream.getDataOutput().writeShort(itemIndex);
            }
            stream.getDataOutput().writeInt(x);
            if (item != null) {
                // 0x2d4 ^ 0x2d4 is 0, marking that item.price was written.
                stream.getDataOutput().writeByte(0x2d4 ^ 0x2d4);
            } else {
                // 160 - 19 is 141, and 141 ^ 0x8c is 1, marking that itemIndex was written.
                stream.getDataOutput().writeByte(160 - 19 ^ 0x8c);
            }
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Wire order differs from parameter order: rx and ry go first as bytes, then id and x0 as
     * shorts, and y0 last as a single byte.
     */
    public final void sendRectAction(int id, int rx, int ry, int x0, int y0) {
        DataStreamHolder stream = newPacket((byte) (0x224 ^ 0x27b));
        try {
            stream.getDataOutput().writeByte(rx);
            stream.getDataOutput().writeByte(ry);
            stream.getDataOutput().writeShort(id);
            stream.getDataOutput().writeShort(x0);
            stream.getDataOutput().writeByte(y0);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * The first argument is never written; the payload is a fixed 0 byte followed by value as a
     * short.
     */
    public final void sendShortValue(int ignored, int value) {
        DataStreamHolder stream = newPacket((byte) (0x394 ^ 0x3f0));
        try {
            stream.getDataOutput().writeByte(943 - 943);
            stream.getDataOutput().writeShort(value);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Two-byte short payload, closed after a successful send.
     */
    public final void sendShort(int value) {
        DataStreamHolder stream = newPacket((byte) (0xae ^ 0xf8));
        try {
            stream.getDataOutput().writeShort(value);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * One byte, closed only when send returns normally.
     */
    public final void sendByteAck(int value) {
        DataStreamHolder stream = newPacket((byte) (851 - 350 ^ 0x1a0));
        try {
            stream.getDataOutput().writeByte(value);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the packet code alone with no payload and leaves the holder open.
     */
    public final void sendEmpty() {
        DataStreamHolder stream = newPacket((byte) (530 - 448));
        try {
            connection.send(stream);
        } catch (Exception ex) {
        }
    }

    /**
     * value as a byte, then extra as a short; the holder is not closed.
     */
    public final void sendByteShort(byte value, int extra) {
        DataStreamHolder stream = newPacket((byte) (674 - 313 ^ 0x126));
        try {
            stream.getDataOutput().writeByte(value);
            stream.getDataOutput().writeShort(extra);
            connection.send(stream);
        } catch (Exception ex) {
        }
    }

    public final void sendShortOnly(short value) {
        DataStreamHolder stream = newPacket((byte) (0x3c2 ^ 0x389));
        try {
            stream.getDataOutput().writeShort(value);
            connection.send(stream);
        } catch (Exception ex) {
        }
    }

    /**
     * Short then byte; a failure prints its stack trace and nothing is sent.
     */
    public final void sendShortByte(short value, byte mask) {
        DataStreamHolder stream = newPacket((byte) (343 - 267));
        try {
            stream.getDataOutput().writeShort(value);
            stream.getDataOutput().writeByte(mask);
            connection.send(stream);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void sendByteOnly(int value) {
        DataStreamHolder stream = newPacket((byte) (1055 - 983));
        try {
            stream.getDataOutput().writeByte(value);
            connection.send(stream);
        } catch (Exception ex) {
        }
    }

    /**
     * The argument is ignored and the payload is always the byte 0. Only IOException is caught, so
     * any other exception from send reaches the caller.
     */
    public final void sendNoop(int ignored) {
        DataStreamHolder stream = newPacket((byte) (389 - 166 ^ 0x98));
        try {
            stream.getDataOutput().writeByte(0x363 ^ 0x363);
            connection.send(stream);
            stream.close();
        } catch (IOException ex) {
        }
    }

    public final void sendByteFlush(int value) {
        DataStreamHolder stream = newPacket((byte) (867 - 455 ^ 0x1d1));
        try {
            stream.getDataOutput().writeByte(value);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Login packet. In order it writes username, password, version, a system property,
     * GameMidlet.authorName, versionInfo and serverUrl as UTF strings, then a 0 byte,
     * Game3.sessionId as a short, an enabled flag and one byte from OverworldScene.bytePool. Only
     * IOException is caught, so any other runtime exception while building the packet reaches the
     * caller and nothing is sent.
     */
    public final void sendLogin(String username, String password, String version) {
        DataStreamHolder stream = newPacket((byte) (907 - 906));
        try {
            stream.getDataOutput().writeUTF(username);
            stream.getDataOutput().writeUTF(password);
            stream.getDataOutput().writeUTF(version);
            // The property key is string table entry 0; the index expression reduces to 30 ^ 30.
            stream.getDataOutput().writeUTF(System.getProperty(strings[(91 - 65 ^ 0x19d) - (568 - 103 ^ 0xb8)
                    ^ (691 - 265 ^ 0x1b4)]));

            GameMidlet.authorName.trim();
            stream.getDataOutput().writeUTF(GameMidlet.authorName);
            stream.getDataOutput().writeUTF(GameMidlet.versionInfo);
            stream.getDataOutput().writeUTF(GameMidlet.serverUrl);
            // Fixed 0 byte between the client strings and the session id.
            stream.getDataOutput().writeByte(0x293 ^ 0x293);
            stream.getDataOutput().writeShort(Game3.sessionId);
            // Sends -1 (31 - 32) when Game3.enabled is true and 0 (79 ^ 0x4f) when it is false.
            stream.getDataOutput().writeByte(Game3.enabled ? 31 - 32 : 197 - 118 ^ 0x4f);

            // A cursor past the last index sends 0 instead of reading the pool; with a pool of
            // length 4, cursor 3 sends bytePool[3] and cursor 4 sends 0.
            int idx = OverworldScene.cursor;
            stream.getDataOutput().writeByte(idx > OverworldScene.bytePool.length - 1 ? 0 : OverworldScene.bytePool[idx]);

            connection.send(stream);
            stream.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Payload is the single byte 1 (0x23c ^ 0x23d).
     */
    public final void sendPing() {
        DataStreamHolder stream = newPacket((byte) (0x27f ^ 0x23c));
        try {
            stream.getDataOutput().writeByte(0x23c ^ 0x23d);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Four-byte int payload, closed after sending.
     */
    public final void sendIntOnly(int value) {
        DataStreamHolder stream = newPacket((byte) (818 - 395 ^ 0x197));
        try {
            stream.getDataOutput().writeInt(value);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * extra goes first as a byte and value second as a short, the reverse of the parameter order.
     */
    public final void sendShortWithByte(int value, int extra) {
        DataStreamHolder stream = newPacket((byte) (0x119 ^ 0x128));
        try {
            stream.getDataOutput().writeByte(extra);
            stream.getDataOutput().writeShort(value);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * One of six senders sharing a packet code, told apart by the first byte; with
     * sendTypedAction, sendTypedShort2, sendTypedShort, sendByteN and sendByteShortFlush. This one
     * writes 0 and then value as a short, and it closes the holder after sending.
     */
    public final void sendShortNoFlush(int value) {
        DataStreamHolder stream = newPacket((byte) (779 - 290 ^ 0x1ab));
        try {
            // 633 - 385 is 248, and 248 ^ 0xf8 is 0.
            stream.getDataOutput().writeByte(633 - 385 ^ 0xf8);
            stream.getDataOutput().writeShort(value);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Short then byte under its own code, with no close.
     */
    public final void sendShortByteNoFlush(int value, int mask) {
        DataStreamHolder stream = newPacket((byte) (343 - 323 ^ 0x71));
        try {
            stream.getDataOutput().writeShort(value);
            stream.getDataOutput().writeByte(mask);
            connection.send(stream);
        } catch (Exception ex) {
        }
    }

    /**
     * Uses the same shared code as sendShortNoFlush and the typed senders, but the caller's mask
     * becomes the sub-type byte, so a mask of 3 or 4 yields exactly the bytes sendTypedShort2 or
     * sendTypedShort would send for the same value.
     */
    public final void sendByteShortFlush(int value, int mask) {
        DataStreamHolder stream = newPacket((byte) (1058 - 992));
        try {
            stream.getDataOutput().writeByte(mask);
            stream.getDataOutput().writeShort(value);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Sub-type 4 (54 ^ 0x32) of the shared code, followed by value as a short.
     */
    public final void sendTypedShort(int value) {
        DataStreamHolder stream = newPacket((byte) (399 - 333));
        try {
            stream.getDataOutput().writeByte(536 - 482 ^ 0x32);
            stream.getDataOutput().writeShort(value);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Sub-type 3 of the shared code, followed by value as a short.
     */
    public final void sendTypedShort2(int value) {
        DataStreamHolder stream = newPacket((byte) (0x1d1 ^ 0x193));
        try {
            stream.getDataOutput().writeByte(261 - 258);
            stream.getDataOutput().writeShort(value);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Sub-type 2 of the shared code, then typeFlag, then a body chosen by typeFlag: 0 sends
     * itemIdOrFlag as a short, 1 sends it as a byte followed by param as a short, 2 sends it as a
     * byte alone, and any other flag adds no body. For typeFlag 1, itemIdOrFlag 7 and param 300
     * the payload is 2, 1, 7, then 300 as a short.
     */
    public final void sendTypedAction(short itemIdOrFlag, int typeFlag, int param) {
        DataStreamHolder stream = newPacket((byte) (0x2d4 ^ 0x296));
        try {
            stream.getDataOutput().writeByte(193 - 140 ^ 0x37);
            stream.getDataOutput().writeByte(typeFlag);
            if (typeFlag == 0) {
                stream.getDataOutput().writeShort(itemIdOrFlag);
            } else if (typeFlag == ((861 - 861) | 1)) {
                stream.getDataOutput().writeByte(itemIdOrFlag);
                stream.getDataOutput().writeShort(param);
            } else if (typeFlag == 533 - 531) {
                stream.getDataOutput().writeByte(itemIdOrFlag);
            }
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * The prefix byte goes first, then shortVal as a short.
     */
    public final void sendByteShortPair(int shortVal, byte prefix) {
        DataStreamHolder stream = newPacket((byte) (255 - 205));
        try {
            stream.getDataOutput().writeByte(prefix);
            stream.getDataOutput().writeShort(shortVal);
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Sends a position only when smooth scrolling is off, MapData.isBlocked with 2 as its third
     * argument returns false, and the position's cell index lies below the length of
     * cellObjectIndex; otherwise it returns without sending.
     */
    public final void sendMapTile(int x, int y) {
        if (MapData.smoothScroll) {
            return;
        }
        if (!MapData.isBlocked(x, y, 225 - 223)) {
            // Both divisors evaluate to 16, so x 40 and y 33 on a map 20 cells wide give 2 * 20 +
            // 2 = 42.
            int idx = (y / (651 - 279 ^ 0x164)) * MapData.mapWidth + (x / (0x14e ^ 0x15e));
            if (idx < MapData.cellObjectIndex.length) {
                DataStreamHolder stream = newPacket((byte) (444 - 440));
                try {
                    stream.getDataOutput().writeShort(x);
                    stream.getDataOutput().writeShort(y);
                } catch (Exception ex) {
                }
                // send and close sit outside the try, so a failed write still sends whatever was
                // written before the failure.
                connection.send(stream);
                stream.close();
            }
        }
    }

    /**
     * Write errors are ignored, but send and close always run afterward, and exceptions from them
     * are not caught here.
     */
    public final void sendShortFlush(short value) {
        DataStreamHolder stream = newPacket((byte) 5);

        try {
            stream.getDataOutput().writeShort(value);

        } catch (Exception ex) {
        }

        connection.send(stream);
        stream.close();
    }

    /**
     * Short then byte, built and sent the same way as sendShortFlush.
     */
    public final void sendShortByteFlush(short value, byte mask) {
        DataStreamHolder stream = newPacket((byte) (793 - 784));

        try {
            stream.getDataOutput().writeShort(value);
            stream.getDataOutput().writeByte(mask);

        } catch (Exception ex) {
        }

        connection.send(stream);
        stream.close();
    }

    /**
     * Layout: command, the element count as a byte, then each element's cursorRow2 as a short.
     * Elements must be Sprite2; a failed cast is swallowed, and since send is outside the try the
     * packet still goes out with only the entries written before it.
     */
    public final void sendByteList(byte command, Vector list) {
        DataStreamHolder stream = newPacket((byte) (463 - 31 ^ 0x1da));

        try {
            stream.getDataOutput().writeByte(command);

            stream.getDataOutput().writeByte(list.size());

            for (int i = 414 - 414; i < list.size(); i++) {
                Sprite2 ui = (Sprite2) list.elementAt(i);

                stream.getDataOutput().writeShort(ui.cursorRow2);

            }
        } catch (Exception ex) {
        }

        connection.send(stream);

        stream.close();
    }

    /**
     * Short then byte, the same shape as sendShortByteFlush under another code.
     */
    public final void sendShortByteC(short value, byte mask) {
        DataStreamHolder stream = newPacket((byte) (0x78 ^ 0x7e));

        try {
            stream.getDataOutput().writeShort(value);
            stream.getDataOutput().writeByte(mask);

        } catch (Exception ex) {
        }

        connection.send(stream);
        stream.close();
    }

    /**
     * Only value and b come from the arguments, and a and c are not written. The payload is 1 (318
     * ^ 0x13f), value as a short, 0 (372 ^ 0x174), b, and a 0 short.
     */
    public final void sendQuad(short value, byte a, byte b, short c) {
        DataStreamHolder stream = newPacket((byte) (0xb2 ^ 0x81));

        try {
            stream.getDataOutput().writeByte(545 - 227 ^ 0x13f);

            stream.getDataOutput().writeShort(value);

            stream.getDataOutput().writeByte(639 - 267 ^ 0x174);

            stream.getDataOutput().writeByte(b);

            stream.getDataOutput().writeShort(776 - 776);

        } catch (Exception ex) {
        }

        connection.send(stream);
        stream.close();
    }

    public final void sendShortC(short value) {
        DataStreamHolder stream = newPacket((byte) (691 - 684));

        try {
            stream.getDataOutput().writeShort(value);

        } catch (Exception ex) {
        }

        connection.send(stream);
        stream.close();
    }

    /**
     * Builds a holder and closes it without calling send, so nothing reaches the connection.
     */
    public final void flushOnly() {
        DataStreamHolder stream = newPacket((byte) (0x339 ^ 0x332));

        stream.close();
    }

    /**
     * Creates the packet inside the try, then writes mask as a byte and value as a four-byte int.
     */
    public final void sendIntByte(int value, int mask) {
        try {
            DataStreamHolder stream = newPacket((byte) (215 - 202));
            stream.getDataOutput().writeByte(mask);
            stream.getDataOutput().writeInt(value);
            connection.send(stream);
            stream.close();
        } catch (IOException e) {
        }
    }

    /**
     * Layout: name as UTF, then a, b, c and mask as bytes, then the bytePool entry at
     * OverworldScene.cursor. Unlike sendLogin there is no fallback here, so the cursor must be a
     * valid index into bytePool.
     */
    public final void sendStringQuad(String name, int a, int b, int c, int mask) {
        DataStreamHolder stream = newPacket((byte) (0x342 ^ 0x34c));
        try {
            stream.getDataOutput().writeUTF(name);
            stream.getDataOutput().writeByte(a);
            stream.getDataOutput().writeByte(b);
            stream.getDataOutput().writeByte(c);
            stream.getDataOutput().writeByte(mask);
            stream.getDataOutput().writeByte(OverworldScene.bytePool[OverworldScene.cursor]);
            connection.send(stream);
            stream.close();
        } catch (IOException e) {
        }
    }

    /**
     * Payload is the single byte 2 (13 ^ 0xf).
     */
    public final void sendEmptyByte() {
        DataStreamHolder stream = newPacket((byte) (572 - 573));

        try {
            stream.getDataOutput().writeByte(35 - 22 ^ 0xf);

        } catch (Exception ex) {
        }

        connection.send(stream);
        stream.close();
    }

    /**
     * Picks the packet code from cmd: 3 and 4 each map to their own code carrying value as a
     * short, 7 and 6 share one code that repeats cmd before the short, and 14 uses a fourth code
     * and leaves the holder open. Any other cmd sends nothing.
     */
    public final void sendByteShortConditional(byte cmd, short value) {
        try {
            if (cmd == (406 - 403)) {
                DataStreamHolder stream = newPacket((byte) (0x194 ^ 0x186));
                stream.getDataOutput().writeShort(value);
                connection.send(stream);
                stream.close();
                return;
            }

            // 237 ^ 233 is 4.
            if (cmd == (237 ^ 233)) {
                DataStreamHolder stream = newPacket((byte) (333 - 314));
                stream.getDataOutput().writeShort(value);
                connection.send(stream);
                stream.close();
                return;
            }

            // 723 - 716 is 7 and 222 ^ 216 is 6; both take this branch and are told apart by the
            // cmd byte written first.
            if (cmd == (723 - 716) || cmd == (222 ^ 216)) {
                DataStreamHolder stream = newPacket((byte) (0x1e8 ^ 0xfffffe3f));
                stream.getDataOutput().writeByte(cmd);
                stream.getDataOutput().writeShort(value);
                connection.send(stream);
                stream.close();
                return;
            }

            // 0x1aa ^ 0x1a4 is 14.
            if (cmd == (0x1aa ^ 0x1a4)) {
                DataStreamHolder stream = newPacket((byte) (213 - 278));
                stream.getDataOutput().writeShort(value);
                connection.send(stream);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Empty payload; close runs even when send throws.
     */
    public final void sendFlushOnly() {
        DataStreamHolder stream = newPacket((byte) (0x2cf ^ 0x297));

        try {

            connection.send(stream);
        } catch (Exception ex) {
        }

        stream.close();
    }

    /**
     * Empty payload; close is skipped when send throws.
     */
    public final void sendFlush() {
        DataStreamHolder stream = newPacket((byte) (0x59 ^ 8));

        try {
            connection.send(stream);
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Two shorts in argument order, closed after sending.
     */
    public final void sendTwoShorts(short a, short b) {
        DataStreamHolder stream = newPacket((byte) (683 - 662));
        try {
            stream.getDataOutput().writeShort(a);
            stream.getDataOutput().writeShort(b);
            connection.send(stream);
            stream.close();
        } catch (IOException e) {
        }
    }

    public final void sendByteK(int b) {
        DataStreamHolder stream = newPacket((byte) (334 - 77 ^ 0x117));
        try {
            stream.getDataOutput().writeByte(b);
            connection.send(stream);
            stream.close();
        } catch (IOException e) {
        }
    }

    /**
     * Hands the three values to TargetSelector and clears Game3.display.bonus before the packet is
     * built, so this local state changes even if the write or send then fails.
     */
    public final void sendThreeShorts(int a, int b, int c) {
        TargetSelector.getInstance().setTarget(a, b, c);
        Game3.display.bonus = null;

        DataStreamHolder stream = newPacket((byte) (0x8c ^ 0x80));
        try {
            stream.getDataOutput().writeShort(a);
            stream.getDataOutput().writeShort(b);
            stream.getDataOutput().writeShort(c);
            connection.send(stream);
            stream.close();
        } catch (IOException e) {
        }
    }

    /**
     * The arguments are ignored; the payload is always the shorts -500, 0 and 0.
     */
    public final void sendFixedThree(int a, int b, int c) {
        DataStreamHolder stream = newPacket((byte) (600 - 226 ^ 0x17a));
        try {
            stream.getDataOutput().writeShort(273 - 773);
            // 795 - 324 is 471, and 471 ^ 0x1d7 is 0; the next line likewise reduces to 229 ^ 229,
            // also 0.
            stream.getDataOutput().writeShort(795 - 324 ^ 0x1d7);
            stream.getDataOutput().writeShort(256 - 27 ^ 0xe5);
            connection.send(stream);
            stream.close();
        } catch (IOException e) {
        }
    }

    public final void sendByteL(int b) {
        DataStreamHolder h = newPacket((byte) (419 - 236 ^ 0xa0));
        try {
            h.getDataOutput().writeByte(b);
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    /**
     * Two bytes in argument order, closed after sending.
     */
    public final void sendTwoBytes(int a, int b) {
        DataStreamHolder h = newPacket((byte) (1013 - 990));
        try {
            h.getDataOutput().writeByte(a);
            h.getDataOutput().writeByte(b);
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    /**
     * Expands a list of UnitStats into one entry per unit of quantity: the total quantity first as
     * a short, then each element's maxLevel repeated quantity times. Elements with quantity 2 at
     * level 5 and quantity 1 at level 9 give 3, then 5, 5, 9; an element with quantity 0 adds
     * nothing. A failure prints its stack trace and nothing is sent.
     */
    public final void sendIntList(Vector items) {
        DataStreamHolder h = newPacket((byte) (0x124 ^ 0x16e));
        try {
            int total = 418 - 418;
            for (int i = 338 - 338; i < items.size(); i++) {
                UnitStats u = (UnitStats) items.elementAt(i);
                total += u.quantity;
            }
            h.getDataOutput().writeShort(total);
            // 428 - 230 is 198 and 198 ^ 0xc6 is 0, so the second loop also starts at the first
            // element.
            for (int i = 428 - 230 ^ 0xc6; i < items.size(); i++) {
                UnitStats u = (UnitStats) items.elementAt(i);
                for (int q = 521 - 521; q < u.quantity; q++) {
                    h.getDataOutput().writeShort(u.maxLevel);
                }
            }
            connection.send(h);
            h.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * code goes first as a short, then value as a byte, the reverse of the parameter order.
     */
    public final void sendShortByteReversed(byte value, short code) {
        DataStreamHolder h = newPacket((byte) (-211 - 198 ^ 0x1d3));
        try {
            h.getDataOutput().writeShort(code);
            h.getDataOutput().writeByte(value);
            connection.send(h);
            h.close();
        } catch (Exception e) {
        }
    }

    /**
     * Fixed payload: the short -10000 (0x28e ^ 0xffffda7e); nothing from the caller is sent.
     */
    public final void sendFixedShort() {
        DataStreamHolder h = newPacket((byte) (303 - 447 ^ 0xc4));
        try {
            h.getDataOutput().writeShort(0x28e ^ 0xffffda7e);
            connection.send(h);
            h.close();
        } catch (Exception e) {
        }
    }

    /**
     * Layout: the item count as a byte, then for each item its kind, the catalog entry's
     * iconIndex, the short 1, and a bonus byte for items of kind 3 only. Only IOException is
     * caught, so any other exception from the catalog lookup or the field reads reaches the caller
     * and nothing is sent.
     */
    public final void sendItemList(Vector items) {
        DataStreamHolder h = newPacket((byte) (215 - 191));
        try {
            h.getDataOutput().writeByte(items.size());
            for (int i = 245 - 245; i < items.size(); i++) {
                ItemInfo5 item = (ItemInfo5) items.elementAt(i);
                ItemCatalog proto = CatalogStore.findMapLayer(item.templateId);
                h.getDataOutput().writeByte(item.kind);
                h.getDataOutput().writeShort(proto.iconIndex);
                // 460 - 363 is 97, and 97 ^ 0x60 is 1.
                h.getDataOutput().writeShort(460 - 363 ^ 0x60);
                // 0x264 ^ 0x267 is 3.
                if (item.kind == (0x264 ^ 0x267)) {
                    // A session bonus of 0 or more overrides the catalog default; a negative one
                    // falls back to proto.defaultBonus.
                    if (GameContext.getSession().selectedBonus >= 0) {
                        h.getDataOutput().writeByte(GameContext.getSession().selectedBonus);
                    } else {
                        h.getDataOutput().writeByte(proto.defaultBonus);
                    }
                }
            }
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    /**
     * Count byte, then for each item the fixed byte 4 (6 ^ 2) and item.slot and item.weight as
     * shorts.
     */
    public final void sendEquipList(Vector items) {
        DataStreamHolder h = newPacket((byte) (0xfa ^ 0xe2));
        try {
            h.getDataOutput().writeByte(items.size());
            for (int i = 325 - 325; i < items.size(); i++) {
                ItemInfo5 item = (ItemInfo5) items.elementAt(i);
                h.getDataOutput().writeByte(276 - 270 ^ 2);
                h.getDataOutput().writeShort(item.slot);
                h.getDataOutput().writeShort(item.weight);
            }
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    /**
     * Single UTF string, closed after sending.
     */
    public final void sendUTF(String value) {
        DataStreamHolder h = newPacket((byte) (0x2e3 ^ 0x2f8));
        try {
            h.getDataOutput().writeUTF(value);
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    /**
     * Empty payload, closed only when send returns normally.
     */
    public final void sendFlushI() {
        DataStreamHolder h = newPacket((byte) (1007 - 937));
        try {
            connection.send(h);
            h.close();
        } catch (Exception e) {
        }
    }

    /**
     * Single short, closed after sending; sendShortE, sendShortF, sendShortG and sendShortH have
     * this same body and differ only in packet code.
     */
    public final void sendShortD(short value) {
        DataStreamHolder h = newPacket((byte) (903 - 835));
        try {
            h.getDataOutput().writeShort(value);
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    public final void sendShortE(short value) {
        DataStreamHolder h = newPacket((byte) (311 - 242));
        try {
            h.getDataOutput().writeShort(value);
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    public final void sendShortF(short value) {
        DataStreamHolder h = newPacket((byte) (0x245 ^ 0x259));
        try {
            h.getDataOutput().writeShort(value);
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    /**
     * Short then byte, closed after sending.
     */
    public final void sendShortByteD(short a, byte b) {
        DataStreamHolder h = newPacket((byte) (0x259 ^ 0x217));
        try {
            h.getDataOutput().writeShort(a);
            h.getDataOutput().writeByte(b);
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    public final void sendShortG(short value) {
        DataStreamHolder h = newPacket((byte) (761 - 404 ^ 0x178));
        try {
            h.getDataOutput().writeShort(value);
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    public final void sendShortH(short value) {
        DataStreamHolder h = newPacket((byte) (739 - 678));
        try {
            h.getDataOutput().writeShort(value);
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    /**
     * Empty payload with no try, so any exception from send or close reaches the caller.
     */
    public final void sendNoArgJ() {
        DataStreamHolder h = newPacket((byte) (392 - 58 ^ 0x151));
        connection.send(h);

        h.close();
    }

    /**
     * b as a byte, then s as a short.
     */
    public final void sendByteShortK(int b, int s) {
        DataStreamHolder h = newPacket((byte) (0xa4 ^ 0x86));
        try {
            h.getDataOutput().writeByte(b);
            h.getDataOutput().writeShort(s);
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    public final void sendByteM(int b) {
        DataStreamHolder h = newPacket((byte) (499 - 109 ^ 0x1a2));
        try {
            h.getDataOutput().writeByte(b);
            connection.send(h);
            h.close();
        } catch (IOException e) {
        }
    }

    /**
     * Sends s1 and s2 followed by the same three GameMidlet strings sendLogin includes, then logs
     * s1 and s2 framed by string table entries 1 and 2. send and close are outside the try, so the
     * packet goes out even after a write failure, which is logged with entry 3 and the exception
     * text.
     */
    public final void sendTwoStrings(String s1, String s2) {
        DataStreamHolder h = newPacket((byte) (436 - 397));
        try {
            h.getDataOutput().writeUTF(s1);
            h.getDataOutput().writeUTF(s2);
            GameMidlet.authorName.trim();

            h.getDataOutput().writeUTF(GameMidlet.authorName);
            h.getDataOutput().writeUTF(GameMidlet.versionInfo);
            h.getDataOutput().writeUTF(GameMidlet.serverUrl);

            // The indices reduce to 481 ^ 480, which is 1, and 445 ^ 447, which is 2.
            System.out.println(new StringBuffer(strings[1259 - 778 ^ 668 - 188]).append(s1)
                    .append(strings[(965 - 115 ^ 0x1ba) - (602 - 303) ^ (0x21d ^ 0x3a2)]).append(s2).toString());
        } catch (IOException e) {
            // The index reduces to 421 ^ 422, which is 3.
            System.out.println(new StringBuffer(strings[0xfa ^ 0x15f ^ 1264 - 842]).append(e.toString())
                    .toString());
        }
        connection.send(h);
        h.close();
    }

    /**
     * flag then value as a short, plus bool only when flag is 1 (396 ^ 397). The packet is sent
     * even after a write failure, and the holder is never closed.
     */
    public final void sendBoolOptional(short value, byte flag, boolean bool) {
        DataStreamHolder h = newPacket((byte) (651 - 662));
        try {
            h.getDataOutput().writeByte(flag);
            h.getDataOutput().writeShort(value);
            if (flag == (449 - 53 ^ 0x18d)) {
                h.getDataOutput().writeBoolean(bool);
            }
        } catch (IOException e) {
        }
        connection.send(h);
    }

    /**
     * Two UTF strings, sent whether or not the writes succeed.
     */
    public final void sendTwoUTF(String s1, String s2) {
        DataStreamHolder h = newPacket((byte) (0xf5 ^ 0xffffff0e));
        try {
            h.getDataOutput().writeUTF(s1);
            h.getDataOutput().writeUTF(s2);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    public final void sendUTFOnly(String s) {
        DataStreamHolder h = newPacket((byte) (345 - 351));
        try {
            h.getDataOutput().writeUTF(s);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    /**
     * b goes first, then value as a short.
     */
    public final void sendShortByteRev(int value, byte b) {
        DataStreamHolder h = newPacket((byte) (-46 - 66 ^ 0x69));
        try {
            h.getDataOutput().writeByte(b);
            h.getDataOutput().writeShort(value);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    /**
     * Both values go out as single bytes; the int value is passed through writeByte.
     */
    public final void sendByteIntRev(byte b, int value) {
        DataStreamHolder h = newPacket((byte) (-36 - 176 ^ 0xd4));
        try {
            h.getDataOutput().writeByte(b);
            h.getDataOutput().writeByte(value);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    /**
     * Sends an empty payload with no try or close; sendNoArgL and sendNoArgM do the same under
     * other codes.
     */
    public final void sendNoArgK() {
        DataStreamHolder h = newPacket((byte) (280 - 401 ^ 0x70));
        connection.send(h);
    }

    /**
     * s as a short, then str as UTF, sent even if a write fails.
     */
    public final void sendShortUTF(short s, String str) {
        DataStreamHolder h = newPacket((byte) (88 - 98));
        try {
            h.getDataOutput().writeShort(s);
            h.getDataOutput().writeUTF(str);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    /**
     * Calls Game3.prepare before building the packet, then sends s as a short.
     */
    public final void sendShortN(int s) {
        Game3.prepare();
        DataStreamHolder h = newPacket((byte) (28 - 495 ^ 0x1d9));
        try {
            h.getDataOutput().writeShort(s);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    public final void sendUTFC(String s) {
        DataStreamHolder h = newPacket((byte) (606 - 619));
        try {
            h.getDataOutput().writeUTF(s);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    public final void sendNoArgL() {
        DataStreamHolder h = newPacket((byte) (-111 - 3 ^ 0x7c));
        connection.send(h);
    }

    public final void sendNoArgM() {
        DataStreamHolder h = newPacket((byte) (660 - 675));
        connection.send(h);
    }

    public final void sendUTFD(String s) {
        DataStreamHolder h = newPacket((byte) (114 - 280 ^ 0xaa));
        try {
            h.getDataOutput().writeUTF(s);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    public final void sendUTFByteInt(String s, byte b, int I) {
        DataStreamHolder h = newPacket((byte) (-40 - 124 ^ 0xb3));
        try {
            h.getDataOutput().writeByte(b);
            if (b == 0) {
                h.getDataOutput().writeUTF(s);
            } else if (b == 935 - 933) {
                h.getDataOutput().writeInt(I);
            }
        } catch (IOException e) {
        }
        connection.send(h);
    }

    public final void sendUTFE(String s) {
        DataStreamHolder h = newPacket((byte) (-372 - 132 ^ 0x1e6));
        try {
            h.getDataOutput().writeUTF(s);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    /**
     * Game3.prepare runs first, then a and b go out as bytes.
     */
    public final void sendByteByteL(int a, int b) {
        Game3.prepare();
        DataStreamHolder h = newPacket((byte) (0x2ad ^ 0xfffffd40));
        try {
            h.getDataOutput().writeByte(a);
            h.getDataOutput().writeByte(b);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    public final void sendIntO(int I) {
        DataStreamHolder h = newPacket((byte) (0x36 ^ 0xffffffda));
        try {
            h.getDataOutput().writeInt(I);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    public final void sendShortP(int s) {
        DataStreamHolder h = newPacket((byte) (0x203 ^ 0xfffffde8));
        try {
            h.getDataOutput().writeShort(s);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    public final void sendShortByteE(short s, byte b) {
        DataStreamHolder h = newPacket((byte) (0x254 ^ 0xfffffdbe));
        try {
            h.getDataOutput().writeShort(s);
            h.getDataOutput().writeByte(b);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    /**
     * i goes first as a byte and s second as a short, with b appended only when i is 0.
     */
    public final void sendShortIntByte(short s, int i, byte b) {
        DataStreamHolder h = newPacket((byte) (0xe5 ^ 0xffffff0c));
        try {
            h.getDataOutput().writeByte(i);
            h.getDataOutput().writeShort(s);
            if (i == 0) {
                h.getDataOutput().writeByte(b);
            }
        } catch (IOException e) {
        }
        connection.send(h);
    }

    /**
     * The argument is ignored; the payload is always 0 (176 ^ 0xb0).
     */
    public final void sendByteQ(int b) {
        DataStreamHolder h = newPacket((byte) (80 - 152 ^ 0x50));
        try {
            h.getDataOutput().writeByte(389 - 213 ^ 0xb0);
        } catch (Exception e) {
        }
        connection.send(h);
    }

    /**
     * Four bytes in argument order, sent even after a failed write.
     */
    public final void sendFourBytes(int a, int b, int c, byte d) {
        DataStreamHolder h = newPacket((byte) (-56 - 118 ^ 0xb7));
        try {
            h.getDataOutput().writeByte(a);
            h.getDataOutput().writeByte(b);
            h.getDataOutput().writeByte(c);
            h.getDataOutput().writeByte(d);
        } catch (Exception e) {
        }
        connection.send(h);
    }

    /**
     * On a write failure the stack trace is printed and the packet is still sent.
     */
    public final void sendUTFF(String s) {
        DataStreamHolder h = newPacket((byte) (225 - 390 ^ 0xbf));
        try {
            h.getDataOutput().writeUTF(s);
        } catch (IOException e) {
            e.printStackTrace();
        }
        connection.send(h);
    }

    public final void sendShortByteInt(int s, byte b, int I) {
        DataStreamHolder h = newPacket((byte) (850 - 880));
        try {
            h.getDataOutput().writeShort(s);
            h.getDataOutput().writeByte(b);
            h.getDataOutput().writeByte(I);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    public final void sendShortByteUTF(int s, byte b, String str) {
        DataStreamHolder h = newPacket((byte) (0x17f ^ 0xfffffe9e));
        try {
            h.getDataOutput().writeShort(s);
            h.getDataOutput().writeByte(b);
            h.getDataOutput().writeUTF(str);
        } catch (IOException e) {
        }
        connection.send(h);
    }

    public final void sendShortByteUTFInt(int s, byte b, String str, int I) {
        DataStreamHolder h = newPacket((byte) (0x260 ^ 0xfffffd80));
        try {
            h.getDataOutput().writeShort(s);
            h.getDataOutput().writeByte(b);
            h.getDataOutput().writeUTF(str);
            h.getDataOutput().writeByte(I);
        } catch (Exception e) {
        }
        connection.send(h);
    }

    /**
     * a and b are each divided by 16 before being written, so a 37 sends 2; integer division
     * truncates toward zero, so -20 sends -1.
     */
    public final void sendBytesShort(int a, int b, short c) {
        DataStreamHolder h = newPacket((byte) (-6 - 321 ^ 0x166));
        try {
            // 26 ^ 10 is 16, and the next divisor, 345 ^ 0x149, is 16 as well.
            h.getDataOutput().writeByte(a / (195 - 169 ^ 10));
            h.getDataOutput().writeByte(b / (765 - 420 ^ 0x149));
            h.getDataOutput().writeShort(c);
        } catch (Exception e) {
        }
        connection.send(h);
    }

    /**
     * The argument is ignored; the payload is always 0.
     */
    public final void sendByteR(int b) {
        DataStreamHolder h = newPacket((byte) (3 - 459 ^ 0x1e6));
        try {
            h.getDataOutput().writeByte(0x222 ^ 0x222);
        } catch (Exception e) {
        }
        connection.send(h);
    }

    public final void sendByteS(int b) {
        DataStreamHolder h = newPacket((byte) (0x2ac ^ 0xfffffd71));
        try {
            h.getDataOutput().writeByte(b);
        } catch (Exception e) {
        }
        connection.send(h);
    }

    /**
     * Writes b; only when b is 1 (370 ^ 0x173) does it add the vector's size as a byte and each
     * ItemRecord code as a short, otherwise b goes alone.
     */
    public final void sendByteVector(int b, Vector vec) {
        DataStreamHolder h = newPacket((byte) (153 - 416 ^ 0x125));
        try {
            h.getDataOutput().writeByte(b);
            if (b == (735 - 365 ^ 0x173)) {
                h.getDataOutput().writeByte(vec.size());
                for (int i = 126 ^ 217 ^ 126 ^ 217; i < vec.size(); i++) {
                    ItemRecord it = (ItemRecord) vec.elementAt(i);
                    h.getDataOutput().writeShort(it.code);
                }
            }
        } catch (IOException e) {
        }
        connection.send(h);
    }

    /**
     * Count byte and each item's price as a short for vec, then every entry of amounts as a byte.
     * amounts carries no count of its own, and its length need not match vec.
     */
    public final void sendVectorBytes(Vector vec, byte[] amounts) {
        DataStreamHolder h = newPacket((byte) (0x3aa ^ 0xfffffc69));
        try {
            h.getDataOutput().writeByte(vec.size());
            for (int i = 317 - 317; i < vec.size(); i++) {
                ItemInfo5 item = (ItemInfo5) vec.elementAt(i);
                h.getDataOutput().writeShort(item.price);
            }
            for (int i = 488 ^ 488; i < amounts.length; i++) {
                h.getDataOutput().writeByte(amounts[i]);
            }
        } catch (IOException e) {
        }
        connection.send(h);
    }

    public final void sendByteT(int b) {
        DataStreamHolder h = newPacket((byte) (0x21b ^ 0xfffffdc0));
        try {
            h.getDataOutput().writeByte(b);
        } catch (Exception e) {
        }
        connection.send(h);
    }

    /**
     * b goes first, then s as a short.
     */
    public final void sendByteShortF(short s, byte b) {
        DataStreamHolder h = newPacket((byte) (0x328 ^ 0xfffffcfb));
        try {
            h.getDataOutput().writeByte(b);
            h.getDataOutput().writeShort(s);
        } catch (Exception e) {
        }
        connection.send(h);
    }

    /**
     * When a is -1 (0x2c7 ^ 0xfffffd38 sets every bit) the payload is a, b and c; for any other a
     * only a is sent.
     */
    public final void sendOptionalBytes(int a, int b, int c) {
        DataStreamHolder h = new DataStreamHolder((byte) (31 - 341 ^ 0x11a));
        try {
            if (a == (0x2c7 ^ 0xfffffd38)) {
                h.getDataOutput().writeByte(a);
                h.getDataOutput().writeByte(b);
                h.getDataOutput().writeByte(c);
            } else {
                h.getDataOutput().writeByte(a);
            }
        } catch (Exception e) {
        }
        connection.send(h);
    }

    /**
     * The short argument goes out through writeByte as a single byte.
     */
    public final void sendByteI(short s) {
        DataStreamHolder h = new DataStreamHolder((byte) (0x291 ^ 0xfffffd5e));
        try {
            h.getDataOutput().writeByte(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(h);
    }

    /**
     * Writes GameContext.stateCode, then y as a short, then every byte of the first x rows of grid
     * in row order. x itself is never written, and grid needs at least x rows; with x 2 and rows
     * of length 3, six grid bytes follow the header.
     */
    public final void sendShortGrid(short x, short y, byte[][] grid) {

        DataStreamHolder h = new DataStreamHolder((byte) (167 - 260 ^ 0x6f));
        try {
            h.getDataOutput().writeByte(GameContext.stateCode);

            h.getDataOutput().writeShort(y);

            for (int cx = 310 ^ 310; cx < x; cx++) {
                for (int cy = 698 ^ 698; cy < grid[cx].length; cy++) {
                    h.getDataOutput().writeByte(grid[cx][cy]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(h);
    }

    public final void sendShortIntIntByte(short s, int i, int I, int I2) {
        DataStreamHolder h = new DataStreamHolder((byte) (0xa6 ^ 0xffffff1a));
        try {
            h.getDataOutput().writeByte(i);
            h.getDataOutput().writeShort(s);
            h.getDataOutput().writeShort(I);
            h.getDataOutput().writeByte(I2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(h);
    }

    public final void sendByteShortG(int i, short s) {
        DataStreamHolder h = new DataStreamHolder((byte) (0xec ^ 0xffffff20));
        try {
            h.getDataOutput().writeByte(i);
            h.getDataOutput().writeShort(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(h);
    }

    public final void sendShortJ(short s) {
        DataStreamHolder h = new DataStreamHolder((byte) (-135 - 91 ^ 0xd3));
        try {
            h.getDataOutput().writeShort(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(h);
    }

    public final void sendByteShortM(int i, int s) {
        DataStreamHolder h = new DataStreamHolder((byte) (0x16 ^ 0xffffffd1));
        try {
            h.getDataOutput().writeByte(i);
            h.getDataOutput().writeShort(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(h);
    }

    /**
     * Leading byte -1 (-155 ^ 0x9a sets every bit), then s as a short.
     */
    public final void sendByteU(int s) {
        DataStreamHolder h = new DataStreamHolder((byte) (-2 - 285 ^ 0x126));
        try {
            h.getDataOutput().writeByte(343 - 498 ^ 0x9a);
            h.getDataOutput().writeShort(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(h);
    }

    public final void sendTwoByteB(byte b, byte s) {
        DataStreamHolder h = new DataStreamHolder((byte) (-19 - 40));
        try {
            h.getDataOutput().writeByte(b);
            h.getDataOutput().writeByte(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(h);
    }

    public final void sendByteV(int i) {
        DataStreamHolder h = new DataStreamHolder((byte) (494 - 407));
        try {
            h.getDataOutput().writeByte(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(h);
    }

    public final void sendByteShortByte(int i, int s, int I) {
        DataStreamHolder h = new DataStreamHolder((byte) (140 - 414 ^ 0x12e));
        try {
            h.getDataOutput().writeByte(i);
            h.getDataOutput().writeShort(s);
            h.getDataOutput().writeByte(I);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(h);
    }

    /**
     * Sub-type 5 (252 ^ 0xf9) of the code shared with sendTypedShort and its siblings, with no
     * further fields.
     */
    public final void sendByteN() {
        DataStreamHolder h = newPacket((byte) (143 - 77));
        try {
            h.getDataOutput().writeByte(312 - 60 ^ 0xf9);
            connection.send(h);
            h.close();
        } catch (Exception ex) {
        }
    }

    /**
     * y goes out before x, the reverse of the parameter order.
     */
    public final void sendTwoBytesN(int x, int y) {
        DataStreamHolder h = newPacket((byte) (240 - 306));
        try {
            h.getDataOutput().writeByte(y);
            h.getDataOutput().writeByte(x);
            connection.send(h);
        } catch (Exception ex) {
        }
    }

    /**
     * shortVal goes first as a short, then prefix as a byte.
     */
    public final void sendShortByteC2(int shortVal, byte prefix) {
        DataStreamHolder h = newPacket((byte) (-312 - 57 ^ 0x132));
        try {
            h.getDataOutput().writeShort(shortVal);
            h.getDataOutput().writeByte(prefix);
            connection.send(h);
        } catch (Exception ex) {
        }
    }

    /**
     * Layout: slot as a short, category, the number of names as a byte, then for each index a
     * short parsed from names and a byte parsed from values at the same index, then a closing
     * byte; flags is not written. values needs at least as many entries as names, and a parse or
     * index failure is caught with nothing sent. Names "12" and "40" with values "3" and "1" give
     * 2, then 12, 3, 40, 1, then -1.
     */
    public final void sendParsedLists(int slot, Vector names, int category, Vector values, int flags) {
        DataStreamHolder h = newPacket((byte) (-18 - 80 ^ 0x25));
        try {
            h.getDataOutput().writeShort(slot);
            h.getDataOutput().writeByte(category);
            h.getDataOutput().writeByte(names.size());
            for (int i = 87 ^ 87; i < names.size(); i++) {
                short id = Short.parseShort((String) names.elementAt(i));
                h.getDataOutput().writeShort(id);
                byte qty = Byte.parseByte((String) values.elementAt(i));
                h.getDataOutput().writeByte(qty);
            }
            // -60 ^ 0x3b sets every bit, so the closing byte is -1.
            h.getDataOutput().writeByte(378 - 438 ^ 0x3b);
            connection.send(h);
        } catch (Exception ex) {
        }
    }

    /**
     * Sub-type 0 of a second shared code, which sendByteShortO, sendByteIntInt, sendByteW,
     * sendByteO, sendFiveBytes and sendUTFG use with sub-types 3, 6, 4, 5, 2 and 7. first is never
     * written; the body is second as a short, then third and fourth as ints.
     */
    public final void sendIntsBlock(int first, int second, int third, int fourth) {
        DataStreamHolder h = newPacket((byte) (891 - 410 ^ 0x1df));
        try {
            h.getDataOutput().writeByte(0x1cd ^ 0x1cd);
            h.getDataOutput().writeShort(second);
            h.getDataOutput().writeInt(third);
            h.getDataOutput().writeInt(fourth);
            connection.send(h);
        } catch (Exception ex) {
        }
    }

    /**
     * Sub-type 3 (412 ^ 0x19f), then i as a byte and s as a short.
     */
    public final void sendByteShortO(int s, int i) {
        DataStreamHolder h = newPacket((byte) (219 - 157));
        try {
            h.getDataOutput().writeByte(631 - 219 ^ 0x19f);
            h.getDataOutput().writeByte(i);
            h.getDataOutput().writeShort(s);
            connection.send(h);
        } catch (Exception ex) {
        }
    }

    /**
     * Sub-type 6, then b as a byte, a as a short and c as an int.
     */
    public final void sendByteIntInt(int a, int b, int c) {
        DataStreamHolder h = newPacket((byte) (0xb0 ^ 0x8e));
        try {
            h.getDataOutput().writeByte(119 - 113);
            h.getDataOutput().writeByte(b);
            h.getDataOutput().writeShort(a);
            h.getDataOutput().writeInt(c);
            connection.send(h);
        } catch (Exception ex) {
        }
    }

    /**
     * Sub-type 4 followed by i as a byte.
     */
    public final void sendByteW(int i) {
        DataStreamHolder h = newPacket((byte) (0x287 ^ 0x2b9));
        try {
            h.getDataOutput().writeByte(113 - 109);
            h.getDataOutput().writeByte(i);
            connection.send(h);
        } catch (Exception ex) {
        }
    }

    /**
     * Sub-type 5 with no further fields.
     */
    public final void sendByteO() {
        DataStreamHolder h = newPacket((byte) (148 - 86));
        try {
            h.getDataOutput().writeByte(255 - 250);
            connection.send(h);
        } catch (Exception ex) {
        }
    }

    /**
     * Sub-type 2 (0x36b ^ 0x369) followed by the five arguments as bytes.
     */
    public final void sendFiveBytes(int a, int b, int c, int d, int e) {
        DataStreamHolder h = newPacket((byte) (680 - 206 ^ 0x1e4));
        try {
            h.getDataOutput().writeByte(0x36b ^ 0x369);
            h.getDataOutput().writeByte(a);
            h.getDataOutput().writeByte(b);
            h.getDataOutput().writeByte(c);
            h.getDataOutput().writeByte(d);
            h.getDataOutput().writeByte(e);
            connection.send(h);
        } catch (Exception ex) {
        }
    }

    /**
     * Sub-type 7 (0x10e ^ 0x109) followed by s as UTF.
     */
    public final void sendUTFG(String s) {
        DataStreamHolder h = newPacket((byte) (278 - 275 ^ 0x3d));
        try {
            h.getDataOutput().writeByte(0x10e ^ 0x109);
            h.getDataOutput().writeUTF(s);
            connection.send(h);
        } catch (Exception e) {
        }
    }
    /**
     * Set by getInstance on its first call.
     */
    private static ServerSender instance;
    /**
     * Four-entry table filled by initStrings: entry 0 is the property key sendLogin reads, and
     * entries 1 to 3 are the text pieces sendTwoStrings logs.
     */
    private static String[] strings;

    static {
        // Runs Static.regClass before the string table is built, once when the class is loaded.
        Static.regClass(88);

        initStrings();

    }

    /**
     * Returns i unchanged for 1 to 5 and 0 for any other value, negatives included.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 1;

            case 2:
                return 0x2bb ^ 0x2b9;

            case 3:
                return 983 - 980;

            case 4:
                return 213 - 209;

            case 5:
                return 0x1f0 ^ 0x1f5;

            default:
                return 0 ^ 1554 ^ 1554;
        }
    }

    // Unmasks the packed buffer, then splits it into length-prefixed entries stored from offset on.
    private static void decodeStrings(String buffer, int seed, String[] strings, int offset) {
        // Works on a copy of the characters, so the input string is left as it was.
        char[] chars = buffer.toCharArray();
        // The start index reduces to 384 ^ 384, which is 0.
        for (int i = 514 - 130 ^ 0x180; i < chars.length; i++) {
            int key;
            // The mask repeats every seven characters: the modulus is 179 ^ 0xb4, which is 7, and
            // the default case covers position 6.
            switch (i % (550 - 371 ^ 0xb4)) {
                case 0:
                    key = 0x36b ^ 0xf404;

                    break;

                case 1:
                    key = 0x2da ^ 0xef00;

                    break;

                case 2:
                    key = 56591 - 383 ^ 0x119;

                    break;

                case 3:
                    key = 54405 - 391;

                    break;

                case 4:
                    key = 0xed ^ 0x3fb2;

                    break;

                case 5:
                    key = 2297 - 233 ^ 0xa9;

                    break;

                default:
                    key = 32076 - 893;
            }

            // Each character is XORed with seed combined with its position's mask.
            chars[i] ^= seed ^ key;
        }

        // After unmasking, each entry is a length character followed by that many characters, so
        // the characters 3, a, b, c, 1, d yield "abc" and then "d" in consecutive slots. The
        // buffer must end on an entry boundary, and the array needs a free slot for every entry
        // from offset on.
        for (int i = 0, x = offset; i < chars.length; x++) {
            int l = chars[i++];
            // intern makes equal table strings share one instance.
            strings[x] = new String(chars, i, l).intern();
            i += l;
        }
    }

    public static void initStrings() {
        // (300 - 94) ^ 202 is 4, which gives one slot for each index sendLogin and sendTwoStrings
        // read.
        strings = new String[(579 - 151 ^ 0x80) - (0xdd ^ 0x83) ^ (0xe7 ^ 0x2d)];
        String decrypted = "";
        // The offset expression reduces to 706 - 706, so decoding fills the table from slot 0.
        decodeStrings(decrypted, 40562 - 672 - (278 - 161 ^ 0xcc) ^ 740 - 694, strings, 1608 - 902 - (0x3da ^ 0x118));
        "".toCharArray()[51 - 35] ^= 0x12b ^ 0xae2;
        int i = (28830 - 247 ^ 0x15c) << (0x3a2 ^ 0x3b2) | 24919 - 130;
    }

    /**
     * Has an empty body and changes no state.
     */
    public static void clears() {
    }
}

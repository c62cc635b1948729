/*
 * Turns game actions into binary messages and hands them to a shared NetworkClient. Each public
 * method follows the same steps: it builds a ByteBuffer from a code byte, writes fields through
 * the buffer's output() stream in a fixed order, and passes the buffer to connection.send. Several
 * methods reuse one code and tell their messages apart by a leading sub-code byte. Code 66 carries
 * sub-codes 0, 3 and 4, and code 62 carries 0 and 2 through 7. Callers reach the class through the
 * lazily created singleton, and they must assign the public connection field before the first
 * send. A static initializer fills a small string table that the login and logging methods read.
 */
package game.dorrara;

import b.Static;
import b.game.GameMidlet;

import java.io.IOException;
import java.util.Vector;

/**
 * Singleton sender. Every send method writes through the one connection field, so all messages
 * share a single NetworkClient.
 */
public final class PacketSender extends IndexLookup {
    /**
     * Set by outside code before any send method is called. Every method dereferences it without
     * checking it.
     */
    public NetworkClient connection;
    /**
     * Created on the first call to getInstance and kept for the life of the class.
     */
    private static PacketSender instance;
    /**
     * Four-slot table filled by cinitclone. Slot 0 is a system property key used by sendLogin.
     * Slots 1 to 3 are the log prefixes used by sendStringPair.
     */
    private static String[] strings;

    static {
        // Runs before cinitclone, so registration is done before the string table exists. Any
        // method that reads strings runs only after both steps.
        Static.regClass(88);
        cinitclone();
    }

    /**
     * Lazy singleton. The first call builds the instance and later calls return the same object.
     * The null check is not synchronized.
     */
    public static PacketSender getInstance() {
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }

    /**
     * Single factory for the code-carrying buffers. The byte argument is the message code. Methods
     * near the end of the class call the ByteBuffer constructor directly, which has the same
     * effect.
     */
    private static ByteBuffer createBuffer(final byte n) {
        return new ByteBuffer(n);
    }

    /**
     * Code 192-217 = -25. Writes n and then n2 as one byte each. Any exception is swallowed, so
     * the caller never learns whether the send happened.
     */
    public final void sendBytePair(final int n, final int n2) {
        ByteBuffer buf = createBuffer((byte) (192 - 217));
        try {
            buf.output().writeByte(n);
            buf.output().writeByte(n2);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code 109. The body matches sendBytePair: two bytes, n then n2. Only the code differs.
     */
    public final void sendByteCommand(final int n, final int n2) {
        ByteBuffer buf = createBuffer((byte) (675 - 566));
        try {
            buf.output().writeByte(n);
            buf.output().writeByte(n2);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code (11-254)^207 = -62. The second byte is written only when b2 is not (469-98)^279 = 100.
     * For example, (5, 100) sends only 5, while (5, 3) sends 5 and 3.
     */
    public final void sendByteFlagged(final byte b, byte b2) {
        ByteBuffer buf = createBuffer((byte) (11 - 254 ^ 207));
        try {
            buf.output().writeByte(b);
            // 100 acts as an "absent" marker for b2, so a real value of 100 can never be sent in
            // this message.
            if (b2 != (469 - 98 ^ 279)) {
                buf.output().writeByte(b2);
            }
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code (147-111)^72 = 108. A single byte. Unlike most methods here, a failure prints its stack
     * trace.
     */
    public final void sendByte(final byte b) {
        ByteBuffer buf = createBuffer((byte) (147 - 111 ^ 72));
        try {
            buf.output().writeByte(b);
            this.connection.send(buf);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Code 0x379^0x311 = 104. Sends one byte taken from the low bits of n.
     */
    public final void sendCode(final int n) {
        ByteBuffer buf = createBuffer((byte) (0x379 ^ 0x311));
        try {
            buf.output().writeByte(n);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code (665-160)^402 = 107. Sends a leading byte, then three length-prefixed UTF strings in
     * argument order.
     */
    public final void sendStringTriple(int n, final String s, final String s2, final String s3) {
        ByteBuffer buf = createBuffer((byte) (665 - 160 ^ 402));
        try {
            buf.output().writeByte(n);
            buf.output().writeUTF(s);
            buf.output().writeUTF(s2);
            buf.output().writeUTF(s3);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code (719-233)^440 = 94, with sub-code (949-474)^475 = 0 written first. sendByteByteShort
     * uses the same code with sub-code 1, so the sub-code byte is what tells the two apart.
     */
    public final void sendTripleBytes(final int n, final int n2) {
        ByteBuffer buf = createBuffer((byte) (719 - 233 ^ 440));
        try {
            buf.output().writeByte(949 - 474 ^ 475);
            buf.output().writeByte(n);
            buf.output().writeByte(n2);
            this.connection.send(buf);
            // close is reached only after a successful send. If a write throws, the buffer is left
            // unclosed.
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 1091-997 = 94 with sub-code 0x68^0x69 = 1, followed by byte n, byte n2 and short n3.
     */
    public final void sendByteByteShort(final int n, final int n2, final int n3) {
        ByteBuffer buf = createBuffer((byte) (1091 - 997));
        try {
            buf.output().writeByte(0x68 ^ 0x69);
            buf.output().writeByte(n);
            buf.output().writeByte(n2);
            buf.output().writeShort(n3);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code (358-281)^17 = 92. Layout: boolean b, byte n, byte n2, a short, int n4, then a flag
     * byte. When gameItem is non-null, the short is gameItem.weight and the flag is 0. When it is
     * null, the short is n3 and the flag is (160-19)^0x8c = 1. The receiver can use the flag to
     * tell which source filled the short.
     */
    public final void sendItemAction(final int n, final int n2, final GameItem gameItem, final short n3, final int n4,
            final boolean b) {
        ByteBuffer buf = createBuffer((byte) (358 - 281 ^ 17));
        try {
            buf.output().writeBoolean(b);
            buf.output().writeByte(n);
            buf.output().writeByte(n2);
            if (gameItem != null) {
                buf.output().writeShort(gameItem.weight);
            } else {
                buf.output().writeShort(n3);
            }
            buf.output().writeInt(n4);
            if (gameItem != null) {
                buf.output().writeByte(0x2d4 ^ 0x2d4);
            } else {
                buf.output().writeByte(160 - 19 ^ 0x8c);
            }
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 0x224^0x27b = 95. The write order differs from the parameter order: n2 and n3 as bytes,
     * n as a short, n4 as a short, then n5 as a byte.
     */
    public final void sendFiveFields(final int n, final int n2, final int n3, final int n4, final int n5) {
        ByteBuffer buf = createBuffer((byte) (0x224 ^ 0x27b));
        try {
            buf.output().writeByte(n2);
            buf.output().writeByte(n3);
            buf.output().writeShort(n);
            buf.output().writeShort(n4);
            buf.output().writeByte(n5);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 0x394^0x3f0 = 100. Writes a zero byte (943-943) and then n2 as a short.
     */
    public final void sendShortValue(final int n, final int n2) {
        ByteBuffer buf = createBuffer((byte) (0x394 ^ 0x3f0));
        try {
            buf.output().writeByte(943 - 943);
            buf.output().writeShort(n2);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 0xae^0xf8 = 86. Sends one short.
     */
    public final void sendShortOnly(final int n) {
        ByteBuffer buf = createBuffer((byte) (0xae ^ 0xf8));
        try {
            buf.output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code (851-350)^416 = 85. Sends one byte and closes the buffer after a successful send.
     */
    public final void sendByteFinish(final int n) {
        ByteBuffer buf = createBuffer((byte) (851 - 350 ^ 416));
        try {
            buf.output().writeByte(n);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 530-448 = 82. Sends a buffer with no body, so the code alone carries the meaning. The
     * buffer is never closed.
     */
    public final void sendEmpty() {
        ByteBuffer buf = createBuffer((byte) (530 - 448));
        try {
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code (674-313)^294 = 79. Sends byte b, then short n.
     */
    public final void sendByteShort(final byte b, final int n) {
        ByteBuffer buf = createBuffer((byte) (674 - 313 ^ 294));
        try {
            buf.output().writeByte(b);
            buf.output().writeShort(n);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code 0x3c2^0x389 = 75. Sends one short.
     */
    public final void sendShortCommand(final short n) {
        ByteBuffer buf = createBuffer((byte) (0x3c2 ^ 0x389));
        try {
            buf.output().writeShort(n);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code 343-267 = 76. Sends short n, then byte b. Failures print a stack trace.
     */
    public final void sendShortByte(final short n, final byte b) {
        ByteBuffer buf = createBuffer((byte) (343 - 267));
        try {
            buf.output().writeShort(n);
            buf.output().writeByte(b);
            this.connection.send(buf);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Code 1055-983 = 72. Sends one byte.
     */
    public final void sendByteSimple(final int n) {
        ByteBuffer buf = createBuffer((byte) (1055 - 983));
        try {
            buf.output().writeByte(n);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code (389-166)^152 = 71. The body is always a single zero byte (0x363^0x363). Only
     * IOException is caught here, not every Exception.
     */
    public final void sendZeroByte(final int x) {
        try {
            ByteBuffer byteBuffer;

            (byteBuffer = createBuffer((byte) (389 - 166 ^ 152))).output()
                    .writeByte(0x363 ^ 0x363);
            this.connection.send(byteBuffer);
            byteBuffer.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code (867-455)^465 = 77. Sends one byte, and closes the buffer after sending.
     */
    public final void sendByteFinal(final int n) {
        ByteBuffer buf = createBuffer((byte) (867 - 455 ^ 465));
        try {
            buf.output().writeByte(n);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 907-906 = 1. Sends the three caller strings first. Next come a system property named by
     * strings slot 0 and the midlet's vendor, title and id. Then follow a zero byte,
     * Game.sessionId as a short and a sound byte. A final byte is chosen from
     * GameScene2.byteTable. Every field goes into one buffer, so a failure in any write drops the
     * whole message.
     */
    public final void sendLogin(final String str, final String str2, final String str3) {
        ByteBuffer buf = null;
        try {
            buf = createBuffer((byte) (907 - 906));
            buf.output().writeUTF(str);
            buf.output().writeUTF(str2);
            buf.output().writeUTF(str3);
            // Slot 0 of the table holds the property key. If cinitclone has not filled that slot,
            // this lookup gets null.
            buf.output().writeUTF(System.getProperty(PacketSender.strings[(91 - 65 ^ 0x19D) - (568 - 103 ^ 0xB8)
                    ^ (691 - 265 ^ 0x1B4)]));
            // trim returns a new string and the result is not stored, so the value written on the
            // next line is the untrimmed appVendor.
            GameMidlet.appVendor.trim();
            buf.output().writeUTF(GameMidlet.appVendor);
            buf.output().writeUTF(GameMidlet.appTitle);
            buf.output().writeUTF(GameMidlet.appId);
            buf.output().writeByte(0x293 ^ 0x293);
            buf.output().writeShort(Game.sessionId);
            // Writes 31-32 = -1 when sound is enabled and (197-118)^0x4F = 0 when it is off.
            buf.output().writeByte(Game.soundEnabled ? (31 - 32) : (197 - 118 ^ 0x4F));
            final int n;
            // Bounds guard on the upper end: when selected is greater than byteTable.length - 1,
            // it writes 0 instead of indexing. For example, with a 5-entry table, selected = 7
            // sends 0 and selected = 2 sends byteTable[2].
            buf.output().writeByte((n = GameScene2.selected) > GameScene2.byteTable.length - (0x1bd ^ 0x1bc)
                    ? 0x1e8 ^ 0x1e8
                    : (int) GameScene2.byteTable[n]);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 0x27f^0x23c = 67. The body is the constant byte 0x23c^0x23d = 1.
     */
    public final void sendPing() {
        ByteBuffer buf = createBuffer((byte) (0x27f ^ 0x23c));
        try {
            buf.output().writeByte(0x23c ^ 0x23d);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code (818-395)^407 = 48. Sends one four-byte int.
     */
    public final void sendInt(final int n) {
        ByteBuffer buf = createBuffer((byte) (818 - 395 ^ 407));
        try {
            buf.output().writeInt(n);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 0x119^0x128 = 49. The second parameter is written first, as a byte, and n follows as a
     * short.
     */
    public final void sendByteShortReversed(final int n, final int n2) {
        ByteBuffer buf = createBuffer((byte) (0x119 ^ 0x128));
        try {
            buf.output().writeByte(n2);
            buf.output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code (779-290)^0x1ab = 66 with sub-code (633-385)^0xf8 = 0, then short n. sendConstShort,
     * sendConstShort2, sendTypedValue and sendZeroN also use code 66 with their own sub-codes.
     */
    public final void sendShortWithConst(final int n) {
        ByteBuffer buf = createBuffer((byte) (779 - 290 ^ 0x1ab));
        try {
            buf.output().writeByte(633 - 385 ^ 0xf8);
            buf.output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code (343-323)^113 = 101. Sends short n, then byte n2. The buffer is not closed.
     */
    public final void sendShortByte2(final int n, final int n2) {
        ByteBuffer buf = createBuffer((byte) (343 - 323 ^ 113));
        try {
            buf.output().writeShort(n);
            buf.output().writeByte(n2);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code 1058-992 = 66. Unlike its siblings, the caller supplies the sub-code byte n2, followed
     * by short n. It can therefore send any code-66 variant whose body is one short.
     */
    public final void sendByteShortRev2(final int n, final int n2) {
        ByteBuffer buf = createBuffer((byte) (1058 - 992));
        try {
            buf.output().writeByte(n2);
            buf.output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 399-333 = 66 with sub-code (536-482)^50 = 4, then short n.
     */
    public final void sendConstShort(final int n) {
        ByteBuffer buf = createBuffer((byte) (399 - 333));
        try {
            buf.output().writeByte(536 - 482 ^ 50);
            buf.output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 0x1d1^0x193 = 66 with sub-code 438-435 = 3, then short n.
     */
    public final void sendConstShort2(final int n) {
        ByteBuffer buf = createBuffer((byte) (0x1d1 ^ 0x193));
        try {
            buf.output().writeByte(438 - 435);
            buf.output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 0x2d4^0x296 = 66 with sub-code (193-140)^55 = 2, then the kind byte n2. The rest of the
     * body depends on n2. Kind 0 sends n as a short. Kind 1 sends n as a byte plus n3 as a short.
     * Kind 2 sends n as a byte. Any other kind sends only the two header bytes. For example, (n=7,
     * n2=1, n3=300) writes 2, 1, 7, 300.
     */
    public final void sendTypedValue(final short n, final int n2, final int n3) {
        ByteBuffer buf = createBuffer((byte) (0x2d4 ^ 0x296));
        try {
            buf.output().writeByte(193 - 140 ^ 55);
            buf.output().writeByte(n2);
            if (n2 == 0) {
                buf.output().writeShort(n);
            } else if (n2 == 438 - 437) {
                buf.output().writeByte(n);
                buf.output().writeShort(n3);
            } else if (n2 == 498 - 496) {
                buf.output().writeByte(n);
            }
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 255-205 = 50. Sends byte b, then short n.
     */
    public final void sendByteShort2(final int n, final byte b) {
        ByteBuffer buf = createBuffer((byte) (255 - 205));
        try {
            buf.output().writeByte(b);
            buf.output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 0xAB^0xAF = 4. Sends the pair (n, n2) as two shorts. Nothing is sent while
     * LevelLoader.paused is set, or when the position is passable by LevelLoader.isPassable with
     * mode 225-223 = 2.
     */
    public final void sendCheckedPos(final int n, final int n2) {
        if (LevelLoader.paused) {
            return;
        }
        // Both divisors work out to 16. Each coordinate is divided by 16 and the results are
        // combined into a row-major index that must fall inside cellFlags. For example, n=40,
        // n2=50 and mapWidth=20 give 3*20 + 40/16 = 62.
        if (!LevelLoader.isPassable(n, n2, 225 - 223) && n2 / (651 - 279 ^ 0x164) * LevelLoader.mapWidth + n / (0x14E ^ 0x15E) < LevelLoader.cellFlags.length) {
            ByteBuffer buf = null;
            buf = createBuffer((byte) (0xAB ^ 0xAF));
            try {
                buf.output().writeShort(n);
                buf.output().writeShort(n2);
            } catch (Exception ex) {
            }
            // send sits outside the try, so a buffer whose writes failed part-way is still sent.
            this.connection.send(buf);
            buf.close();
        }
    }

    /**
     * Code 42-37 = 5. Sends one short. The send and close run even if the write throws.
     */
    public final void sendShortFinish(final short n) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (42 - 37));
        try {
            buf.output().writeShort(n);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
        buf.close();
    }

    /**
     * Code 793-784 = 9. Sends short n, then byte b, outside the try like sendShortFinish.
     */
    public final void sendShortByteFinish(final short n, final byte b) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (793 - 784));
        try {
            buf.output().writeShort(n);
            buf.output().writeByte(b);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
        buf.close();
    }

    /**
     * Code (463-31)^474 = 106. Sends byte b, then a count byte, then each element's
     * Sprite2.entityId as a short. The count is written as a byte, so it is meaningful only for up
     * to 255 entries. Every element must be a Sprite2.
     */
    public final void sendVectorBytes(final byte b, final Vector vector) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (463 - 31 ^ 474));
        try {
            buf.output().writeByte(b);
            buf.output().writeByte(vector.size());
            for (int i = (415 - 354 ^ 61); i < vector.size(); ++i) {
                buf.output().writeShort(((Sprite2) vector.elementAt(i)).entityId);
            }
        } catch (Exception ex) {
        }
        this.connection.send(buf);
        buf.close();
    }

    /**
     * Code 0x78^0x7E = 6. Sends short n, then byte b.
     */
    public final void sendShortByteC(final short n, final byte b) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x78 ^ 0x7E));
        try {
            buf.output().writeShort(n);
            buf.output().writeByte(b);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
        buf.close();
    }

    /**
     * Code 0xB2^0x81 = 51. The body is: byte 1, short n, byte 0, byte b2, short 0. The constants
     * fill fixed positions, and only n and b2 come from the caller.
     */
    public final void sendComposite(final short n, final byte b, final byte b2, final short n2) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0xB2 ^ 0x81));
        try {
            buf.output().writeByte(545 - 227 ^ 319);
            buf.output().writeShort(n);
            buf.output().writeByte(639 - 267 ^ 372);
            buf.output().writeByte(b2);
            buf.output().writeShort(879 - 879);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
        buf.close();
    }

    /**
     * Code 691-684 = 7. Sends one short.
     */
    public final void sendShortC(final short n) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (691 - 684));
        try {
            buf.output().writeShort(n);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
        buf.close();
    }

    /**
     * Builds a code 0x339^0x332 = 11 buffer and closes it without sending, so nothing goes to the
     * connection.
     */
    public final void flush() {
        (createBuffer((byte) (0x339 ^ 0x332))).close();
    }

    /**
     * Code 215-202 = 13. The byte n2 goes first, then the int n.
     */
    public final void sendIntWithByte(final int n, final int n2) {
        try {
            ByteBuffer byteBuffer;

            (byteBuffer = createBuffer((byte) (215 - 202))).output().writeByte(n2);
            byteBuffer.output().writeInt(n);
            this.connection.send(byteBuffer);
            byteBuffer.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 0x342^0x34C = 14. Sends the UTF string and four bytes. The last byte is
     * GameScene2.byteTable[selected], read with no bounds check. An index outside the table throws
     * ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
     */
    public final void sendStringFour(final String s, final int n, final int n2, final int n3, final int n4) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (0x342 ^ 0x34C))).output().writeUTF(s);
            buf.output().writeByte(n);
            buf.output().writeByte(n2);
            buf.output().writeByte(n3);
            buf.output().writeByte(n4);
            buf.output().writeByte(GameScene2.byteTable[GameScene2.selected]);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 572-573 = -1. The body is the single byte (35-22)^0xf = 2. The send happens even if
     * that write fails.
     */
    public final void sendEmpty2() {
        ByteBuffer buf = createBuffer((byte) (572 - 573));
        try {
            buf.output().writeByte(35 - 22 ^ 0xf);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
        buf.close();
    }

    /**
     * Chooses the message by b and sends nothing for values outside these cases. b=3 sends code
     * 0x194^0x186 = 18 with short n. b=4 sends code 1006-987 = 19 with short n. b=6 or 7 sends
     * code -41 with b echoed, then short n. b=14 sends code 213-278 = -65 with short n.
     */
    public final void sendByteShortDispatch(final byte b, final short n) {
        try {
            ByteBuffer byteBuffer;
            if (b == 461 - 458) {
                (byteBuffer = createBuffer((byte) (0x194 ^ 0x186))).output().writeShort(n);
                this.connection.send(byteBuffer);
                byteBuffer.close();
            } else if (b == (0x172 ^ 0x176)) {
                (byteBuffer = createBuffer((byte) (1006 - 987))).output().writeShort(n);
                this.connection.send(byteBuffer);
                byteBuffer.close();
            } else if (b == 652 - 645 || b == (271 - 265)) {
                (byteBuffer = createBuffer((byte) (0x1e8 ^ 0xFFFFFE3F))).output().writeByte(b);
                byteBuffer.output().writeShort(n);
                this.connection.send(byteBuffer);
                byteBuffer.close();
            } else if (b == (0x1aa ^ 0x1a4)) {
                (byteBuffer = createBuffer((byte) (213 - 278))).output().writeShort(n);
                this.connection.send(byteBuffer);
            }
        } catch (IOException ex) {
        }
    }

    /**
     * Code 0x2cf^0x297 = 88. The buffer has no body. close runs after the try, so the buffer is
     * closed even if send throws.
     */
    public final void sendEmptyFlush() {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x2cf ^ 0x297));
        try {
            this.connection.send(buf);
        } catch (Exception ex) {
        }
        buf.close();
    }

    /**
     * Code 0x59^8 = 81. The buffer has no body and is closed only after a successful send.
     */
    public final void sendEmptyClose() {
        ByteBuffer buf = createBuffer((byte) (0x59 ^ 8));
        try {
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 683-662 = 21. Sends the shorts n and n2 in order.
     */
    public final void sendTwoShorts(final short n, final short n2) {
        ByteBuffer buf = null;
        try {
            buf = createBuffer((byte) (683 - 662));
            buf.output().writeShort(n);
            buf.output().writeShort(n2);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code (334-77)^279 = 22. Sends one byte.
     */
    public final void sendByteK(final int n) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (334 - 77 ^ 279))).output().writeByte(n);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Two side effects happen before any bytes are written. The three values are recorded in
     * ActionHistory, and Game.player.target is cleared. Both happen even if building or sending
     * the message later fails. After that, the method sends code 0x8C^0x80 = 12 with the three
     * shorts.
     */
    public final void sendThreeShorts(final int n, final int n2, final int n3) {
        ActionHistory.getInstance().record(n, n2, n3);
        Game.player.target = null;
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (0x8C ^ 0x80))).output().writeShort(n);
            buf.output().writeShort(n2);
            buf.output().writeShort(n3);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Also code 12, the same code as sendThreeShorts, but the shorts are fixed: 273-773 = -500,
     * (795-324)^471 = 0 and (256-27)^229 = 0.
     */
    public final void sendFixedShorts(final int n, final int n2, final int n3) {
        ByteBuffer buf = null;
        try {
            buf = createBuffer((byte) (600 - 226 ^ 0x17a));
            buf.output().writeShort(273 - 773);
            buf.output().writeShort(795 - 324 ^ 471);
            buf.output().writeShort(256 - 27 ^ 229);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code (419-236)^160 = 23. Sends one byte.
     */
    public final void sendByteL(final int n) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (419 - 236 ^ 160))).output().writeByte(n);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 1013-990 = 23, the same code as sendByteL, but with two bytes. The receiver must tell
     * the two apart by length.
     */
    public final void sendTwoBytes(final int n, final int n2) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (1013 - 990))).output().writeByte(n);
            buf.output().writeByte(n2);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 0x124^0x16E = 74. First it writes the total of all UnitData.count values as a short.
     * Then it writes each typeId repeated count times. For example, counts {2, 1} with typeIds {7,
     * 9} send 3, 7, 7, 9. Both passes walk the vector in the same order, so the total matches the
     * number of shorts that follow.
     */
    public final void sendShortSum(final Vector vector) {
        ByteBuffer buf = createBuffer((byte) (0x124 ^ 0x16E));
        try {
            int n = 0x18B ^ 0x18B;
            for (int i = 0x338 ^ 0x338; i < vector.size(); ++i) {
                n += ((UnitData) vector.elementAt(i)).count;
            }
            buf.output().writeShort(n);
            for (int i = 428 - 230 ^ 198; i < vector.size(); ++i) {
                final UnitData unitData = (UnitData) vector.elementAt(i);
                for (int j = 881 - 881; j < unitData.count; ++j) {
                    buf.output().writeShort(unitData.typeId);
                }
            }
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Code (-211-198)^467 = -76. Sends short n, then byte b. The byte parameter comes first in the
     * signature but is written second.
     */
    public final void sendShortByteB(final byte b, final short n) {
        ByteBuffer buf = createBuffer((byte) (-211 - 198 ^ 467));
        try {
            buf.output().writeShort(n);
            buf.output().writeByte(b);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code (303-447)^196 = -76, the same code as sendShortByteB. The body is the fixed short 0x28E
     * ^ 0xFFFFDA7E = 0xFFFFD8F0, which is -10000.
     */
    public final void sendConstShortH() {
        ByteBuffer buf = createBuffer((byte) (303 - 447 ^ 196));
        try {
            buf.output().writeShort(0x28E ^ 0xFFFFDA7E);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 215-191 = 24. Sends a count byte, then for each GameItem: its type byte, the damage of
     * the template found by itemId, and the constant short (460-363)^0x60 = 1. Items of type
     * 0x264^0x267 = 3 get one extra byte.
     */
    public final void sendItemList(final Vector vector) {
        ByteBuffer buf = null;
        try {
            buf = createBuffer((byte) (215 - 191));
            buf.output().writeByte(vector.size());
            for (int i = 555 - 140 ^ 415; i < vector.size(); ++i) {
                final GameItem gameItem = (GameItem) vector.elementAt(i);
                // The template is dereferenced on the next-but-one line. If findFrameByMark
                // returns null, the resulting NullPointerException escapes, because only
                // IOException is caught.
                final ItemTemplate2 itemTemplate2 = AssetCache.findFrameByMark(gameItem.itemId);
                buf.output().writeByte(gameItem.type);
                buf.output().writeShort(itemTemplate2.damage);
                buf.output().writeShort(460 - 363 ^ 0x60);
                if (gameItem.type == (0x264 ^ 0x267)) {
                    // A non-negative gold value takes priority. A negative gold value falls back
                    // to the template's state field.
                    if (GameState.getInstance().gold >= 0) {
                        buf.output().writeByte(GameState.getInstance().gold);
                    } else {
                        buf.output().writeByte(itemTemplate2.state);
                    }
                }
            }
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 0xFA^0xE2 = 24, the same code as sendItemList. For each item it writes the constant
     * byte (276-270)^2 = 4, the item state as a short and the price as a short, after a count
     * byte.
     */
    public final void sendItemPairs(final Vector vector) {
        ByteBuffer buf = null;
        try {
            buf = createBuffer((byte) (0xFA ^ 0xE2));
            buf.output().writeByte(vector.size());
            for (int i = 325 - 325; i < vector.size(); ++i) {
                final GameItem gameItem = (GameItem) vector.elementAt(i);
                buf.output().writeByte(276 - 270 ^ 2);
                buf.output().writeShort(gameItem.state);
                buf.output().writeShort(gameItem.price);
            }
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 0x2E3^0x2F8 = 27. Sends one UTF string.
     */
    public final void sendUTF(final String s) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (0x2E3 ^ 0x2F8))).output().writeUTF(s);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 1007-937 = 70. The buffer has no body.
     */
    public final void sendFlushI() {
        ByteBuffer buf = createBuffer((byte) (1007 - 937));
        try {
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 698-630 = 68. Sends one short.
     */
    public final void sendShortD(final short n) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (698 - 630))).output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 311-242 = 69. Sends one short.
     */
    public final void sendShortE(final short n) {
        ByteBuffer buf = null;
        try {
            buf = createBuffer((byte) (311 - 242));
            buf.output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 0x245^0x259 = 28. Sends one short.
     */
    public final void sendShortF(final short n) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (0x245 ^ 0x259))).output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 0x259^0x217 = 78. Sends short n, then byte b.
     */
    public final void sendShortByteD(final short n, final byte b) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (0x259 ^ 0x217))).output().writeShort(n);
            buf.output().writeByte(b);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code (761-404)^0x178 = 29. Sends one short.
     */
    public final void sendShortG(final short n) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (761 - 404 ^ 0x178))).output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 739-678 = 61. Sends one short.
     */
    public final void sendShortH(final short n) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (739 - 678))).output().writeShort(n);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code (392-58)^0x151 = 31. The buffer has no body. Nothing here catches failures, so any
     * exception from send propagates to the caller.
     */
    public final void sendEmptyJ() {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (392 - 58 ^ 0x151));
        this.connection.send(buf);
        buf.close();
    }

    /**
     * Code 0xA4^0x86 = 34. Sends byte n, then short n2.
     */
    public final void sendByteShortK(final int n, final int n2) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (0xA4 ^ 0x86))).output().writeByte(n);
            buf.output().writeShort(n2);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code (499-109)^0x1a2 = 36. Sends one byte.
     */
    public final void sendByteM(final int n) {
        ByteBuffer buf = null;
        try {
            (buf = createBuffer((byte) (499 - 109 ^ 0x1a2))).output().writeByte(n);
            this.connection.send(buf);
            buf.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Code 436-397 = 39. Sends the two strings followed by the midlet's vendor, title and id. It
     * then logs str and str2 with the prefixes in slots 1 and 2. If a write fails, it logs the
     * slot 3 prefix with the exception. The send runs either way.
     */
    public final void sendStringPair(final String str, final String str2) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (436 - 397));
        try {
            buf.output().writeUTF(str);
            buf.output().writeUTF(str2);
            GameMidlet.appVendor.trim();
            buf.output().writeUTF(GameMidlet.appVendor);
            buf.output().writeUTF(GameMidlet.appTitle);
            buf.output().writeUTF(GameMidlet.appId);
            System.out.println(new StringBuffer(PacketSender.strings[1259 - 778 ^ 668 - 188]).append(str)
                    .append(PacketSender.strings[(965 - 115 ^ 0x1BA) - (602 - 303) ^ (0x21D ^ 0x3A2)]).append(str2)
                    .toString());
        } catch (IOException ex) {
            System.out.println(new StringBuffer(PacketSender.strings[0xFA ^ 0x15F ^ 1264 - 842])
                    .append(ex.toString()).toString());
        }
        this.connection.send(buf);
        buf.close();
    }

    /**
     * Code 651-662 = -11. Sends byte b and short n. The boolean is appended only when b is
     * (449-53)^397 = 1. The buffer is not closed.
     */
    public final void sendOptionalBool(final short n, final byte b, final boolean b2) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (651 - 662));
        try {
            buf.output().writeByte(b);
            buf.output().writeShort(n);
            if (b == (449 - 53 ^ 397)) {
                buf.output().writeBoolean(b2);
            }
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0xF5 ^ 0xFFFFFF0E = -5. Sends two UTF strings.
     */
    public final void sendStringPairB(final String s, final String s2) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0xF5 ^ 0xFFFFFF0E));
        try {
            buf.output().writeUTF(s);
            buf.output().writeUTF(s2);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 345-351 = -6. Sends one UTF string.
     */
    public final void sendUTFB(final String s) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (345 - 351));
        try {
            buf.output().writeUTF(s);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (-46-66)^105 = -7. Despite the parameter order, it writes byte b first, then short n.
     */
    public final void sendShortByteInt(final int n, final byte b) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (-46 - 66 ^ 105));
        try {
            buf.output().writeByte(b);
            buf.output().writeShort(n);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (-36-176)^212 = -8. Sends byte b, then the low byte of n.
     */
    public final void sendByteIntB(final byte b, final int n) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (-36 - 176 ^ 212));
        try {
            buf.output().writeByte(b);
            buf.output().writeByte(n);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (280-401)^112 = -9. The buffer has no body.
     */
    public final void sendEmptyK() {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (280 - 401 ^ 112));
        this.connection.send(buf);
    }

    /**
     * Code 88-98 = -10. Sends short n, then a UTF string.
     */
    public final void sendShortUTF(final short n, final String s) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (88 - 98));
        try {
            buf.output().writeShort(n);
            buf.output().writeUTF(s);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (28-495)^473 = -12. Calls Game.resetState before building the message, so the state
     * reset happens even if the write fails.
     */
    public final void sendShortN(final int n) {
        Game.resetState();
        ByteBuffer buf = null;
        buf = createBuffer((byte) (28 - 495 ^ 473));
        try {
            buf.output().writeShort(n);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 606-619 = -13. Sends one UTF string.
     */
    public final void sendUTFC(final String s) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (606 - 619));
        try {
            buf.output().writeUTF(s);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (-111-3)^124 = -14. The buffer has no body.
     */
    public final void sendEmptyL() {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (-111 - 3 ^ 124));
        this.connection.send(buf);
    }

    /**
     * Code 660-675 = -15. The buffer has no body.
     */
    public final void sendEmptyM() {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (660 - 675));
        this.connection.send(buf);
    }

    /**
     * Code (114-280)^170 = -16. Sends one UTF string.
     */
    public final void sendUTFD(final String s) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (114 - 280 ^ 170));
        try {
            buf.output().writeUTF(s);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (-40-124)^179 = -17. Selector b is written first. For b=0, the string follows. For
     * b=935-933 = 2, the int follows. Any other value sends the selector alone.
     */
    public final void sendUTFOrInt(final String s, final byte b, final int n) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (-40 - 124 ^ 179));
        try {
            buf.output().writeByte(b);
            if (b == 0) {
                buf.output().writeUTF(s);
            } else if (b == 935 - 933) {
                buf.output().writeInt(n);
            }
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (-372-132)^0x1e6 = -18. Sends one UTF string.
     */
    public final void sendUTFE(final String s) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (-372 - 132 ^ 0x1e6));
        try {
            buf.output().writeUTF(s);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0x2AD ^ 0xFFFFFD40 = -19. Like sendShortN, it resets Game state first, then sends two
     * bytes.
     */
    public final void sendByteByteL(final int n, final int n2) {
        Game.resetState();
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x2AD ^ 0xFFFFFD40));
        try {
            buf.output().writeByte(n);
            buf.output().writeByte(n2);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0x36 ^ 0xFFFFFFDA = -20. Sends one int.
     */
    public final void sendIntO(final int n) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x36 ^ 0xFFFFFFDA));
        try {
            buf.output().writeInt(n);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0x203 ^ 0xFFFFFDE8 = -21. Sends one short.
     */
    public final void sendShortP(final int n) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x203 ^ 0xFFFFFDE8));
        try {
            buf.output().writeShort(n);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0x254 ^ 0xFFFFFDBE = -22. Sends short n, then byte b.
     */
    public final void sendShortByteE(final short n, final byte b) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x254 ^ 0xFFFFFDBE));
        try {
            buf.output().writeShort(n);
            buf.output().writeByte(b);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0xE5 ^ 0xFFFFFF0C = -23. Sends byte n2 and short n. The trailing byte b follows only
     * when n2 is 0.
     */
    public final void sendShortIntByte(final short n, final int n2, final byte b) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0xE5 ^ 0xFFFFFF0C));
        try {
            buf.output().writeByte(n2);
            buf.output().writeShort(n);
            if (n2 == 0) {
                buf.output().writeByte(b);
            }
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (80-152)^80 = -24. The body is the constant byte (389-213)^176 = 0.
     */
    public final void sendZeroQ(final int n) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (80 - 152 ^ 80));
        try {
            buf.output().writeByte(389 - 213 ^ 176);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (-56-118)^183 = -27. Sends four bytes in argument order.
     */
    public final void sendFourBytes(final int n, final int n2, final int n3, final byte b) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (-56 - 118 ^ 183));
        try {
            buf.output().writeByte(n);
            buf.output().writeByte(n2);
            buf.output().writeByte(n3);
            buf.output().writeByte(b);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (225-390)^191 = -28. Sends one UTF string. A write failure prints a trace and the
     * buffer is still sent.
     */
    public final void sendUTFF(final String s) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (225 - 390 ^ 191));
        try {
            buf.output().writeUTF(s);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.connection.send(buf);
    }

    /**
     * Code 467-497 = -30. Sends short n, byte b and the low byte of n2.
     */
    public final void sendShortByteInt2(final int n, final byte b, final int n2) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (467 - 497));
        try {
            buf.output().writeShort(n);
            buf.output().writeByte(b);
            buf.output().writeByte(n2);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0x17F ^ 0xFFFFFE9E = -31. Sends short n, byte b, then the UTF string.
     */
    public final void sendShortByteUTF(final int n, final byte b, final String s) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x17F ^ 0xFFFFFE9E));
        try {
            buf.output().writeShort(n);
            buf.output().writeByte(b);
            buf.output().writeUTF(s);
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0x260 ^ 0xFFFFFD80 = -32. Same as sendShortByteUTF, with a byte n2 appended.
     */
    public final void sendShortByteUTFInt(final int n, final byte b, final String s, final int n2) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x260 ^ 0xFFFFFD80));
        try {
            buf.output().writeShort(n);
            buf.output().writeByte(b);
            buf.output().writeUTF(s);
            buf.output().writeByte(n2);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (-6-321)^358 = -33. Both leading values are divided by 16 before being written as
     * bytes, using integer division. For example, n=100 sends 6 and n2=35 sends 2. The short n3
     * follows.
     */
    public final void sendDivBytesShort(final int n, final int n2, final short n3) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (-6 - 321 ^ 358));
        try {
            buf.output().writeByte(n / (499 - 473 ^ 10));
            buf.output().writeByte(n2 / (765 - 420 ^ 329));
            buf.output().writeShort(n3);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (3-459)^486 = -34. The body is a single zero byte.
     */
    public final void sendZeroR(final int n) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (3 - 459 ^ 486));
        try {
            buf.output().writeByte(0x222 ^ 0x222);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0x2AC ^ 0xFFFFFD71 = -35. Sends one byte.
     */
    public final void sendByteS(final int n) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x2AC ^ 0xFFFFFD71));
        try {
            buf.output().writeByte(n);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (153-416)^293 = -36. Writes n. Only when n is (735-365)^371 = 1 does it add a count
     * byte and each Slot's first field as a short. Other values of n leave the vector unread, so
     * it may be null in that case.
     */
    public final void sendVectorOptional(final int n, final Vector vector) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (153 - 416 ^ 293));
        try {
            buf.output().writeByte(n);
            if (n == (735 - 365 ^ 371)) {
                buf.output().writeByte(vector.size());
                for (int i = 577 - 484 ^ 93; i < vector.size(); ++i) {
                    final Slot slot = (Slot) vector.elementAt(i);
                    buf.output().writeShort(slot.first);
                }
            }
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0x3AA ^ 0xFFFFFC69 = -61. Sends a count byte and each GameItem weight as a short, then
     * every byte of array. The array bytes have no length prefix, so the receiver must know how
     * many to expect.
     */
    public final void sendVectorBytes2(final Vector vector, final byte[] array) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x3AA ^ 0xFFFFFC69));
        try {
            buf.output().writeByte(vector.size());
            for (int i = 553 - 553; i < vector.size(); ++i) {
                buf.output().writeShort(((GameItem) vector.elementAt(i)).weight);
            }
            for (int i = 0x1E0 ^ 0x1E0; i < array.length; ++i) {
                buf.output().writeByte(array[i]);
            }
        } catch (IOException ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0x21B ^ 0xFFFFFDC0 = -37. Sends one byte.
     */
    public final void sendByteT(final int n) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x21B ^ 0xFFFFFDC0));
        try {
            buf.output().writeByte(n);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code 0x328 ^ 0xFFFFFCFB = -45. Sends byte b, then short n.
     */
    public final void sendByteShortF(final short n, final byte b) {
        ByteBuffer buf = null;
        buf = createBuffer((byte) (0x328 ^ 0xFFFFFCFB));
        try {
            buf.output().writeByte(b);
            buf.output().writeShort(n);
        } catch (Exception ex) {
        }
        this.connection.send(buf);
    }

    /**
     * Code (31-341)^282 = -48. When n is 0x2C7 ^ 0xFFFFFD38 = -1, it writes n, n2 and n3. Any
     * other n is written alone.
     */
    public final void sendOptionalBytes(final int n, final int n2, final int n3) {
        final ByteBuffer byteBuffer = new ByteBuffer((byte) (31 - 341 ^ 282));
        try {
            if (n == (0x2C7 ^ 0xFFFFFD38)) {
                (byteBuffer.output()).writeByte(n);
                byteBuffer.output().writeByte(n2);
                byteBuffer.output().writeByte(n3);
            } else {
                byteBuffer.output().writeByte(n);
            }
        } catch (Exception ex) {
        }
        this.connection.send(byteBuffer);
    }

    /**
     * Code 0x291 ^ 0xFFFFFD5E = -49. Writes only the low byte of the short n.
     */
    public final void sendByteI(final short n) {
        final ByteBuffer byteBuffer = new ByteBuffer((byte) (0x291 ^ 0xFFFFFD5E));
        try {
            byteBuffer.output().writeByte(n);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(byteBuffer);
    }

    /**
     * Code (167-260)^111 = -52. Sends GameState.packetType as a byte and n2 as a short. Then it
     * writes rows 0 to n-1 of array in full. n must not exceed array.length, or indexing throws.
     * That exception is printed, and the partly filled buffer is still sent.
     */
    public final void sendByteRows(final short n, final short n2, final byte[][] array) {
        final ByteBuffer byteBuffer = new ByteBuffer((byte) (167 - 260 ^ 111));
        try {
            byteBuffer.output().writeByte(GameState.packetType);
            byteBuffer.output().writeShort(n2);
            for (int i = 0x263 ^ 0x263; i < n; ++i) {
                for (int j = 0x29A ^ 0x29A; j < array[i].length; ++j) {
                    byteBuffer.output().writeByte(array[i][j]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(byteBuffer);
    }

    /**
     * Code 0xA6 ^ 0xFFFFFF1A = -68. Sends byte n2, short n, short n3 and byte n4.
     */
    public final void sendShortIntIntByte(final short n, final int n2, final int n3, final int n4) {
        final ByteBuffer byteBuffer = new ByteBuffer((byte) (0xA6 ^ 0xFFFFFF1A));
        try {
            byteBuffer.output().writeByte(n2);
            byteBuffer.output().writeShort(n);
            byteBuffer.output().writeShort(n3);
            byteBuffer.output().writeByte(n4);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(byteBuffer);
    }

    /**
     * Code 0xEC ^ 0xFFFFFF20 = -52, the same code as sendByteRows. Sends byte n, then short n2.
     */
    public final void sendByteShortPair(final int n, final short n2) {
        final ByteBuffer byteBuffer = new ByteBuffer((byte) (0xEC ^ 0xFFFFFF20));
        try {
            byteBuffer.output().writeByte(n);
            byteBuffer.output().writeShort(n2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(byteBuffer);
    }

    /**
     * Code (-135-91)^0xd3 = -51. Sends one short.
     */
    public final void sendShortJ(final short n) {
        final ByteBuffer byteBuffer = new ByteBuffer((byte) (-135 - 91 ^ 0xd3));
        try {
            byteBuffer.output().writeShort(n);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(byteBuffer);
    }

    /**
     * Code 0x16 ^ 0xFFFFFFD1 = -57. Sends byte n, then short n2.
     */
    public final void sendByteShortM(final int n, final int n2) {
        final ByteBuffer byteBuffer = new ByteBuffer((byte) (0x16 ^ 0xFFFFFFD1));
        try {
            byteBuffer.output().writeByte(n);
            byteBuffer.output().writeShort(n2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(byteBuffer);
    }

    /**
     * Also code (-2-285)^294 = -57, with the fixed leading byte (343-498)^154 = -1 in place of
     * sendByteShortM's caller byte.
     */
    public final void sendShortU(final int n) {
        final ByteBuffer byteBuffer = new ByteBuffer((byte) (-2 - 285 ^ 294));
        try {
            byteBuffer.output().writeByte(343 - 498 ^ 154);
            byteBuffer.output().writeShort(n);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(byteBuffer);
    }

    /**
     * Code -19-40 = -59. Sends two bytes.
     */
    public final void sendTwoBytesB(final byte b, final byte b2) {
        final ByteBuffer byteBuffer = new ByteBuffer((byte) (-19 - 40));
        try {
            byteBuffer.output().writeByte(b);
            byteBuffer.output().writeByte(b2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(byteBuffer);
    }

    /**
     * Code 494-407 = 87. Sends one byte.
     */
    public final void sendByteV(final int n) {
        final ByteBuffer byteBuffer = new ByteBuffer((byte) (494 - 407));
        try {
            byteBuffer.output().writeByte(n);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(byteBuffer);
    }

    /**
     * Code (140-414)^302 = -64. Sends byte n, short n2 and byte n3.
     */
    public final void sendByteShortByte(final int n, final int n2, final int n3) {
        final ByteBuffer byteBuffer = new ByteBuffer((byte) (140 - 414 ^ 302));
        try {
            byteBuffer.output().writeByte(n);
            byteBuffer.output().writeShort(n2);
            byteBuffer.output().writeByte(n3);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(byteBuffer);
    }

    /**
     * Code 143-77 = 66 with sub-code (312-60)^249 = 5 and no further fields.
     */
    public final void sendZeroN() {
        ByteBuffer buf = createBuffer((byte) (143 - 77));
        try {
            buf.output().writeByte(312 - 60 ^ 249);
            this.connection.send(buf);
            buf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Code 240-306 = -66. The bytes are written in reverse parameter order: n2 first, then n.
     */
    public final void sendByteByteN(final int n, final int n2) {
        ByteBuffer buf = createBuffer((byte) (240 - 306));
        try {
            buf.output().writeByte(n2);
            buf.output().writeByte(n);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code (-312-57)^306 = -67. Sends short n, then byte b.
     */
    public final void sendShortByteC2(final int n, final byte b) {
        ByteBuffer buf = createBuffer((byte) (-312 - 57 ^ 306));
        try {
            buf.output().writeShort(n);
            buf.output().writeByte(b);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code (-18-80)^37 = -69. Sends short n, byte n2 and a pair count. For each index it parses
     * vector's string as a short and vector2's string at the same index as a byte. vector2 needs
     * at least as many entries as vector. A non-numeric or out-of-range string throws before send,
     * so nothing goes out. A closing byte (378-438)^59 = -1 ends the list. The parameter n3 is not
     * written.
     */
    public final void sendParsedLists(final int n, final Vector vector, final int n2, final Vector vector2,
            final int n3) {
        ByteBuffer buf = createBuffer((byte) (-18 - 80 ^ 37));
        try {
            buf.output().writeShort(n);
            buf.output().writeByte(n2);
            buf.output().writeByte(vector.size());
            for (int i = 0x48 ^ 0x48; i < vector.size(); ++i) {
                buf.output().writeShort(Short.parseShort((String) vector.elementAt(i)));
                buf.output().writeByte(Byte.parseByte((String) vector2.elementAt(i)));
            }
            buf.output().writeByte(378 - 438 ^ 59);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code (891-410)^0x1df = 62 with sub-code 0, then short n2 and the ints n3 and n4.
     */
    public final void sendIntInt(final int n, final int n2, final int n3, final int n4) {
        ByteBuffer buf = createBuffer((byte) (891 - 410 ^ 0x1df));
        try {
            buf.output().writeByte(0x1CD ^ 0x1CD);
            buf.output().writeShort(n2);
            buf.output().writeInt(n3);
            buf.output().writeInt(n4);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code 219-157 = 62 with sub-code (631-219)^0x19f = 3, then byte n2 and short n.
     */
    public final void sendByteShortO(final int n, final int n2) {
        ByteBuffer buf = createBuffer((byte) (219 - 157));
        try {
            buf.output().writeByte(631 - 219 ^ 0x19f);
            buf.output().writeByte(n2);
            buf.output().writeShort(n);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code 0xB0^0x8E = 62 with sub-code 6, then byte n2, short n and int n3.
     */
    public final void sendByteIntF(final int n, final int n2, final int n3) {
        ByteBuffer buf = createBuffer((byte) (0xB0 ^ 0x8E));
        try {
            buf.output().writeByte(640 - 634);
            buf.output().writeByte(n2);
            buf.output().writeShort(n);
            buf.output().writeInt(n3);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code 0x287^0x2B9 = 62 with sub-code 4, then one byte.
     */
    public final void sendByteW(final int n) {
        ByteBuffer buf = createBuffer((byte) (0x287 ^ 0x2B9));
        try {
            buf.output().writeByte(112 - 108);
            buf.output().writeByte(n);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code 148-86 = 62 with sub-code 0x1F5^0x1F0 = 5 and no further fields.
     */
    public final void sendZeroO() {
        ByteBuffer buf = createBuffer((byte) (148 - 86));
        try {
            buf.output().writeByte(0x1F5 ^ 0x1F0);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Code (680-206)^0x1e4 = 62 with sub-code 0x36B^0x369 = 2, then five bytes in argument order.
     */
    public final void sendSixBytes(final int n, final int n2, final int n3, final int n4, final int n5) {
        ByteBuffer buf = createBuffer((byte) (680 - 206 ^ 0x1e4));
        try {
            buf.output().writeByte(0x36B ^ 0x369);
            buf.output().writeByte(n);
            buf.output().writeByte(n2);
            buf.output().writeByte(n3);
            buf.output().writeByte(n4);
            buf.output().writeByte(n5);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    public final void sendUTFG(final String s) {
        // Code (278-275)^0x3d = 62 with sub-code 0x10E^0x109 = 7, followed by the string.
        ByteBuffer buf = createBuffer((byte) (278 - 275 ^ 0x3d));
        try {
            buf.output().writeByte(0x10E ^ 0x109);
            buf.output().writeUTF(s);
            this.connection.send(buf);
        } catch (Exception ex) {
        }
    }

    /**
     * Each case expression works out to its own label (for example 0x2BB^0x2B9 = 2 and 0x1F0^0x1F5
     * = 5), so 1 to 5 map to themselves and every other input maps to 0.
     */
    private static int mapCode(final int n) {
        switch (n) {
            case 1:
                return 508 - 507;
            case 2:
                return 0x2BB ^ 0x2B9;
            case 3:
                return 983 - 980;
            case 4:
                return 213 - 209;
            case 5:
                return 0x1F0 ^ 0x1F5;
            default:
                return 777 - 777;
        }
    }

    // XOR-decodes the packed string table into array, starting at index n2
    private static void decodeStrings(final String s, int n, final String[] array, int n2) {
        // Works on a copy of the characters, so the input string is not changed. The loop starts
        // at (514-130)^384 = 0.
        final char[] charArray = s.toCharArray();
        for (int i = 514 - 130 ^ 384; i < charArray.length; ++i) {
            int n3 = 0;
            // The mask cycles every (550-371)^180 = 7 characters. Each position uses one of seven
            // constants, combined with n before the XOR.
            switch (i % (550 - 371 ^ 180)) {
                case 0: {
                    n3 = (0x36B ^ 0xF404);
                    break;
                }
                case 1: {
                    n3 = (0x2DA ^ 0xEF00);
                    break;
                }
                case 2: {
                    n3 = (56591 - 383 ^ 0x119);
                    break;
                }
                case 3: {
                    n3 = (54405 - 391);
                    break;
                }
                case 4: {
                    n3 = (0xED ^ 0x3FB2);
                    break;
                }
                case 5: {
                    n3 = (2297 - 233 ^ 0xa9);
                    break;
                }
                default: {
                    n3 = (32076 - 893);
                    break;
                }
            }
            charArray[i] ^= (char) (n ^ n3);
        }
        // After unmasking, the text is a run of entries. Each entry is a length character followed
        // by that many characters. Each entry becomes one interned String, stored in consecutive
        // slots starting at the caller's index.
        int n4 = 0xC4 ^ 0xC4;
        for (int n5 = n2; n4 < charArray.length; ++n5) {
            // n2 is reused here to hold the current entry's length, because the starting slot is
            // already copied into n5.
            n2 = charArray[n4++];
            array[n5] = new String(charArray, n4, n2).intern();
            n4 += n2;
        }
    }

    /**
     * Allocates the string table with ((579-151)^0x80) - (0xdd^0x83) ^ (0xe7^0x2d) = 4 slots. It
     * then fills them through decodeStrings, starting at slot 1608-902 - (0x3da^0x118) = 0. It
     * runs from the static initializer, before any method reads strings.
     */
    public static void cinitclone() {
        PacketSender.strings = new String[(579 - 151 ^ 0x80) - (0xdd ^ 0x83) ^ (0xe7 ^ 0x2d)];
        decodeStrings("",
                40562 - 672 - (278 - 161 ^ 0xcc) ^ 740 - 694, PacketSender.strings, 1608 - 902 - (0x3da ^ 0x118));
        "".toCharArray()[51 - 35] ^= 0x12b ^ 0xae2;
        final int n = (28830 - 247 ^ 0x15c) << (0x3a2 ^ 0x3b2) | 24919 - 130;
    }

    /**
     * Has an empty body, so calling it has no effect on the string table or the singleton.
     */
    public static void clears() {
    }
}

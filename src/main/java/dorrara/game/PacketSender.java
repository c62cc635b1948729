/*
 * Builds and sends the client's outgoing network messages. Each public method creates a
 * PacketBuffer tagged with a one-byte opcode, either through newPacket or the constructor
 * directly, writes its fields in a fixed order to the stream from output(), and passes the buffer
 * to the shared SocketClient in sender. The single instance comes from getInstance, and sender
 * must be assigned before any send method runs. The static initializer fills lookupStrings before
 * any instance exists; sendLoginInfo and sendLoginDetails read it. Many opcodes begin with a
 * sub-command byte, so one opcode value is shared by several methods and that byte plus the field
 * order tell them apart on the wire. Failure handling varies by method: where send sits inside the
 * try, a write error sends nothing, and where send follows the try, a partly written packet still
 * goes out.
 */
package dorrara.game;

import i.Static;
import i.game.GameMidlet;

import java.io.IOException;
import java.util.Vector;

/**
 * The class is final and declares no constructor, so getInstance is the shared way to reach the
 * one sender the rest of the client writes through.
 */
public final class PacketSender extends ConstTable {
    /**
     * Created on the first getInstance call and kept for the rest of the run.
     */
    private static PacketSender instance;
    /**
     * Connection every send method writes to; it is public and must be set before the first send,
     * because a null here makes this.sender.send throw NullPointerException, which only the
     * methods catching Exception swallow.
     */
    public SocketClient sender;
    /**
     * Decoded strings filled by cinitclone at class load; sendLoginInfo reads slot 0 as a system
     * property key and sendLoginDetails reads slots 1 to 3 for its console messages.
     */
    private static String[] lookupStrings;

    static {
        // Runs once when the class loads, before any static or instance method, so lookupStrings
        // is allocated before the login methods index it.
        Static.regClass(88);
        cinitclone();
    }

    /**
     * Lazily creates the shared sender on the first call; later calls return the same object, so
     * every caller sees the same sender field.
     */
    public static PacketSender getInstance() {
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }

    /**
     * The byte argument becomes the opcode that tags the packet; the methods that call the
     * PacketBuffer constructor directly get the same result.
     */
    private static PacketBuffer newPacket(byte code) {
        return new PacketBuffer(code);
    }

    /**
     * Opcode -25 (192 - 217), payload a then b; the catch takes Exception, so a null sender is
     * swallowed as well.
     */
    public final void sendBytePair(int a, int b) {
        PacketBuffer packet = newPacket((byte) (192 - 217));

        try {
            packet.output().writeByte(a);
            packet.output().writeByte(b);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Same two-byte body as sendBytePair, under opcode 109 (675 - 566).
     */
    public final void sendByteValues(int a, int b) {
        PacketBuffer packet = newPacket((byte) (675 - 566));

        try {
            packet.output().writeByte(a);
            packet.output().writeByte(b);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode -62: 11 - 254 is -243, and -243 ^ 0xCF gives -62.
     */
    public final void sendOptionalByte(byte code, byte extra) {
        PacketBuffer packet = newPacket((byte) (11 - 254 ^ 0xCF));

        try {
            packet.output().writeByte(code);
            // extra is appended only when it differs from 469 - 98 ^ 0x117, which is 100, so
            // passing 100 sends a packet one byte shorter than any other value.
            if (extra != (469 - 98 ^ 0x117)) {
                packet.output().writeByte(extra);
            }
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 108 (36 ^ 0x48); unlike most senders here, a failure is printed with its stack trace.
     */
    public final void sendByte(byte code) {
        PacketBuffer packet = newPacket((byte) (147 - 111 ^ 0x48));

        try {
            packet.output().writeByte(code);
            this.sender.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opcode 104 (0x379 ^ 0x311) with a one-byte payload, the same shape as sendByte but taking an
     * int.
     */
    public final void sendByteValue(int code) {
        PacketBuffer packet = newPacket((byte) (0x379 ^ 0x311));

        try {
            packet.output().writeByte(code);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 107 (505 ^ 0x192): an id byte, then three modified-UTF strings in argument order.
     */
    public final void sendStringTriple(int id, String text, String password, String captcha) {
        PacketBuffer packet = newPacket((byte) (665 - 160 ^ 0x192));

        try {
            packet.output().writeByte(id);
            packet.output().writeUTF(text);
            packet.output().writeUTF(password);
            packet.output().writeUTF(captcha);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 94 (486 ^ 0x1B8) with leading sub-command 0 (475 ^ 0x1DB), then a and b;
     * sendByteShort uses the same opcode with sub-command 1.
     */
    public final void sendPrefixedBytes(int a, int b) {
        PacketBuffer packet = newPacket((byte) (719 - 233 ^ 0x1B8));

        try {
            packet.output().writeByte(949 - 474 ^ 0x1DB);
            packet.output().writeByte(a);
            packet.output().writeByte(b);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 94 with sub-command 1 (0x68 ^ 0x69), then two bytes and a short: for a=2, b=3, c=300
     * the body reads 1, 2, 3, 300.
     */
    public final void sendByteShort(int a, int b, int c) {
        PacketBuffer packet = newPacket((byte) (1091 - 997));

        try {
            packet.output().writeByte(0x68 ^ 0x69);
            packet.output().writeByte(a);
            packet.output().writeByte(b);
            packet.output().writeShort(c);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 92 (77 ^ 0x11). The order is flag, b1, b2, a short id, faceId as an int, then a
     * marker byte. A non-null item supplies its instanceId and the marker is 0; with a null item,
     * shortVal is sent and the marker is 1 (141 ^ 0x8C), so the marker says which kind of id came
     * before it.
     */
    public final void sendItemAction(int b1, int b2, InventoryItem item, short shortVal, int faceId, boolean flag) {
        PacketBuffer packet = newPacket((byte) (358 - 281 ^ 0x11));

        try {
            packet.output().writeBoolean(flag);
            packet.output().writeByte(b1);
            packet.output().writeByte(b2);
            if (item != null) {
                packet.output().writeShort(item.instanceId);
            } else {
                packet.output().writeShort(shortVal);
            }
            packet.output().writeInt(faceId);
            if (item != null) {
                packet.output().writeByte(0x2D4 ^ 0x2D4);
            } else {
                packet.output().writeByte(160 - 19 ^ 0x8C);
            }
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 95 (0x224 ^ 0x27B). The wire order differs from the parameter order: b1, b2, s1, s2,
     * then timestamp written with writeByte.
     */
    public final void sendShortAndBytes(int s1, int b1, int b2, int s2, int timestamp) {
        PacketBuffer packet = newPacket((byte) (0x224 ^ 0x27B));

        try {
            packet.output().writeByte(b1);
            packet.output().writeByte(b2);
            packet.output().writeShort(s1);
            packet.output().writeShort(s2);
            packet.output().writeByte(timestamp);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 100 (0x394 ^ 0x3F0) with a zero sub-command byte ahead of value.
     */
    public final void sendShortValue(int code, int value) {
        PacketBuffer packet = newPacket((byte) (0x394 ^ 0x3F0));

        try {
            packet.output().writeByte(943 - 943 ^ 0x00);
            packet.output().writeShort(value);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 86 (0xAE ^ 0xF8) with a single short.
     */
    public final void sendShortOnly(int code) {
        PacketBuffer packet = newPacket((byte) (0xae ^ 0xf8));

        try {
            packet.output().writeShort(code);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 85 (501 ^ 0x1A0); close runs only when the write and the send both complete.
     */
    public final void sendByteFlush(int a) {
        PacketBuffer packet = newPacket((byte) (851 - 350 ^ 0x1A0));

        try {
            packet.output().writeByte(a);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 82 with no payload and no close.
     */
    public final void sendEmpty() {
        PacketBuffer packet = newPacket((byte) (530 - 448));

        try {
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 79 (361 ^ 0x126): byte a, then short b.
     */
    public final void sendByteAndShort(byte a, int b) {
        PacketBuffer packet = newPacket((byte) (674 - 313 ^ 0x126));

        try {
            packet.output().writeByte(a);
            packet.output().writeShort(b);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 75 (0x3C2 ^ 0x389) carrying only the short.
     */
    public final void sendShort(short code) {
        PacketBuffer packet = newPacket((byte) (0x3C2 ^ 0x389));

        try {
            packet.output().writeShort(code);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 76: short then byte, the reverse of sendByteAndShort; failures are printed.
     */
    public final void sendShortAndByte(short s, byte b) {
        PacketBuffer packet = newPacket((byte) (343 - 267));

        try {
            packet.output().writeShort(s);
            packet.output().writeByte(b);
            this.sender.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opcode 72 with one byte.
     */
    public final void sendByteOnly(int code) {
        PacketBuffer packet = newPacket((byte) (1055 - 983));

        try {
            packet.output().writeByte(code);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 71 (223 ^ 0x98) with a constant zero byte; only IOException is caught, so a
     * NullPointerException from a null sender reaches the caller.
     */
    public final void sendZeroByte(int code) {
        PacketBuffer packet = newPacket((byte) (389 - 166 ^ 0x98));
        try {
            packet.output().writeByte(0x363 ^ 0x363);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 77 (412 ^ 0x1D1) with one byte, closed after sending.
     */
    public final void sendByteFlushed(int code) {
        PacketBuffer packet = newPacket((byte) (867 - 455 ^ 0x1D1));

        try {
            packet.output().writeByte(code);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 1. The body is username, password and captcha, then a system property, the three
     * GameMidlet strings, a zero byte, the session id as a short, an online byte, and a byte
     * chosen from ScrollMenu.
     */
    public final void sendLoginInfo(String username, String password, String captcha) {
        PacketBuffer packet = newPacket((byte) (907 - 906));

        try {
            packet.output().writeUTF(username);
            packet.output().writeUTF(password);
            packet.output().writeUTF(captcha);
            // The index reduces to (391 - 361) ^ 30 = 30 ^ 30 = 0, so the property key is
            // lookupStrings[0].
            packet.output().writeUTF(System.getProperty(lookupStrings[(91 - 65 ^ 0x19D) - (568 - 103 ^ 0xB8) ^ (691 - 265 ^ 0x1B4)]));
            GameMidlet.appGroup.trim();
            packet.output().writeUTF(GameMidlet.appGroup);
            packet.output().writeUTF(GameMidlet.appConfig);
            packet.output().writeUTF(GameMidlet.appSettings);
            packet.output().writeByte(0x293 ^ 0x293);
            packet.output().writeShort(Game.sessionId);
            // Online sends 31 - 32 = -1; offline sends 79 ^ 0x4F = 0.
            packet.output().writeByte(Game.isOnline ? 31 - 32 : 197 - 118 ^ 0x4F);

            // Indexes past the end of byteTable fall back to 0. The bound is length - 1 (0x1BD ^
            // 0x1BC = 1), so with a five-entry table a selection of 5 writes 0, while 4 writes
            // byteTable[4].
            int selection = ScrollMenu.selected;
            if (selection > ScrollMenu.byteTable.length - (0x1BD ^ 0x1BC)) {
                packet.output().writeByte(0x1E8 ^ 0x1E8);
            } else {
                packet.output().writeByte(ScrollMenu.byteTable[selection]);
            }

            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 67 (0x27F ^ 0x23C) with the single byte 1 (0x23C ^ 0x23D).
     */
    public final void sendFlushZero() {
        PacketBuffer packet = newPacket((byte) (0x27F ^ 0x23C));

        try {
            packet.output().writeByte(0x23C ^ 0x23D);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 48 (423 ^ 0x197) carrying a four-byte int.
     */
    public final void sendInt(int code) {
        PacketBuffer packet = newPacket((byte) (818 - 395 ^ 0x197));

        try {
            packet.output().writeInt(code);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 49 (0x119 ^ 0x128). code goes out first as a byte and value second as a short, the
     * reverse of the parameter order.
     */
    public final void sendShortByte(int value, int code) {
        PacketBuffer packet = newPacket((byte) (0x119 ^ 0x128));

        try {
            packet.output().writeByte(code);
            packet.output().writeShort(value);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 66 with sub-command 0 (248 ^ 0xF8), then number as a short. Opcode 66 is shared:
     * sendConditionalPayload uses 2, sendConstByteShortB 3, sendConstByteShortAlt 4 and
     * sendFixedByteFlush 5, while sendByteThenShort puts a caller byte in that slot.
     */
    public final void sendConstByteShort(int number) {
        PacketBuffer packet = newPacket((byte) (779 - 290 ^ 0x1AB));

        try {
            packet.output().writeByte(633 - 385 ^ 0xF8);
            packet.output().writeShort(number);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 101 (20 ^ 0x71): short then byte, without a close.
     */
    public final void sendShortThenByte(int number, int type) {
        PacketBuffer packet = newPacket((byte) (343 - 323 ^ 0x71));

        try {
            packet.output().writeShort(number);
            packet.output().writeByte(type);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 66 again. The argument named number fills the byte slot and type fills the short
     * slot, so callers pass them in that swapped sense.
     */
    public final void sendByteThenShort(int type, int number) {
        PacketBuffer packet = newPacket((byte) (1058 - 992));

        try {
            packet.output().writeByte(number);
            packet.output().writeShort(type);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 66 with sub-command 4 (54 ^ 0x32), then a short.
     */
    public final void sendConstByteShortAlt(int number) {
        PacketBuffer packet = newPacket((byte) (399 - 333));

        try {
            packet.output().writeByte(536 - 482 ^ 0x32);
            packet.output().writeShort(number);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 66 (0x1D1 ^ 0x193) with sub-command 3 (0x1B3 ^ 0x1B0), then a short.
     */
    public final void sendConstByteShortB(int number) {
        PacketBuffer packet = newPacket((byte) (0x1D1 ^ 0x193));

        try {
            packet.output().writeByte(0x01B3 ^ 0x1B0);
            packet.output().writeShort(number);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 66 with sub-command 2 (53 ^ 0x37), then mode, then a body that depends on mode.
     */
    public final void sendConditionalPayload(short number, int mode, int extra) {
        PacketBuffer packet = newPacket((byte) (0x2D4 ^ 0x296));

        try {
            packet.output().writeByte(193 - 140 ^ 0x37);
            packet.output().writeByte(mode);
            // Mode 0 sends number as a short; mode 1 sends number as a byte plus extra as a short;
            // mode 2 sends number as a byte alone. Any other mode sends only the sub-command and
            // mode bytes. As a byte, number keeps only its low eight bits, so 300 arrives as 44.
            if (mode == 0) {
                packet.output().writeShort(number);
            } else if (mode == 438 - 437) {
                packet.output().writeByte(number);
                packet.output().writeShort(extra);
            } else if (mode == 498 - 496) {
                packet.output().writeByte(number);
            }
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 50 (0xFF ^ 0xCD): the type byte, then number written as a short even though the
     * parameter is an int.
     */
    public final void sendIntByteShort(int number, byte type) {
        PacketBuffer packet = newPacket((byte) (0xFF ^ 0xCD));

        try {
            packet.output().writeByte(type);
            packet.output().writeShort(number);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Sends tile coordinates x and y under opcode 4 (0xAB ^ 0xAF). It does so only when
     * MapLoader.enabledFlag is false, isBlocked with argument 2 returns false, and the derived
     * cell index fits inside cellRefs.
     */
    public final void sendMapTile(int x, int y) {
        if (MapLoader.enabledFlag) {
            return;
        }

        // Both divisors are 16 (372 ^ 0x164 and 0x14E ^ 0x15E), which turns pixels into cells:
        // with mapWidth 20, x=40 and y=35 give 2 * 20 + 2 = 42, and that must be below
        // cellRefs.length. && skips the bounds check whenever isBlocked returns true.
        if (!MapLoader.isBlocked(x, y, 225 - 223) && (y / (651 - 279 ^ 0x164)) * MapLoader.mapWidth + x / (0x14E ^ 0x15E) < MapLoader.cellRefs.length) {
            PacketBuffer packet = newPacket((byte) (0xAB ^ 0xAF));

            try {
                packet.output().writeShort(x);
                packet.output().writeShort(y);
            } catch (Exception e) {
            }

            // The send is outside the try, so a write failure still sends whatever was written.
            this.sender.send(packet);
            packet.close();
        }
    }

    /**
     * Opcode 5 with one short; send and close happen even if the write failed.
     */
    public final void sendShortFlush(short value) {
        PacketBuffer packet = newPacket((byte) (0x2A ^ 0x2F));

        try {
            packet.output().writeShort(value);
        } catch (Exception e) {
        }

        this.sender.send(packet);
        packet.close();
    }

    /**
     * Opcode 9: short then byte, sent even after a write failure.
     */
    public final void sendShortByteFlush(short shortValue, byte byteValue) {
        PacketBuffer packet = newPacket((byte) (793 - 784));

        try {
            packet.output().writeShort(shortValue);
            packet.output().writeByte(byteValue);
        } catch (Exception e) {
        }

        this.sender.send(packet);
        packet.close();
    }

    /**
     * Opcode 106 (432 ^ 0x1DA): the code byte, the item count byte, then each Sprite2's cursorRow2
     * as a short in Vector order; an empty Vector sends just the code and 0. Any exception, such
     * as an element that is not a Sprite2, stops the writes, but the packet is still sent.
     */
    public final void sendVectorIds(byte code, Vector items) {
        PacketBuffer packet = newPacket((byte) (463 - 31 ^ 0x1DA));

        try {
            packet.output().writeByte(code);
            packet.output().writeByte(items.size());

            for (int i = 415 - 354 ^ 0x3D; i < items.size(); i++) {
                Sprite2 sprite = (Sprite2) items.elementAt(i);
                packet.output().writeShort(sprite.cursorRow2);
            }
        } catch (Exception e) {
        }

        this.sender.send(packet);
        packet.close();
    }

    /**
     * Opcode 6 with the same short-then-byte body as sendShortByteFlush.
     */
    public final void sendShortByteAlt(short value, byte extra) {
        PacketBuffer packet = newPacket((byte) (0x78 ^ 0x7E));

        try {
            packet.output().writeShort(value);
            packet.output().writeByte(extra);
        } catch (Exception e) {
        }

        this.sender.send(packet);
        packet.close();
    }

    /**
     * Opcode 51 (0xB2 ^ 0x81). The body is 1 (318 ^ 0x13F), targetId, 0 (372 ^ 0x174), channel,
     * then a short 0 (879 - 879).
     */
    public final void sendFixedPacket(short targetId, byte type, byte channel, short reserved) {
        PacketBuffer packet = newPacket((byte) (0xB2 ^ 0x81));

        try {
            packet.output().writeByte(545 - 227 ^ 0x13F);
            packet.output().writeShort(targetId);
            packet.output().writeByte(639 - 267 ^ 0x174);
            packet.output().writeByte(channel);
            packet.output().writeShort(879 - 879);
        } catch (Exception e) {
        }

        this.sender.send(packet);
        packet.close();
    }

    /**
     * Opcode 7 with one short, sent even if the write failed.
     */
    public final void sendShortFlushAlt(short value) {
        PacketBuffer packet = newPacket((byte) (691 - 684));

        try {
            packet.output().writeShort(value);
        } catch (Exception e) {
        }

        this.sender.send(packet);
        packet.close();
    }

    /**
     * Builds a packet with opcode 11 (0x339 ^ 0x332) and closes it without calling the sender.
     */
    public final void sendEmptyFlush() {
        PacketBuffer packet = newPacket((byte) (0x339 ^ 0x332));
        packet.close();
    }

    /**
     * Opcode 13: second as one byte, then first as an int. The buffer is created inside the try.
     */
    public final void sendIntPair(int first, int second) {
        try {
            PacketBuffer packet = newPacket((byte) (215 - 202));
            packet.output().writeByte(second);
            packet.output().writeInt(first);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 14 (0x342 ^ 0x34C): the string, bytes a to d, and last the byteTable entry at the
     * current ScrollMenu selection.
     */
    public final void sendStringBytes(String text, int a, int b, int c, int d) {
        PacketBuffer packet = newPacket((byte) (0x342 ^ 0x34C));

        try {
            packet.output().writeUTF(text);
            packet.output().writeByte(a);
            packet.output().writeByte(b);
            packet.output().writeByte(c);
            packet.output().writeByte(d);
            packet.output().writeByte(ScrollMenu.byteTable[ScrollMenu.selected]);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode -1 (572 - 573) with the fixed byte 2 (13 ^ 0xF).
     */
    public final void sendFixedByte() {
        PacketBuffer packet = newPacket((byte) (572 - 573));

        try {
            packet.output().writeByte(35 - 22 ^ 0xF);
        } catch (Exception e) {
        }

        this.sender.send(packet);
        packet.close();
    }

    /**
     * type selects the opcode. Type 3 sends opcode 18 and type 4 sends 19. Type 6 or 7 sends -41
     * with the type byte ahead of the short. Type 14 sends -65 without a close. Any other type
     * builds no packet and sends nothing.
     */
    public final void sendTypedShort(byte type, short value) {
        try {
            if (type == (461 - 458)) {
                PacketBuffer packet = newPacket((byte) (0x194 ^ 0x186));
                packet.output().writeShort(value);
                this.sender.send(packet);
                packet.close();
            } else if (type == (0x172 ^ 0x176)) {
                PacketBuffer packet = newPacket((byte) (1006 - 987));
                packet.output().writeShort(value);
                this.sender.send(packet);
                packet.close();
            } else if (type == (652 - 645) || type == (271 - 265)) {
                // 0x1E8 ^ 0xFFFFFE3F is 0xFFFFFFD7, whose low byte is -41.
                PacketBuffer packet = newPacket((byte) (0x1E8 ^ 0xFFFFFE3F));
                packet.output().writeByte(type);
                packet.output().writeShort(value);
                this.sender.send(packet);
                packet.close();
            } else if (type == (0x1AA ^ 0x1A4)) {
                PacketBuffer packet = newPacket((byte) (213 - 278));
                packet.output().writeShort(value);
                this.sender.send(packet);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 88 (0x2CF ^ 0x297) with no payload; close comes after the try, so it runs even when
     * send throws.
     */
    public final void sendEmptyPacket() {
        PacketBuffer packet = newPacket((byte) (0x2CF ^ 0x297));

        try {
            this.sender.send(packet);
        } catch (Exception e) {
        }

        packet.close();
    }

    /**
     * Opcode 81 (0x59 ^ 8) with an empty body.
     */
    public final void sendEmptyFlushAlt() {
        PacketBuffer packet = newPacket((byte) (0x59 ^ 8));
        try {
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 21 with two shorts.
     */
    public final void sendShortPair(short first, short second) {
        PacketBuffer packet = newPacket((byte) (683 - 662));

        try {
            packet.output().writeShort(first);
            packet.output().writeShort(second);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 22 (257 ^ 0x117) with one byte.
     */
    public final void sendByteFlushAlt(int value) {
        PacketBuffer packet = newPacket((byte) (334 - 77 ^ 0x117));

        try {
            packet.output().writeByte(value);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Records the three values in SourceTracker and clears the current screen's pendingTarget
     * before the packet is built, so both changes stay even if the send fails. The packet is
     * opcode 12 (0x8C ^ 0x80) with three shorts.
     */
    public final void sendTriShort(int first, int second, int third) {
        SourceTracker.getInstance().setSource(first, second, third);
        Game.currentScreen.pendingTarget = null;

        PacketBuffer packet = newPacket((byte) (0x8C ^ 0x80));

        try {
            packet.output().writeShort(first);
            packet.output().writeShort(second);
            packet.output().writeShort(third);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Shares opcode 12 with sendTriShort but writes the fixed shorts -500 (273 - 773), 0 and 0,
     * and leaves SourceTracker and pendingTarget untouched.
     */
    public final void sendFixedTriShort(int first, int second, int third) {
        PacketBuffer packet = newPacket((byte) (600 - 226 ^ 0x17A));

        try {
            packet.output().writeShort(273 - 773);
            packet.output().writeShort(795 - 324 ^ 0x1D7);
            packet.output().writeShort(256 - 27 ^ 0xE5);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 23 (183 ^ 0xA0) with one byte; sendBytePairAlt uses the same opcode with two bytes.
     */
    public final void sendByteAck(int value) {
        PacketBuffer packet = newPacket((byte) (419 - 236 ^ 0xA0));
        try {
            packet.output().writeByte(value);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 23 (1013 - 990) with two bytes.
     */
    public final void sendBytePairAlt(int first, int second) {
        PacketBuffer packet = newPacket((byte) (1013 - 990));

        try {
            packet.output().writeByte(first);
            packet.output().writeByte(second);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 74 (0x124 ^ 0x16E). The first pass sums each CharacterData's mp into a total written
     * as a short. The second pass writes each entry's mapId once per unit of mp. With mp values 2
     * and 1 and mapIds 5 and 9, the body is 3, 5, 5, 9, so when every mp is non-negative the count
     * equals the number of ids that follow.
     */
    public final void sendItemCounts(Vector items) {
        PacketBuffer packet = newPacket((byte) (0x124 ^ 0x16E));

        try {
            int total = 0x18B ^ 0x18B;
            for (int i = 0x338 ^ 0x338; i < items.size(); i++) {
                total += ((CharacterData) items.elementAt(i)).mp;
            }

            packet.output().writeShort(total);

            for (int i = 428 - 230 ^ 0xC6; i < items.size(); i++) {
                CharacterData item = (CharacterData) items.elementAt(i);
                for (int j = 881 - 881 ^ 0x00; j < item.mp; j++) {
                    packet.output().writeShort(item.mapId);
                }
            }

            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opcode -76 (-409 ^ 0x1D3): s then b, the reverse of the parameter order.
     */
    public final void sendShortByteRev(byte b, short s) {
        PacketBuffer packet = newPacket((byte) (-211 - 198 ^ 0x1D3));

        try {
            packet.output().writeShort(s);
            packet.output().writeByte(b);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Also opcode -76 (-144 ^ 0xC4), carrying the fixed short 0x28E ^ 0xFFFFDA7E, which as a short
     * is -10000.
     */
    public final void sendFixedShort() {
        PacketBuffer packet = newPacket((byte) (303 - 447 ^ 0xC4));

        try {
            packet.output().writeShort(0x28E ^ 0xFFFFDA7E);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 24. After a count byte, each item gets its kind, the template's count, a fixed short
     * 1 (97 ^ 0x60) and, for kind 3 only, one more state byte, so an entry takes 5 or 6 bytes.
     */
    public final void sendItemList(Vector items) {
        PacketBuffer packet = newPacket((byte) (215 - 191));

        try {
            packet.output().writeByte(items.size());

            for (int i = 555 - 140 ^ 0x19F; i < items.size(); i++) {
                InventoryItem item = (InventoryItem) items.elementAt(i);
                // count and state come from the template found by the item's templateId, not from
                // the item itself.
                ItemTemplate template = TemplateStore.findTemplate(item.templateId);
                packet.output().writeByte(item.kind);
                packet.output().writeShort(template.count);
                packet.output().writeShort(460 - 363 ^ 0x60);

                if (item.kind == (0x264 ^ 0x267)) {
                    // A non-negative stateOverride on the current GameScreen3 takes precedence
                    // over template.state; any negative value means no override.
                    if (GameScreen3.current().stateOverride >= 0) {
                        packet.output().writeByte(GameScreen3.current().stateOverride);
                    } else {
                        packet.output().writeByte(template.state);
                    }
                }
            }

            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Uses the same opcode 24 as sendItemList (0xFA ^ 0xE2), but every entry is the fixed kind 4
     * (6 ^ 2) followed by equipSlot and price, five bytes each.
     */
    public final void sendItemPairs(Vector items) {
        PacketBuffer packet = newPacket((byte) (0xFA ^ 0xE2));

        try {
            packet.output().writeByte(items.size());

            for (int i = 325 - 325 ^ 0x00; i < items.size(); i++) {
                InventoryItem item = (InventoryItem) items.elementAt(i);
                packet.output().writeByte(276 - 270 ^ 0x02);
                packet.output().writeShort(item.equipSlot);
                packet.output().writeShort(item.price);
            }

            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 27 (0x2E3 ^ 0x2F8) with one UTF string.
     */
    public final void sendUTF(String text) {
        PacketBuffer packet = newPacket((byte) (0x2E3 ^ 0x2F8));

        try {
            packet.output().writeUTF(text);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 70 with no payload.
     */
    public final void sendEmptyFlushAlt2() {
        PacketBuffer packet = newPacket((byte) (1007 - 937));
        try {
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 68 with one short.
     */
    public final void sendShortOnlyAlt(short value) {
        PacketBuffer packet = newPacket((byte) (698 - 630));
        try {
            packet.output().writeShort(value);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 69 with one short.
     */
    public final void sendShortFlushB(short value) {
        PacketBuffer packet = newPacket((byte) (311 - 242));
        try {
            packet.output().writeShort(value);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 28 (0x245 ^ 0x259) with one short.
     */
    public final void sendShortFlushC(short value) {
        PacketBuffer packet = newPacket((byte) (0x245 ^ 0x259));
        try {
            packet.output().writeShort(value);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 78 (0x259 ^ 0x217): short then byte.
     */
    public final void sendShortByteFlushB(short shortVal, byte byteVal) {
        PacketBuffer packet = newPacket((byte) (0x259 ^ 0x217));

        try {
            packet.output().writeShort(shortVal);
            packet.output().writeByte(byteVal);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 29 (357 ^ 0x178) with one short.
     */
    public final void sendShortFlushD(short value) {
        PacketBuffer packet = newPacket((byte) (761 - 404 ^ 0x178));
        try {
            packet.output().writeShort(value);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 61 with one short.
     */
    public final void sendShortFlushE(short value) {
        PacketBuffer packet = newPacket((byte) (739 - 678));
        try {
            packet.output().writeShort(value);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 31 (334 ^ 0x151) with no payload; there is no try, so an exception from send reaches
     * the caller and skips close.
     */
    public final void sendEmptyNoFlush() {
        PacketBuffer packet = newPacket((byte) (392 - 58 ^ 0x151));
        this.sender.send(packet);
        packet.close();
    }

    /**
     * Opcode 34 (0xA4 ^ 0x86): a byte, then shortValue as a short.
     */
    public final void sendBytePairFlush(int first, int shortValue) {
        PacketBuffer packet = newPacket((byte) (0xA4 ^ 0x86));
        try {
            packet.output().writeByte(first);
            packet.output().writeShort(shortValue);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 36 (390 ^ 0x1A2) with one byte.
     */
    public final void sendByteNoFlush(int value) {
        PacketBuffer packet = newPacket((byte) (499 - 109 ^ 0x1A2));
        try {
            packet.output().writeByte(value);
            this.sender.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }

    /**
     * Opcode 39. The body is the first argument, the second, then the three GameMidlet strings.
     * The log line uses lookupStrings slots 1 (481 ^ 480) and 2 (445 ^ 447), and the error path
     * uses slot 3 (421 ^ 422).
     */
    public final void sendLoginDetails(String password, String username) {
        PacketBuffer packet = newPacket((byte) (436 - 397));

        try {
            packet.output().writeUTF(password);
            packet.output().writeUTF(username);
            GameMidlet.appGroup.trim();
            packet.output().writeUTF(GameMidlet.appGroup);
            packet.output().writeUTF(GameMidlet.appConfig);
            packet.output().writeUTF(GameMidlet.appSettings);
            // the password is masked so it never reaches the console
            System.out.println(new StringBuffer(lookupStrings[1259 - 778 ^ 668 - 188]).append("***").append(lookupStrings[(965 - 115 ^ 0x1BA) - (602 - 303) ^ (0x21D ^ 0x3A2)]).append(username).toString());
        } catch (IOException e) {
            System.out.println(new StringBuffer(lookupStrings[0xFA ^ 0x15F ^ 1264 - 842]).append(e.toString()).toString());
        }

        // Send and close sit outside the try, so after an IOException the partly written packet is
        // still sent.
        this.sender.send(packet);
        packet.close();
    }

    /**
     * Opcode -11: byteValue, shortValue, and the boolean only when byteValue is 1 (396 ^ 0x18D);
     * the buffer is not closed.
     */
    public final void sendShortByteBool(short shortValue, byte byteValue, boolean condition) {
        PacketBuffer packet = newPacket((byte) (651 - 662));

        try {
            packet.output().writeByte(byteValue);
            packet.output().writeShort(shortValue);
            if (byteValue == (449 - 53 ^ 0x18D)) {
                packet.output().writeBoolean(condition);
            }
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -5 (the low byte of 0xF5 ^ 0xFFFFFF0E is 0xFB) with two UTF strings.
     */
    public final void sendTwoStrings(String s1, String s2) {
        PacketBuffer packet = newPacket((byte) (0xF5 ^ 0xFFFFFF0E));

        try {
            packet.output().writeUTF(s1);
            packet.output().writeUTF(s2);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -6 with one UTF string.
     */
    public final void sendString(String text) {
        PacketBuffer packet = newPacket((byte) (345 - 351));

        try {
            packet.output().writeUTF(text);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -7 (-112 ^ 0x69): the header byte, then value as a short.
     */
    public final void sendShortFromByte(int value, byte header) {
        PacketBuffer packet = newPacket((byte) (-46 - 66 ^ 0x69));

        try {
            packet.output().writeByte(header);
            packet.output().writeShort(value);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -8 (-212 ^ 0xD4): the header byte, then value as a byte.
     */
    public final void sendByteFromInt(byte header, int value) {
        PacketBuffer packet = newPacket((byte) (-36 - 176 ^ 0xD4));

        try {
            packet.output().writeByte(header);
            packet.output().writeByte(value);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -9 with no payload and no close.
     */
    public final void sendEmptyNoFlushB() {
        PacketBuffer packet = newPacket((byte) (280 - 401 ^ 0x70));
        this.sender.send(packet);
    }

    /**
     * Opcode -10: short then UTF string.
     */
    public final void sendShortString(short value, String text) {
        PacketBuffer packet = newPacket((byte) (88 - 98));

        try {
            packet.output().writeShort(value);
            packet.output().writeUTF(text);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Calls Game.reset before building opcode -12 (-467 ^ 0x1D9) with one short, so the reset
     * happens whether or not the send succeeds.
     */
    public final void sendShortAfterReset(int value) {
        Game.reset();

        PacketBuffer packet = newPacket((byte) (28 - 495 ^ 0x1D9));

        try {
            packet.output().writeShort(value);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -13 with one UTF string.
     */
    public final void sendStringOnly(String text) {
        PacketBuffer packet = newPacket((byte) (606 - 619));

        try {
            packet.output().writeUTF(text);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -14 (-114 ^ 0x7C), empty.
     */
    public final void sendEmptyNoFlushC() {
        PacketBuffer packet = newPacket((byte) (-111 - 3 ^ 0x7C));
        this.sender.send(packet);
    }

    /**
     * Opcode -15, empty.
     */
    public final void sendEmptyNoFlushD() {
        PacketBuffer packet = newPacket((byte) (660 - 675));
        this.sender.send(packet);
    }

    /**
     * Opcode -16 (-166 ^ 0xAA) with one UTF string.
     */
    public final void sendStringNoFlush(String text) {
        PacketBuffer packet = newPacket((byte) (114 - 280 ^ 0xAA));

        try {
            packet.output().writeUTF(text);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -17: the type byte, then text for type 0 or the int for type 2; any other type sends
     * the type byte alone.
     */
    public final void sendStringOrInt(String text, byte type, int value) {
        PacketBuffer packet = newPacket((byte) (-40 - 124 ^ 0xB3));

        try {
            packet.output().writeByte(type);
            if (type == 0) {
                packet.output().writeUTF(text);
            } else if (type == (935 - 933)) {
                packet.output().writeInt(value);
            }
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -18 (-504 ^ 0x1E6) with one UTF string.
     */
    public final void sendStringAlt(String text) {
        PacketBuffer packet = newPacket((byte) (-372 - 132 ^ 0x1E6));

        try {
            packet.output().writeUTF(text);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Resets Game first, then sends opcode -19 (the low byte of 0x2AD ^ 0xFFFFFD40) with bytes a
     * and b.
     */
    public final void sendResetBytePair(int a, int b) {
        Game.reset();

        PacketBuffer packet = newPacket((byte) (0x2AD ^ 0xFFFFFD40));

        try {
            packet.output().writeByte(a);
            packet.output().writeByte(b);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -20 with one int.
     */
    public final void sendIntOnly(int value) {
        PacketBuffer packet = newPacket((byte) (0x36 ^ 0xFFFFFFDA));

        try {
            packet.output().writeInt(value);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -21 with one short.
     */
    public final void sendShortOnlyB(int value) {
        PacketBuffer packet = newPacket((byte) (0x203 ^ 0xFFFFFDE8));

        try {
            packet.output().writeShort(value);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -22: short then byte.
     */
    public final void sendShortByteC(short shortValue, byte byteValue) {
        PacketBuffer packet = newPacket((byte) (0x254 ^ 0xFFFFFDBE));

        try {
            packet.output().writeShort(shortValue);
            packet.output().writeByte(byteValue);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -23: the opcode byte, v1 as a short, and v2 only when the opcode byte is 0.
     */
    public final void sendShortIntByte(short v1, int opcode, byte v2) {
        PacketBuffer packet = newPacket((byte) (0xE5 ^ 0xFFFFFF0C));

        try {
            packet.output().writeByte(opcode);
            packet.output().writeShort(v1);
            if (opcode == 0) {
                packet.output().writeByte(v2);
            }
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -24 (-72 ^ 0x50) with a fixed zero byte (176 ^ 0xB0).
     */
    public final void sendFixedByteNoFlush(int a) {
        PacketBuffer packet = newPacket((byte) (80 - 152 ^ 0x50));

        try {
            packet.output().writeByte(389 - 213 ^ 0xB0);
        } catch (Exception e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -27 (-174 ^ 0xB7) with four bytes in argument order.
     */
    public final void sendThreeBytesAndByte(int a, int b, int c, byte d) {
        PacketBuffer packet = newPacket((byte) (-56 - 118 ^ 0xB7));

        try {
            packet.output().writeByte(a);
            packet.output().writeByte(b);
            packet.output().writeByte(c);
            packet.output().writeByte(d);
        } catch (Exception e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -28; a write failure is printed, and the packet is still sent.
     */
    public final void sendStringLogged(String text) {
        PacketBuffer packet = newPacket((byte) (225 - 390 ^ 0xBF));

        try {
            packet.output().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -30: a short, a byte, then intValue written with writeByte.
     */
    public final void sendShortByteInt(int shortValue, byte byteValue, int intValue) {
        PacketBuffer packet = newPacket((byte) (467 - 497));

        try {
            packet.output().writeShort(shortValue);
            packet.output().writeByte(byteValue);
            packet.output().writeByte(intValue);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -31: short, byte, UTF string.
     */
    public final void sendShortByteString(int shortValue, byte byteValue, String text) {
        PacketBuffer packet = newPacket((byte) (0x17F ^ 0xFFFFFE9E));

        try {
            packet.output().writeShort(shortValue);
            packet.output().writeByte(byteValue);
            packet.output().writeUTF(text);
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -32: short, byte, string, then intValue written with writeByte.
     */
    public final void sendShortByteStringInt(int shortValue, byte byteValue, String text, int intValue) {
        PacketBuffer packet = newPacket((byte) (0x260 ^ 0xFFFFFD80));

        try {
            packet.output().writeShort(shortValue);
            packet.output().writeByte(byteValue);
            packet.output().writeUTF(text);
            packet.output().writeByte(intValue);
        } catch (Exception e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -33 (-327 ^ 0x166). Both divisors are 16 (26 ^ 0xA and 345 ^ 0x149), the same cell
     * size as in sendMapTile, so a=40 and b=35 go out as 2 and 2 before the short.
     */
    public final void sendBytePairShort(int a, int b, short value) {
        PacketBuffer packet = newPacket((byte) (-6 - 321 ^ 0x166));

        try {
            packet.output().writeByte(a / (499 - 473 ^ 0xA));
            packet.output().writeByte(b / (765 - 420 ^ 0x149));
            packet.output().writeShort(value);
        } catch (Exception e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -34 (-456 ^ 0x1E6) with a fixed zero byte.
     */
    public final void sendZeroByteNoFlush(int code) {
        PacketBuffer packet = newPacket((byte) (3 - 459 ^ 0x1E6));

        try {
            packet.output().writeByte(0x222 ^ 0x222);
        } catch (Exception e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -35 with one byte.
     */
    public final void sendByteNoFlushB(int code) {
        PacketBuffer packet = newPacket((byte) (0x2AC ^ 0xFFFFFD71));

        try {
            packet.output().writeByte(code);
        } catch (Exception e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -36: the mode byte, and for mode 1 (370 ^ 0x173) only, a count byte followed by each
     * DropInfo's tileIndex as a short.
     */
    public final void sendConditionalVector(int mode, Vector items) {
        PacketBuffer packet = newPacket((byte) (153 - 416 ^ 0x125));

        try {
            packet.output().writeByte(mode);
            if (mode == (735 - 365 ^ 0x173)) {
                packet.output().writeByte(items.size());

                for (int i = 577 - 484 ^ 0x5D; i < items.size(); i++) {
                    DropInfo drop = (DropInfo) items.elementAt(i);
                    packet.output().writeShort(drop.tileIndex);
                }
            }
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -61: a count byte that covers only the Vector, each item's instanceId as a short,
     * then every byte of byteArray; the array's length is not sent.
     */
    public final void sendVectorAndBytes(Vector itemsVector, byte[] byteArray) {
        PacketBuffer packet = newPacket((byte) (0x3AA ^ 0xFFFFFC69));

        try {
            packet.output().writeByte(itemsVector.size());

            for (int i = 553 - 553; i < itemsVector.size(); i++) {
                InventoryItem item = (InventoryItem) itemsVector.elementAt(i);
                packet.output().writeShort(item.instanceId);
            }

            for (int i = 0x1E0 ^ 0x1E0; i < byteArray.length; i++) {
                packet.output().writeByte(byteArray[i]);
            }
        } catch (IOException e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -37 with one byte.
     */
    public final void sendByteNoFlushC(int value) {
        PacketBuffer packet = newPacket((byte) (0x21B ^ 0xFFFFFDC0));

        try {
            packet.output().writeByte(value);
        } catch (Exception e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -45: byte then short.
     */
    public final void sendByteShortNoFlush(short shortValue, byte byteValue) {
        PacketBuffer packet = newPacket((byte) (0x328 ^ 0xFFFFFCFB));

        try {
            packet.output().writeByte(byteValue);
            packet.output().writeShort(shortValue);
        } catch (Exception e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -48 (-310 ^ 0x11A). When opcode equals -1 (0x2C7 ^ 0xFFFFFD38), the two extra bytes
     * follow it; otherwise only the opcode byte is written.
     */
    public final void sendConditionalTriple(int opcode, int byte1, int byte2) {
        PacketBuffer packet = new PacketBuffer((byte) (31 - 341 ^ 0x11A));

        try {
            if (opcode == (0x2C7 ^ 0xFFFFFD38)) {
                packet.output().writeByte(opcode);
                packet.output().writeByte(byte1);
                packet.output().writeByte(byte2);
            } else {
                packet.output().writeByte(opcode);
            }
        } catch (Exception e) {
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -49; the short is written as a single byte.
     */
    public final void sendShortAsByte(short value) {
        PacketBuffer packet = new PacketBuffer((byte) (0x291 ^ 0xFFFFFD5E));

        try {
            packet.output().writeByte(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -52: GameScreen3.jaggedCode, then value2, then the first count rows flattened with no
     * length per row. rows must hold at least count rows; otherwise the loop throws, the exception
     * is printed, and the partial packet is still sent.
     */
    public final void sendJaggedBytes(short count, short value2, byte[][] rows) {
        PacketBuffer packet = new PacketBuffer((byte) (167 - 260 ^ 0x6F));

        try {
            packet.output().writeByte(GameScreen3.jaggedCode);
            packet.output().writeShort(value2);
            for (int i = 0x263 ^ 0x263; i < count; i++) {
                for (int j = 0x29A ^ 0x29A; j < rows[i].length; j++) {
                    packet.output().writeByte(rows[i][j]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -68: the opcode byte, shortValue, intValue narrowed to a short, then tailByte.
     */
    public final void sendShortIntsByte(short shortValue, int opcode, int intValue, int tailByte) {
        PacketBuffer packet = new PacketBuffer((byte) (0xA6 ^ 0xFFFFFF1A));

        try {
            packet.output().writeByte(opcode);
            packet.output().writeShort(shortValue);
            packet.output().writeShort(intValue);
            packet.output().writeByte(tailByte);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -52 (0xEC ^ 0xFFFFFF20), the same value as sendJaggedBytes: byte a, then short b.
     */
    public final void sendByteShortNew(int a, short b) {
        PacketBuffer packet = new PacketBuffer((byte) (0xEC ^ 0xFFFFFF20));

        try {
            packet.output().writeByte(a);
            packet.output().writeShort(b);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -51 (-226 ^ 0xD3) with one short.
     */
    public final void sendShortNew(short value) {
        PacketBuffer packet = new PacketBuffer((byte) (-135 - 91 ^ 0xD3));

        try {
            packet.output().writeShort(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -57: the type byte, then value as a short.
     */
    public final void sendByteShortPair(int type, int value) {
        PacketBuffer packet = new PacketBuffer((byte) (0x16 ^ 0xFFFFFFD1));

        try {
            packet.output().writeByte(type);
            packet.output().writeShort(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sender.send(packet);
    }

    /**
     * Same opcode -57 (-287 ^ 0x126), with the byte fixed at -1 (-155 ^ 0x9A), so the bytes match
     * sendByteShortPair(-1, value).
     */
    public final void sendFixedShortNew(int value) {
        PacketBuffer packet = new PacketBuffer((byte) (-2 - 285 ^ 0x126));

        try {
            packet.output().writeByte(343 - 498 ^ 0x9A);
            packet.output().writeShort(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -59 with two bytes.
     */
    public final void sendTwoBytesNew(byte a, byte b) {
        PacketBuffer packet = new PacketBuffer((byte) (-19 - 40));

        try {
            packet.output().writeByte(a);
            packet.output().writeByte(b);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sender.send(packet);
    }

    /**
     * Opcode 87 with one byte.
     */
    public final void sendByteNew(int a) {
        PacketBuffer packet = new PacketBuffer((byte) (494 - 407));

        try {
            packet.output().writeByte(a);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sender.send(packet);
    }

    /**
     * Opcode -64 (-274 ^ 0x12E): byte, short, byte.
     */
    public final void sendByteShortByte(int a, int b, int c) {
        PacketBuffer packet = new PacketBuffer((byte) (140 - 414 ^ 0x12E));

        try {
            packet.output().writeByte(a);
            packet.output().writeShort(b);
            packet.output().writeByte(c);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sender.send(packet);
    }

    /**
     * Opcode 66 with sub-command 5 (252 ^ 0xF9) and nothing after it.
     */
    public final void sendFixedByteFlush() {
        PacketBuffer packet = newPacket((byte) (143 - 77));

        try {
            packet.output().writeByte(312 - 60 ^ 0xF9);
            this.sender.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opcode -66: b first, then a.
     */
    public final void sendIntBytePair(int a, int b) {
        PacketBuffer packet = newPacket((byte) (240 - 306));

        try {
            packet.output().writeByte(b);
            packet.output().writeByte(a);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode -67 (-369 ^ 0x132): short then byte.
     */
    public final void sendShortByteFlushC(int shortValue, byte byteValue) {
        PacketBuffer packet = newPacket((byte) (-312 - 57 ^ 0x132));

        try {
            packet.output().writeShort(shortValue);
            packet.output().writeByte(byteValue);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode -69. The body is the prefix short, the separator byte and the key count. Then each
     * key is parsed as a short and paired with the value at the same index parsed as a byte. A
     * closing -1 byte (-60 ^ 0x3B) ends it. A non-numeric or out-of-range string, or a values
     * Vector shorter than keys, throws inside the try, so nothing is sent.
     */
    public final void sendParsedPairs(int prefix, Vector keys, int separator, Vector values, int suffix) {
        PacketBuffer packet = newPacket((byte) (-18 - 80 ^ 0x25));

        try {
            packet.output().writeShort(prefix);
            packet.output().writeByte(separator);
            packet.output().writeByte(keys.size());

            for (int i = 0x48 ^ 0x48; i < keys.size(); i++) {
                short keyValue = Short.parseShort((String) keys.elementAt(i));
                packet.output().writeShort(keyValue);
                byte valueByte = Byte.parseByte((String) values.elementAt(i));
                packet.output().writeByte(valueByte);
            }

            packet.output().writeByte(378 - 438 ^ 0x3B);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 62 (481 ^ 0x1DF) with sub-command 0, then shortVal and two ints. This class sends
     * opcode 62 with sub-commands 0, 2, 3, 4, 5, 6 and 7, each from one of the methods that
     * follow.
     */
    public final void sendIntsAndShort(int intVal1, int shortVal, int intVal2, int intVal3) {
        PacketBuffer packet = newPacket((byte) (891 - 410 ^ 0x1DF));

        try {
            packet.output().writeByte(0x1CD ^ 0x1CD);
            packet.output().writeShort(shortVal);
            packet.output().writeInt(intVal2);
            packet.output().writeInt(intVal3);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 62, sub-command 3 (412 ^ 0x19F): byteVal, then shortVal.
     */
    public final void sendFixedShortByte(int shortVal, int byteVal) {
        PacketBuffer packet = newPacket((byte) (219 - 157));

        try {
            packet.output().writeByte(631 - 219 ^ 0x19F);
            packet.output().writeByte(byteVal);
            packet.output().writeShort(shortVal);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 62 (0xB0 ^ 0x8E), sub-command 6: byteVal, shortVal, intVal.
     */
    public final void sendFixedIntTail(int shortVal, int byteVal, int intVal) {
        PacketBuffer packet = newPacket((byte) (0xB0 ^ 0x8E));

        try {
            packet.output().writeByte(640 - 634);
            packet.output().writeByte(byteVal);
            packet.output().writeShort(shortVal);
            packet.output().writeInt(intVal);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 62, sub-command 4, then byteVal.
     */
    public final void sendFixedByteTail(int byteVal) {
        PacketBuffer packet = newPacket((byte) (0x287 ^ 0x2B9));

        try {
            packet.output().writeByte(112 - 108);
            packet.output().writeByte(byteVal);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 62 with sub-command 5 (0x1F5 ^ 0x1F0) alone.
     */
    public final void sendFixedByteAck() {
        PacketBuffer packet = newPacket((byte) (148 - 86));

        try {
            packet.output().writeByte(0x1F5 ^ 0x1F0);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 62 (474 ^ 0x1E4), sub-command 2 (0x36B ^ 0x369), then five bytes.
     */
    public final void sendFiveBytes(int b1, int b2, int b3, int b4, int b5) {
        PacketBuffer packet = newPacket((byte) (680 - 206 ^ 0x1E4));

        try {
            packet.output().writeByte(0x36B ^ 0x369);
            packet.output().writeByte(b1);
            packet.output().writeByte(b2);
            packet.output().writeByte(b3);
            packet.output().writeByte(b4);
            packet.output().writeByte(b5);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Opcode 62 (3 ^ 0x3D), sub-command 7 (0x10E ^ 0x109), then the string.
     */
    public final void sendStringFlush(String text) {
        PacketBuffer packet = newPacket((byte) (278 - 275 ^ 0x3D));

        try {
            packet.output().writeByte(0x10E ^ 0x109);
            packet.output().writeUTF(text);
            this.sender.send(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Returns index itself for 1 to 5, since each case expression evaluates to that number, and 0
     * for anything else, negatives included.
     */
    private static int selectConstant(int index) {
        return switch (index) {
            case 1 ->
                508 - 507;
            case 2 ->
                0x2BB ^ 0x2B9;
            case 3 ->
                983 - 980;
            case 4 ->
                213 - 209;
            case 5 ->
                0x1F0 ^ 0x1F5;
            default ->
                777 - 777;
        };
    }

    /**
     * XORs every character with key combined with a position-dependent mask, then splits the
     * result into entries stored in target from startIndex onward. target needs a slot for every
     * entry, and a length char larger than what remains makes the String constructor throw.
     */
    private static void decodeStrings(String encoded, int key, String[] target, int startIndex) {
        char[] chars = encoded.toCharArray();

        for (int i = 514 - 130 ^ 0x180; i < chars.length; i++) {
            int mask;
            // The divisor is 179 ^ 0xB4 = 7, so cases 0 to 5 plus default, which takes remainder
            // 6, repeat every seven characters.
            switch (i % (550 - 371 ^ 0xB4)) {
                case 0:
                    mask = 0x36B ^ 0xF404;
                    break;
                case 1:
                    mask = 0x2DA ^ 0xEF00;
                    break;
                case 2:
                    mask = 56591 - 383 ^ 0x119;
                    break;
                case 3:
                    mask = 54405 - 391;
                    break;
                case 4:
                    mask = 0xED ^ 0x3FB2;
                    break;
                case 5:
                    mask = 2297 - 233 ^ 0xA9;
                    break;
                default:
                    mask = 32076 - 893;
                    break;
            }

            // The compound XOR narrows the int result back to char, keeping its low sixteen bits.
            chars[i] ^= key ^ mask;
        }

        int pos = 0xC4 ^ 0xC4;
        int idx = startIndex;

        // each entry is stored as a length char followed by that many chars
        while (pos < chars.length) {
            char len = chars[pos++];
            // intern makes equal decoded strings share one instance.
            target[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // Sizes the table at 4: (300 - 94) ^ 202 = 206 ^ 202 = 4, which covers slot 3, the highest
        // slot the login methods read.
        lookupStrings = new String[(579 - 151 ^ 0x80) - (0xDD ^ 0x83) ^ (0xE7 ^ 0x2D)];
        String s = "";
        // The last argument reduces to 706 - 706 = 0, so decoded entries fill the table from slot
        // 0.
        decodeStrings(s, 40562 - 672 - (278 - 161 ^ 0xCC) ^ 740 - 694, lookupStrings, 1608 - 902 - (0x3DA ^ 0x118));
        s.toCharArray()[51 - 35] ^= 0x12B ^ 0xAE2;
        int fold = (28830 - 247 ^ 0x15C) << (0x3A2 ^ 0x3B2) | 24919 - 130;
    }

    public static void clears() {
    }
}

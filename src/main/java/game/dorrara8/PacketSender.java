/*
 * Builds and sends the client's outgoing network messages through one shared connection.
 * PacketSender is a lazily created singleton, and the connection field must be set before any
 * message method runs. A message method creates a PacketBuffer tagged with a message code, writes
 * a fixed field layout through its data output, and passes the buffer to connection.send. A few
 * methods first read or change game state: TileMap, ColorCycle, Board, LocationState and
 * GameCanvas. Exceptions are usually swallowed, and a few methods print a stack trace instead. The
 * static initializer fills a four-entry string table that the login and client-info messages read.
 */
package game.dorrara8;

import j.Static;
import j.game.GameMidlet;

import java.io.IOException;
import java.util.Vector;

/**
 * Besides connection, the only fields are the static singleton and the string table, so one
 * instance holds no per-message state and serves every caller.
 */
public final class PacketSender extends ConstTable
{
    /**
     * Every message method passes its finished buffer here. It is dereferenced without a null
     * check, so it must be assigned before the first send.
     */
    public NetworkClient connection;
    /**
     * Stays null until the first getInstance call creates the object.
     */
    private static PacketSender instance;
    /**
     * Has four entries, filled by cinitclone. Index 0 is the key sendLogin passes to
     * System.getProperty, and indices 1 to 3 are log text in sendClientInfoPair.
     */
    private static String[] strings;
    
    static {
        // Runs once when the class initializes. cinitclone must run here so that strings is filled
        // before any method indexes it.
        Static.regClass(88);
        cinitclone();
    }
    
    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static PacketSender getInstance() {
        if (PacketSender.instance == null) {
            PacketSender.instance = new PacketSender();
        }
        return PacketSender.instance;
    }
    
    /**
     * Shared factory for most message methods. Several later methods call the PacketBuffer
     * constructor directly, which builds the same buffer this method would.
     */
    private static PacketBuffer newPacket(final byte msgType) {
        return new PacketBuffer(msgType);
    }
    
    /**
     * Message -25 carries n and n2 as bytes, in argument order. Any exception from writing or
     * sending is swallowed, so the caller gets no sign of failure.
     */
    public final void sendOpNeg25(final int n, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)-25);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeByte(n2);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 109 uses the same two-byte layout as sendOpNeg25; only the code differs.
     */
    public final void sendOp109(final int n, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)109);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeByte(n2);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message -62 always carries b, and carries b2 only when b2 is not 100, so 100 means the
     * second byte is left out. Example: (4, 100) sends only 4, while (4, 7) sends 4 then 7.
     */
    public final void sendOpNeg62(final byte b, final byte b2) {
        final PacketBuffer packetBuffer = newPacket((byte)-62);
        try {
            packetBuffer.getDataOutput().writeByte(b);
            if (b2 != 100) {
                packetBuffer.getDataOutput().writeByte(b2);
            }
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 108 carries a single byte. Unlike most methods here, a failure prints its stack
     * trace instead of passing silently.
     */
    public final void sendOp108(final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)108);
        try {
            packetBuffer.getDataOutput().writeByte(b);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Message 104 carries n as its only byte.
     */
    public final void sendOp104(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)104);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 107 carries n as a byte, then s, s2 and s3 as three separate UTF fields in argument
     * order.
     */
    public final void sendOp107(final int n, final String s, final String s2, final String s3) {
        final PacketBuffer packetBuffer = newPacket((byte)107);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeUTF(s);
            packetBuffer.getDataOutput().writeUTF(s2);
            packetBuffer.getDataOutput().writeUTF(s3);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 94 with subtype byte 0, then n and n2 as bytes. close runs only if send returns
     * normally, because both calls sit in the same try.
     */
    public final void sendOp94Sub0(final int n, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)94);
        try {
            packetBuffer.getDataOutput().writeByte(0);
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeByte(n2);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 94 with subtype byte 1 adds n3 as a trailing short. The leading subtype byte is what
     * separates this layout from the one in sendOp94Sub0.
     */
    public final void sendOp94Sub1(final int n, final int n2, final int n3) {
        final PacketBuffer packetBuffer = newPacket((byte)94);
        try {
            packetBuffer.getDataOutput().writeByte(1);
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeShort(n3);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 92 layout: b as a boolean, n and n2 as bytes, an id as a short, n4 as an int, then a
     * one-byte source flag. The id comes from gameItem when one is given and from n3 otherwise,
     * and the flag records which source was used.
     */
    public final void sendUnitAction(final int n, final int n2, final GameItem gameItem, final short n3, final int n4, final boolean b) {
        final PacketBuffer packetBuffer = newPacket((byte)92);
        try {
            packetBuffer.getDataOutput().writeBoolean(b);
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeByte(n2);
            // Example: a gameItem with id 15 writes 15 here and flag 0 later, while a null
            // gameItem with n3 = 15 writes 15 and flag 1.
            if (gameItem != null) {
                packetBuffer.getDataOutput().writeShort(gameItem.id);
            }
            else {
                packetBuffer.getDataOutput().writeShort(n3);
            }
            packetBuffer.getDataOutput().writeInt(n4);
            if (gameItem != null) {
                packetBuffer.getDataOutput().writeByte(0);
            }
            else {
                packetBuffer.getDataOutput().writeByte(1);
            }
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 95 writes fields in a different order from its parameters: n2 and n3 as bytes, then
     * n and n4 as shorts, then n5 as a byte.
     */
    public final void sendOp95(final int n, final int n2, final int n3, final int n4, final int n5) {
        final PacketBuffer packetBuffer = newPacket((byte)95);
        try {
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeByte(n3);
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeShort(n4);
            packetBuffer.getDataOutput().writeByte(n5);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 100 carries a fixed 0 byte followed by n2 as a short.
     */
    public final void sendOp100(final int n, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)100);
        try {
            packetBuffer.getDataOutput().writeByte(0);
            packetBuffer.getDataOutput().writeShort(n2);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 86 carries n as its only field, written as a short.
     */
    public final void sendOp86(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)86);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 85 carries n as its only field, written as a byte.
     */
    public final void sendOp85(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)85);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 82 has no payload, so the buffer is sent exactly as newPacket created it.
     */
    public final void sendOp82() {
        final PacketBuffer packetBuffer = newPacket((byte)82);
        try {
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 79 carries b as a byte, then n as a short.
     */
    public final void sendOp79(final byte b, final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)79);
        try {
            packetBuffer.getDataOutput().writeByte(b);
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 75 carries a single short.
     */
    public final void sendOp75(final short n) {
        final PacketBuffer packetBuffer = newPacket((byte)75);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 76 carries a short, then a byte. A failure prints its stack trace.
     */
    public final void sendOp76(final short n, final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)76);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(b);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Message 72 carries n as a single byte.
     */
    public final void sendOp72(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)72);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 71 always carries the single byte 0. Only IOException is caught, so a runtime
     * exception, such as one from a null connection, reaches the caller.
     */
    public final void sendOp71(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)71);
        try {
            packetBuffer.getDataOutput().writeByte(0);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 77 carries n as a single byte, and the buffer is closed after a successful send.
     */
    public final void sendOp77(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)77);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 1 has the longest fixed layout here. It carries the three caller strings, then a
     * system property read with the key in strings[0], the midlet vendor, name and version, a 0
     * byte, the client version as a short, a debug byte, and a ColorCycle byte. The property is
     * read each time this method runs.
     */
    public final void sendLogin(final String s, final String user, final String password) {
        final PacketBuffer packetBuffer = newPacket((byte)1);
        try {
            packetBuffer.getDataOutput().writeUTF(s);
            packetBuffer.getDataOutput().writeUTF(user);
            packetBuffer.getDataOutput().writeUTF(password);
            packetBuffer.getDataOutput().writeUTF(System.getProperty(strings[0]));
            GameMidlet.vendor.trim();
            packetBuffer.getDataOutput().writeUTF(GameMidlet.vendor);
            packetBuffer.getDataOutput().writeUTF(GameMidlet.appName);
            packetBuffer.getDataOutput().writeUTF(GameMidlet.appVersion);
            // A fixed 0 byte sits between the app version string and the client version short.
            packetBuffer.getDataOutput().writeByte(0);
            packetBuffer.getDataOutput().writeShort(GameCanvas.clientVersion);
            // The debug byte is -1 when GameCanvas.debugFlag is set and 0 otherwise.
            packetBuffer.getDataOutput().writeByte(GameCanvas.debugFlag ? -1 : 0);
            // Out-of-range indices are sent as 0
            int index;
            // Example: with a byteData of length 4, index 2 sends byteData[2], and index 6 sends 0
            // because 6 > 3.
            packetBuffer.getDataOutput().writeByte((index = ColorCycle.index) > ColorCycle.byteData.length - 1 ? 0 : ColorCycle.byteData[index]);
            // Only IOException is caught, so runtime exceptions from building the fields or
            // sending reach the caller.
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 67 always carries the single byte 1.
     */
    public final void sendOp67() {
        final PacketBuffer packetBuffer = newPacket((byte)67);
        try {
            packetBuffer.getDataOutput().writeByte(1);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 48 carries n as a four-byte int.
     */
    public final void sendOp48(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)48);
        try {
            packetBuffer.getDataOutput().writeInt(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 49 writes n2 as a byte before n as a short, the reverse of the parameter order.
     */
    public final void sendOp49(final int n, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)49);
        try {
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 66 with subtype 0, followed by n as a short. sendOp66, sendOp66Sub3 and sendOp66Sub4
     * share this byte-then-short shape with other leading bytes.
     */
    public final void sendOp66Sub0(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)66);
        try {
            packetBuffer.getDataOutput().writeByte(0);
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 101 carries n as a short, then n2 as a byte.
     */
    public final void sendOp101(final int n, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)101);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(n2);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * General form of message 66: the caller supplies the leading subtype byte n2, then n follows
     * as a short. Passing 3 or 4 produces the same bytes as sendOp66Sub3 or sendOp66Sub4.
     */
    public final void sendOp66(final int n, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)66);
        try {
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 66 with subtype 4 and n as a short.
     */
    public final void sendOp66Sub4(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)66);
        try {
            packetBuffer.getDataOutput().writeByte(4);
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 66 with subtype 3 and n as a short.
     */
    public final void sendOp66Sub3(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)66);
        try {
            packetBuffer.getDataOutput().writeByte(3);
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 66 with subtype 2. The mode byte n2 selects what follows: 0 sends n as a short, 1
     * sends n as a byte then n3 as a short, and 2 sends n as a byte. Any other mode sends only the
     * two leading bytes.
     */
    public final void sendOp66Sub2(final short n, final int n2, final int n3) {
        final PacketBuffer packetBuffer = newPacket((byte)66);
        try {
            packetBuffer.getDataOutput().writeByte(2);
            packetBuffer.getDataOutput().writeByte(n2);
            if (n2 == 0) {
                packetBuffer.getDataOutput().writeShort(n);
            }
            else if (n2 == 1) {
                // Example: n = 5, n2 = 1 and n3 = 300 give the bytes 2, 1 and 5, then the short
                // 300.
                packetBuffer.getDataOutput().writeByte(n);
                packetBuffer.getDataOutput().writeShort(n3);
            }
            else if (n2 == 2) {
                packetBuffer.getDataOutput().writeByte(n);
            }
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 50 carries b as a byte, then n as a short.
     */
    public final void sendOp50(final int n, final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)50);
        try {
            packetBuffer.getDataOutput().writeByte(b);
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 4 carries an x, y pixel position as two shorts. Nothing is built while
     * TileMap.locked is set, or when the position fails the tile checks below.
     */
    public final void sendOp4(final int n, final int n2) {
        if (TileMap.locked) {
            return;
        }
        // Only targets inside the 16-pixel tile grid are sent
        if (!TileMap.isTileType(n, n2, 2) && n2 / 16 * TileMap.width + n / 16 < TileMap.tiles.length) {
            final PacketBuffer packetBuffer = newPacket((byte)4);
            try {
                packetBuffer.getDataOutput().writeShort(n);
                packetBuffer.getDataOutput().writeShort(n2);
            }
            catch (Exception ex) {}
            // send and close sit after the try, so a failed write still sends the buffer with
            // whatever was written before the failure.
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
    }
    
    /**
     * Message 5 carries one short. send and close run even if the write throws.
     */
    public final void sendOp5(final short n) {
        final PacketBuffer packetBuffer = newPacket((byte)5);
        try {
            packetBuffer.getDataOutput().writeShort(n);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
        packetBuffer.close();
    }
    
    /**
     * Message 9 carries a short, then a byte.
     */
    public final void sendOp9(final short n, final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)9);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(b);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
        packetBuffer.close();
    }
    
    /**
     * Message 106 carries b, then the element count as a byte, then each element's cursorRow2 as a
     * short. Every element must be an Actor2. A failed cast is swallowed, and the partly written
     * buffer is still sent.
     */
    public final void sendUnitIds(final byte b, final Vector vector) {
        final PacketBuffer packetBuffer = newPacket((byte)106);
        try {
            packetBuffer.getDataOutput().writeByte(b);
            packetBuffer.getDataOutput().writeByte(vector.size());
            // Entries are written in vector order, right after the count.
            for (int i = 0; i < vector.size(); ++i) {
                packetBuffer.getDataOutput().writeShort(((Actor2)vector.elementAt(i)).cursorRow2);
            }
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
        packetBuffer.close();
    }
    
    /**
     * Message 6 has the same short-then-byte layout as sendOp9 under a different code.
     */
    public final void sendOp6(final short n, final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)6);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(b);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
        packetBuffer.close();
    }
    
    /**
     * Message 51 layout: a fixed 1, n as a short, a fixed 0 byte, b2 as a byte, and a fixed 0
     * short.
     */
    public final void sendOp51(final short n, final byte b, final byte b2, final short n2) {
        final PacketBuffer packetBuffer = newPacket((byte)51);
        try {
            packetBuffer.getDataOutput().writeByte(1);
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(0);
            packetBuffer.getDataOutput().writeByte(b2);
            packetBuffer.getDataOutput().writeShort(0);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
        packetBuffer.close();
    }
    
    /**
     * Message 7 carries a single short.
     */
    public final void sendOp7(final short n) {
        final PacketBuffer packetBuffer = newPacket((byte)7);
        try {
            packetBuffer.getDataOutput().writeShort(n);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
        packetBuffer.close();
    }
    
    /**
     * Builds a message 11 buffer and closes it without passing it to connection, so nothing
     * reaches the network.
     */
    public final void discardOp11() {
        final PacketBuffer packetBuffer = newPacket((byte)11);
        packetBuffer.close();
    }
    
    /**
     * Message 13 carries n2 as a byte, then n as an int. The buffer is created inside the try, so
     * a failure ends the call before anything is sent.
     */
    public final void sendOp13(final int n, final int n2) {
        try {
            final PacketBuffer packetBuffer = newPacket((byte)13);
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeInt(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 14 carries s as UTF, four bytes n to n4, then ColorCycle.byteData at
     * ColorCycle.index. The index is used directly here, so it must lie inside byteData. An
     * out-of-range index throws a runtime exception that the IOException catch does not stop.
     */
    public final void sendClientStats(final String s, final int n, final int n2, final int n3, final int n4) {
        final PacketBuffer packetBuffer = newPacket((byte)14);
        try {
            packetBuffer.getDataOutput().writeUTF(s);
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeByte(n3);
            packetBuffer.getDataOutput().writeByte(n4);
            packetBuffer.getDataOutput().writeByte(ColorCycle.byteData[ColorCycle.index]);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message -1 always carries the byte 2, and it is sent even if that write fails.
     */
    public final void sendOpNeg1() {
        final PacketBuffer packetBuffer = newPacket((byte)-1);
        try {
            packetBuffer.getDataOutput().writeByte(2);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
        packetBuffer.close();
    }
    
    /**
     * Routes by b. A b of 3 sends message 18 and a b of 4 sends message 19, each carrying n as a
     * short. A b of 6 or 7 sends message -41 with b as a byte before n. A b of 14 sends message
     * -65 with n. Any other b builds and sends nothing.
     */
    public final void sendTypedShort(final byte b, final short n) {
        try {
            if (b == 3) {
                final PacketBuffer packetBuffer = newPacket((byte)18);
                packetBuffer.getDataOutput().writeShort(n);
                this.connection.send(packetBuffer);
                packetBuffer.close();
                return;
            }
            if (b == 4) {
                final PacketBuffer packetBuffer = newPacket((byte)19);
                packetBuffer.getDataOutput().writeShort(n);
                this.connection.send(packetBuffer);
                packetBuffer.close();
                return;
            }
            if (b == 7 || b == 6) {
                final PacketBuffer packetBuffer = newPacket((byte)-41);
                packetBuffer.getDataOutput().writeByte(b);
                packetBuffer.getDataOutput().writeShort(n);
                this.connection.send(packetBuffer);
                packetBuffer.close();
                return;
            }
            // Reaching this line means b was none of 3, 4, 6 or 7, and only 14 goes on to the last
            // case.
            if (b != 14) {
                return;
            }
            final PacketBuffer packetBuffer = newPacket((byte)-65);
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 88 has no payload. close runs after the try, so it runs even when send throws.
     */
    public final void sendOp88() {
        final PacketBuffer packetBuffer = newPacket((byte)88);
        try {
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
        packetBuffer.close();
    }
    
    /**
     * Message 81 has no payload.
     */
    public final void sendOp81() {
        final PacketBuffer packetBuffer = newPacket((byte)81);
        try {
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 21 carries two shorts, in argument order.
     */
    public final void sendShortPair(final short n, final short n2) {
        final PacketBuffer packetBuffer = newPacket((byte)21);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeShort(n2);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 22 carries n as a single byte.
     */
    public final void sendOp22(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)22);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Before sending message 12 with n, n2 and n3 as shorts, updates the LocationState singleton
     * with the same three values and sets the screen's pending field to null. Local state changes
     * first, so it is updated even if the send then fails.
     */
    public final void sendTripleClear(final int n, final int n2, final int n3) {
        LocationState.getInstance().update(n, n2, n3);
        GameCanvas.screen.pending = null;
        final PacketBuffer packetBuffer = newPacket((byte)12);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeShort(n2);
            packetBuffer.getDataOutput().writeShort(n3);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Sends message 12 with the fixed shorts -500, 0 and 0, the same layout sendTripleClear uses.
     * It leaves LocationState and the screen untouched.
     */
    public final void sendFixedTriple(final int n, final int n2, final int n3) {
        final PacketBuffer packetBuffer = newPacket((byte)12);
        try {
            packetBuffer.getDataOutput().writeShort(-500);
            packetBuffer.getDataOutput().writeShort(0);
            packetBuffer.getDataOutput().writeShort(0);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 23 carries one byte. sendOp23Pair reuses code 23 with a second byte.
     */
    public final void sendOp23Single(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)23);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 23 carries n and n2 as two bytes.
     */
    public final void sendOp23Pair(final int n, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)23);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeByte(n2);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 74 carries a short holding the summed counts of all stacks, then one short per unit.
     * Example: the stacks (id 7, count 2) and (id 9, count 1) give a total of 3, followed by 7, 7
     * and 9.
     */
    public final void sendItemStacks(final Vector vector) {
        final PacketBuffer packetBuffer = newPacket((byte)74);
        try {
            int total = 0;
            // The first pass only adds up the counts, so the total can be written ahead of the
            // ids. The second pass then writes exactly that many shorts.
            for (int i = 0; i < vector.size(); ++i) {
                total += ((ItemStack)vector.elementAt(i)).count;
            }
            packetBuffer.getDataOutput().writeShort(total);
            // Each stack is sent as its item id repeated once per unit
            for (int i = 0; i < vector.size(); ++i) {
                final ItemStack itemStack = (ItemStack)vector.elementAt(i);
                for (int j = 0; j < itemStack.count; ++j) {
                    packetBuffer.getDataOutput().writeShort(itemStack.itemId);
                }
            }
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Message -76 writes n as a short, then b as a byte, the reverse of the parameter order.
     */
    public final void sendOpNeg76(final byte b, final short n) {
        final PacketBuffer packetBuffer = newPacket((byte)-76);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(b);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message -76 carrying only the short -10000, one byte shorter than the form in sendOpNeg76.
     */
    public final void sendOpNeg76Fixed() {
        final PacketBuffer packetBuffer = newPacket((byte)-76);
        try {
            packetBuffer.getDataOutput().writeShort(-10000);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 24 carries the element count, then for each GameItem its state as a byte, the amount
     * from its template's ItemInfo4 as a short, and a fixed short 1. Items in state 3 add one more
     * byte, so entries differ in length.
     */
    public final void sendUnitList(final Vector vector) {
        final PacketBuffer packetBuffer = newPacket((byte)24);
        try {
            packetBuffer.getDataOutput().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final GameItem gameItem = (GameItem)vector.elementAt(i);
                final ItemInfo4 itemInfo = GameAssets.getItemInfo(gameItem.templateId);
                packetBuffer.getDataOutput().writeByte(gameItem.state);
                packetBuffer.getDataOutput().writeShort(itemInfo.amount);
                packetBuffer.getDataOutput().writeShort(1);
                if (gameItem.state == 3) {
                    // A nonnegative Board.selectedKind is written for every state-3 item in the
                    // list; otherwise the template's own kind is written.
                    if (Board.getInstance().selectedKind >= 0) {
                        packetBuffer.getDataOutput().writeByte(Board.getInstance().selectedKind);
                    }
                    else {
                        packetBuffer.getDataOutput().writeByte(itemInfo.kind);
                    }
                }
            }
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Also message 24, but every entry carries the state byte 4, then the item's slot and amount
     * as shorts, instead of template data.
     */
    public final void sendItemList(final Vector vector) {
        final PacketBuffer packetBuffer = newPacket((byte)24);
        try {
            packetBuffer.getDataOutput().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final GameItem gameItem = (GameItem)vector.elementAt(i);
                packetBuffer.getDataOutput().writeByte(4);
                packetBuffer.getDataOutput().writeShort(gameItem.slot);
                packetBuffer.getDataOutput().writeShort(gameItem.amount);
            }
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 27 carries s as its only field, a UTF string.
     */
    public final void sendOp27(final String s) {
        final PacketBuffer packetBuffer = newPacket((byte)27);
        try {
            packetBuffer.getDataOutput().writeUTF(s);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 70 has no payload.
     */
    public final void sendOp70() {
        final PacketBuffer packetBuffer = newPacket((byte)70);
        try {
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 68 carries a single short.
     */
    public final void sendOp68(final short n) {
        final PacketBuffer packetBuffer = newPacket((byte)68);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 69 carries a single short.
     */
    public final void sendOp69(final short n) {
        final PacketBuffer packetBuffer = newPacket((byte)69);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 28 carries a single short.
     */
    public final void sendOp28(final short n) {
        final PacketBuffer packetBuffer = newPacket((byte)28);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 78 carries a short, then a byte.
     */
    public final void sendOp78(final short n, final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)78);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(b);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 29 carries a single short.
     */
    public final void sendOp29(final short n) {
        final PacketBuffer packetBuffer = newPacket((byte)29);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 61 carries a single short.
     */
    public final void sendOp61(final short n) {
        final PacketBuffer packetBuffer = newPacket((byte)61);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 31 has no payload and no exception handling, so any runtime exception from send
     * reaches the caller.
     */
    public final void sendOp31() {
        final PacketBuffer packetBuffer = newPacket((byte)31);
        this.connection.send(packetBuffer);
        packetBuffer.close();
    }
    
    /**
     * Message 34 carries n as a byte, then n2 as a short.
     */
    public final void sendOp34(final int n, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)34);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeShort(n2);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 36 carries n as a single byte.
     */
    public final void sendOp36(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)36);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Message 39 carries the two strings, then the midlet vendor, name and version. The method
     * also prints a line built from strings[1], firstInfo, strings[2] and secondInfo. send and
     * close sit after the try, so the buffer goes out even when a write fails, and that failure is
     * printed after strings[3].
     */
    public final void sendClientInfoPair(final String firstInfo, final String secondInfo) {
        final PacketBuffer packetBuffer = newPacket((byte)39);
        try {
            packetBuffer.getDataOutput().writeUTF(firstInfo);
            packetBuffer.getDataOutput().writeUTF(secondInfo);
            GameMidlet.vendor.trim();
            packetBuffer.getDataOutput().writeUTF(GameMidlet.vendor);
            packetBuffer.getDataOutput().writeUTF(GameMidlet.appName);
            packetBuffer.getDataOutput().writeUTF(GameMidlet.appVersion);
            System.out.println(new StringBuffer(strings[1]).append(firstInfo).append(strings[2]).append(secondInfo).toString());
        }
        catch (IOException ex) {
            System.out.println(new StringBuffer(strings[3]).append(ex.toString()).toString());
        }
        this.connection.send(packetBuffer);
        packetBuffer.close();
    }
    
    /**
     * Message -11 carries b as a byte, n as a short, and b2 as a boolean only when b is 1.
     * Example: b = 1 adds the flag, while b = 2 stops after the short.
     */
    public final void sendShortByteBool(final short n, final byte b, final boolean b2) {
        final PacketBuffer packetBuffer = newPacket((byte)-11);
        try {
            packetBuffer.getDataOutput().writeByte(b);
            packetBuffer.getDataOutput().writeShort(n);
            if (b == 1) {
                packetBuffer.getDataOutput().writeBoolean(b2);
            }
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -5 carries s and s2 as two UTF strings, in argument order.
     */
    public final void sendUtfPair(final String s, final String s2) {
        final PacketBuffer packetBuffer = newPacket((byte)-5);
        try {
            packetBuffer.getDataOutput().writeUTF(s);
            packetBuffer.getDataOutput().writeUTF(s2);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -6 carries a single UTF string.
     */
    public final void sendOpNeg6(final String s) {
        final PacketBuffer packetBuffer = newPacket((byte)-6);
        try {
            packetBuffer.getDataOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -7 writes b as a byte before n as a short, the reverse of the parameter order.
     */
    public final void sendOpNeg7(final int n, final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)-7);
        try {
            packetBuffer.getDataOutput().writeByte(b);
            packetBuffer.getDataOutput().writeShort(n);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -8 carries b, then n, both as bytes.
     */
    public final void sendOpNeg8(final byte b, final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)-8);
        try {
            packetBuffer.getDataOutput().writeByte(b);
            packetBuffer.getDataOutput().writeByte(n);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -9 has no payload.
     */
    public final void sendOpNeg9() {
        final PacketBuffer packetBuffer = newPacket((byte)-9);
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -10 carries a short, then a UTF string.
     */
    public final void sendShortUtf(final short n, final String s) {
        final PacketBuffer packetBuffer = newPacket((byte)-10);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Clears GameCanvas input before building message -12, which carries n as a short. The input
     * is cleared even if the send later fails.
     */
    public final void sendOpNeg12(final int n) {
        GameCanvas.clearInput();
        final PacketBuffer packetBuffer = newPacket((byte)-12);
        try {
            packetBuffer.getDataOutput().writeShort(n);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -13 carries a single UTF string.
     */
    public final void sendOpNeg13(final String s) {
        final PacketBuffer packetBuffer = newPacket((byte)-13);
        try {
            packetBuffer.getDataOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -14 has no payload.
     */
    public final void sendOpNeg14() {
        final PacketBuffer packetBuffer = newPacket((byte)-14);
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -15 has no payload.
     */
    public final void sendOpNeg15() {
        final PacketBuffer packetBuffer = newPacket((byte)-15);
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -16 carries a single UTF string.
     */
    public final void sendOpNeg16(final String s) {
        final PacketBuffer packetBuffer = newPacket((byte)-16);
        try {
            packetBuffer.getDataOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -17 starts with the kind byte b. Kind 0 adds s as UTF, kind 2 adds n as an int, and
     * any other kind sends the kind byte alone.
     */
    public final void sendTypedString(final String s, final byte b, final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)-17);
        try {
            packetBuffer.getDataOutput().writeByte(b);
            if (b == 0) {
                packetBuffer.getDataOutput().writeUTF(s);
            }
            else if (b == 2) {
                packetBuffer.getDataOutput().writeInt(n);
            }
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -18 carries a single UTF string.
     */
    public final void sendOpNeg18(final String s) {
        final PacketBuffer packetBuffer = newPacket((byte)-18);
        try {
            packetBuffer.getDataOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Clears GameCanvas input, then sends message -19 with n and n2 as bytes.
     */
    public final void sendOpNeg19(final int n, final int n2) {
        GameCanvas.clearInput();
        final PacketBuffer packetBuffer = newPacket((byte)-19);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeByte(n2);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -20 carries n as a four-byte int.
     */
    public final void sendOpNeg20(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)-20);
        try {
            packetBuffer.getDataOutput().writeInt(n);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -21 carries n as a short.
     */
    public final void sendOpNeg21(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)-21);
        try {
            packetBuffer.getDataOutput().writeShort(n);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -22 carries a short, then a byte.
     */
    public final void sendOpNeg22(final short n, final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)-22);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(b);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -23 carries n2 as a byte and n as a short, and adds b only when n2 is 0.
     */
    public final void sendOpNeg23(final short n, final int n2, final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)-23);
        try {
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeShort(n);
            if (n2 == 0) {
                packetBuffer.getDataOutput().writeByte(b);
            }
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -24 always carries the byte 0.
     */
    public final void sendOpNeg24(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)-24);
        try {
            packetBuffer.getDataOutput().writeByte(0);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -27 carries four bytes, in argument order.
     */
    public final void sendOpNeg27(final int n, final int n2, final int n3, final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)-27);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeByte(n3);
            packetBuffer.getDataOutput().writeByte(b);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -28 carries one UTF string. A failed write prints a stack trace, and the buffer is
     * still sent.
     */
    public final void sendOpNeg28(final String s) {
        final PacketBuffer packetBuffer = newPacket((byte)-28);
        try {
            packetBuffer.getDataOutput().writeUTF(s);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -30 carries n as a short, then b and n2 as bytes.
     */
    public final void sendOpNeg30(final int n, final byte b, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)-30);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(b);
            packetBuffer.getDataOutput().writeByte(n2);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -31 carries n as a short, b as a byte, then s as UTF.
     */
    public final void sendOpNeg31(final int n, final byte b, final String s) {
        final PacketBuffer packetBuffer = newPacket((byte)-31);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(b);
            packetBuffer.getDataOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -32 has the same fields as sendOpNeg31, plus a trailing n2 byte.
     */
    public final void sendOpNeg32(final int n, final byte b, final String s, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)-32);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(b);
            packetBuffer.getDataOutput().writeUTF(s);
            packetBuffer.getDataOutput().writeByte(n2);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -33 converts the pixel coordinates to 16-pixel cell indices before writing them,
     * then adds n3 as a short. Example: n = 100 and n2 = 50 send the cells 6 and 3.
     */
    public final void sendOpNeg33(final int n, final int n2, final short n3) {
        final PacketBuffer packetBuffer = newPacket((byte)-33);
        try {
            packetBuffer.getDataOutput().writeByte(n / 16);
            packetBuffer.getDataOutput().writeByte(n2 / 16);
            packetBuffer.getDataOutput().writeShort(n3);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -34 always carries the byte 0.
     */
    public final void sendOpNeg34(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)-34);
        try {
            packetBuffer.getDataOutput().writeByte(0);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -35 carries n as a single byte.
     */
    public final void sendOpNeg35(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)-35);
        try {
            packetBuffer.getDataOutput().writeByte(n);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -36 starts with the mode byte n. Mode 1 appends the entry count and each ListEntry
     * id as a short, while any other mode sends only the mode byte. The vector is read only when n
     * is 1.
     */
    public final void sendOpNeg36(final int n, final Vector vector) {
        final PacketBuffer packetBuffer = newPacket((byte)-36);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            if (n == 1) {
                packetBuffer.getDataOutput().writeByte(vector.size());
                for (int i = 0; i < vector.size(); ++i) {
                    final ListEntry listEntry = (ListEntry)vector.elementAt(i);
                    packetBuffer.getDataOutput().writeShort(listEntry.id);
                }
            }
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -61 carries the GameItem count, each item's id as a short, then every byte of array.
     * Only the array's contents are written, not its length.
     */
    public final void sendUnitShortsAndBytes(final Vector vector, final byte[] array) {
        final PacketBuffer packetBuffer = newPacket((byte)-61);
        try {
            packetBuffer.getDataOutput().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final GameItem gameItem = (GameItem)vector.elementAt(i);
                packetBuffer.getDataOutput().writeShort(gameItem.id);
            }
            // Example: two items with ids 3 and 8 and an array of {1, 0} give the count 2, the
            // shorts 3 and 8, then the bytes 1 and 0.
            for (int j = 0; j < array.length; ++j) {
                packetBuffer.getDataOutput().writeByte(array[j]);
            }
        }
        catch (IOException ex) {}
        this.connection.send(packetBuffer);
    }
    
    public final void sendOpNeg37(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)-37);
        try {
            packetBuffer.getDataOutput().writeByte(n);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
    }
    
    public final void sendOpNeg45(final short n, final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)-45);
        try {
            packetBuffer.getDataOutput().writeByte(b);
            packetBuffer.getDataOutput().writeShort(n);
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -48: when n is -1, it sends -1, n2 and n3 as bytes. Any other n is sent alone, so n2
     * and n3 only matter in the -1 case.
     */
    public final void sendConditionalBytes(final int n, final int n2, final int n3) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)-48);
        try {
            if (n == -1) {
                packetBuffer.getDataOutput().writeByte(n);
                packetBuffer.getDataOutput().writeByte(n2);
                packetBuffer.getDataOutput().writeByte(n3);
            }
            else {
                packetBuffer.getDataOutput().writeByte(n);
            }
        }
        catch (Exception ex) {}
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -49 writes its short argument as a single byte field.
     */
    public final void sendOpNeg49(final short n) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)-49);
        try {
            packetBuffer.getDataOutput().writeByte(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -52 carries Board.currentMode, n2 as a short, then the first n rows of array, each
     * written in full with no length. n must not exceed array.length. Example: n = 2 with rows of
     * 3 bytes gives 6 row bytes.
     */
    public final void sendOpNeg52Rows(final short n, final short n2, final byte[][] array) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)-52);
        try {
            packetBuffer.getDataOutput().writeByte(Board.currentMode);
            packetBuffer.getDataOutput().writeShort(n2);
            // If n is larger than the number of rows, the index exception is printed, and the
            // partial buffer is still sent because send sits after the try.
            for (int i = 0; i < n; ++i) {
                for (int j = 0; j < array[i].length; ++j) {
                    packetBuffer.getDataOutput().writeByte(array[i][j]);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -68 carries n2 as a byte, n and n3 as shorts, then n4 as a byte.
     */
    public final void sendOpNeg68(final short n, final int n2, final int n3, final int n4) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)-68);
        try {
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeShort(n3);
            packetBuffer.getDataOutput().writeByte(n4);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packetBuffer);
    }
    
    /**
     * Short form of message -52: n as a byte and n2 as a short, with no mode byte and no rows.
     */
    public final void sendOpNeg52(final int n, final short n2) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)-52);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeShort(n2);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -51 carries a single short.
     */
    public final void sendOpNeg51(final short n) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)-51);
        try {
            packetBuffer.getDataOutput().writeShort(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -57 carries n as a byte, then n2 as a short.
     */
    public final void sendOpNeg57(final int n, final int n2) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)-57);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeShort(n2);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -57 with its leading byte fixed at -1; otherwise it matches sendOpNeg57.
     */
    public final void sendOpNeg57SubNeg1(final int n) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)-57);
        try {
            packetBuffer.getDataOutput().writeByte(-1);
            packetBuffer.getDataOutput().writeShort(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -59 carries b, then b2, both as bytes.
     */
    public final void sendOpNeg59(final byte b, final byte b2) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)-59);
        try {
            packetBuffer.getDataOutput().writeByte(b);
            packetBuffer.getDataOutput().writeByte(b2);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message 87 carries n as a single byte.
     */
    public final void sendOp87(final int n) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)87);
        try {
            packetBuffer.getDataOutput().writeByte(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message -64 carries n as a byte, n2 as a short, then n3 as a byte.
     */
    public final void sendOpNeg64(final int n, final int n2, final int n3) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)-64);
        try {
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeShort(n2);
            packetBuffer.getDataOutput().writeByte(n3);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packetBuffer);
    }
    
    /**
     * Message 66 with subtype 5 and no further fields.
     */
    public final void sendOp66Sub5() {
        final PacketBuffer packetBuffer = newPacket((byte)66);
        try {
            packetBuffer.getDataOutput().writeByte(5);
            this.connection.send(packetBuffer);
            packetBuffer.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message -66 writes n2 before n, the reverse of the parameter order.
     */
    public final void sendOpNeg66(final int n, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)-66);
        try {
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeByte(n);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message -67 carries n as a short, then b as a byte.
     */
    public final void sendOpNeg67(final int n, final byte b) {
        final PacketBuffer packetBuffer = newPacket((byte)-67);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(b);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message -69 carries n as a short, n2 as a byte, and the pair count. For each index it then
     * writes a short parsed from vector and a byte parsed from vector2. vector2 must have at least
     * as many entries as vector.
     */
    public final void sendParsedPairs(final int n, final Vector vector, final int n2, final Vector vector2, final int n3) {
        final PacketBuffer packetBuffer = newPacket((byte)-69);
        try {
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                // Parsing happens while the buffer is being written. A string that is not a
                // number, or that falls outside the short or byte range, throws; the catch
                // swallows it, and no message is sent. Example: the pair "12" and "1" writes 12
                // and 1, while a byte string of "200" stops the send.
                final short parsedShort = Short.parseShort((String)vector.elementAt(i));
                packetBuffer.getDataOutput().writeShort(parsedShort);
                packetBuffer.getDataOutput().writeByte(Byte.parseByte((String)vector2.elementAt(i)));
            }
            // A -1 byte follows the last pair.
            packetBuffer.getDataOutput().writeByte(-1);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 62 with subtype 0 carries n2 as a short, then n3 and n4 as ints.
     */
    public final void sendOp62Sub0(final int n, final int n2, final int n3, final int n4) {
        final PacketBuffer packetBuffer = newPacket((byte)62);
        try {
            packetBuffer.getDataOutput().writeByte(0);
            packetBuffer.getDataOutput().writeShort(n2);
            packetBuffer.getDataOutput().writeInt(n3);
            packetBuffer.getDataOutput().writeInt(n4);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 62 with subtype 3 carries n2 as a byte before n as a short.
     */
    public final void sendOp62Sub3(final int n, final int n2) {
        final PacketBuffer packetBuffer = newPacket((byte)62);
        try {
            packetBuffer.getDataOutput().writeByte(3);
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeShort(n);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 62 with subtype 6 has the same prefix as subtype 3, plus n3 as an int.
     */
    public final void sendOp62Sub6(final int n, final int n2, final int n3) {
        final PacketBuffer packetBuffer = newPacket((byte)62);
        try {
            packetBuffer.getDataOutput().writeByte(6);
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeShort(n);
            packetBuffer.getDataOutput().writeInt(n3);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 62 with subtype 4 carries n as a byte.
     */
    public final void sendOp62Sub4(final int n) {
        final PacketBuffer packetBuffer = newPacket((byte)62);
        try {
            packetBuffer.getDataOutput().writeByte(4);
            packetBuffer.getDataOutput().writeByte(n);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 62 with subtype 5 carries nothing after the subtype byte.
     */
    public final void sendOp62Sub5() {
        final PacketBuffer packetBuffer = newPacket((byte)62);
        try {
            packetBuffer.getDataOutput().writeByte(5);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 62 with subtype 2 carries five bytes, in argument order.
     */
    public final void sendOp62Sub2(final int n, final int n2, final int n3, final int n4, final int n5) {
        final PacketBuffer packetBuffer = newPacket((byte)62);
        try {
            packetBuffer.getDataOutput().writeByte(2);
            packetBuffer.getDataOutput().writeByte(n);
            packetBuffer.getDataOutput().writeByte(n2);
            packetBuffer.getDataOutput().writeByte(n3);
            packetBuffer.getDataOutput().writeByte(n4);
            packetBuffer.getDataOutput().writeByte(n5);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Message 62 with subtype 7 carries s as a UTF string.
     */
    public final void sendOp62Sub7(final String s) {
        final PacketBuffer packetBuffer = newPacket((byte)62);
        try {
            packetBuffer.getDataOutput().writeByte(7);
            packetBuffer.getDataOutput().writeUTF(s);
            this.connection.send(packetBuffer);
        }
        catch (Exception ex) {}
    }

    /**
     * Returns n unchanged for 1 through 5 and 0 for anything else, including negatives. Example: 3
     * gives 3, 9 gives 0, and -2 gives 0.
     */
    private static int mapCodeToValueLR(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    // Decodes the packed string table: each entry is a length char followed by that many chars
    private static void decodeStrings(final String s, final int key, final String[] out, final int offset) {
        final char[] chars = s.toCharArray();
        // Each char is XORed with the key and one of seven masks chosen by its position modulo 7.
        // Position 8, for example, uses the same mask as position 1.
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 0xF76F;
                    break;
                }
                case 1: {
                    mask = 0xEDDA;
                    break;
                }
                case 2: {
                    mask = 0xDA89;
                    break;
                }
                case 3: {
                    mask = 0xD2FE;
                    break;
                }
                case 4: {
                    mask = 0x3F5F;
                    break;
                }
                case 5: {
                    mask = 0x8B9;
                    break;
                }
                default: {
                    mask = 0x79CF;
                    break;
                }
            }
            // key ^ mask is computed as an int, and the compound assignment narrows the result
            // back to a char.
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // This pass runs only after every char has been XORed. Entries land in consecutive slots
        // starting at offset, so out needs room for every entry.
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            // intern makes equal decoded strings share one instance.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    /**
     * Called from the static initializer. Allocates the four-slot table, then has decodeStrings
     * fill it starting at slot 0.
     */
    public static void cinitclone() {
        strings = new String[4];
        decodeStrings("", 39735, strings, 0);
        "".toCharArray()[16] ^= 0xBC9;
        int i = 0x6EFB60D5;
    }
    
    public static void clears() {}
}

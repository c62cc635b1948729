/*
 * Turns each outgoing client message into a PacketBuffer and hands it to a shared SocketClient.
 * Every send method takes the same path: it builds a buffer tagged with a signed command byte,
 * writes its fields through getOutput() in a fixed wire order (which in places differs from the
 * parameter order), and then calls connection.send. Several commands are shared by a family of
 * methods that write a leading sub-code byte, and some fields come from global game state instead
 * of arguments. The connection field must be assigned on the singleton before any send method
 * runs. The static string table is filled when the class loads, before the two methods that read
 * it.
 */
package game.dorrara2;

import c.Static;
import c.game.GameMidlet;

import java.io.IOException;
import java.util.Vector;

/**
 * One public method per outgoing message, and none of them returns a value. Most catch write and
 * send errors and either drop them or print a stack trace, so callers get no sign that a message
 * failed.
 */
public final class PacketSender extends IntMapper
{


	/**
	 * Socket that every send method writes to; it is public and set from outside, so it must be
	 * assigned before the first send. If it is still null, methods that catch Exception swallow
	 * the resulting NullPointerException and send nothing. Methods that catch only IOException, or
	 * that call send outside their try, let it reach the caller.
	 */
	public SocketClient connection;
    
    

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static PacketSender instance;
    

    
    /**
     * Four-entry text table filled by cinitclone at class load. sendCmd1 reads entry 0 as a system
     * property key, and sendCmd39 uses entries 1 to 3 in its console messages.
     */
    private static String[] strings;
    
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PacketSender getInstance() {
        if (PacketSender.instance == null) {
            PacketSender.instance = new PacketSender();
        }
        return PacketSender.instance;
    }
    
    /**
     * Wraps the PacketBuffer constructor that takes the command byte. Later methods that call new
     * PacketBuffer directly build the same kind of packet.
     */
    private static PacketBuffer createPacket(final byte b) {
        return new PacketBuffer(b);
    }
    
    /**
     * Command -25 with two single-byte fields in argument order.
     */
    public final void sendCmdNeg25(final int n, final int n2) {
        final PacketBuffer packet = createPacket((byte)-25);
        try {
            packet.getOutput().writeByte(n);
            packet.getOutput().writeByte(n2);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 109 with the same two-byte layout as sendCmdNeg25.
     */
    public final void sendCmd109(final int n, final int n2) {
        final PacketBuffer packet = createPacket((byte)109);
        try {
            packet.getOutput().writeByte(n);
            packet.getOutput().writeByte(n2);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command -62 always writes b, but writes b2 only when it is not 100, so 100 works as an omit
     * marker. For example, (5, 100) writes one byte and (5, 7) writes two.
     */
    public final void sendCmdNeg62(final byte b, final byte b2) {
        final PacketBuffer packet = createPacket((byte)-62);
        try {
            packet.getOutput().writeByte(b);
            if (b2 != 100) {
                packet.getOutput().writeByte(b2);
            }
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 108 with one byte; a failed write or send prints its stack trace instead of being
     * dropped.
     */
    public final void sendCmd108(final byte b) {
        final PacketBuffer packet = createPacket((byte)108);
        try {
            packet.getOutput().writeByte(b);
            this.connection.send(packet);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Command 104 with a single byte field.
     */
    public final void sendCmd104(final int n) {
        final PacketBuffer packet = createPacket((byte)104);
        try {
            packet.getOutput().writeByte(n);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 107: byte n, then the three strings in order via writeUTF.
     */
    public final void sendCmd107(final int n, final String s, final String s2, final String s3) {
        final PacketBuffer packet = createPacket((byte)107);
        try {
            packet.getOutput().writeByte(n);
            packet.getOutput().writeUTF(s);
            packet.getOutput().writeUTF(s2);
            packet.getOutput().writeUTF(s3);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 94 with sub-code 0 followed by bytes n and n2. sendCmd94Sub1 shares the command with
     * sub-code 1.
     */
    public final void sendCmd94Sub0(final int n, final int n2) {
        final PacketBuffer packet = createPacket((byte)94);
        try {
            packet.getOutput().writeByte(0);
            packet.getOutput().writeByte(n);
            packet.getOutput().writeByte(n2);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Sub-code 1 of command 94: bytes n and n2, then n3 as a short, giving a longer body than
     * sub-code 0.
     */
    public final void sendCmd94Sub1(final int n, final int n2, final int n3) {
        final PacketBuffer packet = createPacket((byte)94);
        try {
            packet.getOutput().writeByte(1);
            packet.getOutput().writeByte(n);
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeShort(n3);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 92 writes the flag b first, then bytes n and n2. The short that follows comes from
     * unit.bonus when a unit is given and from n3 otherwise. Then come n4 as an int and a closing
     * byte recording which source filled the short: 0 for the unit, 1 for n3.
     */
    public final void sendCmd92(final int n, final int n2, final Unit unit, final short n3, final int n4, final boolean b) {
        final PacketBuffer packet = createPacket((byte)92);
        try {
            packet.getOutput().writeBoolean(b);
            packet.getOutput().writeByte(n);
            packet.getOutput().writeByte(n2);
            if (unit != null) {
                packet.getOutput().writeShort(unit.bonus);
            }
            else {
                packet.getOutput().writeShort(n3);
            }
            packet.getOutput().writeInt(n4);
            if (unit != null) {
                packet.getOutput().writeByte(0);
            }
            else {
                packet.getOutput().writeByte(1);
            }
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 95 writes its fields in a different order from the parameters: n2 and n3 as bytes,
     * then n and n4 as shorts, then n5 as a byte. Anyone reordering arguments must keep this wire
     * order.
     */
    public final void sendCmd95(final int n, final int n2, final int n3, final int n4, final int n5) {
        final PacketBuffer packet = createPacket((byte)95);
        try {
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeByte(n3);
            packet.getOutput().writeShort(n);
            packet.getOutput().writeShort(n4);
            packet.getOutput().writeByte(n5);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 100 writes a constant 0 byte and then n2 as a short.
     */
    public final void sendCmd100(final int n, final int n2) {
        final PacketBuffer packet = createPacket((byte)100);
        try {
            packet.getOutput().writeByte(0);
            packet.getOutput().writeShort(n2);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 86 with one short field.
     */
    public final void sendCmd86(final int n) {
        final PacketBuffer packet = createPacket((byte)86);
        try {
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 85 with one byte field.
     */
    public final void sendCmd85(final int n) {
        final PacketBuffer packet = createPacket((byte)85);
        try {
            packet.getOutput().writeByte(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 82 carries only its command byte and no body.
     */
    public final void sendCmd82() {
        final PacketBuffer packet = createPacket((byte)82);
        try {
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 79: byte b, then short n.
     */
    public final void sendCmd79(final byte b, final int n) {
        final PacketBuffer packet = createPacket((byte)79);
        try {
            packet.getOutput().writeByte(b);
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 75 with one short.
     */
    public final void sendCmd75(final short n) {
        final PacketBuffer packet = createPacket((byte)75);
        try {
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 76: short n, then byte b; failures print a stack trace.
     */
    public final void sendCmd76(final short n, final byte b) {
        final PacketBuffer packet = createPacket((byte)76);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(b);
            this.connection.send(packet);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Command 72 with one byte.
     */
    public final void sendCmd72(final int n) {
        final PacketBuffer packet = createPacket((byte)72);
        try {
            packet.getOutput().writeByte(n);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 71, whose body is a single constant 0 byte.
     */
    public final void sendCmd71(final int n) {
        final PacketBuffer packet = createPacket((byte)71);
        try {
            packet.getOutput().writeByte(0);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 77 with one byte.
     */
    public final void sendCmd77(final int n) {
        final PacketBuffer packet = createPacket((byte)77);
        try {
            packet.getOutput().writeByte(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 1 sends the three caller strings followed by client details read from global state.
     * GameMidlet's version, siteUrl and channelId, Game.loginCode, Game.loginFlag and the
     * ScrollableListScreen selection must therefore be set before calling. Only IOException is
     * caught, so runtime exceptions reach the caller.
     */
    public final void sendCmd1(final String s, final String s2, final String s3) {
        final PacketBuffer packet = createPacket((byte)1);
        try {
            packet.getOutput().writeUTF(s);
            packet.getOutput().writeUTF(s2);
            packet.getOutput().writeUTF(s3);
            // Reads a system property whose key is table entry 0 and sends its value as a string.
            packet.getOutput().writeUTF(System.getProperty(PacketSender.strings[0]));
            GameMidlet.version.trim();
            packet.getOutput().writeUTF(GameMidlet.version);
            packet.getOutput().writeUTF(GameMidlet.siteUrl);
            packet.getOutput().writeUTF(GameMidlet.channelId);
            // A constant 0 byte comes before the short taken from Game.loginCode.
            packet.getOutput().writeByte(0);
            packet.getOutput().writeShort(Game.loginCode);
            // The flag goes out as -1 when set and 0 when clear, not as 1 and 0.
            packet.getOutput().writeByte(Game.loginFlag ? -1 : 0);
            // Guards the upper bound of the selection. With buffer length 3, selectedIndex 3 gives
            // 3 > 2, so 0 is sent; selectedIndex 1 sends buffer[1].
            packet.getOutput().writeByte((ScrollableListScreen.selectedIndex > ScrollableListScreen.buffer.length - 1) ? 0 : ScrollableListScreen.buffer[ScrollableListScreen.selectedIndex]);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 67 with a constant 1 byte.
     */
    public final void sendCmd67() {
        final PacketBuffer packet = createPacket((byte)67);
        try {
            packet.getOutput().writeByte(1);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 48 with n written as an int.
     */
    public final void sendCmd48(final int n) {
        final PacketBuffer packet = createPacket((byte)48);
        try {
            packet.getOutput().writeInt(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 49 writes n2 as a byte before n as a short, the reverse of the parameter order.
     */
    public final void sendCmd49(final int n, final int n2) {
        final PacketBuffer packet = createPacket((byte)49);
        try {
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 66 with sub-code 0 and a short; this produces the same body as sendCmd66(n, 0).
     */
    public final void sendCmd66Sub0(final int n) {
        final PacketBuffer packet = createPacket((byte)66);
        try {
            packet.getOutput().writeByte(0);
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 101: short n, then byte n2.
     */
    public final void sendCmd101(final int n, final int n2) {
        final PacketBuffer packet = createPacket((byte)101);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(n2);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * General form of command 66: a caller-chosen sub-code n2 as a byte, then short n.
     * sendCmd66(x, 3) writes the same body as sendCmd66Sub3(x), and the same holds for sub-codes 0
     * and 4.
     */
    public final void sendCmd66(final int n, final int n2) {
        final PacketBuffer packet = createPacket((byte)66);
        try {
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Sub-code 4 of command 66, followed by a short.
     */
    public final void sendCmd66Sub4(final int n) {
        final PacketBuffer packet = createPacket((byte)66);
        try {
            packet.getOutput().writeByte(4);
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Sub-code 3 of command 66, followed by a short.
     */
    public final void sendCmd66Sub3(final int n) {
        final PacketBuffer packet = createPacket((byte)66);
        try {
            packet.getOutput().writeByte(3);
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Sub-code 2 of command 66, where n2 picks the rest of the body. 0 writes n as a short; 1
     * writes n as a byte and then n3 as a short; 2 writes n as a byte. Any other value sends only
     * the sub-code and n2.
     */
    public final void sendCmd66Sub2(final short n, final int n2, final int n3) {
        final PacketBuffer packet = createPacket((byte)66);
        try {
            packet.getOutput().writeByte(2);
            packet.getOutput().writeByte(n2);
            if (n2 == 0) {
                packet.getOutput().writeShort(n);
            }
            else if (n2 == 1) {
                packet.getOutput().writeByte(n);
                packet.getOutput().writeShort(n3);
            }
            else if (n2 == 2) {
                packet.getOutput().writeByte(n);
            }
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 50: byte b, then short n.
     */
    public final void sendCmd50(final int n, final byte b) {
        final PacketBuffer packet = createPacket((byte)50);
        try {
            packet.getOutput().writeByte(b);
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 4 carries two shorts. It is sent only when MapLoader.enabled is false,
     * MapLoader.isPassable(n, n2, 2) returns false, and the computed cell index lies inside
     * cellIndex; otherwise nothing is sent.
     */
    public final void sendCmd4(final int n, final int n2) {
        if (MapLoader.enabled) {
            return;
        }
        // isPassable is evaluated first; the index then divides both coordinates by 16. With n =
        // 40, n2 = 33 and mapWidth 10, the index is 33/16*10 + 40/16 = 2*10 + 2 = 22, which must
        // be below cellIndex.length.
        if (!MapLoader.isPassable(n, n2, 2) && n2 / 16 * MapLoader.mapWidth + n / 16 < MapLoader.cellIndex.length) {
            final PacketBuffer packet = createPacket((byte)4);
            try {
                packet.getOutput().writeShort(n);
                packet.getOutput().writeShort(n2);
            }
            catch (Exception ex) {}
            // The send sits after the try, so the packet goes out even if one of the writes threw.
            this.connection.send(packet);
            packet.close();
        }
    }
    
    /**
     * Command 5 with one short. The send is outside the try, as in the other methods below that
     * share this shape.
     */
    public final void sendCmd5(final short n) {
        final PacketBuffer packet = createPacket((byte)5);
        try {
            packet.getOutput().writeShort(n);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }
    
    /**
     * Command 9: short n, then byte b.
     */
    public final void sendCmd9(final short n, final byte b) {
        final PacketBuffer packet = createPacket((byte)9);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(b);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }
    
    /**
     * Command 106: byte b, a count byte, then each element's cursorRow2 as a short. Every element
     * must be a Sprite2. A ClassCastException is caught, and the packet is still sent with the
     * entries written so far.
     */
    public final void sendCmd106(final byte b, final Vector vector) {
        final PacketBuffer packet = createPacket((byte)106);
        try {
            packet.getOutput().writeByte(b);
            packet.getOutput().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                packet.getOutput().writeShort(((Sprite2)vector.elementAt(i)).cursorRow2);
            }
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }
    
    /**
     * Command 6: short n, then byte b; the same layout as sendCmd9 under a different command.
     */
    public final void sendCmd6(final short n, final byte b) {
        final PacketBuffer packet = createPacket((byte)6);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(b);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }
    
    /**
     * Command 51 body: byte 1, short n, byte 0, byte b2, then short 0.
     */
    public final void sendCmd51(final short n, final byte b, final byte b2, final short n2) {
        final PacketBuffer packet = createPacket((byte)51);
        try {
            packet.getOutput().writeByte(1);
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(0);
            packet.getOutput().writeByte(b2);
            packet.getOutput().writeShort(0);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }
    
    /**
     * Command 7 with one short.
     */
    public final void sendCmd7(final short n) {
        final PacketBuffer packet = createPacket((byte)7);
        try {
            packet.getOutput().writeShort(n);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }
    
    public final void sendCmd11() {
        new PacketBuffer((byte)11).close();
    }
    
    /**
     * Command 13: byte n2, then int n. Here the buffer is built inside the try, unlike most of its
     * siblings.
     */
    public final void sendCmd13(final int n, final int n2) {
        try {
            final PacketBuffer packet = createPacket((byte)13);
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeInt(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 14 writes the string, four bytes in argument order, and then
     * ScrollableListScreen.buffer[selectedIndex] directly. selectedIndex must therefore be a valid
     * index; an out-of-range one throws an unchecked exception that the IOException catch does not
     * stop.
     */
    public final void sendCmd14(final String s, final int n, final int n2, final int n3, final int n4) {
        final PacketBuffer packet = createPacket((byte)14);
        try {
            packet.getOutput().writeUTF(s);
            packet.getOutput().writeByte(n);
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeByte(n3);
            packet.getOutput().writeByte(n4);
            packet.getOutput().writeByte(ScrollableListScreen.buffer[ScrollableListScreen.selectedIndex]);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command -1 with a constant 2 byte.
     */
    public final void sendCmdNeg1() {
        final PacketBuffer packet = createPacket((byte)-1);
        try {
            packet.getOutput().writeByte(2);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
        packet.close();
    }
    
    /**
     * Chooses the command from b. 3 sends command 18 and 4 sends 19, each with short n. 6 or 7
     * sends -41 with b and then n, and 14 sends -65 with n. Any other b sends nothing. For
     * example, b = 6 and n = 12 give command -41 with byte 6 and short 12.
     */
    public final void sendByType(final byte b, final short n) {
        try {
            if (b == 3) {
                final PacketBuffer packet = createPacket((byte)18);
                packet.getOutput().writeShort(n);
                this.connection.send(packet);
                packet.close();
            }
            else if (b == 4) {
                final PacketBuffer packet2 = createPacket((byte)19);
                packet2.getOutput().writeShort(n);
                this.connection.send(packet2);
                packet2.close();
            }
            else if (b == 7 || b == 6) {
                final PacketBuffer packet3 = createPacket((byte)-41);
                packet3.getOutput().writeByte(b);
                packet3.getOutput().writeShort(n);
                this.connection.send(packet3);
                packet3.close();
            }
            else if (b == 14) {
                final PacketBuffer packet4 = createPacket((byte)-65);
                packet4.getOutput().writeShort(n);
                this.connection.send(packet4);
            }
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 88, header only. close runs even if send threw, because it is placed after the try.
     */
    public final void sendCmd88() {
        final PacketBuffer packet = createPacket((byte)88);
        try {
            this.connection.send(packet);
        }
        catch (Exception ex) {}
        packet.close();
    }
    
    /**
     * Command 81, header only.
     */
    public final void sendCmd81() {
        final PacketBuffer packet = createPacket((byte)81);
        try {
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 21 with two shorts in argument order.
     */
    public final void sendCmd21(final short i, final short n) {
        final PacketBuffer packet = createPacket((byte)21);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 22 with one byte.
     */
    public final void sendCmd22(final int n) {
        final PacketBuffer packet = createPacket((byte)22);
        try {
            packet.getOutput().writeByte(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Updates the local selection through SelectionManager and clears Game.display.selected before
     * sending, so those changes stay even if the send fails. Command 12 then carries b, n and n2
     * as shorts.
     */
    public final void sendCmd12(final int b, final int n, final int n2) {
        SelectionManager.getInstance().update(b, n, n2);
        Game.display.selected = null;
        final PacketBuffer packet = createPacket((byte)12);
        try {
            packet.getOutput().writeShort(b);
            packet.getOutput().writeShort(n);
            packet.getOutput().writeShort(n2);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Same command 12, but with the fixed triple -500, 0, 0 in place of caller values.
     */
    public final void sendCmd12Default(final int n, final int n2, final int n3) {
        final PacketBuffer packet = createPacket((byte)12);
        try {
            packet.getOutput().writeShort(-500);
            packet.getOutput().writeShort(0);
            packet.getOutput().writeShort(0);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 23 with one byte; the two-argument overload adds a second byte.
     */
    public final void sendCmd23(final int n) {
        final PacketBuffer packet = createPacket((byte)23);
        try {
            packet.getOutput().writeByte(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 23 with two bytes in argument order.
     */
    public final void sendCmd23(final int n, final int n2) {
        final PacketBuffer packet = createPacket((byte)23);
        try {
            packet.getOutput().writeByte(n);
            packet.getOutput().writeByte(n2);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 74 expands each ItemInfo into level copies of its itemId. The first pass sums the
     * levels so that the count short can be written before the ids. Example: items (id 7, level 2)
     * and (id 9, level 1) give count 3, then 7, 7, 9. An item with level 0 adds nothing.
     */
    public final void sendCmd74(final Vector vector) {
        final PacketBuffer packet = createPacket((byte)74);
        try {
            int n = 0;
            for (int i = 0; i < vector.size(); ++i) {
                n += ((ItemInfo)vector.elementAt(i)).level;
            }
            packet.getOutput().writeShort(n);
            for (int j = 0; j < vector.size(); ++j) {
                final ItemInfo itemInfo = (ItemInfo)vector.elementAt(j);
                for (int k = 0; k < itemInfo.level; ++k) {
                    packet.getOutput().writeShort(itemInfo.itemId);
                }
            }
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Command -76 with short n and then byte b, the reverse of the parameter order.
     */
    public final void sendCmdNeg76(final byte b, final short n) {
        final PacketBuffer packet = createPacket((byte)-76);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(b);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command -76 carrying only the fixed short -10000 and no trailing byte.
     */
    public final void sendCmdNeg76() {
        final PacketBuffer packet = createPacket((byte)-76);
        try {
            packet.getOutput().writeShort(-10000);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 24 with one entry per Unit: the kind byte, the flags of the tile set found by the
     * unit's templateId, and a constant 1 short. Units of kind 3 also get a layer byte, which
     * makes their entries one byte longer. That layer is GameContext.overrideLayer when it is 0 or
     * more, and the tile set's own layer otherwise.
     */
    public final void sendCmd24(final Vector vector) {
        final PacketBuffer packet = createPacket((byte)24);
        try {
            packet.getOutput().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final Unit unit = (Unit)vector.elementAt(i);
                final FrameData2 findTileSetByMarker = GameAssets.findTileSetByMarker(unit.templateId);
                packet.getOutput().writeByte(unit.kind);
                packet.getOutput().writeShort(findTileSetByMarker.flags);
                packet.getOutput().writeShort(1);
                if (unit.kind == 3) {
                    if (GameContext.getInstance().overrideLayer >= 0) {
                        packet.getOutput().writeByte(GameContext.getInstance().overrideLayer);
                    }
                    else {
                        packet.getOutput().writeByte(findTileSetByMarker.layer);
                    }
                }
            }
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Also command 24, but every entry uses kind 4 followed by the unit's rank and cost as shorts,
     * keeping the entry prefix used by sendCmd24.
     */
    public final void sendCmd24RankCost(final Vector vector) {
        final PacketBuffer packet = createPacket((byte)24);
        try {
            packet.getOutput().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final Unit unit = (Unit)vector.elementAt(i);
                packet.getOutput().writeByte(4);
                packet.getOutput().writeShort(unit.rank);
                packet.getOutput().writeShort(unit.cost);
            }
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 27 with one string.
     */
    public final void sendCmd27(final String s) {
        final PacketBuffer packet = createPacket((byte)27);
        try {
            packet.getOutput().writeUTF(s);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 70, header only.
     */
    public final void sendCmd70() {
        final PacketBuffer packet = createPacket((byte)70);
        try {
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 68 with one short.
     */
    public final void sendCmd68(final short n) {
        final PacketBuffer packet = createPacket((byte)68);
        try {
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 69 with one short.
     */
    public final void sendCmd69(final short n) {
        final PacketBuffer packet = createPacket((byte)69);
        try {
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 28 with one short.
     */
    public final void sendCmd28(final short n) {
        final PacketBuffer packet = createPacket((byte)28);
        try {
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 78: short n, then byte b.
     */
    public final void sendCmd78(final short n, final byte b) {
        final PacketBuffer packet = createPacket((byte)78);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(b);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 29 with one short.
     */
    public final void sendCmd29(final short n) {
        final PacketBuffer packet = createPacket((byte)29);
        try {
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 61 with one short.
     */
    public final void sendCmd61(final short n) {
        final PacketBuffer packet = createPacket((byte)61);
        try {
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 31, header only and with no try, so anything thrown by send reaches the caller.
     */
    public final void sendCmd31() {
        final PacketBuffer packet = createPacket((byte)31);
        this.connection.send(packet);
        packet.close();
    }
    
    /**
     * Command 34: byte n, then short n2.
     */
    public final void sendCmd34(final int n, final int n2) {
        final PacketBuffer packet = createPacket((byte)34);
        try {
            packet.getOutput().writeByte(n);
            packet.getOutput().writeShort(n2);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 36 with one byte.
     */
    public final void sendCmd36(final int n) {
        final PacketBuffer packet = createPacket((byte)36);
        try {
            packet.getOutput().writeByte(n);
            this.connection.send(packet);
            packet.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Command 39 sends the two strings plus GameMidlet's version, siteUrl and channelId, and logs
     * the two strings to the console with table entries 1 and 2 around them. On IOException it
     * logs entry 3 with the exception text. The send still runs because it is placed after the
     * try.
     */
    public final void sendCmd39(final String s, final String s2) {
        final PacketBuffer packet = createPacket((byte)39);
        try {
            packet.getOutput().writeUTF(s);
            packet.getOutput().writeUTF(s2);
            GameMidlet.version.trim();
            packet.getOutput().writeUTF(GameMidlet.version);
            packet.getOutput().writeUTF(GameMidlet.siteUrl);
            packet.getOutput().writeUTF(GameMidlet.channelId);
            System.out.println(String.valueOf(PacketSender.strings[1]) + s + PacketSender.strings[2] + s2);
        }
        catch (IOException ex) {
            System.out.println(String.valueOf(PacketSender.strings[3]) + ex.toString());
        }
        this.connection.send(packet);
        packet.close();
    }
    
    /**
     * Command -11: byte b, short n, and the boolean b2 only when b is 1.
     */
    public final void sendCmdNeg11(final short n, final byte b, final boolean b2) {
        final PacketBuffer packet = createPacket((byte)-11);
        try {
            packet.getOutput().writeByte(b);
            packet.getOutput().writeShort(n);
            if (b == 1) {
                packet.getOutput().writeBoolean(b2);
            }
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -5 with two strings.
     */
    public final void sendCmdNeg5(final String s, final String s2) {
        final PacketBuffer packet = createPacket((byte)-5);
        try {
            packet.getOutput().writeUTF(s);
            packet.getOutput().writeUTF(s2);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -6 with one string.
     */
    public final void sendCmdNeg6(final String s) {
        final PacketBuffer packet = createPacket((byte)-6);
        try {
            packet.getOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -7: byte b before short n.
     */
    public final void sendCmdNeg7(final int n, final byte b) {
        final PacketBuffer packet = createPacket((byte)-7);
        try {
            packet.getOutput().writeByte(b);
            packet.getOutput().writeShort(n);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -8 with two bytes.
     */
    public final void sendCmdNeg8(final byte b, final int n) {
        final PacketBuffer packet = createPacket((byte)-8);
        try {
            packet.getOutput().writeByte(b);
            packet.getOutput().writeByte(n);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -9, header only.
     */
    public final void sendCmdNeg9() {
        final PacketBuffer packet = createPacket((byte)-9);
        this.connection.send(packet);
    }
    
    /**
     * Command -10: short n, then the string.
     */
    public final void sendCmdNeg10(final short n, final String s) {
        final PacketBuffer packet = createPacket((byte)-10);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Calls Game.beginRequest before building command -12 with a short; that call happens even if
     * the send later fails.
     */
    public final void sendCmdNeg12(final int n) {
        Game.beginRequest();
        final PacketBuffer packet = createPacket((byte)-12);
        try {
            packet.getOutput().writeShort(n);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -13 with one string.
     */
    public final void sendCmdNeg13(final String s) {
        final PacketBuffer packet = createPacket((byte)-13);
        try {
            packet.getOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -14, header only.
     */
    public final void sendCmdNeg14() {
        final PacketBuffer packet = createPacket((byte)-14);
        this.connection.send(packet);
    }
    
    /**
     * Command -15, header only.
     */
    public final void sendCmdNeg15() {
        final PacketBuffer packet = createPacket((byte)-15);
        this.connection.send(packet);
    }
    
    /**
     * Command -16 with one string.
     */
    public final void sendCmdNeg16(final String s) {
        final PacketBuffer packet = createPacket((byte)-16);
        try {
            packet.getOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -17 writes b first, then s when b is 0 or i as an int when b is 2; any other b ends
     * the body there.
     */
    public final void sendCmdNeg17(final String s, final byte b, final int i) {
        final PacketBuffer packet = createPacket((byte)-17);
        try {
            packet.getOutput().writeByte(b);
            if (b == 0) {
                packet.getOutput().writeUTF(s);
            }
            else if (b == 2) {
                packet.getOutput().writeInt(i);
            }
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -18 with one string.
     */
    public final void sendCmdNeg18(final String s) {
        final PacketBuffer packet = createPacket((byte)-18);
        try {
            packet.getOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Like sendCmdNeg12, calls Game.beginRequest first; command -19 then carries two bytes.
     */
    public final void sendCmdNeg19(final int n, final int n2) {
        Game.beginRequest();
        final PacketBuffer packet = createPacket((byte)-19);
        try {
            packet.getOutput().writeByte(n);
            packet.getOutput().writeByte(n2);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -20 with n as an int.
     */
    public final void sendCmdNeg20(final int n) {
        final PacketBuffer packet = createPacket((byte)-20);
        try {
            packet.getOutput().writeInt(n);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -21 with one short.
     */
    public final void sendCmdNeg21(final int n) {
        final PacketBuffer packet = createPacket((byte)-21);
        try {
            packet.getOutput().writeShort(n);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -22: short i, then byte b.
     */
    public final void sendCmdNeg22(final short i, final byte b) {
        final PacketBuffer packet = createPacket((byte)-22);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeByte(b);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -23: n2 as a byte, then n as a short, then b only when n2 is 0.
     */
    public final void sendCmdNeg23(final short n, final int n2, final byte b) {
        final PacketBuffer packet = createPacket((byte)-23);
        try {
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeShort(n);
            if (n2 == 0) {
                packet.getOutput().writeByte(b);
            }
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -24, whose body is a constant 0 byte.
     */
    public final void sendCmdNeg24(final int n) {
        final PacketBuffer packet = createPacket((byte)-24);
        try {
            packet.getOutput().writeByte(0);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -27 with four bytes in argument order.
     */
    public final void sendCmdNeg27(final int n, final int n2, final int n3, final byte b) {
        final PacketBuffer packet = createPacket((byte)-27);
        try {
            packet.getOutput().writeByte(n);
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeByte(n3);
            packet.getOutput().writeByte(b);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -28 with one string; a failed write prints its stack trace and the packet is sent
     * anyway.
     */
    public final void sendCmdNeg28(final String s) {
        final PacketBuffer packet = createPacket((byte)-28);
        try {
            packet.getOutput().writeUTF(s);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        this.connection.send(packet);
    }
    
    /**
     * Command -30: short n, byte b, byte n2.
     */
    public final void sendCmdNeg30(final int n, final byte b, final int n2) {
        final PacketBuffer packet = createPacket((byte)-30);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(b);
            packet.getOutput().writeByte(n2);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -31: short n, byte b, then the string. sendCmdNeg32 extends this layout with a
     * trailing byte.
     */
    public final void sendCmdNeg31(final int n, final byte b, final String s) {
        final PacketBuffer packet = createPacket((byte)-31);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(b);
            packet.getOutput().writeUTF(s);
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -32: the same prefix as -31, plus n2 as a byte after the string.
     */
    public final void sendCmdNeg32(final int n, final byte b, final String s, final int n2) {
        final PacketBuffer packet = createPacket((byte)-32);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(b);
            packet.getOutput().writeUTF(s);
            packet.getOutput().writeByte(n2);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -33 divides n and n2 by 16 and sends the results as bytes, then n3 as a short. Java
     * integer division truncates toward zero, so 40 becomes 2, while both 15 and -5 become 0.
     */
    public final void sendCmdNeg33(final int n, final int n2, final short n3) {
        final PacketBuffer packet = createPacket((byte)-33);
        try {
            packet.getOutput().writeByte(n / 16);
            packet.getOutput().writeByte(n2 / 16);
            packet.getOutput().writeShort(n3);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -34 with a constant 0 byte.
     */
    public final void sendCmdNeg34(final int n) {
        final PacketBuffer packet = createPacket((byte)-34);
        try {
            packet.getOutput().writeByte(0);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -35 with one byte.
     */
    public final void sendCmdNeg35(final int n) {
        final PacketBuffer packet = createPacket((byte)-35);
        try {
            packet.getOutput().writeByte(n);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -36 starts with mode n. When n is 1, a count byte follows and then each Position's x
     * as a short; for any other n the body ends after n.
     */
    public final void sendCmdNeg36(final int n, final Vector vector) {
        final PacketBuffer packet = createPacket((byte)-36);
        try {
            packet.getOutput().writeByte(n);
            if (n == 1) {
                packet.getOutput().writeByte(vector.size());
                for (int i = 0; i < vector.size(); ++i) {
                    final Position position = (Position)vector.elementAt(i);
                    packet.getOutput().writeShort(position.x);
                }
            }
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -61: a count byte and each Unit's bonus as a short, then every byte of array with no
     * count in front of it.
     */
    public final void sendCmdNeg61(final Vector vector, final byte[] array) {
        final PacketBuffer packet = createPacket((byte)-61);
        try {
            packet.getOutput().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final Unit unit = (Unit)vector.elementAt(i);
                packet.getOutput().writeShort(unit.bonus);
            }
            for (int j = 0; j < array.length; ++j) {
                packet.getOutput().writeByte(array[j]);
            }
        }
        catch (IOException ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -37 with one byte.
     */
    public final void sendCmdNeg37(final int n) {
        final PacketBuffer packet = createPacket((byte)-37);
        try {
            packet.getOutput().writeByte(n);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -45: byte b before short n.
     */
    public final void sendCmdNeg45(final short n, final byte b) {
        final PacketBuffer packet = createPacket((byte)-45);
        try {
            packet.getOutput().writeByte(b);
            packet.getOutput().writeShort(n);
        }
        catch (Exception ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -48: when n is -1 it sends n, n2 and n3 as bytes; for any other n, only n is sent.
     */
    public final void sendCmdNeg48(final int n, final int n2, final int n3) {
        final PacketBuffer packet = new PacketBuffer((byte)-48);
        try {
            if (n == -1) {
                packet.getOutput().writeByte(n);
                packet.getOutput().writeByte(n2);
                packet.getOutput().writeByte(n3);
            }
            else {
                packet.getOutput().writeByte(n);
            }
        }
        catch (Exception ex) {}
        this.connection.send(packet);
    }
    
    /**
     * Command -49 writes the short argument with writeByte.
     */
    public final void sendCmdNeg49(final short n) {
        final PacketBuffer packet = new PacketBuffer((byte)-49);
        try {
            packet.getOutput().writeByte(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packet);
    }
    
    /**
     * Command -52: GameContext.currentSlot as a byte, n2 as a short, then rows 0 to n-1 of array
     * flattened in row order. n must not exceed array.length; an index error is caught and
     * printed, and the partial packet is still sent. Example: n = 2 with rows of 3 and 1 bytes
     * writes 4 bytes after the header fields.
     */
    public final void sendCmdNeg52(final short n, final short n2, final byte[][] array) {
        final PacketBuffer packet = new PacketBuffer((byte)-52);
        try {
            packet.getOutput().writeByte(GameContext.currentSlot);
            packet.getOutput().writeShort(n2);
            for (int i = 0; i < n; ++i) {
                for (int j = 0; j < array[i].length; ++j) {
                    packet.getOutput().writeByte(array[i][j]);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packet);
    }
    
    /**
     * Command -68: byte n2, short n, short n3, byte n4.
     */
    public final void sendCmdNeg68(final short n, final int n2, final int n3, final int n4) {
        final PacketBuffer packet = new PacketBuffer((byte)-68);
        try {
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeShort(n);
            packet.getOutput().writeShort(n3);
            packet.getOutput().writeByte(n4);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packet);
    }
    
    /**
     * Also command -52, but with only byte n and short n2.
     */
    public final void sendCmdNeg52(final int n, final short n2) {
        final PacketBuffer packet = new PacketBuffer((byte)-52);
        try {
            packet.getOutput().writeByte(n);
            packet.getOutput().writeShort(n2);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packet);
    }
    
    /**
     * Command -51 with one short.
     */
    public final void sendCmdNeg51(final short n) {
        final PacketBuffer packet = new PacketBuffer((byte)-51);
        try {
            packet.getOutput().writeShort(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packet);
    }
    
    /**
     * Command -57: byte n, then short n2.
     */
    public final void sendCmdNeg57(final int n, final int n2) {
        final PacketBuffer packet = new PacketBuffer((byte)-57);
        try {
            packet.getOutput().writeByte(n);
            packet.getOutput().writeShort(n2);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packet);
    }
    
    /**
     * Command -57 with -1 as the leading byte and n as the short; the same shape as the
     * two-argument form.
     */
    public final void sendCmdNeg57(final int n) {
        final PacketBuffer packet = new PacketBuffer((byte)-57);
        try {
            packet.getOutput().writeByte(-1);
            packet.getOutput().writeShort(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packet);
    }
    
    /**
     * Command -59 with two bytes in argument order.
     */
    public final void sendCmdNeg59(final byte b, final byte b2) {
        final PacketBuffer packet = new PacketBuffer((byte)-59);
        try {
            packet.getOutput().writeByte(b);
            packet.getOutput().writeByte(b2);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packet);
    }
    
    /**
     * Command 87 with one byte.
     */
    public final void sendCmd87(final int number) {
        final PacketBuffer packet = new PacketBuffer((byte)87);
        try {
            packet.getOutput().writeByte(number);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packet);
    }
    
    /**
     * Command -64: byte b, short n, byte i.
     */
    public final void sendCmdNeg64(final int b, int n, final int i) {
        final PacketBuffer packet = new PacketBuffer((byte)-64);
        try {
            packet.getOutput().writeByte(b);
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(i);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(packet);
    }
    
    /**
     * Sub-code 5 of command 66 with no further fields.
     */
    public final void sendCmd66Sub5() {
        final PacketBuffer packet = createPacket((byte)66);
        try {
            packet.getOutput().writeByte(5);
            this.connection.send(packet);
            packet.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command -66 writes n2 before n.
     */
    public final void sendCmdNeg66(final int n, final int n2) {
        final PacketBuffer packet = createPacket((byte)-66);
        try {
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeByte(n);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command -67: short n, then byte b.
     */
    public final void sendCmdNeg67(final int n, final byte b) {
        final PacketBuffer packet = createPacket((byte)-67);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(b);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command -69: short n, byte i, a count byte, then for each index k the string vector[k]
     * parsed as a short and vector2[k] parsed as a byte, ending with a -1 byte. vector2 must be at
     * least as long as vector. A parse or index error is caught, and nothing is sent because the
     * send is inside the try. Example: ["120"] and ["3"] give count 1, 120, 3, -1.
     */
    public final void sendCmdNeg69(final int n, final Vector vector, final int i, final Vector vector2, final int j) {
        final PacketBuffer packet = createPacket((byte)-69);
        try {
            packet.getOutput().writeShort(n);
            packet.getOutput().writeByte(i);
            packet.getOutput().writeByte(vector.size());
            for (int k = 0; k < vector.size(); ++k) {
                final short ans = Short.parseShort((String)vector.elementAt(k));
                packet.getOutput().writeShort(ans);
                packet.getOutput().writeByte(Byte.parseByte((String)vector2.elementAt(k)));
            }
            packet.getOutput().writeByte(-1);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 62 with sub-code 0: short n2, then n3 and n4 as ints.
     */
    public final void sendCmd62Sub0(final int n, final int n2, final int n3, final int n4) {
        final PacketBuffer packet = createPacket((byte)62);
        try {
            packet.getOutput().writeByte(0);
            packet.getOutput().writeShort(n2);
            packet.getOutput().writeInt(n3);
            packet.getOutput().writeInt(n4);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 62 with sub-code 3: byte n2, then short n.
     */
    public final void sendCmd62Sub3(final int n, final int n2) {
        final PacketBuffer packet = createPacket((byte)62);
        try {
            packet.getOutput().writeByte(3);
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeShort(n);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 62 with sub-code 6: byte n2, short n, then int n3.
     */
    public final void sendCmd62Sub6(final int n, final int n2, final int n3) {
        final PacketBuffer packet = createPacket((byte)62);
        try {
            packet.getOutput().writeByte(6);
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeShort(n);
            packet.getOutput().writeInt(n3);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 62 with sub-code 4 and one byte.
     */
    public final void sendCmd62Sub4(final int n) {
        final PacketBuffer packet = createPacket((byte)62);
        try {
            packet.getOutput().writeByte(4);
            packet.getOutput().writeByte(n);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 62 with sub-code 5 alone.
     */
    public final void sendCmd62Sub5() {
        final PacketBuffer packet = createPacket((byte)62);
        try {
            packet.getOutput().writeByte(5);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 62 with sub-code 2 and five bytes in argument order.
     */
    public final void sendCmd62Sub2(final int n, final int n2, final int n3, final int n4, final int n5) {
        final PacketBuffer packet = createPacket((byte)62);
        try {
            packet.getOutput().writeByte(2);
            packet.getOutput().writeByte(n);
            packet.getOutput().writeByte(n2);
            packet.getOutput().writeByte(n3);
            packet.getOutput().writeByte(n4);
            packet.getOutput().writeByte(n5);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Command 62 with sub-code 7 and one string.
     */
    public final void sendCmd62Sub7(final String s) {
        final PacketBuffer packet = createPacket((byte)62);
        try {
            packet.getOutput().writeByte(7);
            packet.getOutput().writeUTF(s);
            this.connection.send(packet);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Returns 1 to 5 unchanged and 0 for anything else; for example 3 gives 3, while 7 or -1 gives
     * 0.
     */
    private static int codeFor(final int n) {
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
    
    // Decodes the packed string table into the array, starting at the given offset.
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        // Works on a copy of the chars of s. Each char is XORed with n XOR a key taken from a
        // seven-entry cycle chosen by i % 7, so the same s decodes differently for different n.
        final char[] array2 = s.toCharArray();
        for (int i = 0; i < array2.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 63343;
                    break;
                }
                case 1: {
                    n3 = 60890;
                    break;
                }
                case 2: {
                    n3 = 55945;
                    break;
                }
                case 3: {
                    n3 = 54014;
                    break;
                }
                case 4: {
                    n3 = 16223;
                    break;
                }
                case 5: {
                    n3 = 2233;
                    break;
                }
                default: {
                    n3 = 31183;
                    break;
                }
            }
            final int n4 = n3;
            // The per-character mask combines the seed n with the cycle key; position 7 reuses the
            // key of position 0.
            final int n5 = n ^ n4;
            final char[] array3 = array2;
            final int n6 = i;
            array3[n6] ^= (char)n5;
        }
        // The second pass splits the decoded chars into runs, each starting with a char that gives
        // its length, followed by that many chars. For decoded chars [3, a, b, c, 2, d, e] and n2
        // = 0, array[0] becomes "abc" and array[1] becomes "de". array needs a slot for every run,
        // and a length running past the end throws.
        int n7 = 0;
        int n8 = n2;
        while (n7 < array2.length) {
            final int n9 = array2[n7++];
            // Interning lets equal entries share one String instance.
            array[n8] = new String(array2, n7, n9).intern();
            n7 += n9;
            ++n8;
        }
    }
    
    /**
     * Allocates the four-slot table and fills it starting at slot 0. It must run before sendCmd1
     * or sendCmd39 read the table, which the static initializer guarantees.
     */
    public static void cinitclone() {
        strings = new String[4];
        decodeStrings("", 39735, PacketSender.strings, 0);
        "".toCharArray()[16] ^= 2505;
        int i = 28411 << 16 | 24789;
    }
    
    public static void clears() {
    }
    
    static {
        // Calls Static.regClass(88) and then cinitclone, both once when the class loads, so the
        // table is ready before any instance exists.
        Static.regClass(88);
        cinitclone();
    }
}

/*
 * Sends a one-byte tag and a record id over the game connection, then reads a record list from a
 * prepared input buffer and adds each entry to Player. The first entry combines the constructor's
 * id, name and type with one byte read from input; later entries are read whole until input
 * reports no bytes available. It also stores the id and flags on the context's player and posts a
 * message. Game.pendingAction is cleared at the end whether or not an exception was caught.
 */
package dorrara;

import unnamed.Static;

public final class LoadRecordAction implements Action {

    private GameScreen context;
    /**
     * Buffer that receives the request, then is sent and closed.
     */
    private final PacketBuffer output;
    private final short recordId;
    private final String name;
    private final int type;
    /**
     * Source for the first entry's trailing byte and for every later entry.
     */
    private final PacketBuffer input;
    private final short flags;

    public LoadRecordAction(GameScreen gsi, PacketBuffer w, short u, String v, int w0, PacketBuffer x, short x0) {
        this.context = gsi;
        this.output = w;
        this.recordId = u;
        this.name = v;
        this.type = w0;
        this.input = x;
        this.flags = x0;
    }

    public final void run5() {
        try {
            // The request is byte 1 followed by recordId as a short, both written before send.
            output.getOutput().writeByte(1);
            output.getOutput().writeShort(recordId);
            context.commandSender.connection.send(output);
            output.close();
            // The first entry's last field is read from input; if this or any later read fails,
            // the catch below skips the rest of the block.
            NamedCount i = new NamedCount(recordId, name, type, input.getInput().readByte());
            Player.add(i);
            context.player.cursor3 = recordId;
            context.player.dragStart = flags;
            // Each later record is a short, a UTF string and two bytes, in that order, matching
            // the NamedCount constructor's argument order; the loop ends when available returns 0.
            int available = input.getInput().available();
            while (available > 0) {
                NamedCount i2 = new NamedCount(input.getInput().readShort(), input.getInput().readUTF(), input.getInput().readByte(), input.getInput().readByte());
                Player.add(i2);
                available = input.getInput().available();
            }
            context.addMessage(new KeyedName("", strings[0]));
        } catch (Exception ex) {
            Exception exception = ex;
            ex.printStackTrace();
        }
        // Reached on both success and failure.
        Game.pendingAction = null;
    }

    /**
     * One message text, decoded when the class loads.
     */
    static String[] strings;

    static {
        // Registers the class with Static under id 10 before the message text is decoded.
        Static.regClass(10);
        cinitclone();
    }

    /**
     * Maps 1 through 5 to themselves and any other index to 0.
     */
    private static int flagValue(int index) {
        switch (index) {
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

    // XOR-decodes length-prefixed strings into output, starting at startIdx
    private static void decodeStrings(String encoded, int seed, String[] output, int startIdx) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask cycles through seven values by position mod 7 and is combined with seed
            // before being XORed into each char.
            switch (i % 7) {
                case 0:
                    mask = 0x97D9;
                    break;
                case 1:
                    mask = 0x98F1;
                    break;
                case 2:
                    mask = 0xB5FD;
                    break;
                case 3:
                    mask = 0x47C4;
                    break;
                case 4:
                    mask = 28779;
                    break;
                case 5:
                    mask = 0xFDE4;
                    break;
                default:
                    mask = 0x771D;
                    break;
            }
            chars[i] ^= seed ^ mask;
        }
        int idx = 0;
        int outIdx = startIdx;
        // Each length char is followed by that many chars, which become one interned string in the
        // next output slot.
        while (idx < chars.length) {
            char len = chars[idx++];
            output[outIdx++] = (new String(chars, idx, len)).intern();
            idx += len;
        }
    }

    /**
     * Allocates the one-slot text table and fills it by decoding from slot 0.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0xC1C3, strings, 0);
        "".toCharArray()[12] ^= 0x28C7;
        int i = (15345 << 16) | 0x79C1;
    }

    public static void clears() {
    }
}

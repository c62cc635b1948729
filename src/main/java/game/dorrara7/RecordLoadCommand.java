/*
 * Sends a one-byte tag of 1 and a record id through the game world's channel, then registers group
 * entries read from a second stream and makes the record the player's selection. The first entry
 * combines the constructor's id, name and kind with one byte from the data stream; each further
 * entry is read whole from the stream until it reports nothing available. A message built from the
 * single decoded string is queued next, and the pending menu screen is cleared whether or not a
 * step failed.
 */
package game.dorrara7;

import h.Static;

public final class RecordLoadCommand implements Command2
{
    private GameWorld core;
    /**
     * Outgoing stream; run3 writes the tag and id to it, sends it, then closes it.
     */
    private final DataStreamHolder request;
    private final short recordId;
    private final String recordName;
    private final int recordKind;
    /**
     * Incoming stream: one byte for the first entry, then repeated groups of short, UTF string,
     * byte, byte.
     */
    private final DataStreamHolder recordData;
    /**
     * Copied into player.selectedIndex, while recordId goes into player.selId.
     */
    private final short record;
    private static String[] table;

    static {
        Static.regClass(10);
        cinitclone();
    }

    public RecordLoadCommand(final GameWorld core, final DataStreamHolder request, final short recordId, final String recordName, final int recordKind, final DataStreamHolder recordData, final short record) {
        this.core = core;
        this.request = request;
        this.recordId = recordId;
        this.recordName = recordName;
        this.recordKind = recordKind;
        this.recordData = recordData;
        this.record = record;
    }

    @Override
    public final void run3() {
        try {
            // 827 - 826 is 1, written as one byte ahead of the id.
            this.request.getDataOutput().writeByte(827 - 826);
            this.request.getDataOutput().writeShort(this.recordId);
            // Sending comes before any entry is read, so a later failure still leaves the request
            // sent.
            this.core.renderer.channel.write(this.request);
            this.request.close();
            // Consumes the first byte of recordData; the registry is updated before the player's
            // selection changes.
            GroupRegistry.add(new GroupEntry(this.recordId, this.recordName, this.recordKind, this.recordData.getDataInput().readByte()));
            this.core.player.selId = this.recordId;
            this.core.player.selectedIndex = this.record;
            // available() is checked again after each entry; a partial group at the end makes a
            // read throw, leaving earlier entries registered and the message unsent.
            for (int available = this.recordData.getDataInput().available(); available > 0; available = this.recordData.getDataInput().available()) {
                GroupRegistry.add(new GroupEntry(this.recordData.getDataInput().readShort(), this.recordData.getDataInput().readUTF(), this.recordData.getDataInput().readByte(), this.recordData.getDataInput().readByte()));
            }
            // The table index evaluates to 0, the only slot.
            this.core.addMessage(new NameEntry("", RecordLoadCommand.table[(0x1ec ^ 0x3dc) - (303 - 73 ^ 0x158) ^ (0xd3 ^ 0xa1)]));
        }
        catch (Exception ex) {
            // Errors are only printed; steps after the failing one are skipped.
            ex.printStackTrace();
        }
        // Outside the try, so it runs even after an exception.
        MenuScreen.pendingScreen = null;
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int switchValue(final int n) {
        switch (n) {
            case 1: {
                return 0x28d ^ 0x28c;
            }
            case 2: {
                return 281 - 170 ^ 0x6d;
            }
            case 3: {
                return 285 - 45 ^ 0xf3;
            }
            case 4: {
                return 973 - 969;
            }
            case 5: {
                return 347 - 28 ^ 0x13a;
            }
            default: {
                return 395 - 395;
            }
        }
    }

    // Unmasks the packed data and splits it into length-prefixed strings.
    private static void decodeStrings(final String data, final int key, final String[] out, final int offset) {
        final char[] chars = data.toCharArray();
        // Starts at 0; the mask is picked by position mod 7.
        for (int pos = 477 - 476 ^ 1; pos < chars.length; pos++) {
            int mask;
            switch (pos % (347 - 154 ^ 0xc6)) {
                case 0:
                    mask = 38923 - 52 ^ 0xe;
                    break;
                case 1:
                    mask = 39110 - 166 ^ 0xd1;
                    break;
                case 2:
                    mask = 46588 - 81 ^ 0x56;
                    break;
                case 3:
                    mask = 18533 - 429 ^ 0x17c;
                    break;
                case 4:
                    mask = 29341 - 562;
                    break;
                case 5:
                    mask = 64821 - 231 ^ 0x1aa;
                    break;
                default:
                    mask = 0x1ab ^ 0x76b6;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0x2ac ^ 0x2ac;
        int index = offset;
        while (pos < chars.length) {
            // Length character of the next record; that many characters follow it.
            final char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 1.
        table = new String[1456 - 962 - (661 - 611) ^ 1362 - 917];
        // The offset evaluates to 0.
        decodeStrings("", (49832 - 471 ^ 0x130) - (518 - 53) ^ 1215 - 748, table,
                (0x38f ^ 0x12e) - (754 - 453 ^ 0x2b) ^ 1368 - 957);
        "".toCharArray()[0x1ec ^ 0x1e0] ^= 10572 - 283 ^ 0xf6;
        int i = 15413 - 68 << (0x26c ^ 0x27c) | 31324 - 132 ^ 0x19;
    }

    public static void clears() {
    }
}

/*
 * Completes a server exchange for a slot. It sends a request naming the slot over the owner's
 * network sender, then builds EntityRef records from an already-received packet into ItemTable2,
 * points the player at the slot and posts a message. All inputs are fixed at construction, and
 * Game3.pending is cleared at the end whether or not an exception occurred.
 */
package game.dorrara6;

import g.Static;

public final class SaveGameAction implements Action {

    private GameScreen owner;
    private final Packet outgoing;
    private final short slot;
    private final String name;
    private final int level;
    private final Packet incoming;
    private final short count;
    private static String[] strings;

    static {
        Static.regClass(10);
        initStrings();
    }

    public SaveGameAction(final GameScreen owner, final Packet outgoing, final short slot, final String name, final int level, final Packet incoming, final short count) {
        this.owner = owner;
        this.outgoing = outgoing;
        this.slot = slot;
        this.name = name;
        this.level = level;
        this.incoming = incoming;
        this.count = count;
    }

    public final void run2() {
        try {
            // Request layout: a byte 1 followed by the slot as a short; the packet is closed only
            // after it has been sent.
            this.outgoing.output().writeByte(1);
            this.outgoing.output().writeShort(this.slot);
            this.owner.network.sender.send(this.outgoing);
            this.outgoing.close();
            final EntityRef element;
            // The first record combines the constructor's slot, name and level with one byte read
            // from the incoming packet.
            ItemTable2.addItem(element = new EntityRef(this.slot, this.name, this.level, this.incoming.input().readByte()));
            this.owner.player.cursorPos = this.slot;
            this.owner.player.selectionPoint = this.count;
            // Each remaining record reads a short, a UTF string and two bytes, and records are
            // added until available reports no bytes left.
            int available = this.incoming.input().available();
            while (available > 0) {
                ItemTable2.addItem(new EntityRef(this.incoming.input().readShort(), this.incoming.input().readUTF(), this.incoming.input().readByte(), this.incoming.input().readByte()));
                available = this.incoming.input().available();
            }
            this.owner.addMessage(new TextMessage2("", SaveGameAction.strings[0]));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Placed outside the try so it runs on both success and failure.
        Game3.pending = null;
    }

    /**
     * Returns x for 1 to 5 and 0 for any other value, so 7 and -1 both give 0.
     */
    private static int lookup(final int x) {
        switch (x) {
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

    // Unpacks the string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key1, String[] strings, int index) {
        final char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; ++i) {
            int key2;
            switch (i % 7) {
                case 0: {
                    key2 = 0x97D9;
                    break;
                }
                case 1: {
                    key2 = 0x98F1;
                    break;
                }
                case 2: {
                    key2 = 0xB5FD;
                    break;
                }
                case 3: {
                    key2 = 0x47C4;
                    break;
                }
                case 4: {
                    key2 = 0x706B;
                    break;
                }
                case 5: {
                    key2 = 0xFDE4;
                    break;
                }
                default: {
                    key2 = 0x771D;
                    break;
                }
            }
            data[i] ^= (char)(key2 ^ key1);
        }
        int start = 0;
        int index2 = index;
        while (start < data.length) {
            final int length = data[start++];
            strings[index2] = new String(data, start, length).intern();
            start += length;
            ++index2;
        }
    }

    public static void initStrings() {
        strings = new String[1];
        decodeStrings("", 0xC1C3, strings, 0);
        final char[] array = "".toCharArray();
        array[12] ^= (char)0x28C7;
        int unused = 0x3BF1 << 16 | 0x79C1;
    }

    public static void clears() {
    }
}

/*
 * Charges the player for an item chosen in a dialog. execute subtracts the item's timer value from
 * the player's gold, appends the item's info entry to the dialog cursor's effects2 list, and shows
 * a message. The message text is read from a string table that the static initializer fills once
 * through decodeBatch. That table uses the same XOR and length-prefix format as the other actions.
 */
package game.dorrara5;

import f.Static;

public final class ItemPickupAction implements Action {
    private DialogAction owner;
    private final SpriteData item;
    private final ItemInfo2 entry;
    private static String[] stringTable;

    static {
        Static.regClass(220);
        cinitclone();
    }

    public ItemPickupAction(DialogAction owner, SpriteData item, ItemInfo2 entry) {
        this.owner = owner;
        this.item = item;
        this.entry = entry;
    }

    public final void execute() {
        // The amount charged is the item's timer field, and Game.display.player must already exist
        // here.
        Game.display.player.gold -= this.item.timer;
        DialogAction dialog;
        (dialog = this.owner).cursor.effects2.addElement(this.entry);
        // The index evaluates to 541 - 541 = 0, the first decoded entry, and the second argument
        // evaluates to false.
        Game.showMessage(stringTable[868 - 327 - (1424 - 883)], (0xc9 ^ 0xc9) != 0);
    }

    // Fills the string table from the packed data
    public static void cinitclone() {
        // The array must hold offset plus every entry in the packed text, otherwise decodeBatch
        // stores out of bounds.
        stringTable = new String[618 - 232 - (0x37 ^ 0x1b6)];
        decodeBatch("", 0x71 ^ 0x21d ^ (0x1b1 ^ 0x7ab8), stringTable, (0x159 ^ 0x191) - (0x49 ^ 0x81));
        int packedKey = (233 - 111 ^ 0x1d0) << (690 - 453 ^ 0xfd) | 31124 - 632;
    }

    // Unused; maps 1..5 to themselves and everything else to 0
    private static int mapCode(int code) {
        switch (code) {
            case 1: {
                return 0x2fb ^ 0x2fa;
            }
            case 2: {
                return 0x2d5 ^ 0x2d7;
            }
            case 3: {
                return 0xd9 ^ 0xda;
            }
            case 4: {
                return 220 - 216;
            }
            case 5: {
                return 452 - 388 ^ 0x45;
            }
            default: {
                return 200 - 200;
            }
        }
    }

    // XOR-decodes the packed text and stores its length-prefixed entries from offset on
    private static void decodeBatch(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0x303 ^ 0x303; pos < chars.length; pos++) {
            int mask;
            // Masks repeat every seven chars; each char is XORed with key ^ mask, which reverses
            // the same XOR used to pack it.
            switch (pos % (0x187 ^ 0x180)) {
                case 0:
                    mask = 1984 - 151 ^ 0xf0;
                    break;
                case 1:
                    mask = 40018 - 190 ^ 0xae;
                    break;
                case 2:
                    mask = 0xb6 ^ 0xcdcf;
                    break;
                case 3:
                    mask = 0xe3 ^ 0x2df8;
                    break;
                case 4:
                    mask = 43567 - 108;
                    break;
                case 5:
                    mask = 0x269 ^ 0x86c4;
                    break;
                default:
                    mask = 0x2d1 ^ 0xb0fe;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 692 - 417 ^ 0x113;
        int slot = offset;
        // Each decoded entry is a length char followed by that many chars, stored in consecutive
        // slots from offset; a bad length throws from new String.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {
    }
}

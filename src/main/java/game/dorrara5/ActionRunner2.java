/*
 * Runs an action that passes the owning Canvas2 to Canvas2.validateAndLoad, or shows a message
 * instead on map 0 and three other fixed maps. The message text comes from a static string table.
 * The class initializer fills that table through decodeBatch, so it is ready before any instance
 * can run execute.
 */
package game.dorrara5;

import f.Static;

public final class ActionRunner2 implements Action {
    private Canvas2 owner;
    private static String[] stringTable;

    static {
        // The class is registered first and the table is filled after it; execute depends on this
        // block having completed.
        Static.regClass(218);
        cinitclone();
    }

    public ActionRunner2(Canvas2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Map id 0 and three other fixed ids take the message branch, and every other map id goes
        // on to validateAndLoad.
        if (TileMap.mapId != 0 && TileMap.mapId != (414 - 102 ^ 0x1f1) && TileMap.mapId != (583 - 433 ^ 0xd0) && TileMap.mapId != 1024 - 944) {
            Canvas2.validateAndLoad(this.owner);
        } else {
            Game.showMessage(stringTable[(382 - 163 ^ 0x169) - (544 - 526) ^ (0x94 ^ 0x134)]);
        }
    }

    // Fills the string table from the packed data
    public static void cinitclone() {
        // The size must cover offset plus the number of length-prefixed entries in the packed
        // text, or decodeBatch throws when it stores past the end.
        stringTable = new String[649 - 45 - (0x30a ^ 0x23b) ^ 908 - 610];
        decodeBatch("", 0x2b7 ^ 0x3a0 ^ (0x1cd ^ 0xbbaa), stringTable, (717 - 320 ^ 0x1bf) - (0x312 ^ 0x320));
        int packedKey = (12343 - 332 ^ 0x51) << (0x32a ^ 0x33a) | 19890 - 708;
    }

    // Unused; maps 1..5 to themselves and everything else to 0
    private static int mapCode(int code) {
        switch (code) {
            case 1: {
                return 657 - 419 ^ 0xef;
            }
            case 2: {
                return 616 - 614;
            }
            case 3: {
                return 693 - 690;
            }
            case 4: {
                return 866 - 862;
            }
            case 5: {
                return 640 - 423 ^ 0xdc;
            }
            default: {
                return 227 - 227;
            }
        }
    }

    // XOR-decodes the packed text and stores its length-prefixed entries from offset on
    private static void decodeBatch(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        // Each char is XORed with key and one of seven masks, picked by its position modulo 7; XOR
        // undoes itself, so the same key and masks both pack and unpack the text.
        for (int pos = 936 - 936; pos < chars.length; pos++) {
            int mask;
            switch (pos % (384 - 377)) {
                case 0:
                    mask = 11601 - 454;
                    break;
                case 1:
                    mask = 10678 - 176 ^ 0x1e4;
                    break;
                case 2:
                    mask = 0x6c ^ 0x3bd0;
                    break;
                case 3:
                    mask = 22045 - 383;
                    break;
                case 4:
                    mask = 41012 - 468 ^ 0x1b3;
                    break;
                case 5:
                    mask = 54078 - 588;
                    break;
                default:
                    mask = 0x256 ^ 0xb7af;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 90 - 90;
        int slot = offset;
        // After decoding, each entry is one char giving its length, followed by that many chars; a
        // length that runs past the end makes new String throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Interning lets equal strings from different tables share one instance.
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {
    }
}

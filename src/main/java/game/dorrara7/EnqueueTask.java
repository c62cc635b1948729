/*
 * Charges an item's cost against the player's bonus timer and queues the item on the target of a
 * tile-selection scene, then shows a message from a string table. The table is built once in the
 * static initializer, which decrypt fills from a packed character string. An instance holds the
 * scene, the catalog entry supplying the cost and the item to queue, and acts only when run3 is
 * called.
 */
package game.dorrara7;

import h.Static;

public final class EnqueueTask implements Action {

    private TileSelectAction scene;
    private final ItemCatalog template;
    private final ItemInfo5 element;
    private static String[] strings;

    static {
        // Registration and table setup run before any instance can run, so strings[0] is already
        // filled when run3 reads it.
        Static.regClass(223);
        cinitclone();
    }

    public EnqueueTask(TileSelectAction scene, ItemCatalog template, ItemInfo5 element) {
        this.scene     = scene;
        this.template = template;
        this.element  = element;
    }

    public final void run3() {
        // Nothing checks the balance first, so a cost larger than the current bonusTimer leaves it
        // negative.
        Game3.display.player.bonusTimer -= template.cost;
        final TileSelectAction action = this.scene;
        // The item is appended, so items queued this way keep the order in which their tasks ran,
        // and running the same task twice queues the element twice.
        action.target.pendingItems2.addElement(this.element);
        Game3.showText(strings[0], false);
    }

    // Decodes the packed string table into out, starting at offset.
    private static void decrypt(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        // Each character is XORed with the key combined with a mask picked by its position in a
        // repeating cycle, so decoding needs the same key the data was packed with.
        for (int pos = 834 - 834; pos < chars.length; pos++) {
            int mask;
            switch (pos % (227 - 75 ^ 0x9f)) {
                case 0:
                    mask = 41306 - 107 ^ 0xe;
                    break;
                case 1:
                    mask = 23164 - 178;
                    break;
                case 2:
                    mask = 58319 - 457;
                    break;
                case 3:
                    mask = 0x294 ^ 0x60a2;
                    break;
                case 4:
                    mask = 0xca ^ 0xaf22;
                    break;
                case 5:
                    mask = 0x269 ^ 0xbd99;
                    break;
                default:
                    mask = 0x4b ^ 0xc03;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0x53 ^ 0x53;
        int slot = offset;
        // The decoded chars form records of one length char followed by that many chars; each
        // record becomes one interned string in consecutive slots from offset, and a length past
        // the array end makes the String constructor throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[(791 - 402 ^ 0x28) - (606 - 178)];
        decrypt("",
                736 - 155 ^ 0x12e ^ (0xe ^ 0xa04f), strings, 0x31b ^ 0x329 ^ 609 - 559);
        "".toCharArray()[24 - 18] ^= 0x331
                ^ 0x7ba1;
        int i = 30306 - 842 << (225 - 160 ^ 0x51) | 13319 - 253 ^ 0x15e;
    }

    public static void clears() {}
}

/*
 * A drawable entry whose kind selects how index becomes a picture: a monster sprite, a player
 * entry image, a resource icon, or a sprite offset by 7500. draw paints it at the given position
 * and swallows any exception thrown by a lookup or draw call. Only kind and index take part in
 * drawing; flag, label and labels are carried for other code. A one-entry string table is decoded
 * during class initialisation, after registration as number 170.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class RenderItem {

    /**
     * Kinds other than 3, 4, 6 and 12 draw nothing.
     */
    public byte kind;
    public byte flag = 1;
    public int index;
    public String label;
    public String[] labels;

    private static String[] stringTable;

    static {
        Static.regClass(170);
        cinitclone();
    }

    /**
     * x and y are passed unchanged to whichever draw call the kind selects.
     */
    public final void draw(Graphics g, int x, int y) {
        try {
            switch (kind) {
                case 3: {
                    IconRenderer.drawSprite(g, GameResources.findMonsterById(index).spriteId, x, y);
                    break;
                }
                case 4: {
                    // An index outside Player.entries throws here and is caught below.
                    GameResources.drawImage(g, Player.entries[index].image, x, y, 3);
                    break;
                }
                case 6: {
                    // index is narrowed to short for the lookup, so values above 32767 wrap to
                    // negative ids.
                    GameResources.drawIcon(g, GameResources.findEntryById((short) index).iconId, x, y);
                    break;
                }
                case 12: {
                    // Sprite ids for this kind start at 7500; for example, index 12 draws sprite
                    // 7512.
                    IconRenderer.drawSprite(g, (short) (index + 7500), x, y);
                    break;
                }
            }
        } catch (Exception e) {
            // The built text is discarded. The catch only keeps a failed lookup or draw from
            // propagating to the caller's paint.
            new StringBuffer(String.valueOf(kind))
                    .append(stringTable[0])
                    .append(index)
                    .toString();
        }
    }

    // XORs the packed data with a rotating key, then splits it into length-prefixed strings.
    private static void decodeStrings(String data, int seed, String[] table, int idx) {
        char[] arr = data.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            int k;
            switch (i % 7) {
                case 0: k = 54723; break;
                case 1: k = 14260; break;
                case 2: k = 37776; break;
                case 3: k = 11413; break;
                case 4: k = 126; break;
                case 5: k = 8426; break;
                default: k = 44073; break;
            }
            // The per-position key is XORed with seed before being applied, and the seven keys
            // repeat in order.
            arr[i] ^= (char)(k ^ seed);
        }
        int pos = 0;
        int slot = idx;
        while (pos < arr.length) {
            // The leading char of each record is its length. The loop fills slots from idx onward
            // until the data ends.
            char len = arr[pos];
            pos++;
            table[slot] = new String(arr, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, read by draw's catch block.
        stringTable = new String[1];
        decodeStrings("", 31553, stringTable, 0);
        "".toCharArray()[5] ^= 2222;
        int i = 14667 << 16 | 5219;
    }

    private static int constantFor(int salt) {
        switch (salt) {
            case 1: return 0x01;
            case 2: return 0x02;
            case 3: return 0x03;
            case 4: return 0x04;
            case 5: return 0x05;
            default: return 0x00;
        }
    }

    public RenderItem() {
    }

    public static void clears() {
    }
}

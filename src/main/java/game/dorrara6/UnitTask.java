/*
 * Resolves the item under the GameScreen3 cursor and asks for confirmation with one fixed prompt,
 * passing the choice to an ItemPickupTask. Selection matches UnitCommand: entries are filtered by
 * template width equal to index, or the cursor is used directly when index is -1. Unlike
 * UnitCommand, no capacity or count checks run before the prompt.
 */
package game.dorrara6;

import g.Static;

public final class UnitTask
implements Action {
    public final GameScreen3 unit;
    /**
     * Template width to filter on; -1 makes the cursor a plain index into entries.
     */
    private final int index;
    private static String[] strings;

    public UnitTask(GameScreen3 unit, int index) {
        this.unit = unit;
        this.index = index;
    }

    public final void run2() {
        // clearState runs first, and isFull may then end the action before any item is looked up.
        this.unit.clearState();
        if (GameScreen3.isFull(this.unit)) {
            return;
        }
        Item chosen = null;
        int idx = 0;
        // The cursor counts only entries whose template width equals index. For widths [3,3,1]
        // with index 3 and cursor 1, entry 1 is chosen.
        if (this.index != -1) {
            int k = 0;
            int count = Game.display.entries.size();
            while (k < count) {
                ResourceTable template;
                Item candidate = (Item)Game.display.entries.elementAt(k);
                if ((template = GameAssets.findFrameByMark(candidate.templateId)).width != this.index) {
                    ++k;
                    continue;
                }
                if (idx == this.unit.cursor) {
                    chosen = candidate;
                    break;
                }
                ++idx;
                ++k;
            }
        } else {
            chosen = (Item)Game.display.entries.elementAt(this.unit.cursor);
        }
        Item item = chosen;
        // The template is looked up again for the chosen item and passed, with the item, to
        // ItemPickupTask.
        ResourceTable tpl = GameAssets.findFrameByMark(chosen.templateId);
        Object spec = null;
        // The prompt is the table's single entry.
        String msg = strings[0];
        Game.confirm(msg, new ItemPickupTask(this, tpl, item));
    }

    // Returns the argument when it is 1 to 5, else 0.
    private static final int smallIndex(int n) {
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
        }
        return 0;
    }

    // Unscrambles the packed block and splits it into length-prefixed strings.
    private static final void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        // Each char is XORed with key XOR a position-dependent constant; the constants repeat
        // every seven chars.
        for (int i = 0; i < chars.length; ++i) {
            int mix;
            switch (i % 7) {
                case 0: {
                    mix = 0xDE44;
                    break;
                }
                case 1: {
                    mix = 0xD308;
                    break;
                }
                case 2: {
                    mix = 0x069F;
                    break;
                }
                case 3: {
                    mix = 0xABB5;
                    break;
                }
                case 4: {
                    mix = 0x551B;
                    break;
                }
                case 5: {
                    mix = 0x917F;
                    break;
                }
                default: {
                    mix = 0x7BC2;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (key ^ mix));
        }
        int pos = 0;
        int index = offset;
        // Each record is a length char followed by that many chars, filling out from offset.
        while (pos < chars.length) {
            int length;
            out[index] = new String(chars, pos + 1, length = (int)chars[pos++]).intern();
            ++index;
            pos += length;
        }
    }

    /**
     * Builds the one-entry table when the class loads.
     */
    public static void cinitclone() {
        strings = new String[1];
        UnitTask.decodeStrings("", 42586, strings, 0);
        "".toCharArray()[9] ^= 0x371D;
        int mask = 0x3DD873D9;
    }

    public static void clears() {
    }

    static {
        // Registers the class under id 118 before its strings are built.
        Static.regClass(118);
        cinitclone();
    }
}

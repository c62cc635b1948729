/*
 * Action that adds a menu command whose label comes from a table filled when the class loads. The
 * static block registers the class and then runs cinitclone, which unpacks text into labels;
 * execute depends on that having run, since it reads labels[0]. The same MenuCommand and
 * GameRestarter2 pair is built on every execute.
 */
package game.dorrara4;

import e.Static;

public final class CommandBinder implements Action {
    private static String[] labels;

    static {
        Static.regClass(123);
        cinitclone();
    }

    public CommandBinder(GameWorld world) {
    }

    public final void execute() {
        // Both handlers receive this binder, so they share it as their owner.
        Game.addCommand(labels[0], new MenuCommand(this), new GameRestarter2(this));
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
        switch (i) {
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

    // Unmasks the packed text and stores its length-prefixed entries into the table from the given slot on.
    private static void unpackStrings(String packed, int key, String[] table, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Each char is XORed with the key and one of seven masks chosen by its position modulo
            // 7, so the mask pattern repeats every seven chars.
            switch (i % 7) {
                case 0:
                    mask = 47262;
                    break;
                case 1:
                    mask = 36600;
                    break;
                case 2:
                    mask = 27785;
                    break;
                case 3:
                    mask = 26413;
                    break;
                case 4:
                    mask = 21248;
                    break;
                case 5:
                    mask = 23949;
                    break;
                default:
                    mask = 41190;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // The unmasked chars are read as records of one length char followed by that many chars;
        // e.g. unmasked [2,'a','b',1,'c'] stores "ab" at table[offset] and "c" at table[offset+1].
        // A length past the end throws, and the table must have a slot for every record.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        labels = new String[1];
        unpackStrings("", 29588, labels, 0);
        "".toCharArray()[2] ^= 16564;
        int seed = 854983874;
    }

    public static void clears() {
    }
}

/*
 * Acts as a menu action for a GameMenuScreen: when run, it hides the screen's detail view and
 * opens a two-entry menu. Each entry is a Widget with a label from strings and a task built with
 * this object, so those tasks can reach back to menuScreen.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class MenuCommandSetup implements Action {

    private static String[] strings;

    /**
     * Screen passed in at construction; run5 clears its showDetail flag.
     */
    public final GameMenuScreen menuScreen;

    static {
        // Runs at class load, so strings holds both labels before run5 reads strings[0] and
        // strings[1].
        Static.regClass(120);
        cinitclone();
    }

    public MenuCommandSetup(GameMenuScreen menuScreen) {
        this.menuScreen = menuScreen;
    }

    /**
     * Detail is turned off before the menu opens; the entries go to Game.menu.showEntries in the
     * order added, together with 0.
     */
    public final void run5() {
        menuScreen.showDetail = false;
        Vector entries;
        (entries = new Vector()).addElement(new Widget(strings[0], new ListSelectTask(this)));
        entries.addElement(new Widget(strings[1], new SelectItemAction2(this)));
        Game.menu.showEntries(entries, 0);
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int lookupCode(int n) {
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

    // XOR-decodes a packed table of length-prefixed strings into destination
    private static void decodeStrings(String s, int seed, String[] destination, int startPos) {
        // The key for each char is seed XOR a mask chosen by index mod 7, so the sequence repeats
        // every seven chars; the decoded chars are then split into length-prefixed records.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 3557;
                    break;
                }
                case 1: {
                    mask = 31965;
                    break;
                }
                case 2: {
                    mask = 37308;
                    break;
                }
                case 3: {
                    mask = 11343;
                    break;
                }
                case 4: {
                    mask = 7918;
                    break;
                }
                case 5: {
                    mask = 5573;
                    break;
                }
                default: {
                    mask = 29854;
                    break;
                }
            }
            chars[i] ^= seed ^ mask;
        }
        int startIndex = 0;
        int targetIndex = startPos;
        while (startIndex < chars.length) {
            final int len = chars[startIndex++];
            destination[targetIndex++] = new String(chars, startIndex, len).intern();
            startIndex += len;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 33064, strings, 0);
        "".toCharArray()[2] ^= 23677;
        int packed = 6746 << 16 | 26080;
    }

    public static void clears() {
    }

}

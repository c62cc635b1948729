/*
 * Submits what the player typed: run() trims the text of two text boxes and passes it to the
 * owning GameWorld's mapRenderer, together with the slot and key fixed at construction. It then
 * shows a message taken from a one-entry string table. The static initializer fills that table
 * when the class is initialized, before any instance exists, so the table is filled before run()
 * reads it.
 */
package game.dorrara4;

import e.Static;

public final class ActionRunner implements Action
{
    private GameWorld owner;
    private final int slot;
    private final String key;
    private final TextBox first;
    private final TextBox second;
    private static String[] strings;
    
    /**
     * Stores references only. The text boxes are read later, in run(), so whatever they hold at
     * that moment is what gets submitted.
     */
    public ActionRunner(final GameWorld owner, final int slot, final String key, final TextBox first, final TextBox second) {
        super();
        this.owner = owner;
        this.slot = slot;
        this.key = key;
        this.first = first;
        this.second = second;
    }
    
    public final void run() {
        // trim() drops leading and trailing whitespace, so a box holding only spaces is submitted
        // as an empty string.
        this.owner.mapRenderer.submit(this.slot, this.key, this.first.getText().trim(), this.second.getText().trim());
        // Shown only after submit returns; if submit throws, no message appears.
        Game.showMessage(ActionRunner.strings[0]);
    }
    
    static {
        Static.regClass(61);
        cinitclone();
    }
    
    /**
     * Returns n unchanged for 1 through 5 and 0 for every other value, so 3 gives 3 while 9 or -1
     * give 0.
     */
    private static int selectKey2(final int n) {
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
    
    /**
     * Rebuilds a string table in two passes. First each char is XORed with n combined with one of
     * seven keys chosen by i % 7. Then the chars are read as runs, each a length char followed by
     * that many chars, and each run is interned into array from index n2 upward. For example,
     * chars 2,'a','b',1,'c' after the XOR yield "ab" and "c" in two consecutive slots.
     */
    private static void decodeStringTable2(final String s, final int n, final String[] array, int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 59594;
                    break;
                }
                case 1: {
                    n3 = 30426;
                    break;
                }
                case 2: {
                    n3 = 62039;
                    break;
                }
                case 3: {
                    n3 = 60490;
                    break;
                }
                case 4: {
                    n3 = 1315;
                    break;
                }
                case 5: {
                    n3 = 23058;
                    break;
                }
                case 6: {
                    n3 = 3444;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        int n4 = 0;
        int n5 = n2;
        while (n4 < charArray.length) {
            final char c = charArray[n4];
            // ++n4 steps past the length char before it is used as the offset, so each run starts
            // right after its prefix.
            array[n5] = new String(charArray, ++n4, c).intern();
            n4 += c;
            ++n5;
        }
    }
    
    public static void cinitclone() {
        // One slot, matching the single message run() shows.
        ActionRunner.strings = new String[1];
        decodeStringTable2("", 7522, ActionRunner.strings, 0);
        final char[] charArray = "".toCharArray();
        charArray[9] ^= (char)31106;
        int n = 8090;
        final int n2 = 16;
        int n3 = 29712;
        int ch = n << n2 | n3;
    }
    
    public static void clears() {
    }
}

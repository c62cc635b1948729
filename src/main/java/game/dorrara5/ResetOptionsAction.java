/*
 * Action that switches the map screen to a given GameWorld, sets its mode to 3 with the flag
 * false, and titles it with the first entry of a string table. The table is built once in the
 * static initializer, which registers the class through Static.regClass and then runs cinitclone
 * to unmask a packed literal into strings that execute reads.
 */
package game.dorrara5;

import f.Static;

public final class ResetOptionsAction implements Action
{
    private GameWorld options;
    private static String[] strings;

    static {
        Static.regClass(27);
        cinitclone();
    }
    
    public ResetOptionsAction(final GameWorld options) {
        this.options = options;
    }
    
    public final void execute() {
        MapScreen.getInstance().switchTo(this.options);
        MapScreen.getInstance().setMode((byte) 3, false);
        MapScreen.getInstance().title = strings[0];
    }
    
    private static int pickOption(final int n) {
    	switch (n) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }

    }

    // Unmasks the packed table and splits it into length-prefixed strings
    private static void decode(final String packed, final int key, final String[] out, final int offset) {
        final char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every seven characters and is XORed together with the key, so
            // characters 0 and 7 both use key ^ 0xBB3A.
            switch (pos % 7) {
            case 0: mask = 0xBB3A; break;
            case 1: mask = 0x41A2; break;
            case 2: mask = 0xEA5D; break;
            case 3: mask = 0xC358; break;
            case 4: mask = 0x654B; break;
            case 5: mask = 0xE99D; break;
            default: mask = 0x9227; break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // Each record is one length char followed by that many chars; records fill consecutive
            // slots from offset, so out needs a slot for every record.
            final char length = chars[pos];
            pos++;
            // intern makes equal decoded strings share one instance.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized for the single entry that execute reads as strings[0].
        strings = new String[1];
        decode("", 57640, strings, 0);
        int marker = 0x1AF54CFB;
    }

    public static void clears() {}
}

/*
 * Asks the player to confirm scrolling further through a Screen's entries, and only while entries
 * remain past the current index. On confirmation, a ScrollDownAction built from this action does
 * the scrolling. The prompt text is the first entry of the strings table, which is filled once
 * when the class loads.
 */
package game.dorrara4;

import e.Static;

public final class NextPageAction implements Action {
    public final Screen screen;

    public NextPageAction(Screen screen) {
        this.screen = screen;
    }

    /**
     * event handling function
     */
    public final void perform() {
        // Nothing is shown once currentIndex reaches entries.size(), for example at index 5 of 5
        // entries.
        if (screen.currentIndex < screen.entries.size()) {
            // The index works out to (1215 - 871 - 344) & (1239 - 355), which is 0 & 884, so the
            // prompt is strings[0].
            Game.showConfirm(strings[1215 - 871 - 344 & 1239 - 355],
                    new ScrollDownAction(this));
        }
    }
    static {
        Static.regClass(207);cinitclone();

    }
    private static int caseCode(int x) {
        switch(x) {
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
        }
        return 0;
    }

    /**
     * Reverses a per-character XOR that uses the key and a cycle of seven masks, then splits the
     * chars into length-prefixed entries written from offset onward.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0xC658;  break;
                case 1: mask = 0x8B31;  break;
                case 2: mask = 0xB5C1;  break;
                case 3: mask = 0xF61F;  break;
                case 4: mask = 0xDB82;  break;
                case 5: mask = 0xC432;  break;
                default: mask = 0xB607;  break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Holds exactly one entry, matching the single index that perform reads.
        strings = new String[1];
        decodeStrings("", 4303, strings, 0);
        "".toCharArray()[21] ^= 0x2BD6;
        int z = 0x77F17BCD;
    }
    public static void clears() {
    }
    
    
    private static String[] strings;
}

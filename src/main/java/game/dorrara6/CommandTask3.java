/*
 * Runs a command that is refused on certain maps and otherwise opens the options of a
 * TitleMenuScreen. run2 checks the static TileMap.mapId first, then either shows a fixed message
 * or calls TitleMenuScreen.loadOptions with the stored target. The class's one message string is
 * built once in the static initializer through cinitclone and decodeStrings.
 */
package game.dorrara6;

import g.Static;

public final class CommandTask3 implements Action {

    private TitleMenuScreen target;

    public CommandTask3(TitleMenuScreen target) {
        this.target = target;
    }

    public final void run2() {
        // Maps 0, 201, 70 and 80 all stop here, so loadOptions is reached only on other maps.
        if (TileMap.mapId == 0 || TileMap.mapId == 201 || TileMap.mapId == 70 || TileMap.mapId == 80) {
            Game.showMessage(CommandTask3.decodedStrings[0]);
            return;
        }
        TitleMenuScreen.loadOptions(this.target);
    }

    
    static {
        // The class is registered under id 218 before its string table is built.
        Static.regClass(218);
        cinitclone();
    }
    // XOR-decodes the packed, length-prefixed strings into target, starting at index token
    private static void decodeStrings(String encoded, int key, String[] target, int token) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k;
            // The mask repeats every seven chars, so positions 0 and 7 share 0x2B8B, and each is
            // also XORed with the per-class key.
            switch (i % 7) {
                case 0: k = 0x2B8B; break;
                case 1: k = 0x28E2; break;
                case 2: k = 0x3BBC; break;
                case 3: k = 0x549E; break;
                case 4: k = 0x9FD3; break;
                case 5: k = 0xD0F2; break;
                default: k = 0xB5F9; break;
            }
            chars[i] ^= k ^ key;
        }
        int i = 0;
        int strIdx = token;
        // Records are one length char followed by that many chars; lengths 3 then 2 use 1+3+1+2 =
        // 7 chars and fill target[token] and target[token+1].
        while (i < chars.length) {
            int len = chars[i++];
            target[strIdx++] = new String(chars, i, len).intern();
            i += len;
        }
    }
    public static void cinitclone() {
        // Sized for exactly one entry, the one run2 shows as its message.
        decodedStrings = new String[1];
        decodeStrings("",
            47984,
            decodedStrings, 0);
        "".toCharArray()[0]^= 2972;
        int k = 
            11962 
            << 16 
            | 
            19182;
    }

    public static void clears() {
    }
    /**
     * Written only by cinitclone during static initialisation and read by run2 at index 0.
     */
    private static String[] decodedStrings;
    private static int switchValue(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

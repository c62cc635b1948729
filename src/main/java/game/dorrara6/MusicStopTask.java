/*
 * Switches music off and records that choice: run2 clears Game.musicPlaying and writes 0 through
 * SaveManager under a key taken from a one-entry string table. The constructor keeps nothing, so
 * every instance behaves alike. The key string is built once in the static initializer by
 * cinitclone.
 */
package game.dorrara6;

import g.Static;

public final class MusicStopTask implements Action {

    /**
     * The MainMenuCommands argument is not stored, since run2 needs no per-instance state.
     */
    public MusicStopTask(MainMenuCommands mainMenuCommands) {
    }

    public final void run2() {
        Game.musicPlaying = false;
        // The stored value 0 matches the flag just cleared, and decodedStrings[0] names the saved
        // slot.
        SaveManager.saveByte(MusicStopTask.decodedStrings[0], 0);
    }

    
    static {
        // Registers this class under id 219 before cinitclone fills the key table.
        Static.regClass(219);
        cinitclone();
    }
    // XOR-decodes the packed, length-prefixed strings into target, starting at index token
    private static void decodeStrings(String encoded, int key, String[] target, int token) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k;
            // The XOR mask cycles through seven values by position, combined with the key passed
            // by cinitclone.
            switch (i % 7) {
                case 0: k = 0xE0B5; break;
                case 1: k = 0x6437; break;
                case 2: k = 0xA9FB; break;
                case 3: k = 0x2784; break;
                case 4: k = 0x4500; break;
                case 5: k = 0x7519; break;
                default: k = 0x5EC1; break;
            }
            chars[i] ^= k ^ key;
        }
        int i = 0;
        int strIdx = token;
        // Each length char is read before its text, and the index skips past that text to the next
        // record.
        while (i < chars.length) {
            int len = chars[i++];
            target[strIdx++] = new String(chars, i, len).intern();
            i += len;
        }
    }
    public static void cinitclone() {
        // One slot, holding the key run2 saves under.
        decodedStrings = new String[1];
        decodeStrings("",
            34806,
            decodedStrings, 0);
        "".toCharArray()[0]^= 21410;
        int k = 
            26602 
            << 16 
            | 
            25226;
    }

    public static void clears() {
    }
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

/*
 * Raises a prompt whose text is stringTable[0] and passes a ShutdownCallback built on this action
 * as the handler for the reply. The GameState given to the constructor is not kept. The table is
 * filled once at class load by cinitclone, which calls decodeStrings with this class's masks and
 * offset 7241.
 */
package game.dorrara4;

import e.Static;

public final class ConfirmAction3 implements Action {
    
    static {
        Static.regClass(181);
    }
    
    public ConfirmAction3(GameState page) {}
    
    public final void execute() {
        // The callback gets this action, so it can refer back to the action that raised the
        // prompt.
        Game.showPrompt(stringTable[0], new ShutdownCallback(this));
    }
    
    static {
        cinitclone();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int mapIndex(int index) {
        switch (index) {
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

    // Decodes length-prefixed strings into the table, starting at the given slot.
    private static void decodeStrings(String ciphertext, int offset, String[] strings, int adjust) {
        char[] data = ciphertext.toCharArray();

        // This is the same XOR scheme as the other actions but with its own masks, so strings
        // encoded for one class cannot be decoded with another's table.
        for (int i = 0; i < data.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0x7E86; break;
                case 1: mask = 0x16AB; break;
                case 2: mask = 0x9F51; break;
                case 3: mask = 0x203D; break;
                case 4: mask = 0x41BC; break;
                case 5: mask = 0xD520; break;
                default: mask = 0xEF4D; break;
            }
            data[i] ^= mask ^ offset;
        }
        int i;
        int index = adjust;
        for (i = 0; i < data.length; index++) {
            char length = data[i++];
            strings[index] = new String(data, i, length).intern();
            i += length;
        }
    }

    public static void cinitclone() {
        // A single slot holds the only prompt text execute uses.
        stringTable = new String[1];
        decodeStrings("", 7241, stringTable, 0);
        char[] testChars = "".toCharArray();
        testChars[13] ^= 28048;
        int testInt = 24916 << 16 | 16694;
    }

    public static void clears() {}

    private static String[] stringTable;
}

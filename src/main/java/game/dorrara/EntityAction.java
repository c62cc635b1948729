/*
 * Opens the shared Game3.debugMode popup as a text input when executed. The popup gets the first
 * string of this class's text table as its prompt, and an InputAction wrapping this action as its
 * callback. Class initialization registers the class with Static and fills the one-entry text
 * table. The builder passed in is kept in a public final field, fixed for the action's lifetime.
 */
package game.dorrara;

import b.Static;

public final class EntityAction implements Action {

    /**
     * Set once from the constructor and never reassigned.
     */
    public final MenuBuilder entity;
    private static String[] textTable;

    static {
        Static.regClass(215);
        cinitclone();
    }

    public EntityAction(MenuBuilder builder) {
        this.entity = builder;
    }

    public final void execute() {
        // The InputAction gets this action, through which it can reach entity. The arguments 0, 50
        // and false are passed to setup unchanged.
        Game3.debugMode.setup(EntityAction.textTable[0], new InputAction(this), 0, 50, false);
        // Setup happens before the popup is assigned, so it is already configured when it becomes
        // current.
        Game3.popup = Game3.debugMode;
    }

    // Unused lookup: returns the argument for 1..5, otherwise 0.
    private static int pickConstant(int callbackId) {
        switch (callbackId) {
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

    // XOR-decodes a sequence of length-prefixed strings into targetArray, starting at startIndex.
    private static void decodeStrings(String string, int obfKey, String[] targetArray, int startIndex) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The seven position masks cycle by index mod 7, and each is XORed with obfKey before
            // being applied.
            switch (i % 7) {
                case 0:
                    mask = 49015 - 23;
                    break;
                case 1:
                    mask = 8066 - 690;
                    break;
                case 2:
                    mask = 39804 - 913;
                    break;
                case 3:
                    mask = 42074 - 139 ^ 0x06;
                    break;
                case 4:
                    mask = 28536 - 407 ^ 0xF2;
                    break;
                case 5:
                    mask = 10682 - 313;
                    break;
                default:
                    mask = 0x104 ^ 0xF75C;
                    break;
            }
            chars[i] ^= mask ^ obfKey;
        }
        int pos = 0;
        int entryIndex = startIndex;
        while (pos < chars.length) {
            // For example, a decoded run [3,'x','y','z'] yields one string "xyz". A length past
            // the end makes the String constructor throw.
            int length = chars[pos++];
            String result = new String(chars, pos, length).intern();
            targetArray[entryIndex++] = result;
            pos += length;
        }
    }

    public static void cinitclone() {
        // One slot is enough, since execute reads only entry 0.
        textTable = new String[1];
        EntityAction.decodeStrings("", (18941 - 67 ^ 0xd) - (522 - 298), EntityAction.textTable, 0);
        "".toCharArray()[3] ^= 9550 - 656;
        int combinedKey = (0x2bb ^ 0x2371) << (703 - 479 ^ 0xf0) | 5061 - 269 ^ 0x1af;
    }

    public static void clears() {
    }
}

/*
 * Command2 bound to a GameContext. When run, it clears that context's selection, moves the
 * display's renderer to a frame taken from the player's cameraAccY, and stores a new Element as
 * the context's pendingMenu. The Element is labelled with the first entry of a class string table
 * filled at class load and carries a SessionReset built with this action.
 */
package game.dorrara7;

import h.Static;

/**
 * Clears the owner's selection, updates the renderer frame and opens a new pending menu.
 */
public final class ShowMenuAction4 implements Command2 {

    static {
        // Registration and cinitclone run once at class load; the later strings declaration has no
        // initializer, so the filled table survives.
        Static.regClass(0x109);
        cinitclone();
    }

    private GameContext owner;

    public ShowMenuAction4(GameContext owner) {
        this.owner = owner;
    }

    public final void run3() {
        this.owner.clearSelection();
        // cameraAccY is narrowed with an int cast before it is used as the frame.
        GameState.display.renderer.setFrame((int) GameState.display.player.cameraAccY);
        // Replaces any pendingMenu the owner already holds.
        this.owner.pendingMenu = new Element(strings[0], new SessionReset(this));
    }

    private static int constantFor(int id) {
        switch (id) {
            case 1: return 0x1;
            case 2: return 0x2;
            case 3: return 0x3;
            case 4: return 0x4;
            case 5: return 0x5;
            default: return 0x0;
        }
    }

    // Unmasks rawData with mask and a 7-step key cycle, then splits it into length-prefixed strings.
    private static void decodeStrings(String rawData, int mask, String[] table, int baseIndex) {
        char[] chars = rawData.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int rot;
            switch ((i % 7)) {
                case 0: rot = 0x838f; break;
                case 1: rot = 0xbe0b; break;
                case 2: rot = 0x4911; break;
                case 3: rot = 0x1d3d; break;
                case 4: rot = 0x3da0; break;
                case 5: rot = 0x8f43; break;
                default: rot = 0xd2ed; break;
            }
            // Each character is XORed with both the mask and its position key; the loop below then
            // reads record lengths from the unmasked characters.
            chars[i] = (char) (chars[i] ^ mask ^ rot);
        }
        int offset = 0;
        int tableIndex = baseIndex;
        while (offset < chars.length) {
            char len = chars[offset];
            offset++;
            table[tableIndex] = new String(chars, offset, len).intern();
            tableIndex++;
            offset += len;
        }
    }

    private static String[] strings;

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0xb464, strings, 0);
        "".toCharArray()[11] ^= 0x75c1;
        int scratch1 = 0x2ac66fa7;
    }

    public static void clears() {
    }
}

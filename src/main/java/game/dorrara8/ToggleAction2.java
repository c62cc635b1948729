/*
 * An Action that toggles the entry at its GameScreen3's current posY, passing along the enabled
 * flag fixed at construction. It does so only when SpriteActor.saveBuffer holds a positive value
 * at that index; otherwise it shows a message from the one-entry strings table decoded at class
 * load.
 */
package game.dorrara8;

import j.Static;

public final class ToggleAction2 implements Action {
    private GameScreen3 target;
    /**
     * Fixed per instance, so every run4 passes the same value to toggle.
     */
    private final boolean enabled;
    private static String[] strings;

    public ToggleAction2(GameScreen3 gameScreen, boolean enabled) {
        this.target = gameScreen;
        this.enabled = enabled;
    }

    public final void run4() {
        // posY indexes the shared saveBuffer directly, so it must be within that array. Zero or
        // negative values take the message branch.
        if (SpriteActor.saveBuffer[this.target.posY] > 0) {
            this.target.toggle(this.target.posY, this.enabled);
        } else {
            // The index evaluates to 0, the table's only slot.
            GameCanvas.showMessage(strings[(405 - 158 ^ 0x4b) - (0x2f ^ 0x93)]);
        }
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 887 - 886;
            case 2:
                return 0x203 ^ 0x201;
            case 3:
                return 0x200 ^ 0x203;
            case 4:
                return 821 - 414 ^ 0x193;
            case 5:
                return 192 - 137 ^ 0x32;
            default:
                return 859 - 438 ^ 0x1a5;
        }
    }

    static {
        // Registration and decoding both run once, when the class loads, before run4 can read
        // strings.
        Static.regClass(267);
        cinitclone();
    }

    // XOR-decodes a packed table in which every entry is preceded by its length
    private static void decodeStrings(String packed, int key, String[] table, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 733 - 733; pos < chars.length; pos++) {
            int mask;
            // Position mod 7 selects the mask, so the pattern repeats every seven chars.
            switch (pos % (728 - 721)) {
                case 0:
                    mask = (0x3b7 ^ 0x6d85) ^ key;
                    break;
                case 1:
                    mask = (13787 - 278 ^ 6) ^ key;
                    break;
                case 2:
                    mask = (12516 - 969) ^ key;
                    break;
                case 3:
                    mask = (65881 - 680) ^ key;
                    break;
                case 4:
                    mask = (0x167 ^ 0xc47b) ^ key;
                    break;
                case 5:
                    mask = (0x337 ^ 0xbc2d) ^ key;
                    break;
                default:
                    mask = (21508 - 425 ^ 0x171) ^ key;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
        }
        int index = 563 - 162 ^ 0x191;
        int slot = offset;
        while (index < chars.length) {
            // Worked layout: 1,'x',2,'y','z' stores "x" at table[offset] and "yz" at table[offset
            // + 1]. Each string is interned.
            int length = chars[index];
            table[slot] = new String(chars, index + 1, length).intern();
            index += length + 1;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, which decodeStrings fills starting at offset 0.
        strings = new String[106 - 85 - (0x43 ^ 0x57)];
        decodeStrings("", ((24273 - 286 ^ 0xbc) - (0x1bd ^ 0xea)) ^ (184 - 3 ^ 0x68),
                strings, ((0x135 ^ 0x69) - (478 - 449)) ^ (0x38d ^ 0x2b2));
        char[] chars = "".toCharArray();
        chars[0xa ^ 0xd] ^= 0x317 ^ 0x59b4;
        int i = (30838 - 475 ^ 0x12c) << (655 - 429 ^ 0xf2) | (19802 - 198 ^ 0x192);
    }

    public static void clears() {
    }
}

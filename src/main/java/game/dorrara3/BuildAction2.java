/*
 * Defines an action that adds a sprite item at the target's level. It refuses when the actor
 * already holds twelve or more animations, and it does nothing when the target has a bonus. A
 * static initializer registers the class under id 194. It then fills the shared message array
 * through cinitclone and decode before any execute call can read it.
 */
package game.dorrara3;

import d.Static;

public final class BuildAction2 implements Action {

    static {
        Static.regClass(194);
        cinitclone();
    }

    public BuildAction2(Board pBoard, Item4 pTarget){
        target = pTarget;
    }

    public final void execute(){
        // The limit check comes first, so a full actor gets the message even when the target has a
        // bonus; at exactly 12 entries the build is already refused.
        if (Game2.display.actor.animA.size() >= 12) {
            Game2.showMessage(strings[0]);
            return;
        }
        if (target.hasBonus) {
            return;
        }
        Game2.display.sprites.addItem(target.level, 0, 0);
    }

    private static int getLevelValue(int pIndex) {
        switch (pIndex) {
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

    // Decrypts the packed data into length-prefixed strings stored from the given offset.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every seven characters, so position 8 uses the same mask as
            // position 1.
            switch (pos % 7) {
                case 0:
                    mask = 0x2a81;
                    break;
                case 1:
                    mask = 0xee15;
                    break;
                case 2:
                    mask = 0xbe22;
                    break;
                case 3:
                    mask = 0x91e6;
                    break;
                case 4:
                    mask = 0xdd3c;
                    break;
                case 5:
                    mask = 0x5771;
                    break;
                default:
                    mask = 0x448e;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // Each record is a length character followed by that many characters; a length running
            // past the end makes the String constructor throw.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 0x875e, strings, 0);
        "".toCharArray()[15] ^= 0x1c9b;
        int i = 0x76f7 << 16 | 0x3cd9;
    }

    public static void clears() {}

    private final Item4 target;
    private static String[] strings;
}

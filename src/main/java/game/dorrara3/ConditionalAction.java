/*
 * Runs one of two outcomes depending on whether Actor reports a special item: with one, it
 * forwards event 0 to the owning GameScreen's battle listener; without, it shows a text message.
 * The message comes from a one-entry strings table. The static initializer fills that table
 * through cinitclone and decodeStrings before any instance exists, so execute can index it without
 * further setup.
 */
package game.dorrara3;

import d.Static;

public final class ConditionalAction implements Action {

    /**
     * The reference to the GameScreen.
     */
    private GameScreen owner;

    /**
     * Sized by cinitclone to (0x90 ^ 0x7e) - (318 ^ 0x1d3) = 238 - 237 = 1 entry; execute only
     * reads index 0.
     */
    private static String[] strings;

    static {
        Static.regClass(103);
        // Must run inside the static initializer so strings is filled before execute can read it.
        cinitclone();
    }

    /**
     * Constructs a new ConditionalAction with the specified GameScreen.
     *
     * @param owner The GameScreen.
     */
    public ConditionalAction(GameScreen owner) {
        this.owner = owner;
    }

    /**
 * Executes an action if a special item is available; otherwise, displays a message.
 */
public final void execute() {
    if (Actor.hasSpecialItem()) {
        this.owner.battleListener.handleEvent(0x2d5 ^ 0x2d5);
    } else {
        // The index works out to 420 - 420 = 0, the only slot in strings.
        Game3.showText(strings[(322 - 112 ^ 0x176) - (728 - 439 ^ 0x85)]);
    }
}

    private static int indexMap(int i) {
        switch(i) {
            case 1: return 0xbe ^ 0xbf;
            case 2: return 101 - 99;
            case 3: return 242 - 234 ^ 0xb;
            case 4: return 463 - 459;
            case 5: return 923 - 918;
            default: return 0x9f ^ 0x9f;
        }
    }

    // Unmasks the characters, then splits them into entries, each a length char followed by its text.
    private static void decodeStrings(String source, int xorMix, String[] target, int startIndex) {
        char[] chars = source.toCharArray();
        int keyBase;
        int idx;
        for(idx = 0x22f ^ 0x22f; idx < chars.length; ++idx) {
            // Seven key bases rotate by position (494 ^ 0x1e9 = 7), so chars 0, 7 and 14 share one
            // key.
            switch(idx % (718 - 224 ^ 0x1e9)) {
                case 0: keyBase = 9451 - 76 ^ 0x16; break;
                case 1: keyBase = 48249 - 148; break;
                case 2: keyBase = 0x276 ^ 0x93a5; break;
                case 3: keyBase = 37875 - 89 ^ 0x2f; break;
                case 4: keyBase = 26363 - 928; break;
                case 5: keyBase = 0x122 ^ 0xb691; break;
                default: keyBase = 61156 - 74; break;
            }
            int key = keyBase ^ xorMix;
            chars[idx] ^= key;
        }
        idx = 411 - 411;
        int targetIdx = startIndex;
        // Entries land in target from startIndex upward with no bounds check, so a source holding
        // more entries than slots left throws ArrayIndexOutOfBoundsException.
        while(idx < chars.length) {
            char len = chars[idx];
            ++idx;
            String str = (new String(chars, idx, len)).intern();
            target[targetIdx] = str;
            idx += len;
            ++targetIdx;
        }
    }

    public static void cinitclone() {
        int size2 = (0x90 ^ 0x7e) - (773 - 455 ^ 0x1d3);
        strings = new String[size2];
        // Fills from slot (0x91 ^ 0x91) = 0.
        decodeStrings("", 1167 - 303 ^ 8121 - 929, strings, 0x5c ^ 0xcd ^ (0x11c ^ 0x18d));
        char[] chars = "".toCharArray();
        chars[0x243 ^ 0x241] ^= 0x2c7 ^ 0x697e;
        int packed = (0x25d ^ 0x596) << 697 - 681 | 5948 - 308 ^ 0x1ca;
    }

    public static void clears() {
    }
}

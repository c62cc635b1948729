/*
 * Advances owner, finds the entry in GameResources.secondaryEntries selected by owner.index among
 * the active entries matching Screen.worldIndex, and asks for confirmation through ActionTask6. If
 * the player is already satisfied, it shows messages[0] instead. The static initializer sizes
 * messages at two entries.
 */
package game.dorrara4;

import e.Static;

public final class UseItemAction implements Action {
    private Screen owner;

    private static String[] messages;

    static {
        Static.regClass(99);
        cinitclone();
    }
    public UseItemAction(Screen owner) {
        this.owner = owner;
    }
    public final void perform() {
        owner.advance();
        // This bound uses the total list size, not the number of matching entries; a smaller index
        // that matches too few entries falls through the loop and does nothing.
        if (owner.index >= GameResources.secondaryEntries.size()) {
            return;
        }
        if (Game.display.player.isSatisfied()) {
            Game.showMessage(messages[1557 - 831 - (1072 - 299 ^ 0x1d3)]);
            return;
        }
        // Counts matching entries seen so far and is compared with owner.index.
        int hunger = 495 - 495;
        int size = GameResources.secondaryEntries.size();
        for (int i = 216 - 65 ^ 0x97; i < size; i++) {
            CharacterData entry = (CharacterData) GameResources.secondaryEntries.elementAt(i);
            // Only active entries whose sex equals Screen.worldIndex are counted.
            if (entry.sex != Screen.worldIndex || !entry.active) {
                continue;
            }
            // For example, with owner.index 1 and matches at positions 2 and 5, position 2 raises
            // the counter to 1 and position 5 is selected.
            if (hunger != owner.index) {
                hunger++;
                continue;
            }
            CharacterData selected = (CharacterData) GameResources.secondaryEntries.elementAt(i);
            // Shows messages[1] as the prompt, with the selected entry passed to ActionTask6.
            Game.showPrompt(messages[(768 - 66 ^ 0x6b) - (531 - 339 ^ 0x197) ^ 956 - 573], new ActionTask6(this, selected));
            return;
        }
    }
    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int mapIndex(int p0) {
        switch (p0) {
            case 1 :
                return 1;
            case 2 :
                return 2;
            case 3 :
                return 3;
            case 4 :
                return 4;
            case 5 :
                return 5;
            default :
                return 0;
        }
    }
    // Decodes length-prefixed strings into dest, starting at startIndex.
    private static void decodeInto(String data, int seed, String[] dest, int startIndex) {
        char[] chars = data.toCharArray();
        for (int i = 841 - 841; i < chars.length; i++) {
            int xorKey;
            switch (i % 7) {
                default :
                    xorKey = 35927 - 452 ^ 0x1b1;
                    break;
                case 0 :
                    xorKey = 1607 - 399;
                    break;
                case 1 :
                    xorKey = 0x389 ^ 0xcf5d;
                    break;
                case 2 :
                    xorKey = 12260 - 690;
                    break;
                case 3 :
                    xorKey = 28305 - 76 ^ 0xcb;
                    break;
                case 4 :
                    xorKey = 0x197 ^ 0x38a4;
                    break;
                case 5 :
                    xorKey = 45737 - 713;
                    break;
            }
            // The same position-mod-7 XOR scheme is used, and pos starts at 0 for the
            // length-prefixed read.
            chars[i] ^= seed ^ xorKey;
        }
        int pos = 0;
        int idx = startIndex;
        while (pos < chars.length) {
            int sLen = chars[pos++];
            dest[idx++] = new String(chars, pos, sLen).intern();
            pos += sLen;
        }
    }
    public static void cinitclone() {
        messages = new String[(0x1dc ^ 0x13b) - (444 - 119 ^ 0x1a0)];
        decodeInto("",
                (0x13b ^ 0xad86) - (1052 - 718), messages, 0x190 ^ 0x15c ^ 1125 - 921);
        "".toCharArray()[504 - 309 ^ 0xce] ^= 24706 - 153 ^ 0x1b5;
        int high = (11485 - 153 ^ 0xdd) << (0x2fd ^ 0x2ed);
        int combined = high | 14153 - 282;
    }
    public static void clears() {
    }
}

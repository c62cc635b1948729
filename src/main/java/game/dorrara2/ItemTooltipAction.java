/*
 * Shows a tooltip for one slot of a grid in a GameContext window, built from the parts of a
 * SpriteData2. An entry with alignment 0 shows its hint joined with frameIndex, followed by its
 * text. Any other entry is treated as timed and adds a line with the minutes remaining. The
 * tooltip position comes from slotIndex and the window's engine column count, at 18 pixels per
 * cell.
 */
package game.dorrara2;

import c.Static;

public final class ItemTooltipAction implements Command2 {
    private GameContext window;
    private final SpriteData2 message;
    private final int slotIndex;

    /**
     * Four entries, filled once by cinitclone. execute reads entries 0 through 3 as extra text
     * pieces and as the second argument to buildPartText.
     */
    private static String[] strings;
    static {
        Static.regClass(108);
        cinitclone();
    }
    public ItemTooltipAction(GameContext window, SpriteData2 message, int slotIndex) {
        this.window = window;
        this.message = message;
        this.slotIndex = slotIndex;
    }

    public final void execute() {
        // An empty text means there is nothing to show, so no tooltip is opened.
        if (message.text.equals("")) {
            return;
        }
        if (message.alignment == 0) {
            // The cell position is column slotIndex % engine and row slotIndex / engine, each
            // multiplied by 18. With engine 5, slot 7 lands at (36, 18).
            GameContext.showTooltip(window,
                    TextFormat.buildPartText(message.hint + strings[(175 - 99 ^ 0xa2) ^ (0x34c ^ 0x3a2)] + message.frameIndex,
                            strings[0x49 ^ 0x213 ^ 1603 - 1000])
                            + TextFormat.buildPartText(message.text,
                                    strings[0x251 ^ 0x268 ^ (678 - 421 ^ 0x139)]),
                    slotIndex % window.engine * (285 - 210 ^ 0x59),
                    slotIndex / window.engine * (0x27f ^ 0x26d));
        } else {
            // Minutes left before the timed entry runs out
            long remaining = message.count - (System.currentTimeMillis() - message.startTime) / 60000L;
            // Integer division drops partial minutes: count 30 with 330000 ms elapsed gives 30 - 5
            // = 25. The value is not clamped, so after expiry it goes negative.
            GameContext.showTooltip(window,
                    TextFormat.buildPartText(message.hint, strings[(291 - 161 ^ 0xab) - (414 - 61 ^ 0x149)])
                            + TextFormat.buildPartText(message.text, strings[1514 - 793 ^ (0x37b ^ 0x1ab)])
                            + TextFormat.buildPartText(strings[(0x22e ^ 0x1fa) - (0x239 ^ 0x1eb)] + remaining
                                    + strings[(1417 - 406 ^ 0x1d9) - (1058 - 66 ^ 0x1c7)],
                                    strings[793 - 402 ^ 0x166 ^ 904 - 680]),
                    slotIndex % window.engine * (689 - 671), slotIndex / window.engine * (217 - 156 ^ 0x2f));
        }
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapCode(int code) {
        switch (code) {
        case 1:
            return 906 - 905;
        case 2:
            return 680 - 678;
        case 3:
            return 598 - 452 ^ 0x91;
        case 4:
            return 430 - 426;
        case 5:
            return 0x1dc ^ 0x1d9;
        default:
            return 679 - 355 ^ 0x144;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed strings stored from out[start]
    private static void decodeStrings(String text, int key, String[] out, int start) {
        char[] chars = text.toCharArray();
        // Seven masks rotate by position, and each is combined with the key before being applied
        // to the character.
        for (int idx = 0x298 ^ 0x298; idx < chars.length; idx++) {
            int mask;
            switch (idx % (0x300 ^ 0x307)) {
            case 0:
                mask = 18290 - 835;
                break;
            case 1:
                mask = 52925 - 405;
                break;
            case 2:
                mask = 24930 - 257 ^ 0x6a;
                break;
            case 3:
                mask = 49359 - 134 ^ 0x1da;
                break;
            case 4:
                mask = 48501 - 910;
                break;
            case 5:
                mask = 35003 - 433;
                break;
            default:
                mask = 0x76 ^ 0x6416;
                break;
            }
            chars[idx] ^= key ^ mask;
        }
        int idx = 911 - 911;
        int outIdx = start;
        while (idx < chars.length) {
            // A length character precedes each entry, so an unmasked 3,a,b,c stores "abc" in
            // out[start] and moves on to out[start + 1].
            char len = chars[idx];
            idx++;
            out[outIdx] = new String(chars, idx, len).intern();
            idx += len;
            outIdx++;
        }
    }
    public static void cinitclone() {
        strings = new String[(0x21a ^ 0xab) - (0x2d5 ^ 0x78)];
        decodeStrings("", 0x199 ^ 0x3fc ^ (0x13e ^ 0x2813), strings,
                877 - 332 - (822 - 395) ^ 1039 - 921);
        "".toCharArray()[0xf9 ^ 0xfa] ^= 0x1ad
                ^ 0x3491;
        int value = 27573 - 906 << (583 - 385 ^ 0xd6) | 0x35d ^ 0x4f6b;
    }
    public static void clears() {
    }
}

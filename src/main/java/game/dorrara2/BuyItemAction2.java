/*
 * Buys an item through the shared PromptHandler. execute compares the player's debugFlag balance
 * with the price in the handler's context.startTimes, deducts it, sends one of two purchase
 * packets chosen by the current game mode, and redraws. The static initializer fills the string
 * table before execute can run, and execute takes its shortage message from that table.
 */
package game.dorrara2;

import c.Static;

public final class BuyItemAction2 implements Command2 {
    /**
     * Read on every execute, so the price in effect when the command runs is the one charged.
     */
    private PromptHandler context;

    private static String[] strings;
    static {
        Static.regClass(107);
        cinitclone();
    }
    public BuyItemAction2(PromptHandler context) {
        this.context = context;
    }

    public final void execute() {
        PromptHandler handler;
        // Only a balance strictly below the price is refused, so an exact match is allowed: a
        // balance of 50 and a price of 50 pass and leave 0.
        if (Game.display.player.debugFlag < (handler = this.context).context.startTimes) {
            Game.showMessage(strings[0x21b ^ 0x24f ^ (529 - 133 ^ 0x1d8)]);
            return;
        }
        PromptHandler handler1;
        Game.display.player.debugFlag -= (long) (handler1 = this.context).context.startTimes;
        // Mode value 21 selects the special purchase packet and every other mode uses the normal
        // one. Both are sent with argument 1.
        if (GameContext.modes[GameContext.modeIndex] == (431 - 385 ^ 0x3b)) {
            PacketSender.getInstance().sendSpecialPurchase(0x115 ^ 0x114);
        } else {
            PacketSender.getInstance().sendPurchase(663 - 662);
        }
        Game.refreshScreen();
    }

    /**
     * Returns a code from 1 to 5 unchanged and 0 for anything else, so 3 gives 3 and 9 gives 0.
     */
    private static int mapCode(int code) {
        switch (code) {
        case 1:
            return 0x5e ^ 0x5f;
        case 2:
            return 410 - 38 ^ 0x176;
        case 3:
            return 0x73 ^ 0x70;
        case 4:
            return 337 - 333;
        case 5:
            return 153 - 148;
        default:
            return 385 - 385;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed strings stored from out[start]
    private static void decodeStrings(String text, int key, String[] out, int start) {
        char[] chars = text.toCharArray();
        // The mask repeats every seven characters, so characters 0 and 7 get the same mask, and
        // the key is mixed into every character.
        for (int idx = 447 - 447; idx < chars.length; idx++) {
            int mask;
            switch (idx % (343 - 336)) {
            case 0:
                mask = 34987 - 493;
                break;
            case 1:
                mask = 0x3c8 ^ 0x3f8e;
                break;
            case 2:
                mask = 37081 - 31 ^ 0xee;
                break;
            case 3:
                mask = 0x41 ^ 0x25a9;
                break;
            case 4:
                mask = 0x22d ^ 0xb721;
                break;
            case 5:
                mask = 65683 - 289;
                break;
            default:
                mask = 3275 - 736;
                break;
            }
            chars[idx] ^= key ^ mask;
        }
        int idx = 636 - 636;
        int outIdx = start;
        while (idx < chars.length) {
            // Each entry is a length character followed by that many characters, so an unmasked
            // 2,x,y yields "xy". A length running past the end makes the String constructor throw.
            char len = chars[idx];
            idx++;
            out[outIdx] = new String(chars, idx, len).intern();
            idx += len;
            outIdx++;
        }
    }
    public static void cinitclone() {
        strings = new String[(0x3e8 ^ 0x2bb) - (947 - 609)];
        decodeStrings("", (15915 - 41 ^ 0xc7) - (0x1f5 ^ 0x172), strings,
                (873 - 304 ^ 0x130) - (948 - 647) ^ (427 - 89 ^ 0x8e));
        ""
                .toCharArray()[717 - 446 ^ 0x102] ^= 0x339 ^ 0x5aba;
        int value = 26207 - 302 << 418 - 402 | 0x106 ^ 0x1048;
    }
    public static void clears() {
    }
}

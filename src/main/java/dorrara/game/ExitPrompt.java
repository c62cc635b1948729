/*
 * Menu action tied to a GameState3 that acts only while the player has a busy value. It then
 * either asks for confirmation or shows a message. The confirmation text joins decoded strings
 * with the owner's stepCount, and both follow-up actions receive this prompt, through which they
 * can reach owner. All text comes from the static strings table, which the static initializer
 * fills before perform can read it.
 */
package dorrara.game;

import i.Static;

public final class ExitPrompt implements MenuAction {
    public final GameState3 owner;
    
    public ExitPrompt(GameState3 o) {
        this.owner = o;
    }

    public final void perform() {
        // With no busy value the action does nothing.
        if (Game.display.player.busy != null) {
            if (GameStatus.hasSpecialState()) {
                Game.showConfirm(new StringBuffer(strings[804 - 301 - (0x203 ^ 0x205) ^ (763 - 290 ^ 0x28)]).append(owner.stepCount).append(strings[0xe9 ^ 0x289 ^ (1011 - 117 ^ 0x11f)]).append(strings[247 - 232 ^ 0x1bf ^ (329 - 224 ^ 0x1db)]).append(strings[1769 - 767 - (1409 - 488 ^ 0x7e)]).toString(), new ItemPurchaseAction(this), new ClearAction4(this));
            } else {
                // The message shown depends on whether the current GameState3.flags entry differs
                // from a fixed value.
                Game.showMessage(GameState3.flags[GameState3.index] != 231 - 210 ? strings[(807 - 333 ^ 0x1bb) - (163 - 31 ^ 0xd9)]:strings[1243 - 727 - (626 - 158 ^ 0x133) ^ (0x35c ^ 0x244)]);
            }
        }
    }
    /**
     * Returns a fixed small code for 1 to 5 and the default for any other value.
     */
    private final static int lookupCode(int i) {
        switch (i) {
            case 1: return 739^738;
            case 2: return 171 - 169;
            case 3: return 558 - 378^183;
            case 4: return 438 - 434;
            case 5: return 420 - 58 ^ 0x16f;
            default: return 213 - 213;
        }
    }
    // Unpacks the length-prefixed strings in s into out, starting at offset.
    private final static void decodeStrings(String s, int key, String[] out, int offset) {
        // Decoding happens in place: each char is XORed with key and a mask picked by its position
        // in a repeating cycle, so equal chars at different positions decode differently.
        char[] chars = s.toCharArray();
        for (int pos = 384 - 384; pos < chars.length; pos++) {
            int mask;
            switch (pos % (521 - 514)) {
                case 0:
                    mask = 15321 - 760;
                    break;
                case 1:
                    mask = 9393 - 348;
                    break;
                case 2:
                    mask = 7066 - 193 ^ 0x156;
                    break;
                case 3:
                    mask = 40473 - 125;
                    break;
                case 4:
                    mask = 28495 - 99 ^ 0x150;
                    break;
                case 5:
                    mask = 13291 - 171^41;
                    break;
                default:
                    mask = 52639 - 23 ^ 0x19c;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int cursor = 0x190 ^ 0x190;
        int slot = offset;
        // Each entry is one length char followed by that many chars; for example
        // [3,'a','b','c',2,'x','y'] puts "abc" in out[offset] and "xy" in out[offset+1]. A length
        // that runs past the end throws StringIndexOutOfBoundsException, and out needs a slot for
        // every entry.
        while (cursor < chars.length) {
            char c = chars[cursor];
            // The pre-increment skips the length char before copying; intern makes repeated texts
            // share one instance.
            out[slot] = (new String(chars, ++cursor, c)).intern();
            cursor += c;
            slot++;
        }
    }

    public static void cinitclone() {
        // The array is sized before decoding because decodeStrings writes into it by slot.
        strings = new String[1567 - 855 - (279 - 44)^1094 - 619];
        decodeStrings("",0x197^0x3d8^(0x12c^0xb335),strings,1024-564-(693-680)^(542-467^500));
        "".toCharArray()[504 - 502] ^= 18383 - 195;
        int seed = (0x109 ^ 0x2e6a) << (0x269 ^ 0x279) | 0x1ab ^ 0x3488;
    }

    private static String[] strings;

    public static void clears() {
    }
    static {
        // The class is registered first, and the table is filled before any instance code can run.
        Static.regClass(71);
        ExitPrompt.cinitclone();
    }
}

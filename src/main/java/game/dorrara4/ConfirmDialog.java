/*
 * Action that, when the displayed player has a non-null busy value, either opens a two-choice
 * dialog or shows a one-line message. The dialog text is built from entries of a static string
 * table plus this action's GameState cooldownStart. Its choices are a ShopBuyAction and a
 * ClearAction3, each constructed with this action. The table is filled once in the static
 * initializer through cinitclone and decodeStrings, before any instance can be constructed.
 */
package game.dorrara4;

import e.Static;

public final class ConfirmDialog implements game.dorrara4.Action {

    
    /**
     * Set once by the constructor; perform reads its cooldownStart into the dialog text.
     */
    public final GameState state;
    
    /**
     * Shared by every instance, filled during class initialisation and indexed by constant
     * expressions in perform.
     */
    private static String[] strings;
    
    public final void perform() {
        // With no busy value perform does nothing; the special-match check only runs when there is
        // one.
        if (game.dorrara4.Game.display.player.busy != null) {
            if (game.dorrara4.Actor.hasSpecialMatch()) {
                // Text is joined in order: one table entry, the cooldownStart value, then three
                // more entries. Returning here keeps the fallback message from also showing.
                game.dorrara4.Game.openDialog(new StringBuffer(strings[804 - 301 - (0x203 ^ 0x205) ^ (763 - 290 ^ 0x28)]).append(this.state.cooldownStart).append(strings[0xE9 ^ 0x289 ^ (1011 - 117 ^ 0x11F)]).append(strings[(247 - 232 ^ 0x1BF) ^ (329 - 224 ^ 0x1DB)]).append(strings[(1769 - 767) - (1409 - 488 ^ 0x7E)]).toString(), new ShopBuyAction(this), new ClearAction3(this));
                return;
            }
            // Picks one of two table entries depending on whether the flag at GameState.index
            // differs from a fixed value; an index outside flags throws here.
            game.dorrara4.Game.showMessage(game.dorrara4.GameState.flags[game.dorrara4.GameState.index] != 231 - 210 ? strings[(807 - 333 ^ 0x1BB) - (163 - 31 ^ 0xD9)] : strings[(1243 - 727 - (626 - 158 ^ 0x133)) ^ (0x35C ^ 0x244)]);
        }
    }
    
    public ConfirmDialog(final GameState state) {
        this.state = state;
    }
    
    static {
        // Registration happens first; cinitclone then fills the string table that perform depends
        // on.
        Static.regClass(71);
        cinitclone();
    }
    
    public static void clears() {
    }
    
    // Unpacks the length-prefixed string table into the target array.
    private static void decodeStrings(final String encoded, final int key, final String[] target, final int offset) {
        final char[] array = encoded.toCharArray();
        // Each char is XORed with the key combined with a mask chosen by its position in a
        // repeating seven-step cycle, so the input only decodes correctly with the matching key.
        for (int i = 1012 - 1012; i < array.length; ++i) {
            int n = 0;
            switch (i % (521 - 514)) {
                case 0: {
                    n = 15321 - 760;
                    break;
                }
                case 1: {
                    n = 9393 - 348;
                    break;
                }
                case 2: {
                    n = 7066 - 193 ^ 0x156;
                    break;
                }
                case 3: {
                    n = 40473 - 125;
                    break;
                }
                case 4: {
                    n = 28495 - 99 ^ 0x150;
                    break;
                }
                case 5: {
                    n = 13291 - 171 ^ 0x29;
                    break;
                }
                default: {
                    n = 52639 - 23 ^ 0x19c;
                    break;
                }
            }
            array[i] ^= (char)(key ^ n);
        }
        // Second pass: the decoded chars are records of one length char followed by that many
        // chars. Example: decoded [3,'a','b','c',1,'x'] with offset 5 stores "abc" at target[5]
        // and "x" at target[6]. A length running past the end, or more records than target can
        // hold, throws.
        int position = 0x190 ^ 0x190;
        int index = offset;
        while (position < array.length) {
            final char length = array[position];
            ++position;
            // Interning makes equal entries share one String instance.
            target[index] = new String(array, position, length).intern();
            position += length;
            ++index;
        }
    }
    
    /**
     * Returns n itself for 1 through 5 and 0 for any other input, negatives included.
     */
    private static int slotValue(final int n) {
        switch (n) {
            default: {
                return 213 - 213;
            }
            case 1: {
                return 0x2e3 ^ 0x2e2;
            }
            case 2: {
                return 171 - 169;
            }
            case 3: {
                return 558 - 378 ^ 0xb7;
            }
            case 4: {
                return 438 - 434;
            }
            case 5: {
                return 420 - 58 ^ 0x16f;
            }
        }
    }
    
    public static void cinitclone() {
        // The table is allocated before decoding, since decodeStrings writes into it sequentially
        // from the given offset.
        ConfirmDialog.strings = new String[1567 - 855 - (279 - 44) ^ 1094 - 619];
        decodeStrings("", 0x197 ^ 0x3d8 ^ (0x12c ^ 0xb335), ConfirmDialog.strings, 1024 - 564 - (693 - 680) ^ (542 - 467 ^ 0x1f4));
        final char[] charArray = "".toCharArray();
        final char[] array = charArray;
        final int n = 504 - 502;
        array[n] ^= (char)(18383 - 195);
        final int packed = (0x109 ^ 0x2e6a) << (0x269 ^ 0x279) | 0x1ab ^ 0x3488;
    }
    
}

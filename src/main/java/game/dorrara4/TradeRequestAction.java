/*
 * Sends a trade request when performed. It passes the cursor item's mode, the id and count vectors
 * and the kind to PacketSender2. Then it marks the flow's state dirty, stores a status string in
 * it, disables ItemListScreen4 and shows the same string as a message. The string comes from a
 * one-entry table decoded once at class load.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class TradeRequestAction implements Action
{
    private LoginFlow flow;
    /**
     * Item ids to send. It is paired by position with counts.
     */
    private final Vector ids;
    private final int kind;
    private final Vector counts;
    private static String[] strings;

    static {
        // Runs once at class load. It calls Static.regClass with 22 and then builds the string
        // table before any perform.
        Static.regClass(22);
        cinitclone();
    }
    
    public TradeRequestAction(final LoginFlow flow, final Vector ids, final int kind, final Vector counts) {
        this.flow = flow;
        this.ids = ids;
        this.kind = kind;
        this.counts = counts;
    }
    
    public final void perform() {
        // The last argument is (59 - 60) ^ 0 = -1.
        PacketSender2.getInstance().sendParsedPairs(ItemListScreen4.cursorItem.mode, this.ids, this.kind, this.counts, 59 - 60 ^ 0);
        this.flow.state.dirty2 = true;
        // The state keeps the same text that is shown by showMessage below.
        this.flow.state.active4 = TradeRequestAction.strings[0];
        // (141 - 79) ^ 36 is 62 ^ 36 = 26, which is not 0, so this always sets enabled to false.
        ItemListScreen4.enabled = ((141 - 79 ^ 36) == 0x0);
        Game.showMessage(TradeRequestAction.strings[0]);
    }
    /**
     * Returns n for 1 through 5 and 0 otherwise. The cases compute 455 - 454, 444 - 442, 421 - 418
     * and 176 - 176.
     */
    private static int indexToValue(final int n) {
        switch (n) {
            case 1: {
                return 455 - 454;
            }
            case 2: {
                return 444 - 442;
            }
            case 3: {
                return 421 - 418;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 176 - 176;
            }
        }
    }
    
    // Unmasks the text with a key that cycles every 7 chars, then splits it into length-prefixed strings.
    private static void decode(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3;
            // The key constants repeat every 7 chars.
            switch (i % 7) {
                case 0: {
                    n3 = 0x8FB5;
                    break;
                }
                case 1: {
                    n3 = 53355;
                    break;
                }
                case 2: {
                    n3 = 45972;
                    break;
                }
                case 3: {
                    n3 = 0x5F52;
                    break;
                }
                case 4: {
                    n3 = 0x4194;
                    break;
                }
                case 5: {
                    n3 = 0xD07F;
                    break;
                }
                default: {
                    n3 = 0xD6FB;
                    break;
                }
            }
            // Each char is masked with n XOR its positional constant, cut to 16 bits.
            charArray[i] ^= (char)(n ^ n3);
        }
        int j = 0;
        int n4 = n2;
        while (j < charArray.length) {
            // Each entry starts with one char giving its length. The cursor moves past that char
            // and then past the entry's chars.
            final char length = charArray[j];
            ++j;
            // Entries are interned and stored from array[n2] upward. The array must have room for
            // every entry.
            array[n4] = new String(charArray, j, length).intern();
            j += length;
            ++n4;
        }
    }
    
    public static void cinitclone() {
        // One slot, matching perform's use of index 0 only.
        TradeRequestAction.strings = new String[1];
        decode("", 0xF839, TradeRequestAction.strings, 0);
        "".toCharArray()[8] ^= 0x7E11;
        final int n = 16680 << 16 | 3876;
    }
    
    public static void clears() {
    }
}

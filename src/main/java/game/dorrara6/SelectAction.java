/*
 * Action that confirms the chosen entry of a ChoiceTask. run2 shows a screen with the first
 * decoded string and then sends the selected item's id with the value 2. The choice context's
 * index must point inside its items array whenever run2 is called.
 */
package game.dorrara6;

import g.Static;

public final class SelectAction
implements Action {
    /**
     * Items and index are read from its context when run2 runs, so a later change of selection is
     * honoured.
     */
    private ChoiceTask select;
    private static String[] strings;

    static {
        // Registration and string decoding happen once, before any instance exists.
        Static.regClass(288);
        cinitclone();
    }

    public SelectAction(ChoiceTask choiceTask) {
        this.select = choiceTask;
    }

    public final void run2() {
        Game.showScreen(strings[0], true);
        PacketSender.getInstance().sendIntAndByte(this.select.context.items[this.select.context.index].itemId, 2);
    }

    private static int lookup(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // XOR-decodes a packed table of length-prefixed strings into out, starting at offset
    private static void decode(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            // The mask cycles every 7 characters and is XORed with key too, so positions 0 and 7
            // share one combined value.
            switch (i % 7) {
                case 0: {
                    mask = 16546;
                    break;
                }
                case 1: {
                    mask = 148;
                    break;
                }
                case 2: {
                    mask = 5638;
                    break;
                }
                case 3: {
                    mask = 35171;
                    break;
                }
                case 4: {
                    mask = 32776;
                    break;
                }
                case 5: {
                    mask = 8559;
                    break;
                }
                default: {
                    mask = 26269;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // A length character of 3 consumes the next 3 characters as one string, so that entry
            // takes 4 characters.
            char length = chars[pos];
            ++pos;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // One slot, the only index run2 reads.
        strings = new String[1];
        decode("", 56956, strings, 0);
        "".toCharArray()[8] ^= 2862;
        int i = 585 << 16 | 29815;
    }

    public static void clears() {
    }
}

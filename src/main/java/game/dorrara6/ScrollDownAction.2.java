/*
 * Action bound to a Board. While the board's cursor lies inside its item list, it shows a
 * confirmation from its string table, with a SelectEntryAction made from this action as the
 * confirm handler. When the cursor is at or past the list size it does nothing. The one-entry
 * table is decoded by cinitclone, which the static initialiser calls.
 */
package game.dorrara6;

import g.Static;

public final class ScrollDownAction implements Action {
    public final void run2()
    {
        // A cursor equal to items2.size(), such as 3 of 3, is past the last item, so no dialog
        // appears. A negative cursor still passes this test.
        if(list.cursor < list.items2.size())
        {
            Game.showConfirm(strings[0], new SelectEntryAction(this));
            return;
        } else
        {
            return;
        }
    }
    public final Board list;
    private static String[] strings;




    static {
        Static.regClass(207);
        cinitclone();
    }
    private static int codeFor(int i) {
        switch(i) {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    /**
     * list is final, so the action stays tied to this board for its lifetime.
     */
    public ScrollDownAction(Board board)
    {
        list = board;
    }

    // Unmasks the packed table in place; each entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int key, String out[], int offset) {
        char chars[] = s.toCharArray();
        for(int k = 0; k < chars.length; k++) {
            int mask;
            // Char k is XORed with one of seven constants chosen by k % 7, each combined with key.
            switch(k % 7) {
            case 0: // '\0'
                mask = 0xc658 ^ key;
                break;

            case 1: // '\001'
                mask = 0x8b31 ^ key;
                break;

            case 2: // '\002'
                mask = 0xb5c1 ^ key;
                break;

            case 3: // '\003'
                mask = 0xf61f ^ key;
                break;

            case 4: // '\004'
                mask = 0xdb82 ^ key;
                break;

            case 5: // '\005'
                mask = 0xc432 ^ key;
                break;

            default:
                mask = 0xb607 ^ key;
                break;
            }
            chars[k] ^= mask;
        }

        int pos = 0;
        int index = offset;
        // Each length char c is followed by c chars, which become one interned entry in out.
        while(pos < chars.length) {
            char c = chars[pos++];
            out[index] = (new String(chars, pos, c)).intern();
            pos += c;
            index++;
        }
    }

    /**
     * One slot, matching the single index run2 reads.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 4303, strings, 0);
        "".toCharArray()[21] ^= 0x2bd6;
        int i = 0x77f17bcd;
    }

    public static void clears() {
    }
}

/*
 * Resets a GameScreen2's connection state to 0, sets the Board singleton's status text from a
 * one-entry string table, and clears Board.busy. The table is filled once by the static
 * initializer, which calls Static.regClass(36) and then cinitclone, so it is in place before any
 * instance exists.
 */
package game.dorrara8;

import j.Static;

public final class ResetDisplayAction implements Action {
    
    private GameScreen2 screen;


    public ResetDisplayAction(GameScreen2 screen)
    {
        this.screen = screen;
    }

    
    public void run4()
    {
        screen.connection.setState(0);
        // strings[0] is the single entry cinitclone decodes, so the status text always comes from
        // that table.
        Board.getInstance().statusText = strings[0];
        Board.busy = false;
    }


    private static String[] strings;

    private static int caseValue(int i) {switch (i){case 3:return 3;case 5:return 5;case 1:return 1;case 4:return 4;case 2:return 2;default:return 0;}}

    // Giải mã bảng chuỗi (mỗi chuỗi có tiền tố độ dài)
    private static void decodeStrings(String s, int k, String [] out, int off)
    {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            int m;
            switch (i % 7)
            {
                case 0:
                    m = 11382;
                    break;
                case 1:
                    m = 26366;
                    break;
                case 2:
                    m = 35165;
                    break;
                case 3:
                    m = 1236;
                    break;
                case 4:
                    m = 55732;
                    break;
                case 5:
                    m = 60512;
                    break;
                default:
                    m = 12435;
                    break;
            }
            // Each char is XORed with k and a constant chosen by its position modulo 7.
            c[i] ^= k ^ m;
        }
        int p = 0;
        int n = off;
        while (p < c.length)
        {
            // Each segment starts with a char giving its length, followed by that many chars; the
            // decoded string goes to out starting at off.
            int l = c[p++];
            out[n++] = new String(c, p, l).intern();
            p += l;
        }
    }

    public static void clears()
    {
    }

    public static void cinitclone()
    {
        strings = new String[1];

        decodeStrings("", 27260, strings, 0);
        "".toCharArray()[12] ^= 0x21ba;
        int i = 12827 << 16 | 30492;
    }


    static
    {
        Static.regClass(36);


        cinitclone();
    }


}

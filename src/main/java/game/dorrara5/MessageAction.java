/*
 * Shows the first entry of a static string table through Game.showMessage. The static block
 * registers the class under 142 and builds the table once at class load, so every instance shows
 * the same text. The PacketHandler passed to the constructor is not stored.
 */
package game.dorrara5;

import f.Static;

public final class MessageAction implements Action {
    static {
        Static.regClass(142);
        cinitclone();
    }

    public MessageAction(PacketHandler handler) {
    }

    public final void execute() {
        Game.showMessage(stringTable[0]);
    }

    // Returns 1..5 unchanged, anything else as 0.
    private static int indexOrZero(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    private static String[] stringTable;
    /**
     * Reverses a per-position XOR with a key that repeats every seven characters, then splits the
     * chars into length-prefixed runs, each interned into stringTable in order; it runs from the
     * static block before any execute.
     */
    public static void cinitclone() {
        stringTable = new String[1];
        char[] chars = "".toCharArray();
        for(int i = 0; i < chars.length; ++i)
            chars[i] ^= (((i%7)==0?3936:((i%7)==1?30015:((i%7)==2?57597:((i%7)==3?57782:((i%7)==4?23868:((i%7)==5?19489:(3179)))))))^(64310));
        int istart = 0;
        int istrt = 0;
        while(istart < chars.length) {
           int len = chars[istart++];
           stringTable[istrt++] = (new String(chars, istart, len)).intern();
           istart += len;
        }
        int str = (11165 << 16) | 20761;
    }

    public static void clears() {}
}

/*
 * Action that shows one fixed message from a single-entry table filled at class load; the Handler
 * passed to its constructor is not kept.
 */
package game.dorrara6;

import g.Static;

public final class ShowMessageAction2 implements Action {

    private static String[] strings;

    static {Static.regClass(303);
// Runs during class initialization, so the table is built before run2 reads strings[0].
cinitclone();}

    public ShowMessageAction2(Handler handler) {
    }

    public final void run2() {
        Game.showMessage(strings[0]);
    }

    private static int getSwitchValue(int i) {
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
// Unmasks the packed data with a position-based key, then splits it into length-prefixed strings.
private static void decodeStrings(String packed, int seed, String[] out, int start) {
    char[] a = packed.toCharArray();
    for (int i=0;i<a.length;i++){
        int k;
        switch (i % 7) {
            case 0: k=12098;break;
            case 1: k=26649;break;
            case 2: k=51788;break;
            case 3: k=46248;break;
            case 4: k=28466;break;
            case 5: k=9379;break;
            default: k=24270;break;
        }
        // The key for position i is seed XOR one of seven constants chosen by i % 7, so positions
        // 0 and 7 use the same constant.
        a[i]^=seed ^ k;
    }
    int pos=0, idx=start;
    while(pos<a.length){
        int len=a[pos++];
        out[idx++]=new String(a,pos,len).intern();
        pos+=len;
    }
}
public static void cinitclone(){
    // One slot, for the single message run2 shows.
    strings = new String[1];
    decodeStrings("",53590,strings,0);
    "".toCharArray()[11] ^= 0x546;
    int i = 26115 << 16 | 9252;
}
public static void clears(){}}

/*
 * Action that closes its MenuScreen3 popup and opens Game.menu with two entries, one tied to
 * SelectItemAction4 and one to ScreenOpenTask, each built around this action. Entry labels come
 * from a table filled at class load.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MainMenuAction implements Action {

    public final MenuScreen3 owner;

    private static String[] strings;

    static {Static.regClass(302);
cinitclone();}

    public MainMenuAction(MenuScreen3 owner) {
        this.owner = owner;
    }

    public final void run2() {
        owner.popupVisible = false;
        Vector vector = new Vector();
        // Entry order sets menu order: strings[0] first, strings[1] second.
        vector.addElement(new BaseItem(strings[0], new SelectItemAction4(this)));
        vector.addElement(new BaseItem(strings[1], new ScreenOpenTask(this)));
        Game.menu.show(vector, 0);
    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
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
            case 0: k=1745;break;
            case 1: k=36729;break;
            case 2: k=58079;break;
            case 3: k=7955;break;
            case 4: k=14821;break;
            case 5: k=3170;break;
            default: k=59415;break;
        }
        a[i]^=seed ^ k;
    }
    int pos=0, idx=start;
    while(pos<a.length){
        int len=a[pos++];
        // new String(a, pos, len) throws if a length char runs past the end of the data.
        out[idx++]=new String(a,pos,len).intern();
        pos+=len;
    }
}
public static void cinitclone(){
    // Two slots, matching the two labels read in run2.
    strings = new String[2];
    decodeStrings("",29937,strings,0);
    "".toCharArray()[10] ^= 0x66ab;
    int i = 5000 << 16 | 15507;
}
public static void clears(){}}

/*
 * Action over an ItemListScreen2: with no items it only shows a message, otherwise it asks for
 * confirmation and hands a RemoveParticleCommand bound to this action to the dialog. Both texts
 * are read from a two-entry table built at class load.
 */
package game.dorrara6;

import g.Static;

public final class ListEmptyAction implements Action {

    public final ItemListScreen2 owner;

    private static String[] strings;

    static {Static.regClass(305);
// Fills strings during class initialization, before run2 can read indices 0 and 1.
cinitclone();}

    public ListEmptyAction(ItemListScreen2 owner) {
        this.owner = owner;
    }

    public final void run2() {
        if (owner.items.size() == 0) {
            Game.showMessage(strings[0]);
            return;
        } else {
            Game.showConfirm(strings[1], new RemoveParticleCommand(this));
            return;
        }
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
            case 0: k=35820;break;
            case 1: k=24699;break;
            case 2: k=39374;break;
            case 3: k=52317;break;
            case 4: k=62024;break;
            case 5: k=65327;break;
            default: k=38534;break;
        }
        // XOR is its own inverse, so applying seed ^ k to each char reverses the mask; k repeats
        // every 7 positions.
        a[i]^=seed ^ k;
    }
    int pos=0, idx=start;
    while(pos<a.length){
        int len=a[pos++];
        // Interned so repeated texts share one instance.
        out[idx++]=new String(a,pos,len).intern();
        pos+=len;
    }
}
public static void cinitclone(){
    strings = new String[2];
    decodeStrings("",60061,strings,0);
    "".toCharArray()[11] ^= 0x2e7b;
    int i = 22508 << 16 | 22263;
}
public static void clears(){}}

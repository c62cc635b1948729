/*
 * Action gated on the player's elapsed ticks: below the value of stat 2 it shows a fixed message,
 * otherwise it asks a yes/no question whose text embeds that stat and Resources.baseUrl, with
 * StatsRefresher and ClearAction2 as the two handlers. Its texts come from a table filled when the
 * class loads.
 */
package game.dorrara6;

import g.Static;

public final class CountCheckAction implements Action {

    public final MenuActions owner;

    private static String[] strings;

    static {Static.regClass(304);
// Runs at class load, so strings is filled before any run2 call indexes it.
cinitclone();}

    public CountCheckAction(MenuActions owner) {
        this.owner = owner;
    }

    public final void run2() {
        if (owner.owner.player.elapsedTicks < owner.owner.player.getStat(2)) {
            Game.showMessage(strings[0]);
            return;
        }
        // The prompt joins strings[1], the stat 2 value, strings[2] and the base URL in that
        // order.
        Game.showYesNo((new StringBuffer()).append(strings[1]).append(owner.owner.player.getStat(2)).append(strings[2]).append(Resources.baseUrl).toString(), new StatsRefresher(this), new ClearAction2(this));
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
            case 0: k=38131;break;
            case 1: k=14192;break;
            case 2: k=9874;break;
            case 3: k=31125;break;
            case 4: k=33275;break;
            case 5: k=2807;break;
            default: k=52279;break;
        }
        a[i]^=seed ^ k;
    }
    int pos=0, idx=start;
    while(pos<a.length){
        // Each record starts with one char holding its length, followed by that many chars of
        // text.
        int len=a[pos++];
        out[idx++]=new String(a,pos,len).intern();
        pos+=len;
    }
}
public static void cinitclone(){
    strings = new String[3];
    decodeStrings("",1796,strings,0);
    "".toCharArray()[7] ^= 0x4b40;
    int i = 13485 << 16 | 9576;
}
public static void clears(){}}

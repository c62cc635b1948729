/*
 * Opens a prompt for the item selected in a GameMenuScreen list. run5 uses the owner's tab index
 * and selectedIndex to pick the Item from GameMenuScreen.menuLists. It then shows Game.prompt with
 * an ActionHandler5 bound to that item and sets Game.loaded to the prompt.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class SelectItemAction2 implements Action {

    public final MenuCommandSetup screen;

    public SelectItemAction2(MenuCommandSetup g) {
        screen = g;
    }

    public final void run5() {
        // A negative selectedIndex means no row is chosen, so no prompt opens.
        if (screen.owner.selectedIndex < 0) return;
        // The tab index picks one Vector in menuLists, and selectedIndex picks the Item within it.
        final Item item = (Item) ((Vector) GameMenuScreen.menuLists
                .elementAt(GameMenuScreen.getTabIndex(screen.owner)))
                .elementAt(screen.owner.selectedIndex);
        Game.prompt.show(strings[0], new ActionHandler5(this, item), 3, 10, true);
        Game.loaded = Game.prompt;
    }

    private static String[] strings;
    static {

        Static.regClass(11);
        cinitclone();
    }
    public static void cinitclone() {
strings = new String[1];
decodeStrings(
	"",
	20188,
	strings,
	0);
"".toCharArray()[0] ^= 31234;
int marker = (0xe67 << 16) | 31874;}
private static int pickConstant(int i) {
switch (i) {
case 1: return 1;
case 2: return 2;
case 3: return 3;
case 4: return 4;
case 5: return 5;
}
return 0;
}
/**
 * Same layout as the ScrollTextPanel decoder but with its own mask table: a per-char XOR, then
 * length-prefixed entries.
 */
private static void decodeStrings(String src, int secret, String[] out, int i) {
char[] c = src.toCharArray();
for (int j = 0; j < c.length; j++) {
int mask;
switch(j % 7) {
default: mask = 2273; break;
case 0: mask = 51960;break;
case 1: mask = 31680;break;
case 2: mask = 2693;break;
case 3: mask = 46811;break;
case 4: mask = 18669;break;
case 5: mask = 19438;break;
}
c[j] ^= mask ^ secret;}
// each entry is a length char followed by that many chars
for (int pos = 0; pos < c.length;) {
int sz = c[pos++];
out[i++] = new String(c, pos, sz).intern();
pos += sz;
}
}
public static void clears() {}

}

/*
 * Action that builds a context menu for a CarouselMenu and installs it in the HUD. The first entry
 * appears only when the carousel's selected index is not 0, and it wraps a RemoveElementAction.
 * The second entry is always added and wraps a RefreshTask3. Both take this builder, through its
 * public source field, as their argument. Entry labels come from a two-slot string table decoded
 * once in the static block.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class MenuBuilder2 implements Action {
    public final CarouselMenu source;
    private static String[] menuStrings;

    static {
        Static.regClass(269);
        cinitclone();
    }

    public MenuBuilder2(CarouselMenu source) {
        this.source = source;
    }

    public final void execute() {
        Vector items = new Vector();
        if (CarouselMenu.getSelectedIndex(this.source) != 0) {
            // Uses the first decoded string as the label. It is skipped at index 0, so that
            // position never gets this entry.
            items.addElement(new MenuItem(menuStrings[0x3cc ^ 0x278 ^ (565 - 444 ^ 0x1cd)], new RemoveElementAction(this)));
        }
        // Uses the second decoded string as the label.
        items.addElement(new MenuItem(menuStrings[(579 - 271 ^ 0x156) - (0x3e2 ^ 0x383)], new RefreshTask3(this)));
        // Replaces the HUD entries, passing 0 as the second argument.
        Game.hud.setItems(items, 835 - 835);
    }

    // XORs every char with the key and a position-dependent mask, then splits the result into length-prefixed strings
    private static void decodeStrings(String data, int key, String[] arr, int start) {
        char[] chars = data.toCharArray();
        for (int pos = 633 - 633; pos < chars.length; pos++) {
            // The mask cycles every 7 characters.
            switch (pos % (571 - 211 ^ 0x16f)) {
                case 0:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (0x1e7 ^ 0x692a)));
                    break;
                case 1:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (0xaf ^ 0x33c1)));
                    break;
                case 2:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (0x1e7 ^ 0x464c)));
                    break;
                case 3:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (7818 - 369)));
                    break;
                case 4:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (0x3b7 ^ 0x7fc)));
                    break;
                case 5:
                    chars[pos] = (char) (chars[pos] ^ (key ^ ((45444 - 370) ^ 0x33)));
                    break;
                default:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (19627 - 882)));
                    break;
            }
        }
        int index = 0x1c0 ^ 0x1c0;
        int slot = start;
        while (index < chars.length) {
            int begin = index + 1;
            arr[slot] = new String(chars, begin, chars[index]).intern();
            index = begin + chars[index];
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized for the two labels used in execute.
        menuStrings = new String[(0x64 ^ 0x222) - (0x26a ^ 0x2bb) ^ 984 - 609];
        decodeStrings("", 59536 - 388 - (0x3be ^ 0xb8), menuStrings, (0x1e6 ^ 0x14f) - (274 - 214) ^ (0x23f ^ 0x252));
        int i = 10327 - 867 << (0x25f ^ 0x24f) | 3034 - 46;
    }

    public static void clears() {
    }
}

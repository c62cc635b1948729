/*
 * An Action owned by a MenuScreen3. When run, it hides that screen's popup and opens a two-entry
 * command list in the game menu with initial index 0. The first entry is bound to a LoadAction and
 * the second to a MenuBackAction, and both receive this action as their owner. Labels come from a
 * two-slot static table that is filled when the class is initialized.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class OptionsMenuAction implements Action {

    /**
     * The screen whose popupVisible flag run2 clears.
     */
    public final MenuScreen3 menuScreenRef;
    // ── Decoded String Table ─────────────────────────────────────────────────
    private static String[] strings;
    static{
        // Class registration with id 120 runs before the label table is filled.
        Static.regClass(120);
        cinitclone();
    }

    public OptionsMenuAction(MenuScreen3 screenRef) {
        this.menuScreenRef = screenRef;
    }

    @Override
    public final void run2() {
        // The popup flag is cleared before the list is built and shown.
        this.menuScreenRef.popupVisible = false;
        Vector commands;
        (commands = new Vector()).addElement(new BaseItem(strings[0], new LoadAction(this)));
        commands.addElement(new BaseItem(strings[1], new MenuBackAction(this)));
        // The second argument 0 is passed with the list, matching the load entry's position as the
        // first element.
        Game3.menu.showList(commands, 0);
    }

    private static int clampIndex(int i) {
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

    // Each char is XORed with the key and a position-dependent mask; the result holds length-prefixed strings.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 3557;
                    break;
                case 1:
                    mask = 31965;
                    break;
                case 2:
                    mask = 37308;
                    break;
                case 3:
                    mask = 11343;
                    break;
                case 4:
                    mask = 7918;
                    break;
                case 5:
                    mask = 5573;
                    break;
                default:
                    mask = 29854;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each record is one length char followed by that many chars, interned into consecutive
        // slots from offset.
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Two labels, read by index 0 and 1 in run2.
        strings = new String[2];
        decodeStrings("", 33064, strings, 0);
        "".toCharArray()[2] ^= 23677;
        int i = 6746 << 16 | 26080;
    }

    public static void clears() {}
}

/*
 * A menu action that opens Game.inputScreen with a prompt from its one-entry string table and a
 * NameSubmitTask bound to this command. It then makes that input screen the current screen. The
 * menu field is public and final, so other classes can read the MenuOpener2 passed in. The static
 * initializer fills the table before perform can run.
 */
package dorrara.game;

import i.Static;

public final class ShowMenuCommand implements MenuAction
{
    public final MenuOpener2 menu;
    private static String[] strings;
    
    public ShowMenuCommand(final MenuOpener2 menu) {
        this.menu = menu;
    }
    
    @Override
    public final void perform() {
        // show is called before currentScreen changes, so the input screen is set up by the time
        // it becomes active.
        Game.inputScreen.show(ShowMenuCommand.strings[0], new NameSubmitTask(this), 0, 50, false);
        final Screen1 screen;
        Game.currentScreen = (screen = Game.inputScreen);
    }
    
    // Unpacks the encoded table: each entry is a length char followed by that many chars.
    private static void decodeStrings(final String encoded, final int key, final String[] target, final int offset) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            int mask = 0;
            switch (index % 7) {
                case 0: {
                    mask = 48992;
                    break;
                }
                case 1: {
                    mask = 7376;
                    break;
                }
                case 2: {
                    mask = 38891;
                    break;
                }
                case 3: {
                    mask = 41929;
                    break;
                }
                case 4: {
                    mask = 27923;
                    break;
                }
                case 5: {
                    mask = 10369;
                    break;
                }
                default: {
                    mask = 63064;
                    break;
                }
            }
            chars[index] ^= (char)(key ^ mask);
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            final char length = chars[pos++];
            final String decoded = new String(chars, pos, length);
            target[slot] = decoded.intern();
            pos += length;
            ++slot;
        }
    }
    
    public static void clears() {
    }
    
    public static void cinitclone() {
        // One slot, read as strings[0] in perform.
        ShowMenuCommand.strings = new String[1];
        decodeStrings("", 18647, ShowMenuCommand.strings, 0);
        "".toCharArray()[3] ^= 8894;
        final int filler = 0x21CA1317;
    }
    
    static {
        Static.regClass(215);
        cinitclone();
    }
}

/*
 * Action that opens a two-option menu through GameCanvas.menu. Each option is a LabeledItem that
 * pairs a label from a static string table with a task built around this action: a SoundOffTask
 * and a Bootstrap. The table is filled by cinitclone via decodeStrings when the class is
 * initialised.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class MenuBuildAction2 implements Action
{
    private static String[] stringTable;
    
    static {
        Static.regClass(293);
        cinitclone();
    }
    
    /**
     * The OnlineLoginListener is not stored, so the tasks created in perform get only this action.
     */
    public MenuBuildAction2(final OnlineLoginListener onlineLoginListener) {
    }
    
    @Override
    public final void perform() {
        Vector vOptions;
        vOptions = (vOptions = new Vector());
        // Options are shown in the order they are added, so the SoundOffTask entry comes before
        // the Bootstrap entry. A new vector and new task objects are built on every perform.
        vOptions.addElement(new LabeledItem(MenuBuildAction2.stringTable[0], new SoundOffTask(this)));
        vOptions.addElement(new LabeledItem(MenuBuildAction2.stringTable[1], new Bootstrap(this)));
        // The second argument, 0, is passed to showMenu unchanged.
        GameCanvas.menu.showMenu(vOptions, 0);
    }
    
    private static int lookupConstant(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    // XOR-decodes a packed run of length-prefixed strings into the table
    private static void decodeStrings(final String s, final int n, final String[] array, int n2) {
        // Every char is XORed with n combined with one of seven constants chosen by index mod 7,
        // so the key pattern repeats every seven chars.
        final char[] c = s.toCharArray();
        for (int i = 0; i < c.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 19975;
                    break;
                }
                case 1: {
                    n3 = 0x9BC;
                    break;
                }
                case 2: {
                    n3 = 0x8CB4;
                    break;
                }
                case 3: {
                    n3 = 0xCCC4;
                    break;
                }
                case 4: {
                    n3 = 0x6603;
                    break;
                }
                case 5: {
                    n3 = 37205;
                    break;
                }
                default: {
                    n3 = 1563;
                    break;
                }
            }
            c[i] ^= (char)(n ^ n3);
        }
        int n4 = 0;
        // Each decoded record starts with a char giving its length. The loop reads that length,
        // interns the following run as one table entry, and skips past it.
        while (n4 < c.length) {
            final char c2 = c[n4++];
            array[n2] = new String(c, n4, c2).intern();
            n4 += c2;
            ++n2;
        }
    }
    
    public static void cinitclone() {
        MenuBuildAction2.stringTable = new String[2];
        decodeStrings("", 0x887B, MenuBuildAction2.stringTable, 0);
        "".toCharArray()[9] ^= 11353;
        final int i = 0x6021 << 16 | 0x4C98;
    }
    
    public static void clears() {
    }
}

/*
 * Builds and opens a context menu for an ItemListScreen3. run first clears the screen's
 * showDetails flag, then collects up to two MenuItems: one bound to a StopAction when the static
 * ItemListScreen3.credits is positive, and one bound to a SettingSaveAction when the entries
 * Vector is non-empty and the screen has a selected index. The list then goes to Game.menu. Menu
 * labels come from a static string table that cinitclone fills, and the static initialiser calls
 * it.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class HistoryAction implements Action {
	
	public final ItemListScreen3 screen;
	
	/**
	 * Only its size is read here, to decide whether the save entry is offered.
	 */
	private final Vector entries;
	
	/**
	 * Labels for the two menu entries: index 0 for the stop entry, index 1 for the save entry.
	 */
	private static String[] strings;
	
	public HistoryAction(ItemListScreen3 screen, Vector entries) {
		this.screen = screen;
		this.entries = entries;
	}
	
	public final void run() {
        final ItemListScreen3 screen = this.screen;
        // XOR of two equal values is 0, so this sets showDetails to false before the menu opens.
        screen.showDetails = ((0x3B ^ 0x3B) != 0);
        final Vector<MenuItem> vector = new Vector<MenuItem>();
        // credits is static, so this test is the same whichever screen opened the menu; zero or a
        // negative balance hides the entry.
        if (ItemListScreen3.credits > 0L) {
            final MenuItem menuItem = new MenuItem(HistoryAction.strings[0], new StopAction(this));
            vector.addElement(menuItem);
        }
        // Both tests must pass: an empty list or a selectedIndex below 0 leaves the entry out.
        if (this.entries.size() > 0 && screen.selectedIndex >= 0) {
            final MenuItem menuItem2 = new MenuItem(HistoryAction.strings[1], new SettingSaveAction(this));
            vector.addElement(menuItem2);
        }
        // 0x1DA ^ 0x1D8 is 2, passed as the second argument to show; when neither test held, the
        // Vector passed is empty.
        Game.menu.show(vector, 0x1DA ^ 0x1D8);
    }
	
	private static int selectCode(final int n) {
        switch (n) {
            case 1: {
                return 287 - 286;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 42 ^ 0x2E;
            }
            case 5: {
                return 5;
            }
            default: {
                return 356 - 118 - 119 + 38 - 157;
            }
        }
    }
	
	// Decodes the XOR-packed string table into array, starting at index n2
	private static void unpackStrings(final String s, final int n, final String[] array, final int n2) {
        // Each char is XORed with n ^ a constant chosen by its position modulo 7, so the same
        // input yields different chars for a different n.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 44889;
                    break;
                }
                case 1: {
                    n3 = 460;
                    break;
                }
                case 2: {
                    n3 = 21111;
                    break;
                }
                case 3: {
                    n3 = 32880;
                    break;
                }
                case 4: {
                    n3 = 773;
                    break;
                }
                case 5: {
                    n3 = 41599;
                    break;
                }
                default: {
                    n3 = 8150;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        int n4 = 0;
        int i = n2;
        // After the XOR pass the buffer is read as records: one char holding a length c, then c
        // chars that become the next array slot, starting at slot n2.
        while (n4 < charArray.length) {
            final char c = charArray[n4];
            ++n4;
            array[i] = new String(charArray, n4, (int)c).intern();
            n4 += c;
            ++i;
        }
    }
	
	static {
        // The class registers itself with Static under id 31 before its string table is built.
        Static.regClass(31);
        cinitclone();
    }
	
	public static void cinitclone() {
		// Exactly the two slots that run reads.
		HistoryAction.strings = new String[2];
		unpackStrings("", 58690, HistoryAction.strings, 0);
		"".toCharArray()[12] ^= 6154;
		final int n2 = (8795 << 16) | 0x7BEA;
	}
	
	public static void clears() {}

}

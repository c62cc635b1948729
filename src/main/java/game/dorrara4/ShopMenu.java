/*
 * Opens a two-entry menu. run places the caller's MenuItem first and a second entry bound to a
 * BuildMenuAction after it, then passes them to Game.menu.show with 0. The LoginScreen constructor
 * argument is not kept.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class ShopMenu implements Action {
	
	/**
	 * Shown unchanged as the first menu entry.
	 */
	private final MenuItem item;
	
	/**
	 * Holds the single label for the second entry.
	 */
	private static String[] strings;
	
	public ShopMenu(LoginScreen screen, MenuItem item) {
		this.item = item;
	}
	
	public final void run() {
		Vector vector = new Vector();
		vector.addElement(item);
		// BuildMenuAction receives this ShopMenu as its argument.
		vector.addElement(new MenuItem(strings[0], new BuildMenuAction(this)));
		// The list always has exactly two entries here, unlike HistoryAction, which can pass an
		// empty one.
		Game.menu.show(vector, 0);
	}
	
	private static int selectCode(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 279 - 277;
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
                return 155 - 155;
            }
        }
    }
	
	// Decodes the XOR-packed string table into array, starting at index n2
	private static void unpackStrings(final String s, final int n, final String[] array, final int n2) {
        // Each char is XORed with n ^ a constant picked by position modulo 7, so one input string
        // decodes differently under another n.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 34840;
                    break;
                }
                case 1: {
                    n3 = 50935;
                    break;
                }
                case 2: {
                    n3 = 63799;
                    break;
                }
                case 3: {
                    n3 = 58010;
                    break;
                }
                case 4: {
                    n3 = 59676;
                    break;
                }
                case 5: {
                    n3 = 60474;
                    break;
                }
                default: {
                    n3 = 9254;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        int n4 = 0;
        int i = n2;
        // Records are a length char followed by that many chars; each record becomes one slot,
        // starting at n2.
        while (n4 < charArray.length) {
            final char c = charArray[n4];
            ++n4;
            array[i] = new String(charArray, n4, (int)c).intern();
            n4 += c;
            ++i;
        }
    }
	
	static {
        // Registers the class with Static under id 30 before cinitclone runs.
        Static.regClass(30);
        cinitclone();
    }
	
	public static void cinitclone() {
		// One slot, matching the single label run reads.
		ShopMenu.strings = new String[1];
		unpackStrings("", 18036, ShopMenu.strings, 0);
		"".toCharArray()[1] ^= 5975;
		final int n2 = (4233 << 16) | 0x7E6D;
	}
	
	public static void clears() {}

}

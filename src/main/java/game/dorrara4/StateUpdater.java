/*
 * Action that asks the display menu to select a shop item, unless the inventory already holds 12
 * or more items. In that case it shows a message from its one-entry string table instead. The
 * GameState passed to the constructor is not stored; only the ShopItem is kept and read each time
 * run() executes.
 */
package game.dorrara4;

import e.Static;

public final class StateUpdater implements Action
{
    private final ShopItem state;
    private static String[] strings;
    
    public StateUpdater(final GameState gameState, final ShopItem state) {
        super();
        this.state = state;
    }
    
    public final void run() {
        // Checked first, so a full inventory shows the message even for an item whose showTime is
        // set; 12 items block the selection, 11 allow it.
        if (Game.display.inventory.items.size() >= 12) {
            Game.showMessage(StateUpdater.strings[0]);
            return;
        }
        else if (this.state.showTime) {
            return;
        }
        // Passes the item's count along with two zero arguments.
        Game.display.menu.selectItem(this.state.count, 0, 0);
    }
    
    static {
        Static.regClass(60);
        cinitclone();
    }
    
    /**
     * Maps 1 through 5 to themselves and any other input to 0.
     */
    private static int selectKey(final int n) {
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
    
    /**
     * Splits the XORed chars into length-prefixed runs, as the other string-table readers do; n2
     * is the first index filled.
     */
    private static void decodeStringTable(final String s, final int n, final String[] array, int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 52570;
                    break;
                }
                case 1: {
                    n3 = 42760;
                    break;
                }
                case 2: {
                    n3 = 3681;
                    break;
                }
                case 3: {
                    n3 = 20205;
                    break;
                }
                case 4: {
                    n3 = 984;
                    break;
                }
                case 5: {
                    n3 = 52587;
                    break;
                }
                case 6: {
                    n3 = 13612;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        int n4 = 0;
        int n5 = n2;
        while (n4 < charArray.length) {
            final char c = charArray[n4];
            array[n5] = new String(charArray, ++n4, c).intern();
            n4 += c;
            ++n5;
        }
    }
    
    public static void cinitclone() {
        // One slot, read by run() when the inventory is full.
        StateUpdater.strings = new String[1];
        decodeStringTable("", 56330, StateUpdater.strings, 0);
        final char[] charArray = "".toCharArray();
        charArray[17] ^= (char)23746;
        int n = 29090;
        final int n2 = 16;
        int n3 = 28206;
        int ch = n << n2 | n3;
    }
    
    public static void clears() {
    }
}

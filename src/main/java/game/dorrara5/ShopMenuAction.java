/*
 * Builds the context menu for a MenuScreen2's current tab and installs it on the HUD. The item
 * entries need no open dialog, a non-empty current list, a selection and an item not owned by the
 * player. The other entries depend on editing state, the sub-page, and the tab's spacing against
 * its width. Labels come from an eight-string table decoded in the class initializer. Each entry
 * wraps an action built with this instance, so it can reach owner.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class ShopMenuAction implements Action
{
    public ShopMenuAction(final MenuScreen2 owner) {
        this.owner = owner;
    }
    
    public void execute() {
        // Turned off before any check, so details stay hidden whatever entries follow.
        this.owner.showDetails = false;
        final Vector vector = new Vector();
        // The current list is the element of MenuScreen2.itemLists at getTabIndex(owner);
        // selectedIndex must be at least 0 to index it.
        if (!MenuScreen2.isInDialog(this.owner) && ((Vector) MenuScreen2.itemLists.elementAt(MenuScreen2.getTabIndex(this.owner))).size() > 0 && this.owner.selectedIndex > -1) {
            if (this.owner.selectedIndex < 0) {
                return;
            }
            final ItemInfo2 itemInfo;
            // Entries 0 and 1 are added only when the selected ItemInfo2 is not player owned, and
            // entry 1 also needs owner.canOpenItem().
            if (!(itemInfo = (ItemInfo2) ((Vector) MenuScreen2.itemLists.elementAt(MenuScreen2.getTabIndex(this.owner))).elementAt(this.owner.selectedIndex)).isPlayerOwned()) {
                vector.addElement(new MenuItem(ShopMenuAction.strings[0], new ConfirmDialogAction(this, itemInfo)));
                if (this.owner.canOpenItem()) {
                    vector.addElement(new MenuItem(ShopMenuAction.strings[1], new OpenDialogAction(this, itemInfo)));
                }
            }
        }
        if (MenuScreen2.isEditing(this.owner)) {
            vector.addElement(new MenuItem(ShopMenuAction.strings[2], new RefreshAction7(this)));
        }
        // Sub-page 0 hides entry 3 and sub-page 1 hides entry 4; any other sub-page shows both.
        if (MenuScreen2.getSubPage(this.owner) != 0) {
            vector.addElement(new MenuItem(ShopMenuAction.strings[3], new FlushAction2(this)));
        }
        if (MenuScreen2.getSubPage(this.owner) != 1) {
            vector.addElement(new MenuItem(ShopMenuAction.strings[4], new SaveAction(this)));
        }
        // Depends only on the list being non-empty, not on selection or dialog state.
        if (((Vector) MenuScreen2.itemLists.elementAt(MenuScreen2.getTabIndex(this.owner))).size() > 0) {
            vector.addElement(new MenuItem(ShopMenuAction.strings[5], new StopTask(this)));
        }
        // Entry 6 needs tabSpacing below tabWidths - 1, and entry 7 needs it above 0. With width
        // 3, spacing 0 adds only 6, spacing 1 adds both and spacing 2 adds only 7. With width 1,
        // neither is added.
        if (MenuScreen2.tabWidths[MenuScreen2.getTabIndex(this.owner)] > 0) {
            if (MenuScreen2.tabSpacing[MenuScreen2.getTabIndex(this.owner)] < MenuScreen2.tabWidths[MenuScreen2.getTabIndex(this.owner)] - 1) {
                vector.addElement(new MenuItem(ShopMenuAction.strings[6], new ScoreIncrementTask(this)));
            }
            if (MenuScreen2.tabSpacing[MenuScreen2.getTabIndex(this.owner)] > 0) {
                vector.addElement(new MenuItem(ShopMenuAction.strings[7], new CounterDecrement(this)));
            }
        }
        // Called even when no condition held, in which case the vector is empty.
        Game.hud.setItems(vector, 0);
    }
    
    public final MenuScreen2 owner;
    
    /**
     * Same XOR and length-prefixed record format as the other decoders, with this class's own
     * seven keys.
     */
    private static void decodeStrings(final String s, final int n, final String[] array, int c) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n2;
            switch (i % 7) {
                case 0: {
                    n2 = 17289;
                    break;
                }
                case 1: {
                    n2 = 4230;
                    break;
                }
                case 2: {
                    n2 = 49220;
                    break;
                }
                case 3: {
                    n2 = 27412;
                    break;
                }
                case 4: {
                    n2 = 18147;
                    break;
                }
                case 5: {
                    n2 = 26766;
                    break;
                }
                default: {
                    n2 = 50747;
                    break;
                }
            }
            charArray[i] ^= n ^ n2;
        }
        for (int j = 0, n3 = c; j < charArray.length; ++n3) {
            c = charArray[j];
            array[n3] = new String(charArray, ++j, c).intern();
            j += c;
        }
    }
    
    private static int indexOrZero(final int n) {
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
    
    public static void cinitclone() {
        // Eight slots, read as labels 0 to 7 in execute.
        decodeStrings("", 22585, ShopMenuAction.strings = new String[8], 0);
        final int n = 1497333389;
    }
    
    public static void clears() {
    }
    
    private static String[] strings;
    
    static {
        Static.regClass(9);
        cinitclone();
    }
}

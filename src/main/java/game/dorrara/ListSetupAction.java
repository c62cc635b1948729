/*
 * Action that submits item lists and then shows a confirmation. It sends the pinned item's weight
 * with the held vectors and index through the packet sender, then updates the owning level-select
 * state and shows a message. That message comes from the one-entry string table the static
 * initializer builds.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class ListSetupAction implements Action
{
    /**
     * Passed through to sendParsedLists as its fourth argument, alongside items and index.
     */
    private final Vector entries;
    private final int index;
    private final Vector items;
    /**
     * The owner's state receives the detail flag and tooltip after sending.
     */
    private LevelSelectAction owner;
    /**
     * Holds one entry, read by perform for both the tooltip and the message.
     */
    private static String[] stringTable;
    
    static {
        // The class is registered with id 22 before its string table is built.
        Static.regClass(22);
        cinitclone();
    }
    
    public ListSetupAction(final LevelSelectAction owner, final Vector items, final int index, final Vector entries) {
        this.owner = owner;
        this.items = items;
        this.index = index;
        this.entries = entries;
    }
    
    public final void perform() {
        // The weight is read from ItemMenuScreen.pinnedItem at perform time, so that static must
        // be set before the action runs. The final argument is always -1 here.
        PacketSender.getInstance().sendParsedLists(ItemMenuScreen.pinnedItem.weight, this.items, this.index, this.entries, -1);
        this.owner.state.showDetail = true;
        this.owner.state.tooltip = ListSetupAction.stringTable[0];
        // The static enabledFlag is cleared after the send, which affects every ItemMenuScreen
        // user, not just this owner.
        ItemMenuScreen.enabledFlag = false;
        Game.showMessage(ListSetupAction.stringTable[0]);
    }
    
    /**
     * Returns n for 1 through 5 and 0 otherwise, so 2 gives 2 and -1 gives 0.
     */
    private static int selectConstant(final int n) {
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
    
    // Unmasks the packed text, then splits it into length-prefixed entries starting at the given slot.
    private static void decodeStrings(final String s, final int key, final String[] array, final int start) {
        // Every char is XORed with the key and a mask chosen by position modulo 7, so the masks
        // repeat every seven chars.
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 36789;
                    break;
                }
                case 1: {
                    mask = 53355;
                    break;
                }
                case 2: {
                    mask = 45972;
                    break;
                }
                case 3: {
                    mask = 24402;
                    break;
                }
                case 4: {
                    mask = 16788;
                    break;
                }
                case 5: {
                    mask = 53375;
                    break;
                }
                default: {
                    mask = 55035;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            // Entries are read as a length char followed by that many chars. Each one lands in the
            // next slot, so the array must fit them all.
            final char length = chars[pos];
            ++pos;
            array[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    public static void cinitclone() {
        // One slot, matching the single index perform uses.
        ListSetupAction.stringTable = new String[1];
        ListSetupAction.decodeStrings("", 63545, ListSetupAction.stringTable, 0);
        "".toCharArray()[8] ^= 32273;
        final int marker = 0x41280F24;
    }
    
    public static void clears() {
    }
}

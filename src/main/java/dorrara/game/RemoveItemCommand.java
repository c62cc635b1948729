/*
 * Passes item.stackLimit to sendByteFlushed, shows the first decoded string as a message, and then
 * removes the entry at the stored index from the screen's projectiles vector. The item and index
 * are fixed at construction, and the string table is filled once when the class initializes.
 */
package dorrara.game;

public final class RemoveItemCommand implements Action {
    
    private GameState3 screen;
    private final InventoryItem item;
    private final int index;
    
    private static String strings[];

    public RemoveItemCommand(GameState3 screen, InventoryItem item, int index) {
        this.screen = screen;
        this.item = item;
        this.index = index;
    }

    public final void perform() {
        // The packet goes out before the local list changes, so a failing send leaves the vector
        // as it was.
        PacketSender.getInstance().sendByteFlushed(item.stackLimit);
        Game.showMessage(strings[0], true);
        // The stored index must still point at this item; if earlier entries were removed since
        // construction, this removes a different element or throws ArrayIndexOutOfBoundsException.
        screen.projectiles.removeElementAt(index);
    }
    
    // Unpacks the XOR-encoded, length-prefixed string table into replace[] starting at ubIndex
    private static void decodeStrings(String referral, int lbIndex, String[] replace, int ubIndex) {
        final char[] chars = referral.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 0xa854; break;
                case 1: key = 0x9e0b; break;
                case 2: key = 0xda27; break;
                case 3: key = 0x4927; break;
                case 4: key = 0xcbf1; break;
                case 5: key = 0x7f43; break;
                default: key = 0x50bb;
            }
            // As in the other command classes, the key for each char depends on its position
            // modulo 7.
            chars[i] ^= lbIndex ^ key;
        }
        int len = 0, index = ubIndex;
        while (len < chars.length) {
            final int strLen = chars[len];
            len++; replace[index] = new String(chars, len, strLen).intern(); len += strLen; ++index;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 58629, strings, 0);
        char[] func = "".toCharArray(); func[6] ^= 21152;
        int ind = 969099884;
    }

    public static void clears() {
    }
    
    static {
        i.Static.regClass(184);
        cinitclone();
    }
}

package game.dorrara8;

import j.Static;

/**
 * Simple container for an item's ID and count.
 */
public final class ItemRef {
    /** Item's ID */
    private short id;
    /** Item's count */
    private short count;
    /** Decoded label strings */
    private static String[] labels;

    static {
        Static.regClass(270);
        cinitclone();
    }

    /** Creates a new inventory item
     * @param id the item ID
     * @param count the count
     */
    public ItemRef(short id, short count) {
        this.id = id;
        this.count = count;
    }

    /** Gets the item's flags value
     * @param weapon whether a value of 1 is returned as 2
     * @return the flags value, 2 instead of 1 when weapon is true
     */
    public final byte lookupByte(boolean weapon) {
        int index = ((MenuItemData2)ItemInfo4.cache.get(new StringBuffer(String.valueOf(this.id)).toString())).flags;
        if (index == 1 && weapon) index = 2;
        return (byte)index;
    }

    /** Gets the item's name followed by the first label
     * @param language the row of the message table used for IDs 43 to 57
     * @return the item's name
     */
    public final String lookupName(int language) {
        String name = ((MenuItemData2)ItemInfo4.cache.get(new StringBuffer(String.valueOf(this.id)).toString())).text;
        if (this.id >= 43 && this.id <= 57)
            name = LookupTables.messages[language][this.id - 43];
        return new StringBuffer(String.valueOf(name)).append(labels[0]).toString();
    }

    /** Determines whether an item is special
     * @return true if the item's type is 1 or 2
     */
    public final boolean isSpecial() {
        byte type = ((MenuItemData2)ItemInfo4.cache.get(new StringBuffer(String.valueOf(this.id)).toString())).type;
        return type == 1 || type == 2;
    }

    /** Gets the count as text; for type 2 items as tens and units joined by the second label
     * @return the count as a string
     */
    public final String countText() {
        String text = new StringBuffer(String.valueOf(count)).toString();
        if (((MenuItemData2)ItemInfo4.cache.get(new StringBuffer(String.valueOf(this.id)).toString())).type == 2) {
            text = new StringBuffer(String.valueOf(this.count / 10))
                    .append(labels[1]).append(this.count % 10).toString();
        }
        return text;
    }

    /** Gets item ID
     * @return the item ID
     */
    public final short getId() {
        return this.id;
    }

    /**
     * Constant lookup
     **/
    private static int selectConstant(int Y) {
        switch(Y) {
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

    /** Decodes length-prefixed strings into labels, starting at idx
     */
    private static void decodeStrings(String name, int range, String[] labels, int idx) {
        char[] temp = name.toCharArray();
        for (int i = 0; i < temp.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x4CD2;
                    break;
                case 1:
                    mask = 0x14C3;
                    break;
                case 2:
                    mask = 0x3516;
                    break;
                case 3:
                    mask = 2459;
                    break;
                case 4:
                    mask = 16322;
                    break;
                case 5:
                    mask = 0x6057;
                    break;
                default:
                    mask = 0x1147;
                    break;
            }
            temp[i] ^= (char)(range ^ mask);
        }
        int i = 0;
        while (i < temp.length) {
            char length = temp[i];
            labels[idx] = new String(temp, i + 1, length).intern();
            i += length + 1;
            idx++;
        }
    }

    /** Decodes the label strings.
     */
    public static void cinitclone() {
        labels = new String[2];
        decodeStrings("", 26960, labels, 0);
        "".toCharArray()[6] ^= 0x64D8;
        int temp = 0x652E << 16 | 0x5937;
    }

    public static void clears() {}

}

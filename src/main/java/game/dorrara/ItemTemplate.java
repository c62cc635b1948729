/*
 * Holds one template record and looks up templates in the shared GameCanvas.gates list. Each
 * lookup scans the list in order and returns the first entry whose typeId or subId matches, or
 * null when none does or the list is empty.
 */
package game.dorrara;

public final class ItemTemplate {

    public short typeId;
    public short subId;
    public int count;
    private int extra;
    public boolean active;

    public ItemTemplate() {
        this.count = 0;
        this.active = false;
    }

    /**
     * The argument is cut to a byte before it widens to short, so 200 is stored as -56.
     */
    public ItemTemplate(final int type) {
        this.count = 0;
        this.active = false;
        this.typeId = (byte) type;
    }

    public static ItemTemplate findByTypeId(final short typeId) {
        for (int i = 0; i < GameCanvas.gates.size(); ++i) {
            final ItemTemplate template;
            if ((template = (ItemTemplate) GameCanvas.gates.elementAt(i)).typeId == typeId) {
                return template;
            }
        }
        return null;
    }

    public static ItemTemplate findBySubId(final short subId) {
        for (int i = 0; i < GameCanvas.gates.size(); ++i) {
            final ItemTemplate template;
            if ((template = (ItemTemplate) GameCanvas.gates.elementAt(i)).subId == subId) {
                return template;
            }
        }
        return null;
    }

    /**
     * Copies typeId, subId, count and extra, leaves target's active flag as it was, and returns
     * target so calls can chain.
     */
    public static ItemTemplate copyInto(final ItemTemplate source, final ItemTemplate target) {
        target.typeId = source.typeId;
        target.count = source.count;
        target.extra = source.extra;
        target.subId = source.subId;
        return target;
    }

    /**
     * Maps 1 through 5 to themselves and all other inputs to 0.
     */
    private static int selectConstant(final int index) {
        switch (index)
        {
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
}

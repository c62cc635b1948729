/*
 * Holds a template entry's code, level, count and cost. The static finders scan
 * ItemTable2.messageQueue in order and return the first entry whose code or level matches, or
 * null. Every element they visit is cast to TemplateEntry.
 */
package dorrara.game;

public final class TemplateEntry {

    public TemplateEntry() {
        count = 0;
        enabled = false;
    }

    public TemplateEntry(int defaultCode) {
        count = 0;
        enabled = false;
        // The code passes through a byte cast, so 200 is stored as -56.
        code = (byte) defaultCode;
    }

    public static TemplateEntry findByCode(short targetCode) {
        for (int i = 0; i < ItemTable2.messageQueue.size(); i++) {
            TemplateEntry entry;
            if ((entry = (TemplateEntry) ItemTable2.messageQueue.elementAt(i)).code == targetCode) {
                return entry;
            }
        }
        return null;
    }

    public static TemplateEntry findByLevel(short targetLevel) {
        for (int i = 0; i < ItemTable2.messageQueue.size(); i++) {
            TemplateEntry entry;
            if ((entry = (TemplateEntry) ItemTable2.messageQueue.elementAt(i)).level == targetLevel) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Copies every field except enabled into dst and returns dst.
     */
    public static TemplateEntry copyInto(TemplateEntry src, TemplateEntry dst) {
        dst.code = src.code;
        dst.count = src.count;
        dst.cost = src.cost;
        dst.level = src.level;
        return dst;
    }

    /**
     * Returns n for 1 to 5 and 0 for anything else.
     */
    private static int factorFor(int n) {
        switch (n) {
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
        }
        return 0;
    }

    public short code;
    public short level;
    public int count;
    private int cost;
    public boolean enabled;
}

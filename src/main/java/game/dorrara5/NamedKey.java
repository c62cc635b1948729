package game.dorrara5;

/**
 * Stores a display name and its name in lower-case.
 */
public final class NamedKey {
    public String name;   // tên hiển thị
    public String lowerName; // tên viết thường
    public int index;

    public NamedKey() {
    }
    public NamedKey(String displayName, String recordForm) {
        this.name = displayName;
        this.lowerName = String.valueOf(recordForm).toLowerCase();
    }

    private static int selectConstant(int index) {
        switch(index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

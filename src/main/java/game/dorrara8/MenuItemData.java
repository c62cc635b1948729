/*
 * Field holder for a menu entry's name, description, count, text lines and position. The text
 * fields start as empty strings and lines as one empty line, never null, and the constructor keeps
 * nothing from its argument.
 */
package game.dorrara8;

public final class MenuItemData {
    public String name = "";
    public MenuItemData(ItemMenu menu) {
    }

    public String description = "";
    public short count;
    public String[] lines = new String[]{""};

    public int x;
    public int y;

    private static int indexOrZero(int i) {
        switch (i) {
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

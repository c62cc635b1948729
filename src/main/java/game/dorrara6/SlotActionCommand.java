/*
 * Menu action that shows an item's short description at the grid cell under the screen's cursor.
 */
package game.dorrara6;

public final class SlotActionCommand implements Action {
    public SlotActionCommand(GameState3 screen, Item item) {
        super();
        this.screen = screen;
        this.item = item;
    }

    public final void run2() {
        String description = item.describeShort();
        GameState3 target = screen;
        // The cursor position is split into a column (mapWidth % engine) and a row (mapWidth /
        // engine), each 18 px wide; with engine 5 and mapWidth 7 this gives x 36 and y 18.
        int x = screen.mapWidth % screen.engine * 18;
        int y = screen.mapWidth / screen.engine * 18;
        GameState3.showInfo(target, description, x, y);
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int indexOrZero(int index) {
        switch (index) {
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

    private GameState3 screen;
    private final Item item;
}

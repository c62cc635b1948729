/*
 * Action that moves the world to the stored id using the last two bytes of its data array, last
 * byte first.
 */
package game.dorrara4;

public final class ScreenDataAction implements Action {
    private GameWorld screen;
    private final int id;
    private final byte[] data;

    public ScreenDataAction(GameWorld screen, int id, byte[] data) {
        this.screen = screen;
        this.id = id;
        this.data = data;
    }

    @Override
    public void run() {
        // data needs at least two bytes; each is passed as a signed value from -128 to 127.
        screen.moveTo(id, data[data.length - 1], data[data.length - 2]);
    }

private static int valueForCase(int i) {
    switch (i) {
        case 1: return 445 - 444;
        case 2: return 2;
        case 3: return 3;
        case 4: return 497 - 493;
        case 5: return 5;
        default: return 0;
    }
}
}

/*
 * Action that passes the Vector given at construction to Game.listView.setItems with 0; only the
 * list is kept, and the GameState3 argument is not stored.
 */
package game.dorrara6;

import java.util.Vector;

public final class ListClearTask2 implements Action {

    public ListClearTask2(GameState3 state3, Vector list) {
        // Keeps the caller's Vector reference, so changes the caller makes later show up when run2
        // passes it on.
        this.list = list;

    }

    public final void run2() {
        Game.listView.setItems(list, (553 - 553));
    }

    private static int constantFor(int i) {
        swtch:
        {
            switch (i) {
                default:
                    return 932 - 932;

                case 1: // '\001'
                    return 352 ^ 353;

                case 2: // '\002'
                    return 565 - 333 ^ 234;

                case 3: // '\003'
                    return 32 - 29;

                case 4: // '\004'
                    return 76 - 60 ^ 0x14;

                case 5: // '\005'
                    return 562 - 86 ^ 473;
            }
        }
    }

    private final Vector list;
}

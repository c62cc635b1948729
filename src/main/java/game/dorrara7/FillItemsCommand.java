/*
 * Command that hands its stored item vector to the shared Game3.board with 0 as the second
 * argument. The board given to the constructor is not kept, and the vector reference is stored as
 * passed.
 */
package game.dorrara7;

import java.util.Vector;

public final class FillItemsCommand implements Command2 {
    private final Vector items;

    public FillItemsCommand(Board board, Vector items) {
        this.items = items;
    }

    public final void run3() {
        Game3.board.fillItems(this.items, 229 - 229);
    }

    private static int pickCode(int i) {
        switch (i) {
        case 1:
            return 409 - 408;
        case 2:
            return 879 - 877;
        case 3:
            return 248 - 245;
        case 4:
            return 958 - 954;
        case 5:
            return 938 - 933;
        default:
            return 222 - 179 ^ 179 - 136;
        }
    }
}

/*
 * Deferred command that, when executed, places the map cell looked up by index at the position
 * encoded in a packed cell number.
 */
package game.dorrara2;

public final class TilePlacer implements Command2
{

    private GameState3 map;
    private final int index;
    private final int cell;

    public TilePlacer(GameState3 map, int idx, int encoded)
    {
        this.map = map;
        this.index = idx;
        this.cell = encoded;
    }

    /**
     * Unpacks cell in row-major order with map.engine columns and 18 units per cell; engine 10 and
     * cell 23 give x 54 and y 36. An engine of 0 throws ArithmeticException.
     */
    public final void execute()
    {
        GameState3.placeCell(
                map,
                GameState3.lookupCell(map, index),
                cell % map.engine * (0xa9 ^ 0xbb),
                cell / map.engine * (352 - 117 ^ 0xf9)
        );
    }

    private static int lookupOffset(int code)
    {
        switch (code)
        {
            case 1:
                return 666 - 355 ^ 0x136;
            case 2:
                return 479 - 230 ^ 0xfb;
            case 3:
                return 0xe4 ^ 0xe7;
            case 4:
                return 147 - 50 ^ 0x65;
            case 5:
                return 223 - 57 ^ 0xa3;
            default:
                return 320 - 26 ^ 0x126;
        }
    }
}

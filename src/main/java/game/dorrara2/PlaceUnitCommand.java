/*
 * A command that passes its unit's details to GameContext.placeUnit at the pixel position of the
 * context's current cell. The first coordinate is mapWidth modulo engine, times 18, and the second
 * is mapWidth divided by engine, times 18. For example, mapWidth 7 with engine 5 gives 36 and 18.
 */
package game.dorrara2;

public final class PlaceUnitCommand implements Command2 {
    private GameContext context;

    private final Unit unit;

    public PlaceUnitCommand(GameContext engine, Unit data) {
        this.context = engine;
        this.unit = data;
    }

    public final void execute() {
        GameContext.placeUnit(this.context, this.unit
                .getDetails(), this.context.mapWidth %
                this.context.engine * 18,
                this.context.mapWidth /
                this.context.engine * 18);
    }

    private static int selectorValue(int choice) {
        switch (choice) {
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

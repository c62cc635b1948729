/*
 * Does the same as UnitStatusSender but with a different constant first byte: for a selected unit
 * it sends that byte and the unit's type code through the battle listener.
 */
package game.dorrara3;

public final class UnitStatusSender2 implements Action {
    private GameScreen screen;

    public UnitStatusSender2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.selectedUnit != null) {
            // Requires the selected unit to be a CountdownMarker, since the cast throws
            // ClassCastException for any other class.
            GameObject unit = (CountdownMarker) this.screen.selectedUnit;
            // The byte casts keep only the low eight bits of each value, and nothing is sent when
            // no unit is selected.
            this.screen.battleListener.sendUnitStatus((byte)(0x342 ^ 0x340), (byte) unit.typeCode);
        }
    }

    // Unused lookup table left in the class.
    private static int codeFor(int index) {
        switch (index) {
            case 1:
                return 131 - 50 ^ 0x50;
            case 2:
                return 734 - 328 ^ 0x194;
            case 3:
                return 944 - 941;
            case 4:
                return 890 - 886;
            case 5:
                return 0x329 ^ 0x32c;
            default:
                return 494 - 115 ^ 0x17b;
        }
    }
}

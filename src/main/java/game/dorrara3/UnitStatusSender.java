/*
 * When the screen has a selected unit, sends that unit's type code with a constant first byte
 * through the screen's battleListener.sendUnitStatus.
 */
package game.dorrara3;

public final class UnitStatusSender implements Action {
    private GameScreen screen;

    public UnitStatusSender(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.selectedUnit != null) {
            // The null check comes first, but the cast still requires the selected unit to be a
            // CountdownMarker or a ClassCastException is thrown.
            GameObject unit = (CountdownMarker) this.screen.selectedUnit;
            // Both arguments are narrowed to byte, so only the low eight bits of typeCode are
            // sent.
            this.screen.battleListener.sendUnitStatus((byte)(0x249 ^ 0x248), (byte) unit.typeCode);
        }
    }

    // Unused lookup table left in the class.
    private static int codeFor(int index) {
        switch (index) {
            case 1:
                return 0x111 ^ 0x110;
            case 2:
                return 0x3dd ^ 0x3df;
            case 3:
                return 676 - 232 ^ 0x1bf;
            case 4:
                return 682 - 678;
            case 5:
                return 0x2a9 ^ 0x2ac;
            default:
                return 144 - 36 ^ 0x6c;
        }
    }
}

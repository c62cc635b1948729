/*
 * An Action that updates the game state, flips the menu-open flag and resets the display.
 */
package game.dorrara6;

public final class ResumeAction4 implements Action {

    private BaseScreen3 saveData = null;

    public ResumeAction4(BaseScreen3 saveData) {
        this.saveData = saveData;
    }

    public final void run2() {
        Game.updateState();
        // Checked before menuOpen is flipped below. A pending multi-tap is therefore consumed only
        // if the menu was closed on entry, and that marks saveData as selected.
        if ((!(Game.menuOpen)) && (BaseScreen.multiTapPending)) {
            this.saveData.wasSelected = (0x374 ^ 0x375) != 0;
            BaseScreen.multiTapPending = 602 - 602 != 0;
        }
        MapScreen.sendLock = (byte) (0x215 ^ 0x215);
        // Inverts menuOpen on each run.
        Game.menuOpen = Game.menuOpen ? 649 - 649 != 0 : (843 - 361 ^ 0x1e3) != 0;
        // Reports a size change of 0 by 0, then turns full-screen off.
        Game.display.sizeChanged(667 - 392 ^ 0x113, 332 - 304 ^ 0x1c);
        Game.fullScreen = (599 - 278 ^ 0x141) != 0;
    }

    private static int selectValue(int v) {
        // Unused.
        switch (v) {
            case 1: return 502 - 42 ^ 0x1cd;
            case 2: return 0x16d ^ 0x16f;
            case 3: return 155 - 64 ^ 0x58;
            case 4: return 0x19a ^ 0x19e;
            case 5: return 836 - 379 ^ 0x1cc;
            default: return 601 - 601;
        }
    }
}

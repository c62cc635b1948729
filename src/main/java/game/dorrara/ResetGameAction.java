/*
 * Sets the battle view's MP from the player's lastMp and clears wasHit; (152^0x98) is 0, so the
 * flag becomes false. It then nulls Game.loaded. The constructor ignores its argument.
 */
package game.dorrara;

public final class ResetGameAction implements Action {
    public ResetGameAction(OpenScreenAction openMenuAction) {
    }

    public final void perform() {
        Game.display.battleView.setMp((int) Game.display.player.lastMp);
        Game.display.player.wasHit = (482 - 330 ^ 0x98) != 0;
        Game.loaded = null;
    }

    private static int codeFor(int code) {
        switch (code) {
            case 1:  return 0x4a ^ 0x4b;
            case 2:  return 0x4a ^ 0x48;
            case 3:  return 0x4a ^ 0x49;
            case 4:  return 0x4a ^ 0x4e;
            case 5:  return 0x4a ^ 0x4f;
            default: return 0x4a ^ 0x4a;
        }
    }
}

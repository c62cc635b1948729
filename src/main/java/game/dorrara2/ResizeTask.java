/*
 * A Command2 that refreshes the game and flips the resize state: it turns a pending multi-tap into
 * the screen's pendingUnlock, copies level2 into sendLock, toggles Game.resizing, forces a canvas
 * size change and clears repaintPending.
 */
package game.dorrara2;

public final class ResizeTask implements Command2 {
    private SoftKeyScreen screen;

    public ResizeTask(SoftKeyScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Game.refresh();
        // Only when not already resizing is a pending multi-tap turned into pendingUnlock = true
        // and then cleared.
        if (!Game.resizing && TextEditor.multiTapPending) {
            this.screen.pendingUnlock = 395 - 394 != 0;
            TextEditor.multiTapPending = 868 - 868 != 0;
        }

        GameScreen2.sendLock = GameScreen2.level2;
        // True becomes false and false becomes true; the check above reads the value from before
        // this toggle.
        Game.resizing = Game.resizing ? 439 - 439 != 0 : 799 - 798 != 0;
        // Both arguments evaluate to 0.
        Game.canvas.sizeChanged(727 - 727, 960 - 492 ^ 468);
        // The expression evaluates to false.
        Game.repaintPending = (781 - 289 ^ 492) != 0;
    }

    private static int pickNumber(int index) {
       switch (index) {
          case 1:
             return 230 - 29 ^ 200;
          case 2:
             return 409 - 344 ^ 67;
          case 3:
             return 401 - 398;
          case 4:
             return 628 - 624;
          case 5:
             return 759 - 754;
          default:
             return 217 - 177 ^ 40;
       }
    }
 }

/*
 * When run, looks up the display entity for the current turnPhase. If one exists, it sends command
 * byte 1 for its localPlayerId through the display's commandSender. Otherwise it activates the
 * owner's parent screen. Either way it closes the overlay.
 */
package dorrara;

public final class SelectItemAction5 implements Action {

    private Board2 owner;

    public SelectItemAction5(Board2 owner) {
        this.owner = owner;
    }

    public final void run() {
        AnimatedActor current = (AnimatedActor) Game.display.getEntity(Game.display.turnPhase);
        if (current != null) {
            Game.display.commandSender.sendCommand(current.localPlayerId, (byte) 1);
        } else {
            owner.parent.screen.activate();
        }
        Game.closeOverlay();
    }

    private static int mapCode(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

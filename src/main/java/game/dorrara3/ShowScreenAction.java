/*
 * An action that sends the active value of the screen's selected unit as the last byte through the
 * shared PacketSender2; the unit is read at execute time and cast to Actor, so any other type
 * throws ClassCastException.
 */
package game.dorrara3;

public final class ShowScreenAction implements Action {
    private GameScreen owner;

    public ShowScreenAction(GameScreen screen) {
        owner = screen;
    }

    public final void execute() {
        Actor actor = (Actor) owner.selectedUnit;
        PacketSender2.getInstance().sendByteLast(actor.active);
    }

    private static int showConstant(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

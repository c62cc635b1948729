/*
 * When run, sends the target's name and the current menu's title through PacketSender, then closes
 * the overlay. The target is stored as Object and cast to AnimatedActor only inside run, so a
 * target of any other type throws ClassCastException there.
 */
package dorrara;

public final class ShowInfoAction implements Action {

    private final Object target;

    public ShowInfoAction(ListScreen2 unused, Object target) {
        this.target = target;
    }

    public final void run() {
        PacketSender.getInstance().sendTwoStrings(((AnimatedActor) target).name, Game.menuState.current.getTitle());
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

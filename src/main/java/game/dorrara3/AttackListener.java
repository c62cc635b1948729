/*
 * When executed, sends one request through PacketSender2, shows the SpinTrail and points it at the
 * screen's characterId, then clears the alarmOn and autoFire flags.
 */
package game.dorrara3;

public final class AttackListener implements Action {
    private GameScreen app;

    public AttackListener(GameScreen playCanvas) {
        this.app = playCanvas;
    }

    public final void execute() {
        PacketSender2.getInstance().sendNoCatch();
        SpinTrail.getInstance().show();
        SpinTrail.getInstance().setTarget(this.app.characterId, 0, 0);
        // Both flags are static on GameScreen, so clearing them affects every screen.
        GameScreen.alarmOn = GameScreen.autoFire = false;
    }

    private static int clampOrdinal(int value) {
        switch (value) {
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

/*
 * Action that sends an empty packet without flushing, resets the shared SparkTrail and gives it a
 * new source from the settings' attack mode at 0, 0. It then clears both automatic flags of
 * GameScreen2.
 */
package dorrara.game;

public final class ResetGameCommand implements Action {
    public final void perform() {
        PacketSender.getInstance().sendEmptyNoFlush();
        // Reset runs first, then setSource supplies the new source.
        SparkTrail.getInstance().reset();
        SparkTrail.getInstance().setSource(this.settings.attackMode, 0, 0);
        boolean bol = false;
        // Both flags get the same false value, turning auto play off and dropping any pending
        // request.
        GameScreen2.autoRequested = bol;
        GameScreen2.autoEnabled = bol;
    }

    public ResetGameCommand(GameScreen2 settings) {
        this.settings = settings;
    }

    private GameScreen2 settings;

    private static int switchValue(int switchKey) {
        switch (switchKey) {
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

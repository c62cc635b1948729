/*
 * Flushes unsent packets, re-enters the ParticleEffect2 singleton and points it at the stored
 * screen's aiPhase. It then switches off GameScreen's static autoPending and autoMode flags.
 */
package dorrara;

public final class ResetGameAction implements Action {
    private GameScreen state;
    public ResetGameAction(GameScreen state) { this.state = state; }
    public final void run5() {
        PacketSender.getInstance().sendUnflushed();
        ParticleEffect2.getInstance().onEnter();
        ParticleEffect2.getInstance().setTarget(this.state.aiPhase, 0, 0);
        GameScreen.autoPending = false;
        GameScreen.autoMode = false;
    }

    private static int selectShift(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

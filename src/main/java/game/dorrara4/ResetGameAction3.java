/*
 * Action that sends a packet without flushing, activates the shared particle emitter and sets its
 * target to the world's ammo with two zero arguments. It then clears both GameWorld flags.
 */
package game.dorrara4;

public final class ResetGameAction3 implements Action {
    private GameWorld midlet;

    public final void perform() {
        PacketSender2.getInstance().sendNoFlush();
        ParticleEmitter.getInstance().activate();
        ParticleEmitter.getInstance().setTarget(this.midlet.ammo, 0, 0);
        // The chained assignment sets jmpCD to false and then assigns that result to autoAint, so
        // both end false.
        GameWorld.autoAint = GameWorld.jmpCD = false;
    }

    public ResetGameAction3(GameWorld midlet) {
        this.midlet = midlet;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for other values.
     */
    private static int indexOrZero(int value) {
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

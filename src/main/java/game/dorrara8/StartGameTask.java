/*
 * Action that sends pending packets, enters the particle trail singleton, and points it at the
 * owner's current map at position 0,0. It then clears two static GameScreen2 flags.
 */
package game.dorrara8;

public final class StartGameTask implements Action {
    private GameScreen2 owner;

    public StartGameTask(GameScreen2 generalCanvas) {
        this.owner = generalCanvas;
    }

    public final void run4() {
        (PacketSender.getInstance()).sendFlushNoCheck();
        (ParticleTrail.getInstance()).onEnter();
        (ParticleTrail.getInstance()).setTarget(owner.currentMapId, 0, 0);
        // Both flags are static, so clearing them affects every GameScreen2, not just the owner.
        GameScreen2.showGrid = false;
        GameScreen2.autoEnabled = false;
    }

    private static int caseIndex(int i) {
        switch (i) {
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

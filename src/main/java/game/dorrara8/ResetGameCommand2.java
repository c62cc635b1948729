/*
 * Action that sends a flush through PacketSender without a check and calls onEnter on the
 * ParticleTrail singleton. It then points the trail at the owner's currentMapId with both other
 * arguments set to 0, and finally turns off GameScreen2.showGrid and GameScreen2.autoEnabled.
 */
package game.dorrara8;

public final class ResetGameCommand2 implements Action {
    private GameScreen2 owner;
   @Override
    public final void run4() {
        PacketSender.getInstance().sendFlushNoCheck();
        // onEnter is called before setTarget, so the target is set after the trail has been
        // entered.
        ParticleTrail.getInstance().onEnter();
        ParticleTrail.getInstance().setTarget(this.owner.currentMapId, 0x3bc ^ 0x3bc, 407 - 407);
        // This single false value clears both static flags.
        final boolean showGrid = 787 - 787 != 0;
        GameScreen2.showGrid = showGrid;
        GameScreen2.autoEnabled = showGrid;
    }
    
    public ResetGameCommand2(final GameScreen2 vncscreen) {
        this.owner = vncscreen;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
            case 1:
                return 0x254 ^ 0x255;
            case 2:
                return 563 - 476 ^ 0x55;
            case 3:
                return 365 - 200 ^ 0xa6;
            case 4:
                return 380 - 237 ^ 0x8b;
            case 5:
                return 0x2f2 ^ 0x2f7;
            default:
                return 0x2aa ^ 0x2aa;
        }
    }
}

/*
 * A command that calls MessageSender's sendFlushNoCatch, then shows the particle emitter at the
 * world's attackMode2 value with the other two arguments set to zero. Finally it clears both the
 * autoPending and autoAttack flags.
 */
package game.dorrara5;

public final class ResetCommand2 implements Action {

    private GameWorld midlet;

    public ResetCommand2(GameWorld midlet) {
        this.midlet = midlet;
    }

    public void execute() {
        MessageSender.getInstance().sendFlushNoCatch();
        ParticleEmitter.getInstance().show();
        ParticleEmitter.getInstance().setOrigin(midlet.attackMode2, 0x3bc ^ 0x3bc, 407 - 407);
        // flag is 0, so both static flags become false.
        int flag = 787 - 787;
        GameWorld.autoPending = flag != 0;
        GameWorld.autoAttack = flag != 0;
    }

    private static int normalizeIndex(int value) {
        switch (value) {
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

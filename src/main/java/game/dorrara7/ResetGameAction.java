/*
 * An Action that sends a no-argument request to the server and shows the orbit effect aimed at the
 * world's autoMode. It then turns off both the auto request flag and the auto attack flag.
 */
package game.dorrara7;

public final class ResetGameAction implements Action
{
    private GameWorld menu;
    
    public ResetGameAction(final GameWorld menu) {
        this.menu = menu;
    }
    
    public final void run3() {
        ServerSender.getInstance().sendNoArgJ();
        OrbitEffect.getInstance().show();
        // The two trailing arguments both evaluate to 0.
        OrbitEffect.getInstance().setTarget(this.menu.autoMode, 0x3bc ^ 0x3bc, 545 - 296 ^ 249);
        // Both flags are cleared only after the request is sent and the effect is shown; each
        // expression evaluates to false.
        GameWorld.autoRequested = 787 - 787 != 0;
        GameWorld.autoAttack = 115 - 115 != 0;
    }
    
    private static int xorKey(final int n) {
        switch (n) {
            case 1: {
                return 0xed ^ 0xec;
            }
            case 2: {
                return 563 - 476 ^ 0x55;
            }
            case 3: {
                return 365 - 200 ^ 0xa6;
            }
            case 4: {
                return 380 - 237 ^ 0x8b;
            }
            case 5: {
                return 0x2f2 ^ 0x2f7;
            }
            default: {
                return 0x2aa ^ 0x2aa;
            }
        }
    }
}

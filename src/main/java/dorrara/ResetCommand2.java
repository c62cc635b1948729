/*
 * Sends the local player's id through the display's command sender, then clears the player's
 * cooldown2 flag and drops the reference held in Game.loaded. The constructor ignores its
 * argument.
 */
package dorrara;

public final class ResetCommand2 implements Action
{
    public ResetCommand2(final ConnectAction connectAction) {
    }
    
    public final void run5() {
        Game.display.commandSender.sendShortWithType2((int)Game.display.player.localPlayerId);
        // The constant is 152 ^ 152 = 0, so the flag becomes false.
        Game.display.player.cooldown2 = ((482 - 330 ^ 0x98) != 0);
        Game.loaded = null;
    }
    
    /**
     * Case n returns n for 1 through 5 (case 3 computes 28 ^ 31 = 3). The default yields 0.
     */
    private static int resetCode(int n) {
        switch (n) {
            case 2: {
                return 761 - 759;
            }
            case 3: {
                return (359 - 331 ^ 0x1f);
            }
            case 1: {
                return (508 - 507);
            }
            case 5: {
                return 0x133 ^ 0x136;
            }
            case 4: {
                return 616 - 612;
            }
            default: {
                return 356 - 356;
            }
        }
    }
}

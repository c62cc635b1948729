/*
 * Action that looks up the actor whose id is held in the display's health field. If one is found,
 * it sends that actor's cursorRow2 with byte 1 over the display's network without flushing.
 * Otherwise it runs the owning board's right-item handler, and in both cases it closes the dialog.
 */
package game.dorrara5;

public final class SelectCommand implements Action
{
    private Board2 owner;
    
    public SelectCommand(final Board2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        final Sprite3 sprite3;
        // The cast runs before the null test; a null lookup passes the cast and takes the else
        // branch.
        if ((sprite3 = (Actor2)Game.display.findById(Game.display.health)) != null) {
            Game.display.network.sendShortByteNoFlushE(sprite3.cursorRow2, (byte)(0x12 ^ 0x13));
        }
        else {
            this.owner.rightItem.handler.execute();
        }
        Game.closeDialog();
    }
    
    /**
     * Maps 1 to 5 onto themselves and any other value to 0.
     */
    private static int modeToValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 0x19 ^ 0x1B;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 440 - 436;
            }
            case 5: {
                return 748 - 743;
            }
            default: {
                return 0;
            }
        }
    }
}

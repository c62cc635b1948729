/*
 * An Action that, when executed, calls executeSkill with byte 0 on the target GameScreen2's
 * skillWheel and then clears Game.loaded.
 */
package game.dorrara2;

public final class ResetAction8 implements Action
{
    private GameScreen2 target;
    
    public ResetAction8(final GameScreen2 target) {
        this.target = target;
    }
    
    public final void execute() {
        // The skill call comes first, so Game.loaded is cleared only after the wheel has run it.
        this.target.skillWheel.executeSkill((byte)0);
        Game.loaded = null;
    }
    
    /**
     * Returns n unchanged for 0 to 5 and 0 for any other value.
     */
    private static int selectCode(final int n) {
        int n2 = 0;
        switch (n) {
            case 0:
                n2 = 0;
                break;
            case 1:
                n2 = 1;
                break;
            case 2:
                n2 = 2;
                break;
            case 3:
                n2 = 3;
                break;
            case 4:
                n2 = 4;
                break;
            case 5:
                n2 = 5;
                break;
        }
        return n2;
    }
}

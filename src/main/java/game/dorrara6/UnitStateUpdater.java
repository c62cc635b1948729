/*
 * Steps a battle unit through an attack sequence on each resetState call, after the base reset.
 * frameCounter picks phase and def. Frame 3 also fires a bolt through MapScreen.addBolt from 15
 * pixels above the unit. Frame 8 clears stage, counter and def to end the sequence. A unit with
 * stage 0 gets only the base reset.
 */
package game.dorrara6;

public final class UnitStateUpdater extends UnitAnimation
{
    public final void resetState(final BattleUnit unit) {
        super.resetState(unit);
        if (unit.stage == 0) {
            return;
        }
        // Frames 0 and 1 give phase 4 and def 4; frames 2 and 3 give phase 4 and def 5. Frames 4
        // and 5 give phase 5 and def 6; frames 6 and 7 give phase 5 and def 7. Any other value
        // besides 8 falls to the last branch.
        if (unit.frameCounter == 8) {
            unit.stage     = (byte) 0;
            unit.frameCounter = (short) 0;
            unit.def = (short) 0;
        }
        else if (unit.frameCounter == 7 || unit.frameCounter == 6) {
            unit.phase   = (byte) 5;
            unit.def  = (short) 7;
        }
        else if (unit.frameCounter == 5 || unit.frameCounter == 4) {
            unit.phase   = (byte) 5;
            unit.def  = (short) 6;
        }
        else if (unit.frameCounter == 3 || unit.frameCounter == 2) {
            unit.phase   = (byte) 4;
            unit.def  = (short) 5;
        }
        else {
            unit.phase   = (byte) 4;
            unit.def = (short) 4;
        }
        // Checked after the branch, so frame 3 both sets phase 4 and def 5 and fires the bolt.
        if (unit.frameCounter == 3) {
            MapScreen.addBolt(0, unit, unit.parent, unit.idX, unit.idY - 15, unit.frameTime, unit.moveSpeed3, 0);
        }
        // Runs after the frame 8 reset too, so the counter ends at 1 with stage 0. The stage check
        // then stops further steps.
        ++unit.frameCounter;
    }
    // Returns codes 1 to 5 unchanged and 0 for anything else.
    private static int lookupFrame(int code) {
        switch (code) {
            case 1 : 
                return 1;
            case 2 : 
                return 2;
            case 3 : 
                return 3;
            case 4 : 
                return 4;
            case 5 : 
                return 5;
            default : 
                return 0;
        }
    }
    
    @Override
    public final void attachTo(Monster2 conn) {
    }
}

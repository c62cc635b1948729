/*
 * After the base idle step, drives a unit through a short sequence keyed on frame32 while mode is
 * nonzero. Pairs of frames choose state and facing. Frame 3 also fires a beam from idX and idY
 * minus 15 toward posX3 and cellType. Frame 8 resets mode, frame and facing to zero, and every
 * running step ends by incrementing frame32. onEvent ignores its argument.
 */
package game.dorrara5;

public final class UnitStateUpdater extends AnimationBase {
    public final void onEvent(Enemy event) {}

    public final void idleStep(Actor2 unit) {
        super.idleStep(unit);
        // Mode 0 means no sequence runs, so frame32 is left untouched.
        if (unit.mode == 0) {
            return;
        }

        // frame 8 ends the sequence, earlier frame pairs pick state and facing
        if (unit.frame32 == 8) {
            // frame32 is still incremented below, so it ends at 1 with mode 0 and later steps
            // return early.
            unit.mode = (byte) 0;
            unit.frame32 = (short) 0;
            unit.facing = (short) 0;
        } else if (unit.frame32 == 7 || unit.frame32 == 6) {
            unit.state = (byte) 5;
            unit.facing = (short) 7;
        } else if (unit.frame32 == 5 || unit.frame32 == 4) {
            unit.state = (byte) 5;
            unit.facing = (short) 6;
        } else if (unit.frame32 == 3 || unit.frame32 == 2) {
            unit.state = (byte) 4;
            unit.facing = (short) 5;
        } else {
            unit.state = (byte) 4;
            unit.facing = (short) 4;
        }

        // Fires once per sequence, after state 4 and facing 5 were set for this frame.
        if (unit.frame32 == 3) {
            GameWorld.addBeam(0, unit, unit.owner,
                    unit.idX, unit.idY - 15, unit.posX3, unit.cellType,
                    0);
        }

        unit.frame32 += 1;
    }

    private static int indexOrZero(int i) {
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

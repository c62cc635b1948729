/*
 * Per-tick unit animation that walks an active unit, launches a bolt when its frame counter hits
 * 10, and leaves attachTo empty.
 */
package game.dorrara6;

public final class SpriteFrameUpdater extends UnitAnimation {

    @Override
    public final void attachTo(Monster2 obj) {
    }

    public final void resetState(BattleUnit obj) {
        super.resetState(obj);
        // A zero actionState skips walking and the counter, so the counter holds still while the
        // unit is idle.
        if (obj.actionState == 0) {
            return;
        }
        UnitAnimation.updateWalk(obj);
        // Fires on the call where frameCounter is exactly 10, from a point 15 pixels above idY.
        if (obj.frameCounter == 10) {
            MapScreen.addBolt(
                0, obj, obj.parent, obj.idX, obj.idY - 15, obj.frameTime, obj.moveSpeed3, 2);
        }
        obj.frameCounter += 1;
    }
    private static int switchValue(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}

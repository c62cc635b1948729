/*
 * Per-tick animation step for a BattleUnit that fires bolts at one or more target sprites.
 * resetState runs the base update, stops for units with zero hp, advances the walk, and keys its
 * effects off unit.frameCounter. At frame 10 it sends one bolt to each queued item, or to
 * unit.parent when the queue is empty. From frame 13 on it sprays scattered bolts around the same
 * targets on every tick. setQueue and clearQueue both replace the target list, so targets are set
 * before the animation runs.
 */
package game.dorrara6;

import java.util.Vector;

public final class ItemSprayer extends UnitAnimation {

    private Vector items;

    /**
     * Starts with an empty queue, so resetState falls back to unit.parent until setQueue supplies
     * targets.
     */
    public ItemSprayer(int sourceSlot) {
        this.items = new Vector();
    }

    public final void setQueue(Vector v) {
        this.items = v;
    }

    /**
     * Replaces the queue with the given vector exactly as setQueue does; a null vector makes the
     * next size() call in resetState throw.
     */
    public final void clearQueue(Vector itemQueue) {
        this.items = itemQueue;
    }

    public final void resetState(BattleUnit unit) {
        super.resetState(unit);
        // Dead units return here, so their frameCounter also stops advancing because the increment
        // at the end is skipped.
        if (unit.hp == 0) {
            return;
        }
        UnitAnimation.updateWalk(unit);
        // Only on the tick where the counter is exactly 10: one bolt per target, starting 15
        // pixels above the unit.
        if (unit.frameCounter == 10) {
            if (this.items.size() > 0) {
                for (int i = 0; i < this.items.size(); i++) {
                    MapScreen.addBolt(0, unit, (Sprite) (Sprite2) this.items.elementAt(i), unit.idX, unit.idY - 15, unit.frameTime, unit.moveSpeed3, 1);
                }
            } else {
                MapScreen.addBolt(0, unit, unit.parent, unit.idX, unit.idY - 15, unit.frameTime, unit.moveSpeed3, 1);
            }
        }
        // The counter keeps growing past 13, so every later tick adds another scatter round for
        // each target.
        if (unit.frameCounter >= 13) {
            if (this.items.size() > 0) {
                for (int j = 0; j < this.items.size(); j++) {
                    scatter(unit, (Sprite2) this.items.elementAt(j));
                }
            } else {
                scatter(unit, unit.parent);
            }
        }
        unit.frameCounter += 1;
    }

    // Fires a few bolts at random distances around the sprite, 30 degrees apart
    private static void scatter(BattleUnit unit, Sprite2 sprite) {
        int x = sprite.idX;
        int y = sprite.idY - 20;
        // Draws 1 to 3 bolts per call, so only the first few 30-degree steps (0, 30, 60) are ever
        // used.
        for (int i = 0, count = GameAssets.randomInt(3) + 1; i < count; i++) {
            int dist = GameAssets.randomInt(50) + 50;
            // Shifting right by 10 divides the product by 1024; dy is negated so a positive sine
            // lowers y, which is up on the screen.
            int dx = dist * GeometryUtil.cos(i * 30) >> 10;
            int dy = -(dist * GeometryUtil.sin(i * 30)) >> 10;
            MapScreen.addBolt(
                    0,
                    unit,
                    (Sprite) sprite,
                    x + dx,
                    y + dy,
                    unit.frameTime,
                    unit.moveSpeed3,
                    GameAssets.randomInt(2)
            );
        }
    }

    public final void attachTo(Monster2 monster) {
        
    }

    private static int mapCode(int value) {
        switch (value) {
            case 1:
                return 7 - 6;
            case 2:
                return 631 - 629;
            case 3:
                return 483 - 480;
            case 4:
                return 0x2e3 ^ 0x2e7;
            case 5:
                return 0x11a ^ 0x11f;
        }
        return 33 - 5 ^ 0x1c;
    }
}

/*
 * Periodic spawner of AnimatedSprite5 units. update does nothing unless findById finds an instance
 * in the static list whose flags equal ownerId. A kind 0 spawner follows a target unit's position.
 * Every fireInterval calls it builds a spawn placed by shotPattern and adds it to display.units.
 * It removes itself from GameWorld.layers once it has spawned lifetime times.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class ShotUnit {

    /**
     * Counts spawns made so far and is compared with lifetime.
     */
    private short ageTicks;
    public byte kind;
    private short pathIndex;
    public short[] pathX;
    public short[] pathY;


    public short spreadAngle;
    public byte shotPattern;


    public short startX;
    public short startY;


    public short lifetime;

    public short targetIndex;
    public short ownerId;
    /**
     * Counts calls since the last spawn and is compared with fireInterval.
     */
    public short cooldown = 0;

    public short fireInterval;
    public static Vector instances;

    // Spawns one sprite every fireInterval ticks while the owner exists.
    public final void update() {
        SpriteData2 owner;
        // Without an owner, update returns before cooldown advances, so the timer pauses.
        if ((owner = findById(this.ownerId)) == null) return;
        // Kind 0 re-reads the target's position on every call, so spawns follow a moving unit.
        if (this.kind == 0) {
            Unit target = GameState.display.getUnit(this.targetIndex);
            startX = target.idX;
            startY = target.idY;
        }
        // With fireInterval 3, cooldown goes 0, 1, 2, 3, so the first spawn comes on the fourth
        // call. It is then reset to 0 and incremented to 1, so later spawns come every third call.
        if (this.cooldown == this.fireInterval) {
            this.cooldown = (short) 0;
            AnimatedSprite5 spawn = new AnimatedSprite5();
            spawn.spriteId = this.ownerId;
            spawn.anchorId = this.targetIndex;
            spawn.anchorMode = this.kind;
            // Pattern 0 spawns at the start point. Pattern 1 adds a random offset. Pattern 2 steps
            // through pathX and pathY, applying them as an offset for kind 0 and adding them to
            // the position otherwise.
            switch (this.shotPattern) {
                case 2:
                    spawn.idX = this.startX;
                    spawn.idY = this.startY;
                    if (this.kind == 0) {
                        spawn.offsetX = this.pathX[this.pathIndex];
                        spawn.offsetY = this.pathY[this.pathIndex];
                    } else {
                        spawn.idX = (short) (spawn.idX + this.pathX[this.pathIndex]);
                        spawn.idY = (short) (spawn.idY + this.pathY[this.pathIndex]);
                    }
                    break;
                case 1:
                    // The offset length is randomBelow(spreadAngle) in a random direction out of
                    // 360.
                    int magnitude = Resources.randomBelow(this.spreadAngle);
                    int angle = Resources.randomBelow(360);
                    // The right shift by 10 undoes the 1024 scale of the trig values, and the sine
                    // is negated so that positive angles point up the screen.
                    int offX = magnitude * GeometryUtil.cos(GeometryUtil.normalizeAngle(angle)) >> 10;
                    int offY = -(magnitude * GeometryUtil.sin(GeometryUtil.normalizeAngle(angle))) >> 10;
                    spawn.idX = (short) this.startX;
                    spawn.idY = (short) this.startY;
                    spawn.offsetX = (short) offX;
                    spawn.offsetY = (short) offY;
                    break;
                case 0:
                    spawn.idX = this.startX;
                    spawn.idY = this.startY;
                    break;
            }

            this.ageTicks++;
            this.pathIndex++;
            // pathIndex wraps to 0 at the end of the path, so pattern 2 loops over its points.
            if (this.pathX != null && this.pathIndex >= this.pathX.length) this.pathIndex = (short) 0;
            // a lifetime of -1 never expires
            if (this.lifetime != -1 && this.ageTicks >= this.lifetime) GameWorld.layers.removeElement(this);

            // This runs after the lifetime check, so the spawn made on the final tick is still
            // added. Kinds other than 0 and 1 add nothing.
            switch (this.kind) {
                case 0:
                case 1:
                    GameState.display.units.addElement(spawn);
                    break;
            }

        }
        // It runs after the reset, so cooldown is 1 following a spawn.
        this.cooldown++;
    }

    private static int pickConstant(int i) {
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
        }
        return 0;
    }

    static {
        Static.regClass(200);
        cinitclone();
    }

    public static void cinitclone() {
        instances = new Vector();
    }

    /**
     * Linear scan that returns the first instance whose flags equal idx, or null when none does or
     * the list is empty.
     */
    public static SpriteData2 findById(short idx) {
        for (int i = 0; i < instances.size(); i++) {
            SpriteData2 spriteData2;
            if ((spriteData2 = (SpriteData2) instances.elementAt(i)).flags == idx) return spriteData2;
        }
        return null;
    }

    public static void clears() {
    }
}

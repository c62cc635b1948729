/*
 * Spawner that a caller ticks once per frame. Each tick looks up a SpriteFrame2 in the static
 * instances registry whose frameCount equals spriteType, and does nothing if none is found. In
 * mode 0 the origin follows the sprite whose id is held in direction. On spawn ticks it builds an
 * AnimatedSprite6 at the origin, at a random point around it, or at the next dxTable/dyTable
 * offset, and adds it to Game.display.effects. age and step drive the table cycle and the removal
 * from MapScreen.effectList.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

// Emits a new effect every period ticks until lifeLimit effects have been spawned.
public final class TimedSpawner {

    public short spriteType;
    public short lifeLimit;
    /**
     * Counts calls since the last spawn; tick() compares it with period.
     */
    public short tick = 0;
    public short period;
    public short startIndex;
    public short originX;
    public short originY;
    public short direction;
    private short age;
    private short step;
    public byte mode;
    public byte moveType;
    public short[] dxTable;
    public short[] dyTable;
	public static Vector instances;

    public final void tick() {
        SpriteFrame2 frame = findByOriginId(spriteType);
        if (frame == null) return;
        // In mode 0 the origin is refreshed from the tracked sprite on every call, not only on
        // spawn calls.
        if (mode == 0) {
            Sprite2 sprite = Game.display.getSpriteById(direction);
            originX = sprite.idX;
            originY = sprite.idY;
        }
        // With period 3 and tick starting at 0, the first spawn comes on the fourth call. The
        // reset to 0 is followed by the increment below, so later spawns come every third call.
        if (tick == period) {
            tick = 0;
            AnimatedSprite6 spawned = new AnimatedSprite6();
            spawned.imageId = spriteType;
            spawned.ownerId = direction;
            spawned.followOwner = mode;
            switch (moveType) {
                case 0: {
                    spawned.idX = originX;
                    spawned.idY = originY;
                    break;
                }
                case 1: {
                    // Random offset on a circle of random radius
                    int radius = GameAssets.randomInt(startIndex);
                    int angle = GameAssets.randomInt(360);
                    // The >> 10 divides the product by 1024, and the y offset is negated so a
                    // positive sine gives a smaller y.
                    int offsetX = (radius * GeometryUtil.cos(GeometryUtil.normalizeAngle(angle))) >> 10;
                    int offsetY = -(radius * GeometryUtil.sin(GeometryUtil.normalizeAngle(angle))) >> 10;
                    spawned.idX = originX;
                    spawned.idY = originY;
                    spawned.offsetX = (short) offsetX;
                    spawned.offsetY = (short) offsetY;
                    break;
                }
                case 2: {
                    spawned.idX = originX;
                    spawned.idY = originY;
                    // In mode 0 the table entry is kept as an offset next to followOwner; in other
                    // modes it is added straight into the position.
                    if (mode == 0) {
                        spawned.offsetX = dxTable[step];
                        spawned.offsetY = dyTable[step];
                    } else {
                        spawned.idX += dxTable[step];
                        spawned.idY += dyTable[step];
                    }
                    break;
                }
            }
            age++;
            step++;
            // step wraps at the end of dxTable; with 4 entries the offsets go 0, 1, 2, 3, 0.
            // dyTable is indexed with the same step, so it needs at least dxTable's length.
            if (dxTable != null && step >= dxTable.length) step = 0;
            // A lifeLimit of -1 never removes the spawner. Removal happens before the add below,
            // so the last spawned effect is still shown.
            if (lifeLimit != -1 && age >= lifeLimit) {
                MapScreen.effectList.removeElement(this);
            }
            // Only modes 0 and 1 add the effect; any other mode still advances age and step but
            // shows nothing.
            switch (mode) {
                case 0:
                case 1:
                    Game.display.effects.addElement(spawned);
                    break;
            }
        }
        tick++;
    }

    public static void clears() {
    }

    /**
     * Linear search of the registry that returns the first entry whose frameCount matches, or
     * null.
     */
    public static SpriteFrame2 findByOriginId(short spriteType) {
		SpriteFrame2 frame;
		for (int i = 0; i < instances.size(); i++)
            if (((frame = (SpriteFrame2) instances.elementAt(i)).frameCount == spriteType))
                return frame;
        return null;
    }

    private static int isInstance(int value) {
        switch (value) {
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
		return;
	}
}

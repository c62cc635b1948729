/*
 * Periodic spawner that emits an AnimatedSprite6 at a position that either tracks an entity or
 * stays fixed, placed by one of three patterns. update does nothing unless findById finds an entry
 * for typeId in the shared instances vector, which cinitclone creates at class load. Each emission
 * advances age and frameIndex. Once age reaches lifeTime, the spawner removes itself from
 * GameScreen.listeners.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class Missile3 {
    public short typeId;   // effect type id
    public short lifeTime; // number of spawns before removal, -1 for unlimited
    public short fireDelay; // ticks between spawns
    public short spread;   // maximum random spawn distance
    public short posX;
    public short posY;
    public short fireTimer;
    private short age;        // spawns emitted so far
    private short frameIndex; // current position in the offset arrays
    public short targetIndex; // index of the followed entity
    public byte mode;  // 0 follows the target entity
    public byte pattern; // spawn pattern type
    public short[] offsetX;
    public short[] offsetY;

    static {
        Static.regClass(200);
        cinitclone();
    }

    public static void clears() {
    }

    public static Vector instances;

    public static void cinitclone() {
        Missile3.instances = new Vector<Object>();
    }

    public final void update() {
        SpriteData2 spriteData;
        if ((spriteData = findById(this.typeId)) == null) {
            return;
        }
        if (this.mode == 0) {
            final Entity entity = Game.display.findEntity(this.targetIndex);
            this.posX = entity.idX;
            this.posY = entity.idY;
        }
        // fireTimer is incremented at the end of every call, so the first spawn comes on call
        // fireDelay + 1 and later ones every fireDelay calls; with delay 3, spawns happen on calls
        // 4, 7 and 10.
        if (this.fireTimer == this.fireDelay) {
            this.fireTimer = 0;
            AnimatedSprite6 animatedSprite6 = new AnimatedSprite6();
            animatedSprite6.frameId = this.typeId;
            animatedSprite6.parentId = this.targetIndex;
            animatedSprite6.attached = this.mode;
            switch (this.pattern) {
                // Pattern 1 scatters the sprite at radius nextRandom(spread) and a random angle.
                // The result is stored as an offset from the anchor, with >> 10 removing the trig
                // scale.
                case 1: {
                    final int n = GameResources.nextRandom(this.spread);
                    final int n2 = GameResources.nextRandom(360);
                    final int n3 = n * GeometryUtils.cos(GeometryUtils.wrapAngle(n2)) >> 10;
                    final int n4 = -(n * GeometryUtils.sin(GeometryUtils.wrapAngle(n2))) >> 10;
                    animatedSprite6.idX = this.posX;
                    animatedSprite6.idY = this.posY;
                    animatedSprite6.offsetX = (short) n3;
                    animatedSprite6.offsetY = (short) n4;
                    break;
                }
                case 0: {
                    animatedSprite6.idX = this.posX;
                    animatedSprite6.idY = this.posY;
                    break;
                }
                // Pattern 2 walks the offset tables: in mode 0 the table value stays a separate
                // offset, otherwise it is added into the absolute position.
                case 2: {
                    animatedSprite6.idX = this.posX;
                    animatedSprite6.idY = this.posY;
                    if (this.mode == 0) {
                        animatedSprite6.offsetX = this.offsetX[this.frameIndex];
                        animatedSprite6.offsetY = this.offsetY[this.frameIndex];
                        break;
                    }
                    animatedSprite6.idX += this.offsetX[this.frameIndex];
                    animatedSprite6.idY += this.offsetY[this.frameIndex];
                    break;
                }
            }
            ++this.age;
            ++this.frameIndex;
            // Wraps the table index; the null check lets patterns 0 and 1 run without tables,
            // although frameIndex still counts up.
            if (this.offsetX != null && this.frameIndex >= this.offsetX.length) {
                this.frameIndex = 0;
            }
            // A lifeTime of -1 means no limit. When the limit is reached, the sprite built on this
            // call is still added below.
            if (this.lifeTime != -1 && this.age >= this.lifeTime) {
                GameScreen.listeners.removeElement(this);
            }
            // Only modes 0 and 1 push the sprite into the display's effects; any other mode builds
            // it without adding it.
            switch (this.mode) {
                case 1:
                case 0: {
                    Game.display.effects.addElement(animatedSprite6);
                    break;
                }
            }
        }
        ++this.fireTimer;
    }

    /**
     * Linear search of the shared instances for the first entry whose flags equals n; returns null
     * when none matches.
     */
    public static SpriteData2 findById(final short n) {
        for (int i = 0; i < Missile3.instances.size(); ++i) {
            final SpriteData2 spriteData2;
            if ((spriteData2 = (SpriteData2) Missile3.instances.elementAt(i)).flags == n) {
                return spriteData2;
            }
        }
        return null;
    }

}

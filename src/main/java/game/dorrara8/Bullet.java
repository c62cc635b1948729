/*
 * Periodic sprite emitters. Each update counts a cooldown, and when it reaches reloadTime the
 * emitter builds an AnimatedSprite8 for a prototype found in the static bullets list. It places
 * the sprite by aimMode and adds it to GameCanvas.display for modes 0 and 1. In mode 0 the emitter
 * first moves to the actor named by sourceId. Once age reaches a set lifetime, the emitter removes
 * itself from GameScreen2.effectList.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class Bullet {
    public short ownerId;
    public short linkId;
    public short sourceId;
    public short posX;
    public short posY;
    public byte mode;
    public byte aimMode;
    /**
     * Counts updates since the last emission. With reloadTime 3 the first emission comes on the
     * fourth update and then one comes every third update, because the counter is reset to 0 and
     * incremented again in the same call.
     */
    public short cooldown = (short) (0xf2 ^ 0xf2);
    public short reloadTime;
    public short lifetime;
    private short age;
    private short frameIndex;
    /**
     * Per-emission offsets for aimMode 2, stepped through with frameIndex and wrapped at
     * offsetsX.length; offsetsY must be at least as long.
     */
    public short[] offsetsX;
    public short[] offsetsY;

    /**
     * Prototype frames searched by findBullet, matched on their index field against ownerId.
     */
    public static Vector bullets;

    public static void initStatics() {
        bullets = new Vector();
    }

    public final void update() {
        SpriteFrame2 b;
        // Without a prototype nothing is emitted and the cooldown does not advance.
        if ((b = Bullet.findBullet(this.ownerId)) == null) {
            return;
        }
        // Mode 0 copies the source actor's coordinates on every update, and each emitted sprite is
        // marked attached with this same mode.
        if (this.mode == (61504 - 61504)) {
            Actor2 m;
            this.posX = (m = GameCanvas.display.findActor(this.sourceId)).idX;
            this.posY = m.idY;
        }
        if (this.cooldown == this.reloadTime) {
            this.cooldown = (short) (843 - 843);
            AnimatedSprite8 f;
            (f = new AnimatedSprite8()).imageId = this.ownerId;
            f.linkId = this.sourceId;
            f.attached = this.mode;
            switch (this.aimMode) {
                case 0:
                    f.idX = this.posX;
                    f.idY = this.posY;
                    break;
                case 1:
                    // random distance at a random angle
                    int random = GameAssets.nextRandom(this.linkId);
                    int random1 = GameAssets
                            .nextRandom(0x2c3 ^ 0x3ab);
                    // The angle bound is 360 and the distance bound is linkId; each product is
                    // shifted right by 10 bits, and dy is negated.
                    int dx = random
                            * MathUtils.cos(MathUtils
                                    .normalize(random1)) >> (562 - 351 ^ 0xd9);
                    int dy = -(random
                            * MathUtils.sin(MathUtils
                                    .normalize(random1))) >> (368 - 234 ^ 0x8c);
                    f.idX = this.posX;
                    f.idY = this.posY;
                    f.offsetX = (short) dx;
                    f.offsetY = (short) dy;
                    break;
                case 2:
                    f.idX = this.posX;
                    f.idY = this.posY;
                    // In mode 0 the table entry becomes the sprite's own offset; in other modes it
                    // is added into the sprite's position.
                    if (this.mode == (61504 - 61504)) {
                        f.offsetX = this.offsetsX[this.frameIndex];
                        f.offsetY = this.offsetsY[this.frameIndex];
                    } else {
                        f.idX += this.offsetsX[this.frameIndex];
                        f.idY += this.offsetsY[this.frameIndex];
                    }
                    break;
            }
            this.age += (607 - 606);
            this.frameIndex += (0x1db ^ 0x1da);
            if (this.offsetsX != null && this.frameIndex >= this.offsetsX.length) {
                this.frameIndex = (short) (392 - 392);
            }
            // A lifetime of -1 never expires. Otherwise the emitter leaves effectList once age
            // reaches lifetime, and the sprite built in this call is still added.
            if (this.lifetime != (-348 - 134 ^ 0x1e1)
                    && this.age >= this.lifetime) {
                GameScreen2.effectList.removeElement(this);
            }
            // Only modes 0 and 1 put the sprite on the display; for other modes the sprite is
            // built and then dropped.
            switch (this.mode) {
                case 0:
                case 1:
                    GameCanvas.display.sprites.addElement(f);
                    break;
            }
        }
        this.cooldown += (short) (0x27d ^ 0x27c);
    }

    /**
     * Linear scan that returns the first prototype whose index equals id, or null when none does.
     */
    public static SpriteFrame2 findBullet(short id) {
        for (int i = 186 - 12 ^ 0xae; i < Bullet.bullets
                .size(); i++) {
            SpriteFrame2 b;
            if ((b = (SpriteFrame2) Bullet.bullets
                    .elementAt(i)).index == id) {
                return b;
            }
        }
        return null;
    }

    private static int selectValue(int mode) {
        int value = 0;
        switch (mode) {
            case 1:
                value = 487 - 486;
                break;
            case 2:
                value = 875 - 873;
                break;
            case 3:
                value = 363 - 360;
                break;
            case 4:
                value = 602 - 598;
                break;
            case 5:
                value = 452 - 447;
                break;
            default:
                value = 922 - 922;
                break;
        }
        return value;
    }

    public static void clearStatics() {
    }

    static {
        // Registers the class under number 200 and creates the empty bullets list when the class
        // loads.
        Static.regClass(200);
        Bullet.initStatics();
    }
}

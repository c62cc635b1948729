/*
 * Drives a homing shot from one Actor to another. The constructor fixes a launch point and a
 * facing frame. Each update re-aims at the target's current point, moves a fixed step and leaves
 * trail effects in EffectList until the shot's box overlaps the target's. On contact it may spawn
 * Projectile bursts, stop the target and drop itself from the display and bullet lists, and it
 * sets finished. While finished, render draws impact frames at the target instead of the shot, and
 * update steps them until the effect removes itself.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ChaseEffect
extends Effect {
    /**
     * Read again on every update while non-null, so the shot follows a moving target.
     */
    private Actor target;
    private int x;
    private int y;
    private int deltaX;
    private int deltaY;
    private int angle;
    private int speed;
    private int velX;
    private int velY;
    private int targetSize;
    private int frameIndex;
    private int frameHeight;
    /**
     * Last known target point, used as aim point, collision centre and the place where impact
     * frames are drawn.
     */
    private int targetX;
    private int targetY;
    /**
     * Chooses the image, the trail and the hit reaction; kinds 0-5 also get an AnimatedTile, and
     * kinds 3 and 6 have their own hit branches.
     */
    private int kind;
    private int frameTick;
    /**
     * Once set, render switches to impact frames and the trail and hit handling stop, but movement
     * goes on.
     */
    private boolean finished;
    private AnimatedTile effect;

    public ChaseEffect(Actor source, Actor target, int kind) {
        this.kind = kind;
        this.target = target;
        this.x = source.idX;
        // Temporary launch height, 54 above the source, used only for the first heading; it is
        // replaced below before the frame is chosen.
        this.y = source.idY - (804 - 485 ^ 0x109);
        this.targetX = target.idX;
        this.targetY = target.idY;
        this.angle = MathUtils.atan2(this.x - target.idX, target.idY - (target.spriteHeight >> (0x71 ^ 0x70)) - this.y);
        this.speed = 568 - 544;
        // Shifting right by 10 divides by 1024, so with speed 24 a cos value of 1024 gives velX 24
        // per update.
        this.velX = this.speed * MathUtils.cos(this.angle) >> 549 - 539;
        this.velY = this.speed * MathUtils.sin(this.angle) >> (0x1b1 ^ 0x1bb);
        this.targetSize = target.spriteHeight;
        // The bound evaluates to 6: kinds 0-5 place an AnimatedTile at the target's starting point
        // in the front list, with sequence 1 for kind 3 and 0 otherwise.
        if (kind < (679 - 457 ^ 0xd8)) {
            this.effect = new AnimatedTile(this.targetX, this.targetY, kind == (0x330 ^ 0x333) ? 304 - 249 ^ 0x36 : 0x3a1 ^ 0x3a1, 0x52 ^ 0x52, 580 - 225 ^ 0x163, 432 - 12 ^ 0x1a4, (0x4f ^ 0x4f) != 0, (0x3ba ^ 0x3ba) != 0);
            EffectList.frontEffects.addElement(this.effect);
        }
        // Final launch point is 31 above the source. It is 30 to the left when source.width is 2
        // and 30 to the right when it is 3; other widths keep idX.
        this.y = source.idY - (0x33b ^ 0x324);
        if (source.width == (486 - 279 ^ 0xcd)) {
            this.x = source.idX - (0xe ^ 0x10);
        } else if (source.width == 441 - 438) {
            this.x = source.idX + (535 - 87 ^ 0x1de);
        }
        // Facing is taken from the direction to the target's half-height point; offsets gives the
        // row index, and sizes gives the value later passed as drawRegion's transform.
        int index = SpriteAnimation4.findIndex(MathUtils.atan2(target.idX - this.x, -(target.idY + (target.spriteHeight >> (505 - 34 ^ 0x1d6)) - this.y)));
        this.frameIndex = SpriteAnimation4.offsets[index];
        this.frameHeight = SpriteAnimation4.sizes[index];
    }

    @Override
    public final void render(Graphics graphics) {
        if (!this.finished) {
            // Kinds 6 and 7 draw nothing in flight. The source row is frameIndex times
            // frameData[1][kind], the region is frameData[0][kind] wide, and anchor 3
            // (HCENTER|VCENTER) centres it on x,y.
            if (GameAssets.getImageById(this.kind) != null && this.kind != (254 - 229 ^ 0x1f) && this.kind != 125 - 118) {
                graphics.drawRegion(GameAssets.getImageById(this.kind), 555 - 555, this.frameIndex * SpriteAnimation4.frameData[267 - 234 ^ 0x20][this.kind], SpriteAnimation4.frameData[390 - 109 ^ 0x119][this.kind], SpriteAnimation4.frameData[504 - 242 ^ 0x107][this.kind], this.frameHeight, this.x, this.y, 346 - 295 ^ 0x30);
            }
        } else if (GameAssets.getSlotImage(0x174 ^ 0x152) != null) {
            // Impact frames come from slot image 38 as 27x27 cells stacked vertically; frameTick 2
            // reads from y 54, and anchor 33 (HCENTER|BOTTOM) puts the cell's bottom centre on the
            // target point.
            graphics.drawRegion(GameAssets.getSlotImage(883 - 845), 0x46 ^ 0x46, this.frameTick * (321 - 112 ^ 0xca), 594 - 567, 526 - 437 ^ 0x42, 0x395 ^ 0x395, this.targetX, this.targetY, 0x3c0 ^ 0x3e1);
        }
    }

    @Override
    public final void start(int fromX, int fromY, int toX, int toY, byte type, Actor attacker, Actor enemy) {
    }

    @Override
    public final void setState(int state) {
    }

    @Override
    public final void update() {
        // With a null target the last stored point stays the aim.
        if (this.target != null) {
            this.targetX = this.target.idX;
            this.targetY = this.target.idY;
        }
        this.deltaX = this.targetX - this.x;
        // Aims half the sprite height above targetY; targetY 200 with size 40 aims at y 180.
        this.deltaY = this.targetY - (this.targetSize >> (387 - 179 ^ 0xd1)) - this.y;
        this.angle = MathUtils.atan2(this.deltaX, this.deltaY);
        this.velX = this.speed * MathUtils.cos(this.angle) >> (0x35b ^ 0x351);
        this.velY = this.speed * MathUtils.sin(this.angle) >> (243 - 28 ^ 0xdd);
        // Position keeps changing after the hit, but the impact frames are drawn at
        // targetX/targetY, not here.
        this.x += this.velX;
        this.y += this.velY;
        if (!this.finished) {
            // Kinds below 6 add back effect 8 for kind 3 and 6 for the rest; kind 6 adds 46; other
            // kinds leave no trail.
            if (this.kind < (520 - 409 ^ 0x69)) {
                EffectList.addBack(this.x, this.y, this.kind == 602 - 599 ? 0x101 ^ 0x109 : 256 - 250);
            } else if (this.kind == 174 - 168) {
                EffectList.addBack(this.x, this.y, 0x20e ^ 0x220);
            }
        }
        // The shot's box reaches 20 each way from x and y. The target's box reaches half the
        // sprite height each way from targetX and targetY, so size 40 gives targetX-20 to
        // targetX+20.
        if (GameAssets.rectOverlaps(this.x - (0x34b ^ 0x35f), this.x + (564 - 125 ^ 0x1a3), this.targetX - this.targetSize / (0x386 ^ 0x384), this.targetX + this.targetSize / (309 - 307), this.y - (0xc3 ^ 0xd7), this.y + (0x1ff ^ 0x1eb), this.targetY - this.targetSize / (0x155 ^ 0x157), this.targetY + this.targetSize / (0x89 ^ 0x8b))) {
            if (!this.finished) {
                // Kind 3 fires Projectiles in directions 0-3 with variant 0 at distances 18, 24,
                // 28 and 32, and stays listed so its impact frames run.
                if (this.kind == 643 - 640) {
                    ChaseEffect.spawnEffect(this.target, 701 - 470 ^ 0xe7, 89 - 81 ^ 8, 100 - 82);
                    ChaseEffect.spawnEffect(this.target, 482 - 481, 0xfd ^ 0xfd, 323 - 299);
                    ChaseEffect.spawnEffect(this.target, 502 - 500, 542 - 381 ^ 0xa1, 0x1f6 ^ 0x1ea);
                    ChaseEffect.spawnEffect(this.target, 583 - 205 ^ 0x179, 556 - 164 ^ 0x188, 0x3a3 ^ 0x383);
                } else if (this.kind < 552 - 546) {
                    // Other kinds 0-5 add back effect 30 ten above the target, leave both lists,
                    // stop the target and fire four variant-1 Projectiles at distance 40.
                    EffectList.addBack(this.targetX, this.targetY - (0x1d ^ 0x17), 491 - 477 ^ 0x10);
                    if (GameCanvas.display.effects2.contains(this)) {
                        GameCanvas.display.effects2.removeElement(this);
                    }
                    if (GameScreen2.bullets.contains(this)) {
                        GameScreen2.bullets.removeElement(this);
                    }
                    this.target.stopMoving();
                    ChaseEffect.spawnEffect(this.target, 708 - 244 ^ 0x1d0, 698 - 313 ^ 0x180, 377 - 337);
                    ChaseEffect.spawnEffect(this.target, 264 - 263, 0x2ae ^ 0x2af, 0x26c ^ 0x244);
                    ChaseEffect.spawnEffect(this.target, 691 - 689, 0xbb ^ 0xba, 610 - 153 ^ 0x1e1);
                    ChaseEffect.spawnEffect(this.target, 0x3bf ^ 0x3bc, 0x21a ^ 0x21b, 523 - 405 ^ 0x5e);
                } else if (this.kind == (0x85 ^ 0x83)) {
                    // Kind 6 only removes itself and stops the target, with no particles.
                    if (GameCanvas.display.effects2.contains(this)) {
                        GameCanvas.display.effects2.removeElement(this);
                    }
                    if (GameScreen2.bullets.contains(this)) {
                        GameScreen2.bullets.removeElement(this);
                    }
                    this.target.stopMoving();
                }
            }
            // Set for every kind on contact, so later overlaps skip the spawn branches.
            this.finished = (279 - 210 ^ 0x44) != 0;
        }
        // after the hit, play the impact frames every second tick and then remove the effect
        if (this.finished && GameCanvas.tick % (383 - 381) == 0) {
            ++this.frameTick;
            // frameTick shows cells 0-4, and reaching 5 ends the impact.
            if (this.frameTick > (345 - 164 ^ 0xb1)) {
                if (GameCanvas.display.effects2.contains(this)) {
                    GameCanvas.display.effects2.removeElement(this);
                }
                if (GameScreen2.bullets.contains(this)) {
                    GameScreen2.bullets.removeElement(this);
                }
                // Both fields go back to their constructor values.
                this.finished = (390 - 328 ^ 0x3e) != 0;
                this.frameTick = 0x27d ^ 0x27d;
            }
        }
    }

    /**
     * Builds one Projectile for the actor from the three values and queues it in the back effect
     * list.
     */
    private static void spawnEffect(Actor actor, int direction, int variant, int distance) {
        Projectile particle = new Projectile(actor, direction, variant, distance);
        EffectList.backEffects.addElement(particle);
    }

    /**
     * Returns 1-5 unchanged and 0 for any other index.
     */
    private static int frameOffset(int index) {
        switch (index) {
            case 1: {
                return 0x1bc ^ 0x1bd;
            }
            case 2: {
                return 381 - 379;
            }
            case 3: {
                return 0x39c ^ 0x39f;
            }
            case 4: {
                return 125 - 121;
            }
            case 5: {
                return 0xa ^ 0xf;
            }
        }
        return 558 - 350 ^ 0xd0;
    }
}

/*
 * A homing shot from one sprite to another. The constructor aims it from a point offset from the
 * source toward the target, picks a sheet row and drawing transform from that angle, and for kinds
 * below 6 puts a marker effect on the target. Each tick re-aims at the target's current position,
 * steps forward, drops a trail effect and tests for overlap; the first hit spawns impact effects
 * and sets done. While done, draw shows a short burst at the target, and tick advances that burst
 * every other timer tick before taking the projectile off the effect lists.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class Projectile extends Effect {
    private int speed;
    private int dx;
    private int dy;
    private int angle;
    private int x;
    private int y;
    private int kind;
    private int targetDx;
    private int targetDy;
    private int targetX;
    private int targetY;
    /**
     * Target size copied at construction; used both as the vertical offset to aim at the target's
     * middle and as the side of the hit square.
     */
    private int targetSize;
    private Sprite target;
    /**
     * Sheet row chosen from the aiming angle; draw multiplies it by the kind's row height to find
     * the source y.
     */
    private int frame;
    /**
     * Passed to drawRegion as its transform argument, not as a height.
     */
    private int frameHeight;
    private TiledSprite effect;
    private int frameCounter;
    /**
     * Set on hitting the target; switches draw and tick into the burst phase until frameCounter
     * passes 4.
     */
    private boolean done;

    public Projectile(Sprite source, Sprite target, int kind) {
        this.kind = kind;
        this.target = target;
        this.x = source.idX;
        this.y = source.idY - 54;
        this.targetX = target.idX;
        this.targetY = target.idY;
        // Initial heading from a point 54 above the source. The shifts by 10 below divide by 1024,
        // treating the trig results as fixed-point with 1024 as one: a cosine of 1024 gives dx 24.
        this.angle = GeometryUtil.atan2Deg(this.x - target.idX, target.idY - (target.size >> 1) - this.y);
        this.speed = 24;
        this.dx = this.speed * GeometryUtil.cos(this.angle) >> 10;
        this.dy = this.speed * GeometryUtil.sin(this.angle) >> 10;
        this.targetSize = target.size;
        // Kinds below 6 also place a marker TiledSprite at the target on the front effect list;
        // kind 3 uses variant 1 and the others use 0.
        if (kind < 6) {
            this.effect = new TiledSprite(this.targetX, this.targetY,
                    kind == 3 ? 1 : 0, 0,
                    0, 0,
                    false, false);
            EffectList.frontEffects.addElement(this.effect);
        }
        // The start point then moves to 31 above the source, and 30 left or right when the source
        // faces direction 2 or 3; other directions keep the source's x.
        this.y = source.idY - 31;
        if (source.direction == 2) {
            this.x = source.idX - 30;
        } else if (source.direction == 3) {
            this.x = source.idX + 30;
        }
        // Row and transform are fixed here, from this start point toward target.idY plus half the
        // size, and are not updated while the shot homes in.
        int idx = Angles.angleIndexFor(
                GeometryUtil.atan2Deg(target.idX - this.x, -(target.idY + (target.size >> 1) - this.y)));
        this.frame = Angles.frameYs[idx];
        this.frameHeight = Angles.frameWidths[idx];
    }

    /**
     * In flight, draws the selected row of the kind's tile image centred on x, y (anchor 3); kinds
     * 6 and 7, or a missing image, draw nothing. Once done, draws 27-pixel frame frameCounter of
     * icon 38 with its bottom centre on the target (anchor 33).
     */
    public final void draw(Graphics g) {
        if (!this.done) {
            if (Resources.getTileImage(this.kind) != null && this.kind != 6
                    && this.kind != 7) {
                g.drawRegion(Resources.getTileImage(this.kind),
                        0,
                        this.frame * Angles.frameTable[1][this.kind
                                ], Angles.frameTable[0][this.kind], Angles.frameTable[1][this.kind],
                        this.frameHeight, this.x, this.y,
                        3);
                return;
            }
        } else if (Resources.getIconImage(38) != null) {
            g.drawRegion(Resources.getIconImage(38), 0,
                    this.frameCounter * 27,
                    27,
                    27, 0,
                    this.targetX, this.targetY,
                    33);
        }
    }

    public final void spawn(int x1, int y1, int x2, int y2, byte b, Sprite attacker, Sprite victim) {
    }

    public final void setStage(int stage) {
    }

    /**
     * Heading is recomputed on every call, so the shot follows a moving target at about 24 units
     * per tick.
     */
    public final void tick() {
        if (this.target != null) {
            this.targetX = this.target.idX;
            this.targetY = this.target.idY;
        }
        this.targetDx = this.targetX - this.x;
        this.targetDy = this.targetY - (this.targetSize >> 1) - this.y;
        this.angle = GeometryUtil.atan2Deg(this.targetDx, this.targetDy);
        this.dx = this.speed * GeometryUtil.cos(this.angle) >> 10;
        this.dy = this.speed * GeometryUtil.sin(this.angle) >> 10;
        // Movement continues after done, but the burst is drawn at the target coordinates, so the
        // drift does not show.
        this.x += this.dx;
        this.y += this.dy;
        // Trail effect on each flying tick: id 8 for kind 3, 6 for other kinds below 6, 46 for
        // kind 6; higher kinds leave none.
        if (!this.done) {
            if (this.kind < 6) {
                EffectList.addBackEffect(this.x, this.y,
                        this.kind == 3 ? 8 : 6);
            } else if (this.kind == 6) {
                EffectList.addBackEffect(this.x, this.y,
                        46);
            }
        }
        // Hit test: a 40-unit square around the projectile against a targetSize square centred on
        // the target's position.
        if (Resources.rectsOverlap(this.x - 20,
                this.x + 20, this.targetX - this.targetSize / 2,
                this.targetX + this.targetSize / 2, this.y - 20,
                this.y + 20, this.targetY - this.targetSize / 2,
                this.targetY + this.targetSize / 2)) {
            // Hit actions run once, because done is set just after this block.
            if (!this.done) {
                // Kind 3 stays on the effect lists here and leaves only through the burst
                // countdown; its four impacts use baseY 0 and durations 18 to 32.
                if (this.kind == 3) {
                    spawnEffect(this.target, 0, 0, 18);
                    spawnEffect(this.target, 1, 0, 24);
                    spawnEffect(this.target, 2, 0, 28);
                    spawnEffect(this.target, 3, 0, 32);
                } else if (this.kind < 6) {
                    EffectList.addBackEffect(this.targetX, this.targetY - 10,
                            30);
                    if (Game3.display.effects2.contains(this)) {
                        Game3.display.effects2.removeElement(this);
                    }
                    if (GameWorld.cache.contains(this)) {
                        GameWorld.cache.removeElement(this);
                    }
                    this.target.resetMotion();
                    spawnEffect(this.target, 0, 1,
                            40);
                    spawnEffect(this.target, 1, 1,
                            40);
                    spawnEffect(this.target, 2, 1,
                            40);
                    spawnEffect(this.target, 3, 1,
                            40);
                } else if (this.kind == 6) {
                    if (Game3.display.effects2.contains(this)) {
                        Game3.display.effects2.removeElement(this);
                    }
                    if (GameWorld.cache.contains(this)) {
                        GameWorld.cache.removeElement(this);
                    }
                    this.target.resetMotion();
                }
            }
            this.done = true;
        }
        // Burst countdown: frameCounter rises on even timer ticks. When it reaches 5, after about
        // ten ticks, the projectile is removed and done and frameCounter are reset.
        if (this.done && Game3.tickTimer % 2 == 0) {
            this.frameCounter += 1;
            if (this.frameCounter > 4) {
                if (Game3.display.effects2.contains(this)) {
                    Game3.display.effects2.removeElement(this);
                }
                if (GameWorld.cache.contains(this)) {
                    GameWorld.cache.removeElement(this);
                }
                this.done = false;
                this.frameCounter = 0;
            }
        }
    }

    /**
     * Queues one Projectile2 impact for the target on the back effect list.
     */
    private static void spawnEffect(Sprite target, int offX, int baseY, int dur) {
        Projectile2 eb = new Projectile2(target, offX, baseY, dur);
        EffectList.backEffects.addElement(eb);
    }

    // Returns 1..5 unchanged and 0 for anything else.
    private static int mapIndexToScale(int idx) {
        switch (idx) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}

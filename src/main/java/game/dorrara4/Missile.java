/*
 * Implements a homing missile effect that flies from a source sprite toward a target sprite and
 * plays a short hit animation. The constructor fixes the start point, the initial heading and the
 * sprite frame, and for kinds below 6 it adds a TileFrameSprite marker at the target to the
 * foreground list. Each update call re-aims at the target, moves the missile, drops trail effects
 * and tests for a hit. The first hit spawns impact effects into EffectList. After that, the
 * missile counts down a few frames and removes itself from Game.display.effects2 and
 * GameWorld.effects. paint draws either the flying frame or the hit icon, depending on the shared
 * finished flag.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class Missile extends Effect {
    private int x;
    private int y;
    private int dx;
    private int dy;
    private int kind;
    private int speed;
    private int targetX;
    private int targetY;
    private int angle;
    private int frameOffset;
    private int targetSize;
    private int diffX;
    private int diffY;
    private int lifeTicks;
    private TileFrameSprite effect;
    private boolean finished;
    private int frame;
    private Sprite target;

    /**
     * The first heading is computed from a start point 54 units above the source toward the
     * target's body middle. The start point is then moved to 31 above the source, and 30 units
     * left or right when source.frameWidth is 2 or 3. The first dx and dy therefore come from the
     * earlier point, but update recomputes them on every tick anyway.
     */
    public Missile(Sprite source, Sprite target, int kind) {
        this.kind = kind;
        this.target = target;
        this.x = source.idX;
        this.y = source.idY - 54;
        this.targetX = target.idX;
        this.targetY = target.idY;
        this.angle = TrigMath.angleOf(this.x - target.idX, target.idY - (target.bodyHeight >> 1) - this.y);
        this.speed = 24;
        // The shift by 10 treats the trig results as fixed point with 10 fractional bits. A cosine
        // of 1024 gives the full 24 units per tick, and 512 gives 12.
        this.dx = (this.speed * TrigMath.cosine(this.angle)) >> 10;
        this.dy = (this.speed * TrigMath.sine(this.angle)) >> 10;
        this.targetSize = target.bodyHeight;
        if (kind < 6) {
            effect = new TileFrameSprite(this.targetX, this.targetY, kind == 3 ? 1 : 0, 0, 0, 0, false, false);
            EffectList.foreground.addElement(effect);
        }
        this.y = source.idY - 31;
        if (source.frameWidth == 2) {
            this.x = source.idX - 30;
        } else if (source.frameWidth == 3) {
            this.x = source.idX + 30;
        }
        // The sprite column and transform are chosen once from the angle band of the adjusted
        // start point. The drawn orientation therefore stays fixed for the whole flight, even as
        // the heading changes.
        int index = BattleEffect.findAngleBand(TrigMath.angleOf(target.idX - this.x, -(target.idY + (target.bodyHeight >> 1) - this.y)));
        this.frame = BattleEffect.frameColumns[index];
        this.frameOffset = BattleEffect.frameOffsets[index];
    }

    public final void spawn(int x, int y, int targetX, int targetY, byte type, Sprite source, Sprite target) {
    }

    public final void setState(int state) {
    }

    /**
     * The missile homes by recomputing its direction every tick, so it keeps a constant speed of
     * about 24 units per tick toward a moving aim point.
     */
    public final void update() {
        // While a target is attached, the missile follows its live position. Without one, it keeps
        // flying to the last recorded point.
        if (this.target != null) {
            this.targetX = this.target.idX;
            this.targetY = this.target.idY;
        }

        diffX = targetX - x;
        // The aim point is half the recorded targetSize above targetY, which is the body middle.
        // For example, with targetSize 60 the missile aims 30 units above idY.
        diffY = this.targetY - (this.targetSize >> 1) - this.y;
        this.angle = TrigMath.angleOf(diffX, diffY);
        this.dx = (this.speed * TrigMath.cosine(this.angle)) >> 10;
        this.dy = (this.speed * TrigMath.sine(this.angle)) >> 10;
        this.x += this.dx;
        this.y += this.dy;
        // Trail effects are dropped only while in flight. Kind 3 uses background effect 8, other
        // kinds below 6 use 6, kind 6 uses 46, and higher kinds leave no trail.
        if (!this.finished) {
            if (kind < 6) {
                EffectList.addBackground(x, y, kind == 3 ? 8 : 6);
            } else if (kind == 6) {
                EffectList.addBackground(this.x, this.y, 46);
            }
        }

        // hit test against the target's box
        if (GameResources.rectsOverlap(this.x - 20, this.x + 20,
                this.targetX - this.targetSize / 2,
                this.targetX + this.targetSize / 2,
                this.y - 20, this.y + 20,
                this.targetY - this.targetSize / 2,
                this.targetY + this.targetSize / 2)) {
            // The overlap test compares a 40-by-40 box around the missile with a targetSize square
            // centred on targetX and targetY. Because finished is set right after this block, the
            // hit effects below run only on the first overlapping tick.
            if (!this.finished) {
                // Kind 3 spawns four Projectile effects with lives 18, 24, 28 and 32. Other kinds
                // below 6 add an impact 10 units above the target, leave both effect lists, stop
                // the target and spawn four effects of life 40. Kind 6 only leaves the lists and
                // stops the target.
                if (kind == 3) {
                    spawnEffect(this.target, 0, 0, 18);
                    spawnEffect(this.target, 1, 0, 24);
                    spawnEffect(this.target, 2, 0, 28);
                    spawnEffect(this.target, 3, 0, 32);
                } else if (kind < 6) {
                    EffectList.addBackground(this.targetX, this.targetY - 10, 30);
                    if (Game.display.effects2.contains(this)) {
                        Game.display.effects2.removeElement(this);
                    }
                    if (GameWorld.effects.contains(this)) {
                        GameWorld.effects.removeElement(this);
                    }
                    this.target.stopMoving();
                    spawnEffect(this.target, 0, 1, 40);
                    spawnEffect(this.target, 1, 1, 40);
                    spawnEffect(this.target, 2, 1, 40);
                    spawnEffect(this.target, 3, 1, 40);
                } else if (kind == 6) {
                    if (Game.display.effects2.contains(this)) {
                        Game.display.effects2.removeElement(this);
                    }
                    if (GameWorld.effects.contains(this)) {
                        GameWorld.effects.removeElement(this);
                    }
                    this.target.stopMoving();
                }
            }

            // Setting finished switches paint to the hit icon and stops the trail effects on later
            // ticks.
            finished = true;
        }

        // The hit animation advances only on even game ticks. lifeTicks runs 1 through 5, and on
        // the fifth step, about ten ticks after the hit, the missile leaves both lists.
        if (finished &&
                Game.tickCounter % 2 == 0) {
            ++lifeTicks;
            if (lifeTicks > 4) {
                if (Game.display.effects2.contains(this)) {
                    Game.display.effects2.removeElement(this);
                }
                if (GameWorld.effects.contains(this)) {
                    GameWorld.effects.removeElement(this);
                }

                // Clearing both counters returns the instance to its in-flight state after it has
                // been removed.
                finished = false;
                lifeTicks = 0;
            }
        }

    }


    private static int mapCode(int code) {
        switch (code) {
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

    /**
     * In flight, one frame of the item image for this kind is drawn, with frames stacked
     * vertically at the height frameSizes[1][kind], using the precomputed transform and anchor 3
     * (horizontal and vertical centre). Kinds 6 and 7 draw nothing while flying. After a hit,
     * 27-pixel frame lifeTicks of icon 38 is drawn with anchor 33 (horizontal centre and bottom)
     * at the target point.
     */
    public final void paint(Graphics g) {
        if (!finished) {
            if (GameResources.getItemImage(this.kind) != null && this.kind != 6 && this.kind != 7) {
                g.drawRegion(GameResources.getItemImage(this.kind), 0, this.frame * BattleEffect.frameSizes[1][this.kind], 
                        BattleEffect.frameSizes[0][this.kind], 
                        BattleEffect.frameSizes[1][this.kind], this.frameOffset, this.x, this.y, 3);
            }
        } else if (GameResources.getIconImage(38) != null) {
            g.drawRegion(GameResources.getIconImage(38), 0, this.lifeTicks * 27, 27, 27, 0,
                    this.targetX, this.targetY, 33);
        }
    }

    /**
     * Wraps the owner and parameters in a Projectile and queues it in the background effect list,
     * where it is updated and drawn with the other effects.
     */
    private static void spawnEffect(Sprite owner, int x, int y, int life) {
        Projectile projectile = new Projectile(owner, x, y, life);
        EffectList.background.addElement(projectile);
    }
}

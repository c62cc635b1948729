package game.dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile extends Entity{
    private int speed;
    private int velocityX;
    private int velocityY;
    private int angle;
    private int x;
    private int y;
    private int effectId;
    private int deltaX;
    private int deltaY;
    private int targetX;
    private int targetY;
    private int targetHeight;
    private Actor target;
    private int frameIndex;
    private int transform;
    private RepeatingFrameSprite targetMarker;
    private int hitFrame;
    private boolean hit;

    public final void configure(int startX, int startY, int targetX, int targetY, byte effectType, Actor sourcePlayer, Actor target) {
    }

    public Projectile(Actor sourcePlayer, Actor target, int effectId) {
        this.effectId = effectId;
        this.target = target;
        this.x = sourcePlayer.idX;
        this.y = sourcePlayer.idY - 54;
        this.targetX = target.idX;
        this.targetY = target.idY;
        this.angle = GeometryUtils.atan2Degrees((this.x - target.idX), (target.idY - (target.height >> 1) - this.y));
        this.speed = 24;
        // Multiplying by speed and shifting right by 10 divides by 1024; for example, a cos value
        // of 512 gives 24 * 512 >> 10 = 12.
        this.velocityX = this.speed * GeometryUtils.cos(this.angle) >> 10;
        this.velocityY = this.speed * GeometryUtils.sin(this.angle) >> 10;
        this.targetHeight = target.height;
        if (this.effectId < 6) {
            this.targetMarker = new RepeatingFrameSprite(this.targetX, this.targetY, this.effectId == 3 ? 1 : 0, 0, 0, 0, false, false);
            EffectList.settledEffects.addElement(this.targetMarker);
        }
        // The launch point moves to 31 above the source, and 30 to the left or right when facing
        // is 2 or 3; other facings keep the source's x.
        this.y = sourcePlayer.idY - 31;
        if (sourcePlayer.facing == 2) {
            this.x = sourcePlayer.idX - 30;
        } else if (sourcePlayer.facing == 3) {
            this.x = sourcePlayer.idX + 30;
        }
        // The angle to the target's centre selects one Angles entry, whose heights value becomes
        // the sprite row and whose widths value becomes the drawRegion transform.
        int angleIndex = Angles.findIndex(GeometryUtils.atan2Degrees(target.idX - this.x, -(target.idY + (target.height >> 1) - this.y)));
        this.frameIndex = Angles.heights[angleIndex];
        this.transform = Angles.widths[angleIndex];
    }

    @Override
    public final void render(Graphics g) {
        if (!this.hit) {
            Image img = Resources.getTileImage(this.effectId);
            if (img != null && this.effectId != 6 && this.effectId != 7) {
                // The source region is row frameIndex of the effect's strip, sized by
                // frameTable[0] and [1] and drawn with anchor 3 so it is centred on the
                // projectile; effects 6 and 7 draw nothing while flying.
                g.drawRegion(Resources.getTileImage(this.effectId), 0, this.frameIndex * Angles.frameTable[1][this.effectId], Angles.frameTable[0][this.effectId], Angles.frameTable[1][this.effectId], this.transform, this.x, this.y, 3);
                return;
            }
            return;
        }
        Image img = Resources.getIconImage(38);
        if (img != null) {
            // Hit frames are 27 by 27 rows of icon 38, anchored by horizontal centre and bottom (1
            // | 32) at the target point.
            g.drawRegion(Resources.getIconImage(38), 0, this.hitFrame * 27, 27, 27, 0, this.targetX, this.targetY, 33);
        }
    }

    public final void setState(int state) {
    }

    public final void update() {
        // Reading the live target each tick makes the projectile home in, and its position keeps
        // advancing even after a hit.
        if (this.target != null) {
            this.targetX = this.target.idX;
            this.targetY = this.target.idY;
        }
        this.deltaX = this.targetX - this.x;
        this.deltaY = this.targetY - (this.targetHeight >> 1) - this.y;
        this.angle = GeometryUtils.atan2Degrees(this.deltaX, this.deltaY);
        this.velocityX = this.speed * GeometryUtils.cos(this.angle) >> 10;
        this.velocityY = this.speed * GeometryUtils.sin(this.angle) >> 10;
        this.x += this.velocityX;
        this.y += this.velocityY;
        if (!this.hit) {
            if (this.effectId < 6) {
                EffectList.addFlying(this.x, this.y, this.effectId == 3 ? 8 : 6);
            } else if (this.effectId == 6) {
                EffectList.addFlying(this.x, this.y, 46);
            }
        }
        // Compares a 40-pixel box around the projectile with a targetHeight-sized box around the
        // target point, passing both x spans first and then both y spans.
        if (Resources.rectsOverlap(this.x - 20, this.x + 20, this.targetX - this.targetHeight / 2, this.targetX + this.targetHeight / 2, this.y - 20, this.y + 20, this.targetY - this.targetHeight / 2, this.targetY + this.targetHeight / 2)) {
            // The hit flag stops these effects from being applied again on later overlapping
            // ticks.
            if (!this.hit) {
                // Effect 3 only adds four type 0 effects with durations 18, 24, 28 and 32, and
                // leaves the projectile listed and the target active.
                if (this.effectId == 3) {
                    addActorEffect(this.target, 0, 0, 18);
                    addActorEffect(this.target, 1, 0, 24);
                    addActorEffect(this.target, 2, 0, 28);
                    addActorEffect(this.target, 3, 0, 32);
                } else if (this.effectId < 6) {
                    EffectList.addFlying(this.targetX, this.targetY - 10, 30);
                    if (Game.display.effects2.contains(this)) {
                        Game.display.effects2.removeElement(this);
                    }
                    if (GameScene.effectList.contains(this)) {
                        GameScene.effectList.removeElement(this);
                    }
                    this.target.deactivate();
                    addActorEffect(this.target, 0, 1, 40);
                    addActorEffect(this.target, 1, 1, 40);
                    addActorEffect(this.target, 2, 1, 40);
                    addActorEffect(this.target, 3, 1, 40);
                } else if (this.effectId == 6) {
                    if (Game.display.effects2.contains(this)) {
                        Game.display.effects2.removeElement(this);
                    }
                    if (GameScene.effectList.contains(this)) {
                        GameScene.effectList.removeElement(this);
                    }
                    this.target.deactivate();
                }
            }
            this.hit = true;
        }
        // hitFrame advances only when Game.frameCount is even; once it passes 4 the projectile
        // removes itself from both lists and resets hit and hitFrame.
        if ((this.hit) && (Game.frameCount % 2 == 0)) {
            this.hitFrame += 1;
            if (this.hitFrame > 4) {
                if (Game.display.effects2.contains(this)) {
                    Game.display.effects2.removeElement(this);
                }
                if (GameScene.effectList.contains(this)) {
                    GameScene.effectList.removeElement(this);
                }
                this.hit = false;
                this.hitFrame = 0;
            }
        }
    }

    /**
     * Queues a Projectile2 for the actor on the shared EffectList.actorEffects vector.
     */
    private static void addActorEffect(Actor actor, int slot, int type, int duration) {
        Projectile2 effect = new Projectile2(actor, slot, type, duration);
        EffectList.actorEffects.addElement(effect);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int lookupFrame(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}

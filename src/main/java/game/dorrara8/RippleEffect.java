/*
 * Projectile effect that follows a HomingMissile and leaves trails of fading sprites beside its
 * path: two trails, or four for type 5 with doubled set. The constructor spawns the missile and
 * turns its starting angle. Each update copies the missile position, places side points square to
 * the heading and queues them. draw renders and ages those queued points. When the missile dies,
 * update adds an impact effect except for type 5, removes this object from EffectList.backEffects,
 * resets the owner's speed and shows any of the imageNames texts.
 */
package game.dorrara8;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RippleEffect extends AnimatedSprite7 {
    private HomingMissile shooter;
    /**
     * Side offset of the trail points; update changes it by 3 each frame and reverses direction
     * once its absolute value passes 9.
     */
    private int radius = 7;
    private int radiusStep = -1;
    private int x1;
    private int y1;
    private int x2;
    private int y2;
    /**
     * Starts as the target position, then holds the previous frame's position, which update
     * compares with the current one to get the heading.
     */
    private int targetX;
    private int targetY;
    private int x3;
    private int y3;
    private int x4;
    private int y4;
    /**
     * Queued SpriteInfo trail points whose frame counter draw advances until each one is removed.
     */
    private Vector points = new Vector();
    /**
     * Two optional texts shown as floating text when the missile dies; entries left null are
     * skipped.
     */
    public String[] imageNames;
    private Actor owner;
    public boolean doubled;

    public RippleEffect(int targetX, int targetY, Actor source, Actor target, byte type) {
        this.sequence = type;
        this.owner = target;
        this.shooter = new HomingMissile();
        this.targetX = targetX;
        this.targetY = targetY;
        // Type 5 aims at the target actor's id position and moves that actor's idY 200 higher,
        // then turns the missile 45 degrees off its aim; other types turn it 180 degrees.
        if (type == 5) {
            this.targetX = target.idX;
            this.targetY = target.idY;
            target.idX = (short)this.targetX;
            target.idY = (short)(this.targetY - 200);
            this.owner = target;
            this.shooter.spawn(type, this.targetX, this.targetY, target.width, this.owner);
            int angle = MathUtils.atan2(this.targetX - this.x, -(this.targetY - this.y));
            this.shooter.setAngle(MathUtils.normalize(angle - 45));
        } else {
            this.shooter.spawn(type, targetX, targetY, source.width, target);
            int angle = MathUtils.atan2(targetX - this.x, -(targetY - this.y));
            this.shooter.setAngle(MathUtils.normalize(angle - 180));
        }

        this.imageNames = new String[2];
    }

    public final void update() {
        if (this.shooter != null) {
            this.shooter.update();
            if (this.shooter.dead) {
                if (this.sequence != 5) {
                    EffectList.addFront(this.shooter.posX, this.shooter.posY, this.sequence == 4 ? 30 : 28);
                }

                EffectList.backEffects.removeElement(this);
                this.owner.resetSpeed();
                if (this.imageNames[0] != null) {
                    GameCanvas.display.addFloatingText(this.imageNames[0], 0, this.x, this.y - 15, 1, -2);
                }

                if (this.imageNames[1] != null) {
                    GameCanvas.display.addFloatingText(this.imageNames[1], 0, this.x, this.y - 15, 2, -2);
                    return;
                }
            } else {
                this.x = this.shooter.posX;
                this.y = this.shooter.posY;
                // Side points sit at heading +90 and -90 degrees; the >> 10 divides radius times
                // the cos or sin value by 1024, so a cos of 1024 at radius 7 gives offsetX 7.
                int heading = MathUtils.atan2(this.targetX - this.x, -(this.targetY - this.y));
                int angle = MathUtils.normalize(heading + 90);
                int offsetX = this.radius * MathUtils.cos(angle) >> 10;
                int offsetY = -(this.radius * MathUtils.sin(angle)) >> 10;
                this.x1 = this.x + offsetX;
                this.y1 = this.y + offsetY;
                angle = MathUtils.normalize(heading - 90);
                offsetX = this.radius * MathUtils.cos(angle) >> 10;
                offsetY = -(this.radius * MathUtils.sin(angle)) >> 10;
                this.x2 = this.x + offsetX;
                this.y2 = this.y + offsetY;
                // The two extra points sit at +135 and -135 degrees and are shifted 10 right and
                // 10 up.
                if (this.sequence == 5 && this.doubled) {
                    angle = MathUtils.normalize(heading + 135);
                    offsetX = this.radius * MathUtils.cos(angle) >> 10;
                    offsetY = -(this.radius * MathUtils.sin(angle)) >> 10;
                    this.x3 = this.x + offsetX + 10;
                    this.y3 = this.y + offsetY - 10;
                    angle = MathUtils.normalize(heading - 135);
                    offsetX = this.radius * MathUtils.cos(angle) >> 10;
                    offsetY = -(this.radius * MathUtils.sin(angle)) >> 10;
                    this.x4 = this.x + offsetX + 10;
                    this.y4 = this.y + offsetY - 10;
                }

                // Oscillate the spread of the side trails between growing and shrinking.
                this.radius += this.radiusStep * 3;
                // Starting at 7 with step -1, radius runs 4, 1, -2, -5, -8, -11; it flips there,
                // climbs back to 10 and flips again, and a negative radius swaps which side each
                // point is on.
                if (MathUtils.abs(this.radius) > 9) {
                    this.radiusStep = -this.radiusStep;
                }

                SpriteInfo point = new SpriteInfo(this.x1, this.y1, 0);
                this.points.addElement(point);
                point = new SpriteInfo(this.x2, this.y2, 0);
                this.points.addElement(point);
                if (this.sequence == 5 && this.doubled) {
                    point = new SpriteInfo(this.x3, this.y3, 0);
                    this.points.addElement(point);
                    point = new SpriteInfo(this.x4, this.y4, 0);
                    this.points.addElement(point);
                }

                this.targetX = this.x;
                this.targetY = this.y;
            }
        }
    }

    public final void draw(Graphics graphics) {
        SpriteInfo point;
        Image image;
        // Type 4 trails draw 11-pixel frames from slot 29 in reverse (row 17 minus frame) and last
        // 18 frames; other types draw 10-pixel frames from slot 8 forward and last 10 frames.
        if (this.sequence == 4) {
            for(int i = 0; i < this.points.size(); ++i) {
                point = (SpriteInfo)this.points.elementAt(i);
                Resources.drawRegionSlot(graphics, 29, 0, (17 - point.frame) * 11, 11, 11, point.x, point.y, 3);
                ++point.frame;
                if (point.frame >= 18) {
                    this.points.removeElement(point);
                }
            }
        } else {
            for(int i = 0; i < this.points.size(); ++i) {
                point = (SpriteInfo)this.points.elementAt(i);
                Resources.drawRegionSlot(graphics, 8, 0, point.frame * 10, 10, 10, point.x, point.y, 3);
                ++point.frame;
                if (point.frame >= 10) {
                    this.points.removeElement(point);
                }
            }
        }

        // The missile sprite is drawn at each side point, with the column taken from the missile's
        // dirX and the transform from dirY; type 5 uses image 3 instead of its own id.
        if (Resources.getImageById(this.sequence) != null && !this.shooter.dead) {
            if (this.sequence == 5) {
                image = Resources.getImageById(3);
                if (image != null) {
                    graphics.drawRegion(image, 0, this.shooter.dirX * 24, 24, 24, this.shooter.dirY, this.x1, this.y1, 3);
                    graphics.drawRegion(image, 0, this.shooter.dirX * 24, 24, 24, this.shooter.dirY, this.x2, this.y2, 3);
                    if (this.doubled) {
                        graphics.drawRegion(image, 0, this.shooter.dirX * 24, 24, 24, this.shooter.dirY, this.x3, this.y3, 3);
                        graphics.drawRegion(image, 0, this.shooter.dirX * 24, 24, 24, this.shooter.dirY, this.x4, this.y4, 3);
                        return;
                    }
                }
            } else {
                if ((image = Resources.getImageById(this.sequence)) != null) {
                    graphics.drawRegion(image, 0, this.shooter.dirX * 24, 24, 24, this.shooter.dirY, this.x1, this.y1, 3);
                    graphics.drawRegion(image, 0, this.shooter.dirX * 24, 24, 24, this.shooter.dirY, this.x2, this.y2, 3);
                }
            }

        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for other values.
     */
    private static int pickScale(int value) {
        switch(value) {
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
}

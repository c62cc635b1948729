/*
 * Animates a projectile that a HomingMissile carries toward a target, swinging two sprite copies
 * from side to side along its path and leaving a fading particle trail. The constructor launches
 * the mover and sets its starting angle. Each update then copies the mover's position and
 * recomputes the side points until the mover reports expired; at that point it spawns an impact
 * effect, removes the sprite from EffectList.backList and shows any queued labels. draw renders
 * and ages the trail, and while the mover is live it draws the copies at the side points; type 5
 * differs in launch, tail copies and image.
 */
package game.dorrara5;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProjectileSprite extends AnimatedSprite5 {
    private HomingMissile mover;
    /**
     * Current sideways swing amplitude in pixels; starts at 7 and changes by three times angleStep
     * on each update.
     */
    private int angle = 7;
    /**
     * Evaluates to -1, so the swing first shrinks; update flips its sign whenever the amplitude
     * passes 9 in either direction.
     */
    private int angleStep = 321 - 391 ^ 0x45;
    /**
     * Side points to the left and right of the flight path, where the two copies are drawn and new
     * trail particles start.
     */
    private int leftX;
    private int leftY;
    private int rightX;
    private int rightY;
    /**
     * Starts as the launch target, but update overwrites it with the current position each tick,
     * so from then on it holds the previous position.
     */
    private int targetX;
    private int targetY;
    /**
     * Extra tail points, computed and drawn only for type 5 when dual is set.
     */
    private int leftTailX;
    private int leftTailY;
    private int rightTailX;
    private int rightTailY;
    /**
     * Trail particles as EntityState objects whose extra field counts the draws they have been
     * through.
     */
    private Vector particles = new Vector();
    /**
     * Up to two texts shown 15 pixels above the projectile when it lands; entry 0 is passed to
     * addLabel with 1 and entry 1 with 2, and null entries are skipped.
     */
    public String[] labels;
    /**
     * The actor whose resetJump is called on impact; the constructor stores the target actor here,
     * not the owner.
     */
    private Actor source;
    /**
     * When set on a type-5 projectile, two further copies are placed behind the flight path.
     */
    public boolean dual;

    public ProjectileSprite(int targetX, int targetY, Actor owner, Actor target, byte type) {
        super.spriteId = type;
        this.source = target;
        this.mover = new HomingMissile();
        this.targetX = targetX;
        this.targetY = targetY;
        Actor tracked = target;
        // Type 5 takes its target point from the actor itself and writes back idX and idY, the
        // latter set to that y minus 200; because tracked is the same object as target, this
        // changes the target actor directly.
        if (type == (371 - 366)) {
            this.targetX = target.idX;
            this.targetY = target.idY;
            tracked.idX = (short) this.targetX;
            tracked.idY = (short) (this.targetY - (563 - 459 ^ 0xa0));
            this.source = tracked;
            // Type 5 launches with the target's width, while other types use the owner's width.
            this.mover.launch(type, this.targetX, this.targetY, target.width, tracked);
            int heading = GeometryMath.atan2Degrees(this.targetX - ((AnimatedSprite5) (this)).posX, -(this.targetY - ((AnimatedSprite5) (this)).posY));
            // The heading from the sprite's position to the target point, minus 45 degrees,
            // becomes the mover's starting angle.
            this.mover.setAngle(GeometryMath.normalizeAngle(heading - 45));
        } else {
            this.mover.launch(type, targetX, targetY, owner.width, tracked);
            int heading = GeometryMath.atan2Degrees(targetX - ((AnimatedSprite5) (this)).posX, -(targetY - ((AnimatedSprite5) (this)).posY));
            // Other types start the mover at the heading minus 180 degrees.
            this.mover.setAngle(GeometryMath.normalizeAngle(heading - (1163 - 983)));
        }

        this.labels = new String[2];
    }

    public final void update() {
        if (this.mover != null) {
            this.mover.update();
            if (this.mover.expired) {
                // Every type except 5 adds a front effect at the mover's last position, passing 30
                // for type 4 and 28 for the rest.
                if (super.spriteId != (614 - 148 ^ 0x1d7)) {
                    EffectList.addToFront(this.mover.x, this.mover.y, super.spriteId == (475 - 142 ^ 0x149) ? 30 : 800 - 772);
                }

                // Removes the sprite from EffectList.backList before the tracked actor's jump is
                // reset and the labels are shown.
                EffectList.backList.removeElement(this);
                this.source.resetJump();
                if (this.labels[0] != null) {
                    Game.display.addLabel(this.labels[0], 0, ((AnimatedSprite5) (this)).posX, ((AnimatedSprite5) (this)).posY - (584 - 569), 530 - 529, -2);
                }

                if (this.labels[1] != null) {
                    Game.display.addLabel(this.labels[1], 0, ((AnimatedSprite5) (this)).posX, ((AnimatedSprite5) (this)).posY - (170 - 155), 2, -2);
                }
            } else {
                ((AnimatedSprite5) (this)).posX = this.mover.x;
                ((AnimatedSprite5) (this)).posY = this.mover.y;
                // Since targetX and targetY hold the last position after the first tick, the
                // heading follows the segment just travelled rather than the original target.
                int heading = GeometryMath.atan2Degrees(this.targetX - ((AnimatedSprite5) (this)).posX, -(this.targetY - ((AnimatedSprite5) (this)).posY));
                // trail points on both sides of the flight direction, swinging with the current amplitude
                int side = GeometryMath.normalizeAngle(heading + 90);
                // Each offset is the amplitude times the trig value for the perpendicular
                // direction, shifted right 10 bits (divided by 1024); y is negated like the y term
                // of the heading.
                int offsetX = this.angle * GeometryMath.cos(side) >> 10;
                int offsetY = -(this.angle * GeometryMath.sin(side)) >> 10;
                this.leftX = ((AnimatedSprite5) (this)).posX + offsetX;
                this.leftY = ((AnimatedSprite5) (this)).posY + offsetY;
                // The right point mirrors the left one, using the heading minus 90.
                side = GeometryMath.normalizeAngle(heading - 90);
                offsetX = this.angle * GeometryMath.cos(side) >> 10;
                offsetY = -(this.angle * GeometryMath.sin(side)) >> 10;
                this.rightX = ((AnimatedSprite5) (this)).posX + offsetX;
                this.rightY = ((AnimatedSprite5) (this)).posY + offsetY;
                // Tail points sit at the heading plus and minus 135 degrees, each shifted 10
                // pixels right and 10 pixels up from the projectile.
                if (super.spriteId == 644 - 639 && this.dual) {
                    side = GeometryMath.normalizeAngle(heading + (204 - 154 ^ 0xb5));
                    offsetX = this.angle * GeometryMath.cos(side) >> (306 - 226 ^ 0x5a);
                    offsetY = -(this.angle * GeometryMath.sin(side)) >> (327 - 323 ^ 0xe);
                    this.leftTailX = ((AnimatedSprite5) (this)).posX + offsetX + (0x3a7 ^ 0x3ad);
                    this.leftTailY = ((AnimatedSprite5) (this)).posY + offsetY - (526 - 516);
                    side = GeometryMath.normalizeAngle(heading - (961 - 826));
                    offsetX = this.angle * GeometryMath.cos(side) >> 10;
                    offsetY = -(this.angle * GeometryMath.sin(side)) >> 10;
                    this.rightTailX = ((AnimatedSprite5) (this)).posX + offsetX + (0x36c ^ 0x366);
                    this.rightTailY = ((AnimatedSprite5) (this)).posY + offsetY - 10;
                }

                // Example: from 7 with step -1 the amplitude goes 4, 1, -2, -5, -8, -11; -11
                // exceeds 9 in size, so the step becomes +1 and it climbs back to 10, where it
                // flips again, swinging between -11 and 10.
                this.angle += this.angleStep * (909 - 906);
                if (GeometryMath.abs(this.angle) > 9) {
                    this.angleStep = -this.angleStep;
                }

                // Each tick adds two particles of age 0 at the side points, plus two at the tail
                // points for a dual type-5 projectile.
                this.particles.addElement(new EntityState(this.leftX, this.leftY, 682 - 339 ^ 0x157));
                this.particles.addElement(new EntityState(this.rightX, this.rightY, 213 - 213));
                if (super.spriteId == (0x3be ^ 0x3bb) && this.dual) {
                    this.particles.addElement(new EntityState(this.leftTailX, this.leftTailY, 0));
                    this.particles.addElement(new EntityState(this.rightTailX, this.rightTailY, 0));
                }

                // Stored so the next tick's heading is measured from this position.
                this.targetX = ((AnimatedSprite5) (this)).posX;
                this.targetY = ((AnimatedSprite5) (this)).posY;
            }
        }
    }

    public final void draw(Graphics graphics) {
        // Type 4 particles show 11-pixel cells of image 29 starting at row 17 and stepping upward
        // as they age, and are dropped at age 18; other types show 10-pixel cells of image 8
        // stepping downward, dropped at age 10.
        if (super.spriteId == (786 - 782)) {
            for (int i = 0; i < this.particles.size(); ++i) {
                EntityState particle = (EntityState) this.particles.elementAt(i);
                Resources.drawRegionImage(graphics, 29, 0, (17 - particle.extra) * 11, 11, 11, particle.posX, particle.posY, 3);
                // Ageing happens here in draw, so a particle's lifetime is counted in draw calls,
                // not in updates.
                ++particle.extra;
                if (particle.extra >= (0x2e0 ^ 0x2f2)) {
                    this.particles.removeElement(particle);
                }
            }
        } else {
            for (int i = 0; i < this.particles.size(); ++i) {
                EntityState particle = (EntityState) this.particles.elementAt(i);
                Resources.drawRegionImage(graphics, 8, 0, particle.extra * 10, 10, 10, particle.posX, particle.posY, 3);
                ++particle.extra;
                if (particle.extra >= 10) {
                    this.particles.removeElement(particle);
                }
            }
        }

        // Copies are drawn only while the mover is live and a cell image exists for the type; each
        // uses a 24-pixel cell picked by the mover's frame, the mover's dy as the transform, and
        // anchor 3, which centres the cell on its point.
        if (Resources.getCellImage(super.spriteId) != null && !this.mover.expired) {
            // Type 5 draws with image 3 instead of its own cell image and adds the tail copies
            // when dual is set.
            if (super.spriteId == 5) {
                Image image;
                if ((image = Resources.getCellImage(3)) != null) {
                    graphics.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.dy, this.leftX, this.leftY, 3);
                    graphics.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.dy, this.rightX, this.rightY, 3);
                    if (this.dual) {
                        graphics.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.dy, this.leftTailX, this.leftTailY, 3);
                        graphics.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.dy, this.rightTailX, this.rightTailY, 3);
                    }
                }
            } else {
                Image image;
                if ((image = Resources.getCellImage(super.spriteId)) != null) {
                    graphics.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.dy, this.leftX, this.leftY, 3);
                    graphics.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.dy, this.rightX, this.rightY, 3);
                }
            }
        }

    }

    /**
     * Returns 1 through 5 as given and 0 otherwise.
     */
    private static int projectileCode(int value) {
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
            default:
                return 0;
        }
    }
}

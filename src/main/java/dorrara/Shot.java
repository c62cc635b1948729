/*
 * Projectile sprite that drives a Missile each tick and removes itself once the missile finishes.
 * The constructor launches and aims the missile. run5 moves the sprite to the missile's position
 * and computes two offset points (four for animId 5 when paired) that swing around the flight
 * path; it appends them to a fading trail. render draws and ages the trail and draws the missile
 * frame at those offset points. On finish it may spawn an impact sprite, resets the owner and
 * shows up to two labels.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Shot extends AnimatedSprite5 {
    private Missile       missile;
    /**
     * Signed sideways offset of the trail points; it starts at 7.
     */
    private int           phase             = 7;
    /**
     * Sign of the change applied to phase. It flips whenever the absolute value of phase exceeds
     * 9.
     */
    private int           phaseStep         = -1;
    /**
     * trail and tail hold the two points on either side of the path where the missile frame is
     * drawn.
     */
    private int           trailX;
    private int           trailY;
    private int           tailX;
    private int           tailY;
    /**
     * After the first tick, this holds the previous position, so the angle in run5 points from the
     * current position back along the path.
     */
    private int           targetX;
    private int           targetY;
    private int           sideAX;
    private int           sideAY;
    private int           sideBX;
    private int           sideBY;
    /**
     * UnitData points with an age. run5 appends them, and render ages them and drops old ones.
     */
    private Vector        trail             = new Vector();
    public String[]       labels;
    private SpriteObject  target;
    /**
     * For animId 5, adds a second pair of diagonal points to the trail and the drawing.
     */
    public boolean        paired;

    public Shot(final int targetX, final int targetY,
            final SpriteObject source, final SpriteObject owner, final byte animId) {
        this.animId = animId;
        this.target = owner;
        this.missile = new Missile();
        this.targetX = targetX;
        this.targetY = targetY;

        if (animId == 5) {
            // this kind starts at the owner and flies to a point above it
            this.targetX = owner.idX;
            this.targetY = owner.idY;
            // The owner's id coordinates are overwritten with the same x and a y 200 smaller;
            // launch still gets the original owner point.
            owner.idX = (short) this.targetX;
            owner.idY = (short) (this.targetY - 200);
            this.missile.launch(animId, this.targetX, this.targetY, owner.launchArg,
                    owner);

            // The angle is offset by 45 for this kind and by 180 for the other kinds, then passed
            // through wrapAngle.
            int angle = GeometryUtils.angleOf(this.targetX - this.posX, -(this.targetY - this.posY));
            missile.setAngle(GeometryUtils.wrapAngle(angle - 45));

        } else {
            this.missile.launch(animId, targetX, targetY, source.launchArg, owner);

            int angle = GeometryUtils.angleOf(targetX - this.posX, -(targetY - this.posY));
            missile.setAngle(GeometryUtils.wrapAngle(angle - 180));
        }

        // Both labels start null; text placed in them is shown where the shot is when the missile
        // finishes.
        labels = new String[2];
    }

    public final void run5() {
        if (missile != null) {
            missile.execute();

            if (missile.finished) {
                // animId 5 spawns no impact sprite; animId 4 spawns sprite 30 and the other kinds
                // spawn 28.
                if (animId != 5) {
                    SpriteList.spawnFront(missile.x, missile.y, animId == 4 ? 30 : 28);
                }

                // The shot removes itself from SpriteList.back and resets the owner, which is
                // stored as target.
                SpriteList.back.removeElement(this);
                target.reset();

                if (this.labels[0] != null) {
                    // The two labels differ only in the fifth argument, 1 versus 2, and both
                    // appear 15 pixels above the shot.
                    Game.display.addEntity(labels[0], 0,
                            posX, posY - 15, 1, -2);
                }

                if (this.labels[1] != null) {
                    Game.display.addEntity(labels[1],
                            0, posX, posY - 15,
                            2, -2);
                    return;
                }

            } else {
                this.posX = this.missile.x;
                this.posY = this.missile.y;
                int angle = GeometryUtils.angleOf(this.targetX - this.posX, -(this.targetY - this.posY));
                // two trail points swing on either side of the flight direction
                int dir = GeometryUtils.wrapAngle(angle + 90);
                // The right shift by 10 divides by 1024: phase 7 times a value of 1024 gives an
                // offset of 7 pixels.
                int stepX = this.phase * GeometryUtils.cos(dir) >> 10;
                // The y offsets are negated, matching the negated y passed to angleOf.
                int stepY = -(this.phase * GeometryUtils.sin(dir)) >> 10;
                this.trailX = this.posX + stepX;
                this.trailY = this.posY + stepY;
                // The second point mirrors the first at angle - 90, so with phase 7 the two points
                // sit 7 pixels on either side of the path. A negative phase swaps their sides.
                dir = GeometryUtils.wrapAngle(angle - 90);
                int offX = this.phase * GeometryUtils.cos(dir) >> 10;
                int offY = -(this.phase * GeometryUtils.sin(dir)) >> 10;
                this.tailX = this.posX + offX;
                this.tailY = this.posY + offY;

                if (animId == 5 && paired) {
                    // The diagonal points at angle + 135 and angle - 135 are also shifted 10 right
                    // and 10 up.
                    dir = GeometryUtils.wrapAngle(angle + 135);
                    int dx = this.phase * GeometryUtils.cos(dir) >> 10;
                    int dy = -(this.phase * GeometryUtils.sin(dir)) >> 10;
                    this.sideAX = this.posX + dx + 10;
                    this.sideAY = this.posY + dy - 10;
                    dir = GeometryUtils.wrapAngle(angle - 135);
                    int nx = this.phase * GeometryUtils.cos(dir) >> 10;
                    int ny = -(this.phase * GeometryUtils.sin(dir)) >> 10;
                    this.sideBX = this.posX + nx + 10;
                    this.sideBY = this.posY + ny - 10;
                }

                // Trace: phase runs 7, 4, 1, -2, -5, -8, -11, flips, then climbs back to 10 and
                // flips again, so it swings between -11 and 10.
                this.phase += this.phaseStep * 3;

                if (GeometryUtils.abs(this.phase) > 9) {
                    this.phaseStep = -this.phaseStep;
                }

                // Each tick appends new points with age 0, which render then fades out.
                UnitData point = new UnitData(this.trailX, this.trailY, 0);
                this.trail.addElement(point);
                point = new UnitData(this.tailX, this.tailY, 0);
                this.trail.addElement(point);

                if (this.animId == 5 && this.paired) {
                    point = new UnitData(this.sideAX, this.sideAY, 0);
                    this.trail.addElement(point);
                    point = new UnitData(this.sideBX, this.sideBY, 0);
                    this.trail.addElement(point);
                }

                // Storing the current position here gives the next tick's angle its reference
                // point.
                this.targetX = this.posX;
                this.targetY = this.posY;
            }
        }
    }

    public final void render(Graphics graphics) {
        // For animId 4, image 29 is drawn with 11-pixel frames chosen by 17 - age, and points drop
        // at age 18. Other kinds use image 8 with 10-pixel frames chosen by age, and points drop
        // at age 10.
        if (this.animId == 4) {
            for (int i = 0; i < this.trail.size(); i++) {
                UnitData point = (UnitData) this.trail.elementAt(i);
                GameResources.drawRegionSafe(graphics, 29, 0, (17 - point.age) * 11, 11, 11,
                        point.x, point.y, 3);
                point.age += 1;

                if (point.age >= 18) {
                    this.trail.removeElement(point);
                }
            }

        } else {
            for (int i = 0; i < this.trail.size(); i++) {
                UnitData point = (UnitData) this.trail.elementAt(i);
                GameResources.drawRegionSafe(graphics, 8, 0, point.age * 10, 10, 10,
                        point.x, point.y, 3);
                point.age += 1;

                if (point.age >= 10) {
                    this.trail.removeElement(point);
                }
            }
        }

        // The missile frame is drawn only while the missile is in flight. lookupX selects the
        // 24-pixel row and lookupY the transform, and anchor 3 centers the frame on each point.
        if (GameResources.getImageById(this.animId) != null && !this.missile.finished) {
            if (this.animId == 5) {
                Image image;

                // animId 5 draws image 3 rather than its own image: at the two side points, and at
                // the two diagonal points as well when paired.
                if ((image = GameResources.getImageById(3)) != null) {
                    graphics.drawRegion(image, 0, this.missile.lookupX * 24, 24, 24,
                            this.missile.lookupY, this.trailX, this.trailY, 3);
                    graphics.drawRegion(image, 0, this.missile.lookupX * 24, 24, 24,
                            this.missile.lookupY, this.tailX, this.tailY, 3);

                    if (this.paired) {
                        graphics.drawRegion(image, 0, this.missile.lookupX * 24, 24, 24,
                                this.missile.lookupY, this.sideAX, this.sideAY, 3);
                        graphics.drawRegion(image, 0, this.missile.lookupX * 24, 24, 24,
                                this.missile.lookupY, this.sideBX, this.sideBY, 3);
                        return;
                    }
                }

            } else {
                Image image;

                if ((image = GameResources.getImageById(this.animId)) != null) {
                    graphics.drawRegion(image, 0, this.missile.lookupX * 24, 24, 24,
                            this.missile.lookupY, this.trailX, this.trailY, 3);
                    graphics.drawRegion(image, 0, this.missile.lookupX * 24, 24, 24,
                            this.missile.lookupY, this.tailX, this.tailY, 3);
                }
            }
        }
    }
}

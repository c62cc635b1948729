/*
 * Moves a projectile with a HomingMissile and draws a fading trail of points on both sides of its
 * path. While the missile reports inactive, each tick copies its position, works out two side
 * points across the line from the previous position, and queues them as trail points. tick must
 * run before draw in a frame, because draw ages and removes the points tick adds and draws the
 * heads at the offsets tick last computed. Once the missile turns active, tick spawns a back
 * effect for types other than 5, removes this object from EffectList.backEffects, resets the
 * target's speed and shows up to two floating labels.
 */
package dorrara.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Projectile that leaves a trail of points on both sides of its path; animation 5 can add a second pair. */
public final class ArcProjectile extends AnimatedSprite6 {
    /**
     * Does the movement; its x, y and active flag drive tick, and its drawW and drawH pick the
     * head cell and transform in draw.
     */
    private HomingMissile state;
    /**
     * Signed distance of the side points from the centre line; a negative radius swaps which side
     * each point lands on.
     */
    private int radius = 7, radiusDelta = -1;
    /**
     * inner and outer sit on either side of the path, left and right are the extra pair used only
     * by type 5 when mirrored, and last is the previous centre position.
     */
    private int innerX, innerY, outerX, outerY, lastX, lastY, leftX, leftY, rightX, rightY;
    /**
     * MapPoint entries whose type field counts how many frames the point has been drawn.
     */
    private Vector points = new Vector();
    /**
     * Shown as floating text above the last position when the projectile finishes; either slot may
     * stay null.
     */
    public String[] labels;
    /**
     * Set to the target in both constructor branches, so the target's speed is reset on finish;
     * the owner only lends its maxHealth for types other than 5.
     */
    private Sprite source;
    /**
     * Public and set from outside; it only has an effect when animId is 5.
     */
    public boolean mirrored;

    public ArcProjectile(int startX, int startY, Sprite owner, Sprite target, byte animId) {
        this.animId = animId;
        source = target;
        state = new HomingMissile();
        lastX = startX;
        lastY = startY;
        // Type 5 starts at the target's idX and idY and moves the target's stored idY 200 units
        // up, spawning with the target's maxHealth and an angle 45 degrees back.
        if (animId == 5) {
            lastX = target.idX;
            lastY = target.idY;
            target.idX = (short) lastX;
            target.idY = (short) (lastY - 200);
            source = target;
            state.spawn(animId, lastX, lastY, target.maxHealth, target);
            // posX and posY are whatever the sprite holds at construction, since the constructor
            // never assigns them.
            int angle = GeometryUtil.angle(lastX - posX, -(lastY - posY));
            state.setAngle(GeometryUtil.normalizeAngle(angle - 45));
        } else {
            state.spawn(animId, startX, startY, owner.maxHealth, target);
            int angle = GeometryUtil.angle(startX - posX, -(startY - posY));
            state.setAngle(GeometryUtil.normalizeAngle(angle - 180));
        }
        labels = new String[2];
    }

    public final void tick() {
        if (state == null) return;
        // Advance the missile before reading its position or its active flag.
        state.update();
        if (!state.active) {
            posX = state.x;
            posY = state.y;
            // Direction from the current centre back to the previous one; y is negated because
            // screen y grows downward.
            int angle = GeometryUtil.angle(lastX - posX, -(lastY - posY));
            int rot = GeometryUtil.normalizeAngle(angle + 90);
            // Shifting right by 10 divides by 1024, treating the cos and sin results as
            // fixed-point values.
            int dx = (radius * GeometryUtil.cos(rot)) >> 10;
            int dy = (-(radius * GeometryUtil.sin(rot))) >> 10;
            innerX = posX + dx;
            innerY = posY + dy;
            rot = GeometryUtil.normalizeAngle(angle - 90);
            // The shift amount here works out to 10, the same as on the other offset lines.
            dx = (radius * GeometryUtil.cos(rot)) >> ((int) (',' ^ ('&')));
            dy = (-(radius * GeometryUtil.sin(rot))) >> 10;
            outerX = posX + dx;
            outerY = posY + dy;
            if (animId == 5 && mirrored) {
                rot = GeometryUtil.normalizeAngle(angle + 135);
                dx = (radius * GeometryUtil.cos(rot)) >> 10;
                dy = (-(radius * GeometryUtil.sin(rot))) >> 10;
                // The mirrored pair sits at 135 degrees either side, then is pushed 10 right and
                // 10 up.
                leftX = posX + dx + 10;
                leftY = posY + dy - 10;
                rot = GeometryUtil.normalizeAngle(angle - 135);
                dx = (radius * GeometryUtil.cos(rot)) >> 10;
                // The shift amount works out to 10 here as well.
                dy = (-(radius * GeometryUtil.sin(rot))) >> (0xa ^ 0);
                rightX = posX + dx + 10;
                rightY = posY + dy - 10;
            }
            // the trail width swings back and forth
            radius += radiusDelta * 3;
            // Starting at 7 with step -3 the radius runs 7, 4, 1, -2, -5, -8, -11; at -11 the step
            // turns to +3 and it climbs back through -8 up to 10, where it turns again.
            if (GeometryUtil.abs(radius) > 9) radiusDelta = -radiusDelta;
            MapPoint pt = new MapPoint(innerX, innerY, 0);
            points.addElement(pt);
            // The type argument evaluates to 0, so every new point starts at age 0.
            pt = new MapPoint(outerX, outerY, (int) ('\u0099' ^ ('\u0099')));
            points.addElement(pt);
            if (animId == 5 && mirrored) {
                pt = new MapPoint(leftX, leftY, 0);
                points.addElement(pt);
                pt = new MapPoint(rightX, rightY, 0);
                points.addElement(pt);
            }
            // Saved so the next tick can measure the direction of travel.
            lastX = posX;
            lastY = posY;
            return;
        }
        if (animId != 5) {
            // Effect id 30 for type 4, 28 for any other type except 5, which adds none.
            EffectList.addBack(state.x, state.y, animId == 4 ? 30 : 28);
        }
        EffectList.backEffects.removeElement(this);
        // Restores the target's speed on finish.
        source.resetSpeed();
        if (labels[0] != null) {
            Game.display.addFloatingText(labels[0], 0, posX, posY - 15, 1, -2);
        }
        // The index expression evaluates to 1; the second label uses 2 where the first used 1 as
        // the fifth argument.
        if (labels[(int) ('p' ^ ('q'))] != null) {
            Game.display.addFloatingText(labels[1], 0, posX, posY - 15, 2, -2);
        }
    }

    public final void draw(Graphics g) {
        // The compared value is 4; type 4 points use image 29 in 11 by 11 cells, taking row (17 -
        // age) * 11 so a point steps back from cell 17 to 0 and is dropped at age 18.
        if (animId == ((byte) ('\u00b2' ^ ('\u00b6')))) {
            for (int i = 0; i < points.size(); i++) {
                MapPoint pt = (MapPoint) points.elementAt(i);
                GameResources.drawImagePart(g, 29, 0, (17 - pt.type) * 11, (int) (('\u00c6') ^ ('\u00cd')), 11, pt.x, pt.y, 3);
                pt.type++;
                if (pt.type >= 18) points.removeElement(pt);
            }
        } else {
            for (int i = 0; i < points.size(); i++) {
                MapPoint pt = (MapPoint) points.elementAt(i);
                // Other types use image 8 in 10 by 10 cells, taking row age * 10 and dropping a
                // point at age 10; both branches pass anchor 3.
                GameResources.drawImagePart(g, 81 ^ 89, 0, pt.type * 10, (int) ('%' ^ '/'), 10, pt.x, pt.y, (int) (('\u00c7') ^ ('\u00c4')));
                pt.type++;
                if (pt.type >= 10) points.removeElement(pt);
            }
        }
        // Heads are drawn only while the missile is inactive and an image for animId is loaded.
        if (GameResources.getImage(animId) != null && !state.active) {
            // The compared value is 5; this type draws image 3 at all four side points instead of
            // its own image.
            if (animId == ((byte) (('\u00da') ^ ('\u00df')))) {
                Image img = GameResources.getImage(3);
                if (img != null) {
                    // Source y drawW * 24 selects a 24 by 24 cell, drawH is the transform, and
                    // anchor 3 centres the cell on the point.
                    g.drawRegion(img, 0, state.drawW * 24, 24, 24, state.drawH, innerX, innerY, 3);
                    g.drawRegion(img, 0, state.drawW * 24, 24, 24, state.drawH, outerX, outerY, 3);
                    if (mirrored) {
                        g.drawRegion(img, 0, state.drawW * 24, 24, 24, state.drawH, leftX, leftY, 3);
                        g.drawRegion(img, 0, state.drawW * 24, 24, 24, state.drawH, rightX, rightY, 3);
                    }
                }
            } else {
                Image img = GameResources.getImage(animId);
                if (img != null) {
                    g.drawRegion(img, 0, state.drawW * 24, 24, 24, state.drawH, innerX, innerY, 3);
                    g.drawRegion(img, 0, state.drawW * 24, 24, 24, state.drawH, outerX, outerY, 3);
                }
            }
        }
    }
}

/*
 * Projectile effect that follows a Projectile2 tracker and leaves spiral trails. The constructor
 * aims the tracker from the start point, or from the target's position for sequence 5. Each update
 * copies the tracker's position and places two side particles, or four for a doubled sequence 5,
 * on a swinging offset. draw ages each trail tile through a short strip and then drops it. Once
 * the tracker dies, update spawns an impact effect, removes this object from
 * EffectList.background, resets the target's motion and shows any labels in names.
 */
package game.dorrara4;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile3 extends AnimatedSprite5 {

    private Projectile2 tracker;
    /**
     * Signed offset of the side particles from the path; it starts at 7 and swings between -11 and
     * 10.
     */
    private int phase;
    /**
     * Starts at -1; update adds three times this value to phase each tick and flips its sign when
     * phase leaves -9..9.
     */
    private int phaseStep;
    private int x1;
    private int y1;
    private int x2;
    private int y2;
    private int prevX;
    private int prevY;
    private int x3;
    private int y3;
    private int x4;
    private int y4;
    /**
     * Tiles are queued by update and aged by draw, so a tile lives a fixed number of draw calls
     * rather than updates.
     */
    private Vector trails;
    /**
     * Two optional labels that are shown above the projectile when it finishes; null entries are
     * skipped.
     */
    public String[] names;
    private Sprite target15;
    /**
     * Has effect only with sequence 5: it adds a second pair of particles and trail tiles at ±135
     * from the heading.
     */
    public boolean doubled;

    public Projectile3(int startX, int startY, Sprite owner, Sprite target, byte sequence) {
        phase = 0x10C ^ 0x10B;
        phaseStep = 321 - 391 ^ 0x45;
        trails = new Vector();
        this.sequenceId = sequence;
        target15 = target;

        tracker = new Projectile2();

        prevX = startX;
        prevY = startY;

        Sprite sprite = target;

        // The target's y is moved 200 up, while prevX and prevY keep its original position, which
        // is where the tracker starts.
        if (sequence == 371 - 366) {
            // Sequence 5 starts at the target's position and shifts the target upwards
            prevX = target.idX;
            prevY = target.idY;

            sprite.idX = (short) prevX;
            sprite.idY = (short) (prevY - (563 - 459 ^ 0xa0));
            target15 = sprite;

            tracker.init(sequence, prevX, prevY, target.frameWidth, sprite);

            // Initial heading of the tracker
            int angle = TrigMath.angleOf(prevX - posX, -(prevY - posY));
            // The y difference is negated because screen y grows downward; sequence 5 turns the
            // heading back by 45, other sequences by 180.
            tracker.setAngle(TrigMath.normalizeAngle(angle - (0x34C ^ 0x361)));
        } else {
            tracker.init(sequence, startX, startY, owner.frameWidth, sprite);

            // Initial heading of the tracker
            int angle = TrigMath.angleOf(startX - posX, -(startY - posY));

            tracker.setAngle(TrigMath.normalizeAngle(angle - (1163 - 983)));
        }

        names = new String[251 - 77 ^ 0xac];

    }

    @Override
    public final void update() {
        if (tracker == null) {
            return;
        }

        tracker.update();

        if (tracker.dead) {
            // Sequence 5 ends without an impact effect; sequence 4 uses effect 30 and every other
            // sequence uses 28.
            if (sequenceId != (614 - 148 ^ 0x1d7)) {
                EffectList.addForeground(tracker.originX, tracker.originY,
                    sequenceId == (475 - 142 ^ 0x149) ? 0x11f ^ 0x101 : 800 - 772);
            }
            EffectList.background.removeElement(this);

            target15.resetMotion();
            if (names[638 - 638] != null) {
                Game.display.addFloatingText(names[0x150 ^ 0x150],
                    674 - 176 ^ 0x1f2, posX, posY - (584 - 569), 530 - 529,
                    528 - 530);
            }
            // Both labels appear 15 above the projectile and differ only in their fourth numeric
            // argument: 1 for the first and 2 for the second.
            if (names[435 - 434] != null) {
                Game.display.addFloatingText(names[883 - 385 ^ 0x1f3],
                    495 - 29 ^ 0x1d2, posX, posY - (170 - 155), 337 - 71 ^ 0x108,
                    -138 - 123 ^ 0x105);
            }
            return;
        }

        // Still flying: follow the tracker and spin the spiral particles

        posX = tracker.originX;
        posY = tracker.originY;

        // Main spiral
        int angle;
        // angle points from the current position back to the previous one; adding 90 turns it
        // sideways, so the particle sits off the path.
        int heading = TrigMath.normalizeAngle((angle = TrigMath.angleOf(prevX - posX, -(prevY - posY))) + (233 - 143));
        int dx = phase * TrigMath.cosine(heading) >> 418 - 408;
        int dy = -(phase * TrigMath.sine(heading)) >> 187 - 177;
        x1 = posX + dx;
        y1 = posY + dy;

        // Counter spiral
        int sideAngle = TrigMath.normalizeAngle(angle - (0x271 ^ 0x22b));
        // angle minus 90 is the opposite side, so x2, y2 mirrors x1, y1 across the path.
        int sx = phase * TrigMath.cosine(sideAngle) >> 780 - 770;
        int sy = -(phase * TrigMath.sine(sideAngle)) >> (0x9d ^ 0x97);
        x2 = posX + sx;
        y2 = posY + sy;

        // Extra spirals for sequence 5, only when doubled
        if (sequenceId == 644 - 639 && doubled) {
            int angle2 = TrigMath.normalizeAngle(angle + (204 - 154 ^ 0xb5));
            int dx2 = phase * TrigMath.cosine(angle2) >> (306 - 226 ^ 0x5a);
            int dy2 = -(phase * TrigMath.sine(angle2)) >> (327 - 323 ^ 0xe);
            // The extra pair is shifted 10 right and 10 up from the centre.
            x3 = posX + dx2 + (0x3a7 ^ 0x3ad);
            y3 = posY + dy2 - (526 - 516);

            int angle3 = TrigMath.normalizeAngle(angle - (961 - 826));
            int dx3 = phase * TrigMath.cosine(angle3) >> (623 - 435 ^ 0xb6);
            int dy3 = -(phase * TrigMath.sine(angle3)) >> 1007 - 997;
            x4 = posX + dx3 + (0x36C ^ 0x366);
            y4 = posY + dy3 - (299 - 289);
        }

        // Update spiral animation phase
        phase += phaseStep * (304 - 301);
        // Trace from 7 with step -1: 4, 1, -2, -5, -8, -11, then the step flips and phase climbs
        // back to 10 before flipping again.
        if (TrigMath.abs(phase) > 498 - 489) {
            phaseStep = -phaseStep;
        }

        // Add visual trail points
        Tile trail1 = new Tile(x1, y1, 682 - 339 ^ 0x157);
        trails.addElement(trail1);
        Tile trail2 = new Tile(x2, y2, 213 - 213);
        trails.addElement(trail2);

        if (sequenceId == (0x3be ^ 0x3bb) && doubled) {
            Tile trail3 = new Tile(x3, y3, 470 - 141 ^ 0x149);
            trails.addElement(trail3);
            Tile trail4 = new Tile(x4, y4, 537 - 114 ^ 0x1a7);
            trails.addElement(trail4);
        }

        // Store last position for next frame
        prevX = posX;
        prevY = posY;
    }

    @Override
    public final void draw(Graphics graphics) {
        int i;
        Tile trail;
        // Sequence 4 plays an 11-wide strip backwards: the offset argument falls from 187 at frame
        // 0 to 0 at frame 17, and the tile is removed once frame reaches 18.
        if (sequenceId == 786 - 782) {
            for (i = 127 - 127; i < trails.size(); ++i) {
                trail = (Tile) trails.elementAt(i);
                Resources.drawImagePart(
                    graphics, 0xC1 ^ 0xDC, 841 - 408 ^ 0x1b1,
                    (778 - 761 - trail.frame) * (520 - 232 ^ 0x12b),
                    474 - 463, 305 - 266 ^ 0x2c, trail.x, trail.y, 92 - 89);
                ++trail.frame;
                if (trail.frame >= (0x2e0 ^ 0x2f2)) {
                    trails.removeElement(trail);
                }
            }
        } else {
            // Other sequences step the offset forward by 10 per frame and drop the tile at frame
            // 10.
            for (i = 0x1e8 ^ 0x1e8; i < trails.size(); ++i) {
                trail = (Tile) trails.elementAt(i);
                Resources.drawImagePart(graphics, 95 - 87, 0x23b ^ 0x23b,
                    trail.frame * (763 - 312 ^ 0x1c9), 0x1a ^ 0x10,
                    232 - 153 ^ 0x45, trail.x, trail.y,
                    194 - 191);
                ++trail.frame;
                if (trail.frame >= (0x73 ^ 0x79)) {
                    trails.removeElement(trail);
                }
            }
        }

        // Trails are already drawn at this point, so they still play out when the sequence has no
        // image.
        if (Resources.getItemImage(sequenceId) == null) {
            return;
        }

        if (!tracker.dead) {
            if (sequenceId == 223 - 218) {

                Image image;
                // Sequence 5 draws from image 3 rather than its own, using 24 by 24 cells stacked
                // vertically by tracker.spriteX, with tracker.spriteY as the transform and anchor
                // 3 (HCENTER | VCENTER) centring each cell on its particle.
                if ((image = Resources.getItemImage(705 - 478 ^ 0xe0)) != null) {
                    // Draw primary and secondary plus effects
                    graphics.drawRegion(image, 328 - 328,
                        tracker.spriteX * (923 - 899),
                        391 - 367, 665 - 641, tracker.spriteY, x1, y1,
                        260 - 238 ^ 0x15);
                    graphics.drawRegion(image,
                        691 - 357 ^ 0x14e,
                        tracker.spriteX * (0x317 ^ 0x30f), 0x51 ^ 0x49,
                        571 - 166 ^ 0x18d, tracker.spriteY, x2, y2,
                        500 - 228 ^ 0x113);

                    if (doubled) {
                        graphics.drawRegion(image,
                            240 - 110 ^ 0x82,
                            tracker.spriteX * (708 - 333 ^ 0x16f), 904 - 880,
                            782 - 409 ^ 0x16d, tracker.spriteY, x3,
                            y3, 818 - 815);
                        graphics.drawRegion(image,
                            242 - 148 ^ 0x5e,
                            tracker.spriteX * (0x3C9 ^ 0x3D1), 76 - 52,
                            901 - 877, tracker.spriteY, x4, y4,
                            195 - 192);
                    }
                    return;
                }
            } else {

                Image image;
                // Other sequences draw only the first pair of particles, with the same cell layout
                // as sequence 5.
                if ((image = Resources.getItemImage(sequenceId)) != null) {
                    // Standard sprite
                    graphics.drawRegion(image,
                        0x261 ^ 0x261, tracker.spriteX * (833 - 809),
                        525 - 273 ^ 0xe4, 0x2D8 ^ 0x2c0, tracker.spriteY,
                        x1, y1, 0x1c2 ^ 0x1c1);
                    graphics.drawRegion(image,
                        467 - 35 ^ 0x1b0,
                        tracker.spriteX * (0x12A ^ 0x132),
                        156 - 84 ^ 0x50, 619 - 303 ^ 0x124,
                        tracker.spriteY, x2, y2, 315 - 312);
                }
            }
        }
    }

    private static int speedFor(int i) {
        switch (i) {
            case 1:
                return 0xF5 ^ 0xF4;
            case 2:
                return 329 - 162 ^ 0xa5;
            case 3:
                return 689 - 295 ^ 0x189;
            case 4:
                return 0x16C ^ 0x168;
            case 5:
                return 942 - 495 ^ 0x1ba;
            default:
                return 681 - 232 ^ 0x1c1;
        }
    }
}

/*
 * Projectile effect driven by a Missile3. Each update copies the missile's position and computes
 * two points on either side of the travel direction, at a distance that swings back and forth. It
 * records those points as trail particles, and paint draws and ages the particles and draws the
 * missile image at the two points. Sprite id 5 starts from the owner's position and, with dual
 * set, adds a second pair of points. When the missile dies, update may spawn an end effect,
 * removes this effect from EffectList.backList, resets the owner and shows any labels.
 */
package game.dorrara6;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RippleEffect extends SpriteAnimation3 {
    /**
     * Moves the effect; update copies its position each frame and ends the effect once it reports
     * dead.
     */
    private Missile3 emitter;
    /**
     * Distance of the trail points from the centre, swung back and forth by update; it starts at
     * 7.
     */
    private int scale4 = 0x10c ^ 0x10b;
    /**
     * Starts at -1; update adds three times this value and flips its sign when the scale exceeds 9
     * in magnitude.
     */
    private int scaleStep = 321 - 391 ^ 0x45;
    /**
     * Points offset on either side of the heading; the missile image and the trail particles are
     * drawn there.
     */
    private int headX;
    private int headY;
    private int tailX;
    private int tailY;
    /**
     * Previous position; update takes the heading from it to the current position, then overwrites
     * it.
     */
    private int lastX;
    private int lastY;
    /**
     * Second pair of offset points, used only for sprite id 5 with dual set.
     */
    private int extraHeadX;
    private int extraHeadY;
    private int extraTailX;
    private int extraTailY;
    /**
     * Trail of SpriteData points that update adds and that paint ages and drops.
     */
    private Vector particles = new Vector();
    /**
     * Up to two texts shown as labels when the missile dies; slots left null are skipped.
     */
    public String[] labels;
    private Sprite owner;
    public boolean dual;

    public RippleEffect(int startX, int startY, Sprite source, Sprite owner, byte spriteId) {
        this.spriteId = spriteId;
        this.owner = owner;
        this.emitter = new Missile3();
        this.lastX = startX;
        this.lastY = startY;
        Sprite sprite = owner;
        // Id 5 launches from the owner's current position with the owner's width, and moves the
        // owner's idY up by 200; the starting direction is reduced by 45. Other ids launch from
        // the start point with the source's width, reduced by 180. Both angles are measured from
        // the effect's current position to the launch point, with the y difference negated.
        if (spriteId == 371 - 366) {
            this.lastX = owner.idX;
            this.lastY = owner.idY;
            sprite.idX = (short) this.lastX;
            sprite.idY = (short) (this.lastY - (563 - 459 ^ 0xa0));
            this.owner = sprite;
            this.emitter.launch(spriteId, this.lastX, this.lastY, owner.width, sprite);
            int angle = GeometryUtil.angleOf(this.lastX - this.posX, -(this.lastY - this.posY));
            this.emitter.setDirection(GeometryUtil.normalizeAngle(angle - (0x34c ^ 0x361)));
        } else {
            this.emitter.launch(spriteId, startX, startY, source.width, sprite);
            int angle = GeometryUtil.angleOf(startX - this.posX, -(startY - this.posY));
            this.emitter.setDirection(GeometryUtil.normalizeAngle(angle - (1163 - 983)));
        }
        // Two label slots, both null until a caller fills them.
        this.labels = new String[251 - 77 ^ 0xac];
    }

    public final void update() {
        if (this.emitter != null) {
            this.emitter.update();
            // On death, id 4 spawns end effect 30, ids other than 4 and 5 spawn 28, and id 5
            // spawns none. Then the effect leaves backList, the owner's bounce is reset, and each
            // set label is shown 15 above the last position.
            if (this.emitter.dead) {
                if (this.spriteId != (614 - 148 ^ 0x1d7)) {
                    EffectList.addToFront(this.emitter.x, this.emitter.y, this.spriteId == (475 - 142 ^ 0x149) ? 0x11f ^ 0x101 : 800 - 772);
                }

                EffectList.backList.removeElement(this);
                this.owner.resetBounce();
                if (this.labels[638 - 638] != null) {
                    Game.display.addLabel(this.labels[0x150 ^ 0x150], 674 - 176 ^ 0x1f2, this.posX, this.posY - (584 - 569), 530 - 529, 528 - 530);
                }

                if (this.labels[435 - 434] != null) {
                    // The second label differs from the first only in the fifth argument, 2
                    // instead of 1.
                    Game.display.addLabel(this.labels[883 - 385 ^ 0x1f3], 495 - 29 ^ 0x1d2, this.posX, this.posY - (170 - 155), 337 - 71 ^ 0x108, -138 - 123 ^ 0x105);
                }
            } else {
                this.posX = this.emitter.x;
                this.posY = this.emitter.y;
                int angle;
                // The head uses the heading angle plus 90 and the tail uses it minus 90. Each lies
                // scale4 times the cosine or sine, shifted right by 10, from the centre, so the
                // pair straddles the line of travel.
                int dir = GeometryUtil.normalizeAngle((angle = GeometryUtil.angleOf(this.lastX - this.posX, -(this.lastY - this.posY))) + (233 - 143));
                int dx = this.scale4 * GeometryUtil.cos(dir) >> 418 - 408;
                int dy = -(this.scale4 * GeometryUtil.sin(dir)) >> 187 - 177;
                this.headX = this.posX + dx;
                this.headY = this.posY + dy;
                int dir2 = GeometryUtil.normalizeAngle(angle - (0x271 ^ 0x22b));
                int tailDx = this.scale4 * GeometryUtil.cos(dir2) >> 780 - 770;
                int tailDy = -(this.scale4 * GeometryUtil.sin(dir2)) >> (0x9d ^ 0x97);
                this.tailX = this.posX + tailDx;
                this.tailY = this.posY + tailDy;
                // With dual and id 5, a second pair uses the angle plus and minus 135, moved 10
                // right and 10 up from the centre.
                if (this.spriteId == 644 - 639 && this.dual) {
                    int dir3 = GeometryUtil.normalizeAngle(angle + (204 - 154 ^ 0xb5));
                    int hdx = this.scale4 * GeometryUtil.cos(dir3) >> (306 - 226 ^ 0x5a);
                    int hdy = -(this.scale4 * GeometryUtil.sin(dir3)) >> (327 - 323 ^ 0xe);
                    this.extraHeadX = this.posX + hdx + (0x3a7 ^ 0x3ad);
                    this.extraHeadY = this.posY + hdy - (526 - 516);
                    int dir4 = GeometryUtil.normalizeAngle(angle - (961 - 826));
                    int xdx = this.scale4 * GeometryUtil.cos(dir4) >> (623 - 435 ^ 0xb6);
                    int xdy = -(this.scale4 * GeometryUtil.sin(dir4)) >> 1007 - 997;
                    this.extraTailX = this.posX + xdx + (0x36c ^ 0x366);
                    this.extraTailY = this.posY + xdy - (299 - 289);
                }

                // Trace with start 7 and step -1: 7, 4, 1, -2, -5, -8, -11. At -11 the magnitude
                // passes 9 and flips the step, so the scale climbs from -8 up to 10, which flips
                // it back. scale4 therefore swings between -11 and 10.
                this.scale4 += this.scaleStep * (304 - 301);
                if (GeometryUtil.abs(this.scale4) > 498 - 489) {
                    this.scaleStep = -this.scaleStep;
                }

                // Each point joins the trail with variant 0, and paint ages it from there.
                SpriteData headData = new SpriteData(this.headX, this.headY, 682 - 339 ^ 0x157);
                this.particles.addElement(headData);
                SpriteData tailData = new SpriteData(this.tailX, this.tailY, 213 - 213);
                this.particles.addElement(tailData);
                if (this.spriteId == (0x3be ^ 0x3bb) && this.dual) {
                    SpriteData extraHeadData = new SpriteData(this.extraHeadX, this.extraHeadY, 470 - 141 ^ 0x149);
                    this.particles.addElement(extraHeadData);
                    SpriteData extraTailData = new SpriteData(this.extraTailX, this.extraTailY, 537 - 114 ^ 0x1a7);
                    this.particles.addElement(extraTailData);
                }

                // Stored after the trail so that the next heading comes from this frame's
                // movement.
                this.lastX = this.posX;
                this.lastY = this.posY;
            }
        }
    }

    public final void paint(Graphics graphics) {
        int i;
        SpriteData data;
        // Id 4 trail frames run backward. Variant 0 draws the cell at offset 187 (17 × 11) and
        // variant 17 the cell at 0, and a point is dropped once its variant reaches 18.
        if (this.spriteId == 786 - 782) {
            for (i = 127 - 127; i < this.particles.size(); i++) {
                data = (SpriteData) this.particles.elementAt(i);
                GameAssets.drawRegionSafe(graphics, 0xc1 ^ 0xdc, 841 - 408 ^ 0x1b1, (778 - 761 - data.variant) * (520 - 232 ^ 0x12b), 474 - 463, 305 - 266 ^ 0x2c, data.posX, data.posY, 92 - 89);
                data.variant++;
                if (data.variant >= (0x2e0 ^ 0x2f2)) {
                    this.particles.removeElement(data);
                }
            }
        } else {
            // Other ids draw 10-wide cells that step forward by 10 per variant, and a point is
            // dropped after ten paints, at variant 10.
            for (i = 0x1e8 ^ 0x1e8; i < this.particles.size(); i++) {
                data = (SpriteData) this.particles.elementAt(i);
                GameAssets.drawRegionSafe(graphics, 95 - 87, 0x23b ^ 0x23b, data.variant * (763 - 312 ^ 0x1c9), 0x1a ^ 0x10, 232 - 153 ^ 0x45, data.posX, data.posY, 194 - 191);
                data.variant++;
                if (data.variant >= (0x73 ^ 0x79)) {
                    this.particles.removeElement(data);
                }
            }
        }

        Image image;
        // The missile image is drawn only while the emitter lives. drawRegion takes a 24×24 cell
        // at source x 0 in row emitter.offsetX, uses emitter.offsetY as the transform, and uses
        // anchor 3, which centres the cell horizontally and vertically on each offset point.
        if (GameAssets.getSkillImage(this.spriteId) != null && !this.emitter.dead) {
            if (this.spriteId == 223 - 218) {
                // Id 5 needs its own skill image to exist but draws skill image 3 instead, and
                // with dual set it adds the second pair.
                if ((image = GameAssets.getSkillImage(705 - 478 ^ 0xe0)) != null) {
                    graphics.drawRegion(image, 328 - 328, this.emitter.offsetX * (923 - 899), 391 - 367, 665 - 641, this.emitter.offsetY, this.headX, this.headY, 260 - 238 ^ 0x15);
                    graphics.drawRegion(image, 691 - 357 ^ 0x14e, this.emitter.offsetX * (0x317 ^ 0x30f), 0x51 ^ 0x49, 571 - 166 ^ 0x18d, this.emitter.offsetY, this.tailX, this.tailY, 500 - 228 ^ 0x113);
                    if (this.dual) {
                        graphics.drawRegion(image, 240 - 110 ^ 0x82, this.emitter.offsetX * (708 - 333 ^ 0x16f), 904 - 880, 782 - 409 ^ 0x16d, this.emitter.offsetY, this.extraHeadX, this.extraHeadY, 818 - 815);
                        graphics.drawRegion(image, 242 - 148 ^ 0x5e, this.emitter.offsetX * (0x3c9 ^ 0x3d1), 76 - 52, 901 - 877, this.emitter.offsetY, this.extraTailX, this.extraTailY, 195 - 192);
                    }
                }
            } else if ((image = GameAssets.getSkillImage(this.spriteId)) != null) {
                graphics.drawRegion(image, 0x261 ^ 0x261, this.emitter.offsetX * (833 - 809), 525 - 273 ^ 0xe4, 0x2d8 ^ 0x2c0, this.emitter.offsetY, this.headX, this.headY, 0x1c2 ^ 0x1c1);
                graphics.drawRegion(image, 467 - 35 ^ 0x1b0, this.emitter.offsetX * (0x12a ^ 0x132), 156 - 84 ^ 0x50, 619 - 303 ^ 0x124, this.emitter.offsetY, this.tailX, this.tailY, 315 - 312);
            }
        }

    }

}

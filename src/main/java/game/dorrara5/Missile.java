/*
 * Moves a projectile along a circular arc, then plays impact effects where it lands. The
 * constructor turns a start point and an end point into a circle: a pivot off to one side of the
 * straight line, a radius, and the angles where the arc begins and ends. Each update steps the
 * angle around that pivot and checks for arrival. On arrival it adds a label, particles and
 * effects at the landing point and takes itself out of EffectList.backList. draw paints a marker
 * along the straight chord plus either an overlay or three jittering animated copies, chosen by
 * spriteId.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class Missile extends AnimatedSprite5 {
    private short startX;
    private short startY;
    /**
     * Degrees the angle advances per update; update lowers it when a step covers more than 10
     * pixels.
     */
    private short speed = 10;
    private short originX;
    private short originY;
    private short targetX;
    private short targetY;
    private short range;
    private short angle;
    private short facing;
    private short targetAngle;
    private short direction;
    private int ownerId;
    /**
     * Frame counters for three drawn copies. They start at 0, 2 and 4 so the copies animate out of
     * step.
     */
    private int[] frames;
    private int prevX;
    private int prevY;
    private static String[] s;

    static {
        Static.regClass(94);
        // Fills s when the class loads, so update can read the label strings.
        initStrings();
    }

    public Missile(int startX, int startY, int targetX, int targetY, int ownerLevelId) {
        this.frames = new int[]{0, 2, 4};
        this.ownerId = ownerLevelId;
        // Picks which way the arc bends and sweeps. It is +1 when the first point lies left of the
        // second, otherwise -1.
        if (startX < targetX) {
            this.direction = 1;
        } else {
            this.direction = -1;
        }

        // The first point goes into originX/originY, where arrival effects play. The second point
        // becomes startX/startY and the initial position, so flight begins at the second point and
        // ends at the first.
        this.originX = (short)startX;
        this.originY = (short)startY;
        this.startX = (short)targetX;
        this.posX = this.startX;
        this.startY = (short)targetY;
        this.posY = this.startY;
        // Heading from the launch point toward the origin. y is negated because screen y grows
        // downward. facing keeps this straight-line heading for draw.
        this.angle = (short)GeometryMath.atan2Degrees(startX - targetX, -(startY - targetY));
        this.facing = this.angle;
        int distance;
        // Half the distance along the heading, reaching the midpoint of the chord. The >>10
        // rescales the 1024-scaled cos/sin results.
        int midX = (distance = GeometryMath.distance(startX, startY, targetX, targetY)) / 2 * GeometryMath.cos(GeometryMath.normalizeAngle(this.angle)) >> 10;
        int midY = -(distance / 2 * GeometryMath.sin(GeometryMath.normalizeAngle(this.angle))) >> 10;
        int normal = GeometryMath.normalizeAngle(this.angle + 90 * this.direction);
        int bulge = distance / 3;
        int spare = 0;
        int tilt;
        // tilt shrinks the bulge for flatter shots. Facing 90 gives tilt 0 and offset
        // distance/3+45. Facing 0 gives tilt 45 and offset distance/3. Facing 300 gives
        // |300-270|/2 = 15 and offset distance/3+30.
        if (this.facing < 180) {
            tilt = GeometryMath.abs(this.facing - 90) / 2;
        } else {
            tilt = GeometryMath.abs(this.facing - 270) / 2;
        }

        int offset;
        // Offset vector along the normal, perpendicular to the heading, on the side picked by
        // direction.
        int offsetX = (offset = bulge + (45 - tilt)) * GeometryMath.cos(GeometryMath.normalizeAngle(normal)) >> 10;
        int offsetY = -(offset * GeometryMath.sin(GeometryMath.normalizeAngle(normal))) >> 10;
        // pivot of the arc: midpoint pushed sideways from the straight line
        this.targetX = (short)(targetX + midX + offsetX);
        this.targetY = (short)(targetY + midY + offsetY);
        // The pivot lies on the perpendicular bisector of the two points, so range also reaches
        // the origin, up to rounding. The arc runs from angle (the launch point seen from the
        // pivot) to targetAngle (the origin seen from the pivot).
        this.range = (short)GeometryMath.distance(this.targetX, this.targetY, targetX, targetY);
        this.angle = (short)GeometryMath.atan2Degrees(targetX - this.targetX, -(targetY - this.targetY));
        this.targetAngle = (short)GeometryMath.atan2Degrees(startX - this.targetX, -(startY - this.targetY));
    }

    public final void update() {
        // Steps around the pivot and places the position on the circle of radius range.
        this.angle = (short)GeometryMath.normalizeAngle(this.angle + this.speed * this.direction);
        int dx = this.range * GeometryMath.cos(GeometryMath.normalizeAngle(this.angle)) >> 10;
        int dy = -(this.range * GeometryMath.sin(GeometryMath.normalizeAngle(this.angle))) >> 10;
        this.prevX = this.posX;
        this.prevY = this.posY;
        // With spriteId 1, posX stays fixed and only the vertical motion applies.
        if (this.spriteId != 1) {
            this.posX = this.targetX + dx;
        }
        this.posY = this.targetY + dy;
        int moved;
        // A step longer than 10 pixels lowers speed. For example, moved 17 gives 10 - 7/2 = 7, and
        // moved 23 gives 10 - 3/2 = 9.
        if ((moved = GeometryMath.distance(this.prevX, this.prevY, this.posX, this.posY)) > 10) {
            this.speed = (short)(10 - moved % 10 / 2);
        }

        // Arrival is declared once the angle comes within one step of targetAngle.
        if (GeometryMath.abs(this.angle - this.targetAngle) < this.speed) {
            if (this.spriteId != 1) {
                if (this.ownerId != 0) {
                    // The label sits 45 pixels above the landing point. A nonzero ownerId is
                    // appended to s[0]; ownerId 0 uses s[1] alone.
                    Game.display.addLabel(new StringBuffer(s[0]).append(this.ownerId).toString(), 0, this.originX, this.originY - 45, 1, -2);
                } else {
                    Game.display.addLabel(s[1], 0, this.originX, this.originY - 45, 1, -2);
                }
            }

            EffectList.addToBack(this.originX, this.originY - 10, 12);
            ParticleSystem particle = null;
            // spriteId 1 puts its particles in the back list and adds a back effect of kind 48.
            // Other sprites put their particles in front.
            if (this.spriteId != 1) {
                particle = new ParticleSystem(this.originX, this.originY, 28, 3, 32, 31, false, false);
                EffectList.frontList.addElement(particle);
            } else {
                particle = new ParticleSystem(this.originX, this.originY, 28, 3, 32, 31, false, true);
                EffectList.backList.addElement(particle);
                EffectList.addToBack(this.originX, this.originY, 48);
            }

            // After the impact effects are queued, the missile removes itself from backList. Only
            // spriteId 1 adds a SpriteAnimator at the landing point.
            EffectList.backList.removeElement(this);
            if (this.spriteId == 1) {
                EffectList.frontList.addElement(new SpriteAnimator(this.originX, this.originY, null));
            }
        }

    }

    public final void draw(Graphics graphics) {
        int length;
        // The marker is drawn on the straight line from the launch point along facing, as far out
        // as the missile currently is from that point. Anchor 3 centers the image on that point
        // horizontally and vertically.
        int dx = (length = GeometryMath.distance(this.startX, this.startY, this.posX, this.posY)) * GeometryMath.cos(GeometryMath.normalizeAngle(this.facing)) >> 10;
        int dy = -(length * GeometryMath.sin(GeometryMath.normalizeAngle(this.facing))) >> 10;
        graphics.drawImage(Resources.cursorImage, this.startX + dx, this.startY + dy, 3);
        if (this.spriteId == 1) {
            graphics.drawImage(Resources.overlayImage, this.posX, this.posY, 3);
            return;
        }
        // Each of the three copies is drawn from source offset frames[i]*14 with random jitter.
        // Each counter is advanced and wrapped to the range 0..4.
        for (int i = 0; i < 3; ++i) {
            Resources.drawRegionImage(graphics, 4, 0, this.frames[i] * 14, 14, 14, this.posX + Resources.randomBelow(10) - 5, this.posY + Resources.randomBelow(10) - 10, 3);
            ++this.frames[i];
            if (this.frames[i] >= 5) {
                this.frames[i] = 0;
            }
        }
    }

    private static int identityIndex(int i) {
        switch (i) {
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
     * XORs every char with key combined with one of seven masks chosen by position mod 7. It then
     * splits the result into entries stored in out from offset onward and interns them.
     */
    private static void decrypt(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 41057;
                    break;
                case 1:
                    mask = 56285;
                    break;
                case 2:
                    mask = 31746;
                    break;
                case 3:
                    mask = 47928;
                    break;
                case 4:
                    mask = 62579;
                    break;
                case 5:
                    mask = 38366;
                    break;
                default:
                    mask = 43273;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // each entry is a length char followed by that many chars
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void initStrings() {
        // Room for the two label strings that update reads.
        s = new String[2];
        decrypt("", 26459, s, 0);
        int packed = 17386 << 16 | 22567;
    }

    public static void clears() {
    }
}

/*
 * A projectile sprite that curves from a start point to a target along a circular arc, then spawns
 * hit effects and removes itself. The constructor picks the turning direction, places an arc
 * centre beside the straight path and records the start and end angles around that centre. Each
 * update steps the angle until it comes within one step of the end angle. Draw paints a trail
 * along the first heading plus either one image or three jittering animated frames. Arrival takes
 * the shot out of EffectList.backEffects. A two-entry string table, built once when the class
 * loads, supplies the hit text.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingShot extends AnimatedSprite3 {
    private short angle;
    /**
     * Degrees added per update, starting at 10 (0x39b ^ 0x391); update retunes it to between 6 and
     * 10 once a single step moves more than 10 pixels.
     */
    private short angleStep = (short) (0x39b ^ 0x391);
    private short centerX;
    private short centerY;
    private short radius;
    private short endAngle;
    private short startX;
    private short startY;
    private short targetX;
    private short targetY;
    private short heading;
    private short spin;
    private int damage;
    private int prevX;
    private int prevY;
    private int[] frames;
    private static String[] strings;

    static {
        // Runs on first use of the class, so the string table exists before any shot reports a
        // hit.
        Static.regClass(94);
        cinitclone();
    }

    public HomingShot(int toX, int toY, int fromX, int fromY, int damage) {
        int[] initialFrames = new int[840 - 837];
        // Sets the three animation phases to {0, 2, 4}, so the three drawn sub-frames never show
        // the same cell together.
        initialFrames[311 - 59 ^ 0xfd] = 0x1a9 ^ 0x1ab;
        initialFrames[92 - 90] = 0x18f ^ 0x18b;
        frames = initialFrames;
        this.damage = damage;
        // spin is +1 when the target lies left of the start and -1 otherwise; it sets both the
        // turning direction and the side the arc bows toward.
        if (toX < fromX) {
            spin = (short) (541 - 540);
        } else {
            spin = (short) (557 - 558);
        }
        targetX = (short) toX;
        targetY = (short) toY;
        x = startX = (short) fromX;
        y = startY = (short) fromY;
        // heading stays fixed from here on and also steers the trail in draw; Y is negated so that
        // up on screen counts as a positive angle.
        angle = (short) GeometryUtil.atan2Deg(toX - fromX, -(toY - fromY));
        heading = angle;
        // The shot flies along an arc whose centre is pushed sideways from the straight line.
        int distance;
        // This first offset is half the distance along the heading, which reaches the midpoint of
        // the path; the >> 10 treats the cos and sin results as fixed point scaled by 1024.
        int offsetX = (distance = GeometryUtil.distance(toX, toY, fromX, fromY)) / (512 - 271 ^ 0xf3)
                * GeometryUtil.cos(GeometryUtil.normalizeAngle(angle)) >> (0x147 ^ 0x14d);
        int offsetY = -(distance / (450 - 384 ^ 0x40) * GeometryUtil.sin(GeometryUtil.normalizeAngle(angle)))
                >> (417 - 249 ^ 0xa2);
        // Perpendicular to the heading, turned 90 degrees toward the side chosen by spin.
        int sideAngle = GeometryUtil.normalizeAngle(angle + (358 - 268) * spin);
        int third = distance / (297 - 294);
        int zero = 0x17f ^ 0x17f;
        int bend;
        // bend is half the gap between the heading and the nearest vertical (90 below 180, 270
        // otherwise): a heading of 0 gives 45 and a heading of 90 gives 0.
        if (heading < (0x311 ^ 0x3a5)) {
            bend = GeometryUtil.abs(heading - (642 - 172 ^ 0x18c)) / (824 - 493 ^ 0x149);
        } else {
            bend = GeometryUtil.abs(heading - (973 - 703)) / (759 - 275 ^ 0x1e6);
        }
        int armLength;
        // The arm is a third of the distance plus 45 minus bend. For a 90-pixel shot heading 90 it
        // is 30 + 45 = 75; heading 0 gives only 30, so near-vertical shots bow out further.
        int armX = (armLength = third + (453 - 408 - bend)) * GeometryUtil.cos(GeometryUtil.normalizeAngle(sideAngle))
                >> (399 - 211 ^ 0xb6);
        int armY = -(armLength * GeometryUtil.sin(GeometryUtil.normalizeAngle(sideAngle))) >> 855 - 845;
        centerX = (short) (fromX + offsetX + armX);
        centerY = (short) (fromY + offsetY + armY);
        // The radius and both angles are measured from the centre, so update can walk the circle
        // from the start point to the target.
        radius = (short) GeometryUtil.distance(centerX, centerY, fromX, fromY);
        angle = (short) GeometryUtil.atan2Deg(fromX - centerX, -(fromY - centerY));
        endAngle = (short) GeometryUtil.atan2Deg(toX - centerX, -(toY - centerY));
    }

    public final void update() {
        // Moves one step around the circle and rebuilds the position from the centre plus the
        // radius vector.
        angle = (short) GeometryUtil.normalizeAngle(angle + this.angleStep * spin);
        int dx = radius * GeometryUtil.cos(GeometryUtil.normalizeAngle(angle)) >> (472 - 26 ^ 0x1b4);
        int dy = -(radius * GeometryUtil.sin(GeometryUtil.normalizeAngle(angle))) >> 62 - 52;
        prevX = x;
        prevY = y;
        // Kind 1 keeps x where it is and only moves vertically.
        if (kind != (394 - 334 ^ 0x3d)) {
            x = centerX + dx;
        }
        y = centerY + dy;
        int moved;
        // A larger on-screen move shortens the next step: a move of 17 gives 10 - (17 % 10) / 2 =
        // 10 - 3 = 7.
        if ((moved = GeometryUtil.distance(prevX, prevY, x, y)) > 667 - 657) {
            this.angleStep = (short) ((591 - 296 ^ 0x12d) - moved % (452 - 126 ^ 0x14c) / (0x270 ^ 0x272));
        }
        // Arrived at the target: show the damage and spawn the hit effects.
        if (GeometryUtil.abs(angle - endAngle) < this.angleStep) {
            // Kind 1 shows no text. Other kinds print strings[0] followed by the damage, or
            // strings[1] when damage is 0, both 45 pixels above the target.
            if (kind != 523 - 522) {
                if (damage != 0) {
                    GameState.display.showText(new StringBuffer(strings[(0x149 ^ 0x23a) - (1782 - 899)]).append(damage)
                            .toString(), 716 - 433 ^ 0x11b, targetX, targetY - (515 - 240 ^ 0x13e), 0x31a ^ 0x31b,
                            316 - 485 ^ 0xa9);
                } else {
                    GameState.display.showText(strings[(981 - 252 ^ 0xbd) - (0x1db ^ 0xdd) ^ 441 - 90], 197 - 197,
                            targetX, targetY - (826 - 322 ^ 0x1d5), 753 - 752, 41 - 43);
                }
            }
            // Both branches first add a back effect 10 pixels above the target. Kind 1 then puts
            // its particle behind and adds a second back effect at the target itself; other kinds
            // put the particle in front.
            EffectList.addBackEffect(targetX, targetY - (0x2cc ^ 0x2c6), 0x31f ^ 0x313);
            Object effect = null;
            if (kind != (558 - 454 ^ 0x69)) {
                Particle spark = new Particle(targetX, targetY, 0x24 ^ 0x38, 0x218 ^ 0x21b, 832 - 800,
                        459 - 410 ^ 0x2e, (720 - 256 ^ 0x1d0) != 0, (98 - 26 ^ 0x48) != 0);
                EffectList.frontEffects.addElement(spark);
            } else {
                Particle spark = new Particle(targetX, targetY, 591 - 495 ^ 0x7c, 40 - 37, 703 - 198 ^ 0x1d9,
                        835 - 804, 950 - 950 != 0, (0x11c ^ 0x11d) != 0);
                EffectList.backEffects.addElement(spark);
                EffectList.addBackEffect(targetX, targetY, 879 - 831);
            }
            // With the shot held in backEffects, this removal makes the arrival its last update.
            EffectList.backEffects.removeElement(this);
            // Kind 1 also leaves a FloatingTextGroup in front of the target.
            if (kind == (0x37f ^ 0x37e)) {
                EffectList.frontEffects.addElement(new FloatingTextGroup(targetX, targetY, null));
            }
        }
    }

    public final void draw(Graphics graphics) {
        int travelled;
        // The trail sits on the straight line out from the start along the first heading, as far
        // as the shot has travelled, so it parts from the arc as the curve bends. Anchor 3 centres
        // the image under MIDP Graphics.
        int tailX = (travelled = GeometryUtil.distance(startX, startY, x, y))
                * GeometryUtil.cos(GeometryUtil.normalizeAngle(heading)) >> (281 - 34 ^ 0xfd);
        int tailY = -(travelled * GeometryUtil.sin(GeometryUtil.normalizeAngle(heading))) >> 816 - 806;
        graphics.drawImage(GameAssets.trailImage, startX + tailX, startY + tailY, 355 - 220 ^ 0x84);
        // Kind 1 draws one fixed image centred on the shot in place of the animated frames.
        if (kind == (710 - 444 ^ 0x10b)) {
            graphics.drawImage(GameAssets.altShotImage, x, y, 515 - 512);
            return;
        }
        // Draws three sub-frames, each at an offset of randomBelow(10) minus 5 horizontally and
        // minus 10 vertically, using a 14-pixel cell picked by frames[i] * 14.
        for (int i = 671 - 463 ^ 0xd0; i < (618 - 450 ^ 0xab); i++) {
            GameAssets.drawFrame(graphics, 67 - 37 ^ 0x1a, 765 - 444 ^ 0x141, frames[i] * (0x2f ^ 0x21), 0xc9 ^ 0xc7,
                    1008 - 994, x + GameAssets.randomBelow(620 - 403 ^ 0xd3) - (0x1a9 ^ 0x1ac),
                    y + GameAssets.randomBelow(304 - 294) - (340 - 177 ^ 0xa9), 360 - 306 ^ 0x35);
            // Phases count 0 to 4 and wrap to 0, so every draw call advances the animation.
            frames[i] += 571 - 570;
            if (frames[i] >= 836 - 831) {
                frames[i] = 656 - 218 ^ 0x1b6;
            }
        }
    }

    /**
     * Maps 1 through 5 to themselves (case 3: 158 ^ 0x9d = 3) and every other value to 0.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 0x3d1 ^ 0x3d0;
            case 2:
                return 59 - 57;
            case 3:
                return 519 - 361 ^ 0x9d;
            case 4:
                return 0x33f ^ 0x33b;
            case 5:
                return 0x321 ^ 0x324;
            default:
                return 0x1cf ^ 0x1cf;
        }
    }

    // Decodes length-prefixed strings from the XOR-masked source into the table.
    private static void decodeStrings(String s, int key, String[] table, int start) {
        // Every char is XORed with key and one of seven masks picked by its position modulo 7 (485
        // ^ 0x1e2 = 7), before any record is read.
        char[] cs = s.toCharArray();
        for (int pos = 179 - 179; pos < cs.length; pos++) {
            int mask;
            switch (pos % (741 - 256 ^ 0x1e2)) {
                case 0:
                    mask = 41266 - 209;
                    break;
                case 1:
                    mask = 56432 - 147;
                    break;
                case 2:
                    mask = 32030 - 284;
                    break;
                case 3:
                    mask = 48706 - 778;
                    break;
                case 4:
                    mask = 63376 - 797;
                    break;
                case 5:
                    mask = 38854 - 488;
                    break;
                default:
                    mask = 43980 - 707;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        int pos = 0x46 ^ 0x46;
        int index = start;
        // Each record fills the next slot from start upward. The table must have room for every
        // record, and each length must fit within the remaining chars or the String constructor
        // throws.
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            table[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Two slots, filled from index 0 (320 ^ 320); update reads slot 0 for the damage text and
        // slot 1 for the zero-damage text.
        strings = new String[0x12c ^ 6 ^ (0x31d ^ 0x235)];
        decodeStrings("", 0x254 ^ 0x2b4 ^ (0x311 ^ 0x64aa), strings,
                871 - 551 ^ 541 - 221);
        "".toCharArray()[127 - 124] ^= 0x29c ^ 0x365a;
        int packed = (17660 - 417 ^ 0xb1) << 282 - 266 | 23017 - 450;
    }

    public static void clears() {}
}

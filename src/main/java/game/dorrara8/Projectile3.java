/*
 * Moving effect launched from a start point toward a target. On arrival it either stays as a timed
 * splash overlay or shows a damage number, and in both cases it leaves GameScreen2.bullets. launch
 * must run first: it sets the speed, the target and two headings, one for the logic point x,y and
 * one for the draw point drawX,drawY, which starts 30 pixels lower. update moves both points each
 * tick and handles arrival, and render draws at both points; start and setState do nothing.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile3 extends Effect {
    private short x;
    private short y;
    /**
     * Zero while flying; after a splash landing it counts down the ticks left until the overlay is
     * removed.
     */
    private byte state = 0;
    private byte facing = 6;
    private int damage;
    private short angle;
    /**
     * Holds the heading from the draw point to the target, not a length.
     */
    private short distance;
    private byte type;
    private byte speed;
    private boolean hasOwner;
    private short targetX;
    private short targetY;
    private short drawX;
    private short drawY;
    private static String[] strings;

    static {
        Static.regClass(227);
        cinitclone();
    }

    public Projectile3(byte type) {
        super();
    }

    @Override
    public final void launch(int startX, int startY, int damage, int endX, int endY, byte speed, boolean hasOwner) {
        this.damage = damage;
        this.hasOwner = hasOwner;
        this.speed = speed;
        int dx = endX - startX;
        int dy = endY - startY;
        this.x = this.drawX = (short) startX;
        this.y = (short) startY;
        this.targetX = (short) endX;
        this.targetY = (short) endY;
        this.drawY = (short) (startY + 30);
        // dy is negated so the heading grows as screen y decreases; findIndex turns that heading
        // into the index that render uses for offsets and sizes.
        this.type = (byte) SpriteAnimation4.findIndex(MathUtils.atan2(dx, -dy));
        this.angle = (short) MathUtils.atan2(endX - startX, -(endY - startY));
        // Because the draw point starts 30 pixels lower, its heading differs. Example: start
        // (100,100) and end (100,50) give a draw start of (100,130), which has 80 pixels to cover
        // while x,y has 50, at the same speed.
        this.distance = (short) MathUtils.atan2(endX - drawX, -(endY - drawY));
    }

    @Override
    public final void start(int x1, int y1, int x2, int y2, byte kind, Actor source, Actor target) {}

    @Override
    public final void setState(int state) {}

    @Override
    public final void update() {
        // Each step is speed times the cos or sin of the heading, shifted right by 10, with y
        // negated as in launch.
        int dx = (speed * MathUtils.cos(angle)) >> 10;
        int dy = (-(speed * MathUtils.sin(angle))) >> 10;
        x += dx;
        y += dy;
        int dx2 = (speed * MathUtils.cos(distance)) >> 10;
        int dy2 = (-(speed * MathUtils.sin(distance))) >> 10;
        drawX += dx2;
        drawY += dy2;
        // Landing needs state 0 and a distance within twice speed, so with speed 6 it lands inside
        // 12; otherwise a projectile farther than 1000 from its target is dropped.
        if (state != 0 || MathUtils.approxDistance(targetX, targetY, x, y) > (speed << 1)) {
            if (MathUtils.approxDistance(targetX, targetY, x, y) > 1000) {
                GameScreen2.bullets.removeElement(this);
            }
        } else {
            x = drawX = targetX;
            y = drawY = targetY;
            speed = (byte) 0;
            if (!hasOwner) {
                // Overlay life is 20 plus Resources.nextRandom(30) ticks, counted down at the end
                // of update.
                state = (byte) (20 + Resources.nextRandom(30));
                GameCanvas.display.overlays.addElement(this);
                GameCanvas.display.addSplash(x, (short) (y + 10));
            } else {
                if (damage != 0) {
                    // Zero damage shows nothing; otherwise strings[0] followed by the number
                    // appears 15 pixels above the landing point.
                    GameCanvas.display.addFloatingText(new StringBuffer(strings[0])
                            .append(damage)
                            .toString(), 0, x, y - 15, 1, -2);
                }
                EffectList.addBack(x, y - 20, 12);
            }
            GameScreen2.bullets.removeElement(this);
        }
        // This also runs in the landing tick, so the countdown starts at once; when it reaches 0
        // the overlay is removed.
        if (state > 0) {
            state = (byte) (state - 1);
            if (state == 0) {
                GameCanvas.display.overlays.removeElement(this);
            }
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 47671, strings, 0);
        // writes into a throwaway copy of the literal
        "".toCharArray()[0] ^= 8042;
        int mask = (32733 << 16) | 19156;
    }

    @Override
    public final void render(Graphics g) {
        if (Resources.getImageById(facing) != null) {
            g.drawImage(Resources.fontImage, drawX, drawY, 17);
            Image bullets = Resources.getImageById(facing);
            if (bullets != null) {
                // Takes a frame frameData[0] wide and frameData[1] high from a vertical strip at
                // row offsets[type]. sizes[type] is passed as the transform, and anchor 3 centres
                // the frame on x,y, while the drawImage above uses anchor 17, centred at the top.
                g.drawRegion(
                        bullets, 0,
                        SpriteAnimation4.offsets[type] * SpriteAnimation4.frameData[1][facing],
                        SpriteAnimation4.frameData[0][facing],
                        SpriteAnimation4.frameData[1][facing],
                        SpriteAnimation4.sizes[type],
                        x, y, 3);
            }
        }
    }

    private static int slotIndex(int n) {
        switch (n) {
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

    // XOR-decodes the packed table; each entry is a length char followed by its chars
    private static void decode(String src, int key, String[] out, int offset) {
        char[] chars = src.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 20715;
                    break;
                case 1:
                    mask = 13793;
                    break;
                case 2:
                    mask = 392;
                    break;
                case 3:
                    mask = 52225;
                    break;
                case 4:
                    mask = 41095;
                    break;
                case 5:
                    mask = 46950;
                    break;
                default:
                    mask = 11141;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
            i++;
        }
        int j = 0;
        int idx = offset;
        while (j < chars.length) {
            char len = chars[j++];
            String s = new String(chars, j, len).intern();
            out[idx] = s;
            j += len;
            idx++;
        }
    }

    public static void clears() { }
}

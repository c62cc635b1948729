/*
 * Animates a missile that falls onto a fixed target point, speeding up every update. It starts 100
 * left and 200 above the target with speed 1; each update adds a trail effect, steers straight at
 * the target and moves by the current speed. On arrival it may show a damage label, removes itself
 * from the back effect list and adds a particle burst at the target to the front list. draw cycles
 * a two-frame image independently of movement.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingMissile2 extends AnimatedSprite4 {
    private static String[] strings;
    static {
        Static.regClass(229);
        cinitclone();
    }

    private int targetX;
    private int targetY;
    private int speed;
    private int damage;
    private byte frame24;

    /**
     * Places the missile 100 left and 200 above the target, so with speed 1 growing by 1 per
     * update it reaches the target in a handful of steps.
     */
    public HomingMissile2(int targetX, int targetY, int damage) {
        x = targetX - 100;
        y = targetY - 200;
        speed = 1;
        this.targetX = targetX;
        this.targetY = targetY;
        this.damage = damage;
    }

    public final void update() {
        // Speed rises before moving, so the first step covers 2 units, the next 3, and so on.
        speed += 1;
        EffectList.addBack(x, y, 32);
        // The vertical difference is negated because screen y grows downward while the angle is
        // taken with y upward.
        int angle = GameMath.atan2(targetX - x, -(targetY - y));
        // The trig values are scaled so that shifting right by 10 divides by 1024; with cos at
        // 1024 and speed 5, dx = 5*1024>>10 = 5.
        int dx = speed * GameMath.cos(angle) >> 10;
        // The sine term is negated back to screen coordinates, matching the negation in the angle.
        int dy = -(speed * GameMath.sin(angle)) >> 10;
        x += dx;
        y += dy;
        // Arrival is tested against the current step size, so the missile ends once one more step
        // could reach or pass the target; x and y are not snapped to the target.
        if (GameMath.distance(x, y, targetX, targetY) <= speed) {
            // 2000000 means "no damage label"
            if (damage != 2000000) {
                // The label is strings[0] followed by the damage number, drawn 15 above the
                // missile's final position.
                Game2.display.addLabel(new StringBuffer(strings[0]).append(damage).toString(), 0, x, y - 15, 1, -2);
            }
            EffectList.backList.removeElement(this);
            // The burst is placed at the exact target point rather than the missile's last
            // position.
            ParticleEmitter emitter = new ParticleEmitter(targetX, targetY, 28, 3, 32, 31, false, false);
            EffectList.frontList.addElement(emitter);
        }
    }

    public final void draw(Graphics g) {
        // frame24 runs 0 to 5, so frame24 / 3 picks source row 0 for values 0 to 2 and row 20 for
        // 3 to 5, holding each 20x20 frame for three draws.
        GameAssets.drawRegionImage(g, 31, 0, frame24 / 3 * 20, 20, 20, x, y, 3);
        frame24 += 1;
        if (frame24 >= 6) {
            frame24 = 0;
        }
    }

    /**
     * Returns c for 1 through 5, otherwise 0.
     */
    private static int normalizeIndex(int c) {
        switch (c) {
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

    // Unpacks length-prefixed strings from an XOR-masked buffer into codes, starting at baseIndex
    private static void decodeStrings(String text, int seed, String[] codes, int baseIndex) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int key;
            // Seven position keys repeat along the buffer, chosen by index mod 7.
            switch (i % 7) {
                case 0:
                    key = 36375;
                    break;
                case 1:
                    key = 40965;
                    break;
                case 2:
                    key = 24392;
                    break;
                case 3:
                    key = 28226;
                    break;
                case 4:
                    key = 32011;
                    break;
                case 5:
                    key = 9735;
                    break;
                default:
                    key = 7939;
                    break;
            }
            // A char is unmasked by XOR with the seed combined with its position key.
            chars[i] ^= seed ^ key;
        }
        int pos = 0;
        int count = baseIndex;
        // Reads a length char, copies that many chars as one interned string, then skips past them
        // to the next length.
        while (pos < chars.length) {
            int len = chars[pos++];
            codes[count++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    /**
     * Allocates one slot and unpacks it with this class's seed; strings[0] is the label prefix
     * used on arrival.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 27590, strings, 0);
        char[] k = "".toCharArray();
        k[12] ^= 10137;
        int a = (31608 << 16) | 27710;
    }

    public static void clears() {}
}

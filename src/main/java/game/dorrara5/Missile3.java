/*
 * Drops a projectile onto a point. It starts 100 left of and 200 above (x, y), speeds up by one
 * unit per update along the direction to that point, and leaves a back-list effect each step. On
 * arrival it may show a label, removes itself from EffectList.backList and adds a ParticleSystem
 * at the point to the front list. Labels use the first string decoded in the static initializer.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class Missile3 extends AnimatedSprite5 {

    private int startX;
    private int startY;

    private int speed;
    private byte frame36;
    private int type;
    private static String[] strings;

    static {
        Static.regClass(229);
        cinitclone();
    }

    public Missile3(int x, int y, int type) {
        startX = x;
        startY = y;
        // For (300, 400) the missile starts at (200, 200).
        this.posX = x - 100;
        this.posY = y - 200;
        speed = 1;
        this.type = type;
    }

    public void update() {
        // Incremented before moving, so the first step is 2 units and each later step grows by 1.
        speed += 1;

        EffectList.addToBack(posX, posY, 32);

        int angle = GeometryMath.atan2Degrees(this.startX - this.posX, -(this.startY - this.posY));

        int cos = speed * GeometryMath.cos(angle) >> 10;
        int sin = -(speed * GeometryMath.sin(angle)) >> 10;

        this.posX += cos;
        this.posY += sin;

        // Comparing against the current step size ends the flight once the point is within one
        // step, rather than waiting for an exact hit.
        if (GeometryMath.distance(posX, posY, startX, startY) <= speed) {
            // A type of 2000000 suppresses the label, while any other type is appended to
            // strings[0] and shown 15 above the missile.
            if (type != 2000000) {
                Game.display.addLabel(new StringBuffer(strings[0]).append(type).toString(),
                        0, posX, posY - 15, 1, -2);
            }
            EffectList.backList.removeElement(this);
            ParticleSystem ef = new ParticleSystem(startX, startY, 28, 3, 32, 31, false, false);
            EffectList.frontList.addElement(ef);
        }
    }

    public void draw(Graphics g) {
        // frame36/3 is 0 for frames 0 to 2 and 1 for frames 3 to 5, so two 20x20 source frames
        // alternate, each held for three draws.
        Resources.drawRegionImage(g, 31, 0, 20 * (frame36 / 3), 20, 20, posX, posY, 3);
        frame36++;
        if (frame36 >= 6) {
            frame36 = 0;
        }
    }

    private static int stepValue(int value) {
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

    // XOR-unmasks the packed data, then splits it into length-prefixed strings stored from offset on
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 36375;
                    break;
                case 1:
                    mask = 40965;
                    break;
                case 2:
                    mask = 24392;
                    break;
                case 3:
                    mask = 28226;
                    break;
                case 4:
                    mask = 32011;
                    break;
                case 5:
                    mask = 9735;
                    break;
                default:
                    mask = 7939;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 27590, strings, 0);
        int marker = 0x7b786c3e;
    }

    public static void clears() {}
}

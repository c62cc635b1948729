/*
 * A shot that starts 100 units left of and 200 units above a destination point and speeds up
 * toward it, leaving a trail in SpriteList.back. Each run5 raises the speed by one, spawns a trail
 * effect and moves that many units along the angle to the destination. Once the remaining distance
 * is within one step, it may show floating text, removes itself from the back list and adds a
 * ParticleEmitter at the destination to the front list. render cycles through frames of a 20-pixel
 * strip.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class HomingShot extends AnimatedSprite5 {
    private int startX;
    private int startY;
    private int speed;
    private int level;
    private byte frame;
    private static String[] strings;
    /**
     * tx and ty are the destination, so startX and startY hold the end point, not the launch
     * point.
     */
    public HomingShot(int tx, int ty, int lv) {
        startX = tx;
        startY = ty;
        posX = startX - 100;
        posY = startY - 200;
        speed = 1;
        level = lv;
    }

    public final void run5() {
        // Speed is raised before moving, so the first step is 2 units. The trip of about 224 units
        // therefore takes roughly 20 ticks, fewer steps being lost to truncation in the shift.
        speed = speed + 1;
        SpriteList.spawnBack(posX, posY, 32);
        int angle = GeometryUtils.angleOf(startX - posX, -((startY - posY)));
        int vx = (speed * GeometryUtils.cos(angle)) >> 10;
        int vy = -((speed * GeometryUtils.sin(angle))) >> 10;
        posX += vx;
        posY += vy;
        // Comparing against the current step length ends the flight when the target is within one
        // more step, instead of needing an exact hit.
        if (GeometryUtils.lengthOf(posX, posY, startX, startY) <= speed) {
            // A level of exactly 2000000 skips the text. Any other level is appended to the
            // table's first string and shown 15 units above the arrival point.
            if (level != 2000000) {
                Game.display.showText(new StringBuffer(strings[0]).append(level).toString(), 0, posX, posY - 15, 1, -2);
            }
            SpriteList.back.removeElement(this);
            // The emitter is created at the destination, not at the shot's last position.
            ParticleEmitter emitter = new ParticleEmitter(startX, startY, 28, 3, 32, 31, false, false);
            SpriteList.front.addElement(emitter);
        }
    }

    public final void render(Graphics g) {
        // frame/3 is 0 for frames 0–2 and 1 for frames 3–5, so the source offset switches between
        // 0 and 20 and each image holds for three renders.
        GameResources.drawRegionSafe(g, 31, 0, (frame / 3) * 20, 20, 20, posX, posY, 3);
        frame++;
        if (frame >= 6) {
            frame = 0;
        }
    }

    /**
     * Returns lv for 1 through 5 and 0 otherwise, e.g. 4 gives 4 and 0 gives 0.
     */
    private static int speedFor(int lv) {
        switch (lv) {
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

    // Unpacks length-prefixed entries of the key-xored text s into out, starting at index start.
    private static void decode(String s, int key, String[] out, int start) {
        char[] chars = s.toCharArray();
        // Every char is xored with key ^ mask, and the mask depends on the char's position modulo
        // 7.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x8E17;
                    break;
                case 1:
                    mask = 0xA005;
                    break;
                case 2:
                    mask = 0x5F48;
                    break;
                case 3:
                    mask = 0x6E42;
                    break;
                case 4:
                    mask = 0x7D0B;
                    break;
                case 5:
                    mask = 9735;
                    break;
                default:
                    mask = 0x1F03;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        // Entries are read as one length char plus that many chars, stored in out from start
        // onward and interned.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }


    static {
        // Registration with Static comes before the string table is built.
        Static.regClass(229);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 27590, strings, 0);
        "".toCharArray()[12] ^= 10137;
        int i = 0x7B786C3E;
    }

    public static void clears() {}

}

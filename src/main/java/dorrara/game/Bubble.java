/*
 * A moving entity that sweeps an angle around a full circle from a fixed point. It emits a display
 * effect on 30-degree steps until it has wrapped a random number of times, then leaves the
 * projectile list. The constructor picks direction and lifetime from Game's random helpers. When a
 * second sprite is given, the constructor resets that sprite's speed and shows a front effect and
 * a floating label above it. All motion happens in update; render, spawn and setMode do nothing.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class Bubble extends Entity {

    /**
     * The position is copied from spr once and used as the origin of every effect this bubble
     * emits.
     */
    private int x ;
    private int y ;

    /**
     * Current angle, 0 to 360.
     */
    private int offset;

    /**
     * Angle the current one moves towards.
     */
    private int targetOffset;

    /**
     * Speed
     */
    private int speed;

    /**
     * Number of completed turns.
     */
    private int frames;

    /**
     * Number of turns before removal.
     */
    private int lifetime;

    /**
     * True if the angle increases, otherwise false.
     */
    private boolean rising;

    private static String strings[];

    static {
        Static.regClass(278);
        cinitclone();
    }

    public Bubble(Sprite spr, Sprite spr2, int speed) {
        x = spr.idX;
        y = spr.idY ;
        this.speed = speed;
        int tmp = Game.randomValue(Game.random.nextInt(2));
        lifetime = Game.randomValue(Game.random.nextInt(3)) + 1;
        // rising is true only when the first random value is 0. A rising bubble starts its angle
        // at 0, a falling one at 360.
        rising = tmp == 0;
        targetOffset = rising ? 0 : 360;
        offset = targetOffset;
        if (spr2 != null) {
            int id = spr2.mapX;
            spr2.resetSpeed();
            // Both items sit near the edge found by adding spr2's frameWidth to its idY: the
            // effect 10 above that edge, the label 15 above it.
            EffectList.addFront(spr2.idX, spr2.idY + spr2.frameWidth - 10, 11);
            // The label is strings[0] followed by spr2's mapX, which was read before resetSpeed
            // was called.
            Game.display.addEntry(new StringBuffer(strings[0]).append(id).toString(), 0, spr2.idX, spr2.idY + spr2.frameWidth - 15, 1, -2);
        }
    }

    public final void render(Graphics g) {
    }

    public final void spawn(int id, int clanId, int classId, int clevel, byte dir, Sprite sprite, Sprite spriteParent) {
    }

    public final void setMode(int mode) {
    }

    @Override
    public void update() {
        // Each call moves targetOffset 30 in the current direction and wraps it back inside 0 to
        // 360. offset chases it by speed, and each time offset wraps, frames counts one more turn.
        // Example, rising with speed 40 from offset 350: offset becomes 390, wraps to 30, and
        // frames becomes 1.
        if (rising) {
            targetOffset += 30;
            if (targetOffset > 360) {
                targetOffset -= 360;
            }
            if (offset != targetOffset) {
                offset += speed;
                if (offset > 360) {
                    offset -= 360 ;
                    frames++;
                }
            }
        } else {
            targetOffset -= 30;
            if (targetOffset < 0) {
                targetOffset += 360;
            }
            if (offset != targetOffset) {
                offset -= speed;
                if (offset < 0) {
                    offset += 360;
                    frames++;
                }
            }
        }
        // Once frames reaches lifetime, the bubble is removed from GameScreen2.projectiles if it
        // is there. frames resets to 0, so the count starts over.
        if (frames >= lifetime) {
            if (GameScreen2.projectiles.contains(this)) {
                GameScreen2.projectiles.removeElement(this);
            }
            frames = 0;
        }
        // An effect fires only on calls where offset lands on a multiple of 30, so a speed that
        // does not divide 30 skips angles. Example, rising with speed 20 from 0: offset goes 20,
        // 40, 60, and an effect fires only at 60.
        if (offset % 30 == 0) {
            Game.display.addEffect(offset, 10, null, null, 1, false, 0, 0, x, y, true);
        }
    }

    private static int indexToValue(int x) {
        switch (x) {
            case 0:
                return 0;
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
        }
        return 0;
    }

    /**
     * Decodes length-prefixed strings from in into out, starting at indexS.
     */
    private static void decodeStrings(String in, int xorValue, String out[], int indexS) {
        // Each char is XORed with xorValue and a value picked by position modulo 7. The result is
        // then split into length-prefixed records, one interned String per slot.
        char data[] = in.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int odd = 0;
            switch (i % 7) {
                case 0:
                    odd = 0 ^ 45577;
                    break;

                case 1:
                    odd = 0 ^ 52265;
                    break;

                case 2:
                    odd = 0 ^ 13729;
                    break;

                case 3:
                    odd = 0 ^ 32874;
                    break;

                case 4:
                    odd = 0 ^ 35493;
                    break;

                case 5:
                    odd = 0 ^ 16166;
                    break;

                default:
                    odd = 0 ^ 41544;
                    break;
            }
            data[i] = (char) (data[i] ^ (xorValue ^ odd));
        }
        int l = 0;
        for (int i = indexS; l < data.length; i++) {
            char len = data[l];
            l++;
            out[i] = new String(data, l, len).intern();
            l += len;
        }
    }

    public static void cinitclone() {
        String in = "";
        // There is one slot, the prefix used for the floating label.
        strings = new String[1];
        decodeStrings(in, 22913, strings, 0);
        {
            char data[] = "".toCharArray();
            data[5] = (char) (data[5] ^ 30773);
        }
        int packed = 0x7937 << 16 | 0x6cad;
    }

    public static void clears() {
    }
}

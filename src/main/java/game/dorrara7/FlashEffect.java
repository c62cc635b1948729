/*
 * Animates an object that falls onto an impact point and then bursts into rings of small effects.
 * The constructor spawns a companion effect at the impact point. update speeds the fall each tick
 * and, on landing, moves the object from the back effect list to the front one. draw shows the
 * falling sprite above the point, or the landed image on it, using images loaded once and shared
 * by all instances.
 */
package game.dorrara7;

import h.Static;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FlashEffect extends Effect {
    private static String[] strings;

    /**
     * Unmasks each char with the outer key and a mask chosen by index modulo 7, then reads
     * length-prefixed runs: each run's first char gives its length, and the runs fill out from
     * base onward.
     */
    private static void decodeStrings(String s, int outerKey, String[] out, int base) {
        char[] data = s.toCharArray();
        for (int idx = 0; idx < data.length; idx++) {
            int mask;
            switch (idx % 7) {
                case 0: mask = 39112; break;
                case 1: mask = 28530; break;
                case 2: mask = 7869; break;
                case 3: mask = 22032; break;
                case 4: mask = 10418; break;
                case 5: mask = 64289; break;
                default: mask = 58713; break;
            }
            data[idx] ^= outerKey ^ mask;
        }
        int pos = 0;
        int strIdx = base;
        while (pos < data.length) {
            int len = data[pos++];
            out[strIdx] = new String(data, pos, len).intern();
            pos += len;
            strIdx++;
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(242);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 30261, strings, 0);
        "".toCharArray()[18] ^= 0x2093;
        int marker = 15071 << 16 | 28627;
        try {
            fallingSprite = new SpriteSheet(javax.microedition.lcdui.Image.createImage(strings[0]), 12, 39);
            landedImage = javax.microedition.lcdui.Image.createImage(strings[1]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int life;
    private byte phase;
    private byte step;
    private byte startDelay;
    private byte age;
    private static SpriteSheet fallingSprite;
    private static Image landedImage;

    public FlashEffect(int impactX, int impactY) {
        life = 120;
        phase = 0;
        step = 5;
        startDelay = 10;
        posX = impactX;
        posY = impactY;
        Effect explosion = new Effect(impactX, impactY, 34);
        explosion.delay = (byte) 3;
        EffectList.frontEffects.addElement(explosion);
    }

    public final void update() {
        if (startDelay > 0) {
            startDelay -= 1;
        }
        // With startDelay at 10, falling starts on the tenth call. Trace: life goes 120, 115, 105,
        // 90, 70, 45, 15, then 15 minus 35 goes negative and is clamped to 0, so landing takes
        // seven falling ticks.
        if (startDelay <= 0 && life > 0) {
            // Falls faster every tick; once landed it moves from the back list to the front list
            life -= step;
            step += 5;
            if (life < 0) {
                life = 0;
                EffectList.backEffects.removeElement(this);
                EffectList.frontEffects.addElement(this);
            }
        }

        // After landing, every other tick spawns a growing ring of ten effects until it reaches 30
        if (life == 0 && Game3.tick % 2 == 1) {
            byte shockwaveCount = 10;
            int dustSpreadAngle = 36;
            for (int i = 0; i < shockwaveCount; i++) {
                // Points 36 degrees apart give ten around a full circle, and the shift by 10
                // divides age times the trig value by 1024. At age 0 all ten fall on the same
                // spot.
                int xv = age * GeometryUtil.cos(i * dustSpreadAngle) >> 10;
                int yv = -(age * GeometryUtil.sin(i * dustSpreadAngle)) >> 10;
                // Keeps about a third of yv, which flattens the ring vertically: for yv -9, -9/3
                // is -3, negated and doubled to 6, so yv becomes -3.
                yv += -(yv / 3) << 1;

                EffectList.addFrontEffect(posX + xv, posY + yv - 10, 15);
            }
            age += 10;
            // age is 0, 10 and 20 for the three bursts; when it reaches 30 the effect removes
            // itself.
            if (age == 30) {
                EffectList.frontEffects.removeElement(this);
            }
            return;
        }
    }

    public final void draw(Graphics g) {
        if (life > 0) {
            // phase cycles from 0 to 5 once per draw call, so phase/3 alternates frames 0 and 1,
            // three draws each; posY minus life places the sprite life pixels above the impact
            // point.
            fallingSprite.drawFrame(phase / 3, posX, posY - life, 0, Graphics.HCENTER | Graphics.BOTTOM, g);
        } else {
            g.drawImage(landedImage, posX, posY, Graphics.HCENTER | Graphics.BOTTOM);
        }
        phase += 1;
        if (phase >= 6) {
            phase = 0;
        }
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}

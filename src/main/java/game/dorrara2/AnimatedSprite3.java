/*
 * Drives an enemy sprite that bobs up and down, rests between bobs, and fires a short pulse at the
 * first sprite it is handed. update advances the sway and pulse counters each tick. render reads
 * swayOffset, pulseTime and targetAngle to place the body frame and the pulse effect. setPath
 * starts a pulse and knocks back every listed sprite, and chaseTarget lets the parent move the
 * sprite only between rests.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite3 extends EnemySprite {
    private int swayVelocity;
    private int swayAccel;
    /**
     * Rest countdown; the sway advances and chasing is allowed only while this is zero.
     */
    private int swayTimer;
    /**
     * Pixels subtracted from the body's draw y, so a positive value lifts the sprite.
     */
    private int swayOffset;
    private int targetAngle;
    private int pulseTime;
    private boolean atTarget;
    private boolean pulsing;

    private static String[] strings;

    static {
        // Fills strings and sequenceBytes when the class loads, before any instance can render.
        Static.regClass(246);
        cinitclone();
    }

    public AnimatedSprite3() {
        swayVelocity = 0;
        swayAccel = 1;
        swayTimer = 0;
        atTarget = false;
        loaded2 = 0;
    }

    public final void render(Graphics graphics) {
        if (!imgBack) {
            graphics.drawImage(GameAssets.bgTile, idX, idY, 3);
            if (imgBar != null) {
                for (int i = 0; i < imgBar.size(); i++) ((Drawable) imgBar.elementAt(i)).draw(graphics, idX, idY);
            }

            if (GameAssets.actorSlots[typeIndex].label != null) {
                // Each level picks a 20x31 row through sequenceBytes; level 2 reads from y 62, and
                // level 3 reuses row 2 drawn mirrored (transform 2), anchored bottom-centre (33).
                graphics.drawRegion(GameAssets.actorSlots[typeIndex].label, 0, sequenceBytes[level] * 31, 20, 31,
                        level == 3 ? 2 : 0,
                        idX + menu,
                        idY - swayOffset + loaded2 + offsetY + hitPoints,
                        33);
                if (pulsing) {
                    // The radius grows in 10-pixel steps every 3 ticks, e.g. pulseTime 7 gives
                    // 7/3*10 = 20; the >>10 scales the trig product back down by 1024.
                    int dx = (10 * (pulseTime / 3) * MathUtil.cos(targetAngle)) >> 10;
                    int dy = (-(10 * (pulseTime / 3) * MathUtil.sin(targetAngle))) >> 10;
                    // The frame row counts down as the pulse moves out: pulseTime 0-2 uses row 3
                    // (y 42) and 9-11 uses row 0.
                    graphics.drawRegion(GameAssets.getEffectImage(33), 0, (11 - pulseTime) / 3 * 14, 14, 14, 0,
                            idX + dx, idY + dy - 25, 3);
                }

                if (imgFrames != null) {
                    for (int i = 0; i < imgFrames.size(); i++) ((Drawable) imgFrames.elementAt(i)).draw(graphics, idX, idY);
                }
            }
        }

        // Effects are drawn even when imgBack hides the body.
        super.renderEffects(graphics);
    }

    public final void update() {
        super.update();
        // From velocity 0 and accel 1, one cycle moves the offset 0,2,6,12,16,18,18,16,12,6,2,0
        // and then sets an 8-tick rest.
        if (swayTimer == 0) {
            swayOffset += swayVelocity;
            swayVelocity += swayAccel << 1;
            if (MathUtil.absValue(swayVelocity) > 4) swayAccel = -swayAccel;
            if (swayVelocity == 0 && swayAccel == 1) swayTimer = 8;
        }

        // The rest freezes while atTarget is true; atTarget is updated after this check, so it
        // reflects the previous tick.
        if (swayTimer > 0 && !atTarget) swayTimer--;
        atTarget = idX == screenHeight && idY == originX;
        if (!imgBack && pulsing) {
            pulseTime++;
            // A pulse lasts 12 ticks, pulseTime 0 to 11.
            if (pulseTime >= 12) {
                pulsing = false;
                pulseTime = 0;
            }
        }
    }

    public final void chaseTarget() {
        if (!hasStun()) return;
        if (swayTimer == 0) super.chaseTarget();
    }

    public final void setPath(Vector source, byte unused) {
        // A new pulse cannot start until the current one ends; an empty list does nothing.
        if (pulsing) return;
        if (source.size() > 0) {
            Sprite target = (Sprite) source.elementAt(0);
            pulsing = true;
            pulseTime = 0;
            // The y difference is negated because screen y grows downward, matching the negated
            // sin in render.
            targetAngle = MathUtil.atan2Degrees(target.idX - idX, -(target.idY - idY));
            for (int i = 0; i < source.size(); i++) {
                Sprite item = (Sprite) source.elementAt(i);
                if (item != null) {
                    // delayTimer is read before knockLeft runs, so the text shows the value from
                    // before the knock.
                    int delay = item.delayTimer;
                    item.knockLeft();
                    Game.display.showText(new StringBuffer(strings[0]).append(delay).toString(),
                            0,
                            item.idX,
                            item.idY + item.hitPoints - 15,
                            1,
                            -2);
                }
            }
        }
    }

    private static byte[] sequenceBytes;

    private static int mapStateCode(int s) {
        switch (s) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 1:
                return 1;
            case 5:
                return 5;
        }
        return 0;
    }

    // XOR-decodes the length-prefixed string table into out[idx..]
    private static void decodeStrings(String code, int seed, String[] out, int idx) {
        final char[] chars = code.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key = 0;
            switch (i % 7) {
                case 0: key = 0x97B9; break;
                case 1: key = 0x622; break;
                case 2: key = 0xADEC; break;
                case 3: key = 0x138; break;
                case 4: key = 0x5DDA; break;
                case 5: key = 0x25DA; break;
                default: key = 0xFC6F; break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        int cursor = 0;
        int next = idx;
        while (cursor < chars.length) {
            // Each record begins with one char holding the length of the string that follows.
            int len = chars[cursor++];
            out[next++] = new String(chars, cursor, len).intern();
            cursor += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 36502, strings, 0);
        "".toCharArray()[7] ^= 0x311a;
        int marker = 18989 << 16 | 31369;
        // Maps level 0-3 to frame rows 0, 1, 2, 2.
        sequenceBytes = new byte[]{0, 1, 2, 2};
    }

    public static void clears() {

    }
}

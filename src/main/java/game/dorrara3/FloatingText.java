/*
 * Keeps a position that wraps at 360 and steps toward a counter, which moves 30 per update in a
 * random direction. The constructor also reports hit damage on an optional target sprite. The
 * effect draws nothing itself. Each time the position wraps it counts one cycle, and once the
 * count reaches lifetime the object removes itself from GameScreen.cachedImages. Whenever the
 * position is a multiple of 30, it asks Game3.display for a timed effect at the origin.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class FloatingText extends Effect {
    private int counter;
    private int originY;
    private int originX;
    private int position;
    private int speed;
    private int elapsed;
    private int lifetime;
    private boolean rising;
    private static String[] decoded;

    static {
        Static.regClass(278);
        cinitclone();
    }

    public FloatingText(MovingSprite from, MovingSprite to, int speed) {
        // The origin is copied once from the source sprite and never changes. Every timed effect
        // spawned in update uses it.
        this.originX = from.idX;
        this.originY = from.idY;
        this.speed = speed;
        // A random 0 or 1 is passed through scaleValue, and the effect rises only when the result
        // is 0.
        int direction = Game3.scaleValue(Game3.random.nextInt(2));
        // A random 0 to 2 is passed through scaleValue, then 1 is added. The result is the number
        // of wraps before removal.
        this.lifetime = Game3.scaleValue(Game3.random.nextInt(540 - 537)) + 1;
        this.rising = direction == 0 ? 1 != 0 : 1 - 1 != 0;
        // A rising effect starts at 0 and a falling one at 360. The counter starts at the same
        // value, so the first update moves the counter before the position follows.
        this.position = this.rising ? 1409 - 1409 : 360;
        this.counter = this.position;
        if (to != null) {
            // The label is the first decoded entry followed by the damage number, placed 15 px
            // above the target's bottom edge. The back effect (code 11) sits 10 px above that
            // edge.
            int dmg = to.damage;
            to.resetSpeed();
            EffectList.addBack(to.idX, to.idY + to.height - (236 - 226), 11);
            Game3.display.addLabel(new StringBuffer(decoded[0]).append(dmg).toString(), 0, to.idX, to.idY + to.height - 15, 1, -2);
        }
    }

    @Override
    public final void draw(Graphics g) {
    }

    @Override
    public final void spawn(int targetX, int targetY, int originX, int originY, byte direction, MovingSprite source, MovingSprite target) {
    }

    @Override
    public final void onEvent(int eventType) {
    }

    @Override
    public final void update() {
        if (this.rising) {
            // The counter advances 30 per update and wraps only above 360, for example 350 to 380
            // to 20. The position moves by speed only while it differs from the counter, and each
            // wrap past 360 adds one elapsed cycle.
            this.counter += 30;
            if (this.counter > 360) {
                this.counter -= 360;
            }
            if (this.position != this.counter) {
                this.position += this.speed;
                if (this.position > 360) {
                    this.position -= 360;
                    this.elapsed++;
                }
            }
        } else {
            // This mirrors the rising case, for example 10 to -20 to 340. A wrap below 0 counts
            // one elapsed cycle.
            this.counter -= 30;
            if (this.counter < 0) {
                this.counter += 360;
            }
            if (this.position != this.counter) {
                this.position -= this.speed;
                if (this.position < 0) {
                    this.position += 360;
                    this.elapsed += 1;
                }
            }
        }
        if (this.elapsed >= this.lifetime) {
            if (GameScreen.cachedImages.contains(this)) {
                GameScreen.cachedImages.removeElement(this);
            }
            // Resetting elapsed keeps the removal from repeating on every later update.
            this.elapsed = 0;
        }
        // With speed 30 from 0, every step lands on a multiple of 30. With speed 7, only positions
        // such as 210 or 420 - 360 = 60 trigger the timed effect.
        if (this.position % 30 == 0) {
            Game3.display.addTimedEffect(this.position, 10, null, null, 1, false, 0, 0, this.originX, this.originY, true);
        }
    }

    /**
     * Codes 1 to 5 return themselves. Any other code returns 0.
     */
    private static int codeToDelay(int code) {
        switch (code) {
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

    // XORs the packed table with a rotating mask and splits it into length-prefixed strings
    private static void decodeStrings(String packed, int key, String[] target, int start) {
        // The mask depends on i % 7 and is combined with key before the XOR. The decoded chars are
        // then split into length-prefixed entries starting at target[start].
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 45577;
                    break;
                case 1:
                    mask = 52265;
                    break;
                case 2:
                    mask = 13729;
                    break;
                case 3:
                    mask = 32874;
                    break;
                case 4:
                    mask = 35493;
                    break;
                case 5:
                    mask = 16166;
                    break;
                default:
                    mask = 41544;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            target[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // One entry is enough, because the constructor reads only decoded[0].
        decoded = new String[1];
        decodeStrings("", 22913, decoded, 0);
        "".toCharArray()[5] ^= 30773;
        int i = 31031 << 16 | 27821;
    }

    public static void clears() {
    }
}

/*
 * A particle that sweeps a phase value wrapping at 360 around a fixed origin, and on creation may
 * put a label over an anchor sprite. The constructor copies the source sprite's position and picks
 * a random direction and lifetime. Each update moves offset by 30 and steps displayOffset toward
 * it by riseSpeed, counting each wrap as a cycle. When cycles reaches lifetime, the particle takes
 * itself out of MapScreen.effects2. Whenever displayOffset is a multiple of 30, it asks the
 * display for an effect at the origin. paint, spawn and setStage do nothing.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class FloatingText2 extends ParticleBase {

    private int originX;
    private int originY;
    private int offset;
    private int displayOffset;
    private int cycles;
    private int riseSpeed;
    private int lifetime;
    private boolean rising;
    private static String[] strings;

    static {
        Static.regClass(278);
        cinitclone();
    }

    public FloatingText2(Sprite source, Sprite anchor, int speed) {
        originX = source.idX;
        originY = source.idY;
        riseSpeed = speed;

        // A direction of 0 means rising, so the phase counts up from 0. Any other value counts
        // down from 360.
        int direction = Game.scaleRandom(Game.random.nextInt(2));
        lifetime = Game.scaleRandom(Game.random.nextInt(3)) + 1;

        rising = (direction == 0) ? true : false;
        displayOffset = offset = (rising) ? 0 : 360;

        if (anchor != null) {
            // The anchor's spawnX is read before resetBounce and is appended to strings[0] as the
            // label text. The label sits 15 above the anchor's shaken position and the kind-11
            // effect sits 10 above it.
            int hp = anchor.spawnX;

            anchor.resetBounce();
            EffectList.addToBack(anchor.idX, anchor.idY + anchor.shakeDelay - 10, 11);
            Game.display.addLabel(new StringBuffer(strings[0]).append(hp).toString(), 0, anchor.idX,
                    anchor.idY + anchor.shakeDelay - 15, 1, -2);
        }
    }

    public final void update() {
        if (rising) {
            // offset wraps only once it exceeds 360, so 350 becomes 380 and then 20, while exactly
            // 360 is kept.
            offset = offset + 30;
            if (offset > 360)
                offset = offset - 360;
            // displayOffset moves only while it differs from offset. With riseSpeed 30 and a start
            // at 0, it reaches 360 on update 12. On update 13 both wrap to 30 and one cycle is
            // counted, and after that a cycle is counted every 12 updates.
            if (displayOffset != offset) {
                displayOffset = displayOffset + riseSpeed;
                if (displayOffset > 360) {
                    displayOffset -= 360;
                    cycles++;
                }
            }
        } else {
            offset = offset - 30;
            // This mirrors the rising case: 10 becomes -20 and then 340, while exactly 0 is kept.
            if (offset < 0)
                offset = offset + 360;
            if (displayOffset != offset) {
                displayOffset = displayOffset - riseSpeed;
                if (displayOffset < 0) {
                    displayOffset += 360;
                    cycles++;
                }
            }
        }

        if (cycles >= lifetime) {
            // The element is removed only if the list still holds it. cycles is reset so the
            // lifetime count starts again from zero.
            if (MapScreen.effects2.contains(this))
                MapScreen.effects2.removeElement(this);
            cycles = 0;
        }

        // The check also fires on updates where displayOffset did not move. With a speed that is
        // not a multiple of 30, only the steps that land on such a value add an effect.
        if (displayOffset % 30 == 0)
            Game.display.addEffect(displayOffset, 10, null, null, 1, false, 0, 0, originX, originY, true);
    }

    /**
     * Codes 1 to 5 map to themselves and any other code gives 0.
     */
    private static int durationFor(int code) {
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

    // Unmasks the data, then splits it into length-prefixed entries stored from index start.
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();

        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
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

            // The mask is key XOR one of seven values chosen by pos % 7, so index 7 uses the same
            // mask as index 0.
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }

    }

    public final void paint(Graphics g) {
    }

    public final void spawn(int x, int y, int targetX, int targetY, byte kind, Sprite source, Sprite target) {
    }

    public final void setStage(int stage) {
    }

    public static void cinitclone() {
        // This single slot is the prefix the constructor puts before the anchor's spawnX.
        strings = new String[1];
        decodeStrings("", 22913, strings, 0);
        "".toCharArray()[5] ^= 30773;
        int seed = 31031 << 16 | 27821;
    }

    public static void clears() {
    }
}

/*
 * Applies a timed effect, chosen by spriteId, to one Actor and undoes it when the time runs out.
 * The constructor sets up each kind's state. update runs a periodic damage tick for kind 1 and, on
 * expiry, restores what the constructor changed and removes the effect from the target's effects
 * list. draw renders kinds 1 to 4. Time is counted in whole seconds from System.currentTimeMillis,
 * so startTime and lastTick hold seconds.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffect extends AnimatedSprite5 {

    /**
     * Actor the effect changes, draws around and removes itself from.
     */
    private Actor target;
    private int startTime;
    /**
     * Seconds the effect lasts; it expires once more than this many whole seconds have passed
     * since startTime.
     */
    public int duration;
    /**
     * Particle animation, used only by kind 1.
     */
    private TimedAnimation particles;
    /**
     * Second of the last kind 1 damage tick.
     */
    private int lastTick;
    /**
     * Recoloured snapshot of the target, built and drawn by kinds 3 and 4.
     */
    private Image image;
    /**
     * Five colours that kind 2 picks from at random when drawing.
     */
    private int[] pixels;
    /**
     * The target's kind before kind 5 halved it, put back on expiry.
     */
    private short savedValue;
    private static String[] strings;

    static {
        // Registers the class, then builds the one-entry string table used for the kind 1 damage
        // label.
        Static.regClass(52);
        cinitclone();
    }

    public TimedEffect(short spriteId, int duration, Actor target) {
        this.target = target;
        this.spriteId = spriteId;
        this.duration = duration;
        this.startTime = (int) (System.currentTimeMillis() / 1000L);
        switch (spriteId) {
            case 0:
                // Kind 0 turns on the display flag only when the target shares the player's
                // cursorRow2; otherwise the effect removes itself from the target's effects list
                // at once.
                if (target.cursorRow2 == Game.display.player.cursorRow2) {
                    Game.display.enabled2 = true;
                } else {
                    target.effects.removeElement(this);
                }
                break;
            case 1:
                // Setting lastTick one second back lets the first damage tick happen once the
                // clock moves one more second.
                lastTick = (int) (System.currentTimeMillis() / 1000L) - 1;
                // Particles start 17 pixels above the target's position, the same offset that
                // update keeps.
                particles = new TimedAnimation(target.idX, target.idY - 17, 22);
                break;
            case 2:
                int[] colors = new int[5];
                colors[0] = 7053952 - 840;
                colors[1] = 0x72b431;
                colors[2] = 0xf8fb03;
                colors[3] = 0x7ff60c;
                colors[4] = 0xfb0f03;
                pixels = colors;
                break;
            case 3:
            case 4:
                int[] palette = null;
                if (spriteId == 3) {
                    palette = new int[10];
                    palette[0] = 0xffffffff;
                    palette[1] = 0xffd2fafa;
                    palette[2] = 0xffb5ffff;
                    palette[3] = 0xffa7d1fa;
                    palette[4] = 0xff8fc7fd;
                    palette[5] = 0xff6bb6ff;
                    palette[6] = 0xff6aa9eb;
                    palette[7] = 0xff589ce4;
                    palette[8] = 0xff4a92de;
                    palette[9] = 0xff3c84d0;
                } else {
                    palette = new int[10];
                    palette[0] = 0xffeae9e8;
                    palette[1] = 0xffd0cfcb;
                    palette[2] = 0xffbcbab5;
                    palette[3] = 0xffaeaba5;
                    palette[4] = 0xffa19e97;
                    palette[5] = 0xff99968e;
                    palette[6] = 0xff86837a;
                    palette[7] = 0xff79756b;
                    palette[8] = 0xff625e54;
                    palette[9] = 0xff535047;
                }
                // The image measures 50 by 105, since 192 ^ 0xf2 = 50, and the fillRect arguments
                // evaluate to (0, 0, 50, 105), so the whole canvas is filled before the target is
                // drawn.
                image = Image.createImage(216 - 24 ^ 0xf2, 912 - 807);
                Graphics graphics;
                (graphics = image.getGraphics()).setColor(-65248 - 198 ^ 0x87);
                graphics.fillRect(783 - 448 ^ 0x14f, 637 - 183 ^ 0x1c6, 455 - 51 ^ 0x1a6, 105);
                // Translating by (25 - idX, 100 - idY) draws the target with its position at point
                // (25, 100) of the image.
                graphics.translate(-target.idX + 25, -target.idY + 100);
                target.paint(graphics);
                image = Resources.makeTransparent(image);
                // 5250 is 50 * 105, one int per pixel.
                int[] rgb = new int[5755 - 505];
                image.getRGB(rgb, 0, 50, 0, 0, 50, 105);
                // 1864135 times 9 is 16777215, so opaque 0xFF000000 (-16777216) divides to -9 and
                // opaque white (-1) to 0, putting fully opaque pixels on palette slots 0 to 9.
                int divisor = 1864277 - 142;

                // replace every pixel but the key colour with a palette entry
                for (int k = 458 - 458; k < rgb.length; k++) {
                    // The skipped value is 0x2e9 ^ 0xfffd16 = 0xffffff.
                    if (rgb[k] != (0x2e9 ^ 0xfffd16)) {
                        rgb[k] = palette[GeometryMath.abs(rgb[k] / divisor)];
                    }
                }
                image = Image.createRGBImage(rgb, 50, 105, true);
                // The expression is 0x12e ^ 0x1a5 = 0x8b, which is nonzero, so the target stays
                // marked dead until expiry sets the flag back to false.
                target.dead = (331 - 331 ^ 0x12e ^ 0x1a5) != 0;
                break;
            case 5:
                // Halving uses integer division: a kind of 7 becomes 3, and savedValue restores 7
                // on expiry.
                savedValue = target.kind;
                target.kind /= 2;
                break;
            default:
                break;
        }
    }

    public final void update() {
        // The constant evaluates to 1, so only kind 1 runs particles and damage.
        if (spriteId == (634 - 154 ^ 0x1e1)) {
            particles.update();
            // 333 ^ 0x15c = 17, the same offset the constructor used.
            particles.setPosition(target.idX, target.idY - (656 - 323 ^ 0x15c));

            // A tick needs the seconds since lastTick to exceed 1, so ticks come at least two
            // whole seconds apart.
            if (System.currentTimeMillis() / 1000L - lastTick > 1L) {
                lastTick = (int) (System.currentTimeMillis() / 1000L);
                // Each tick takes 717 ^ 0x125 = 1000 from health, shows strings[0] as a label 40
                // pixels above the target, and clamps health at 0.
                target.health -= 958 - 241 ^ 0x125;
                Game.display.addLabel(strings[0], 4, target.idX, target.idY - 40, 0, -1);

                if (target.health < 0) {
                    target.health = 0;
                }
            }
        }

        // On expiry each kind undoes its own change; kinds 1 and 2 change nothing on the target,
        // so they only remove the effect.
        if (System.currentTimeMillis() / 1000L - startTime > duration) {
            switch (spriteId) {
                case 0:
                    Game.display.enabled2 = false;
                    break;
                case 3:
                case 4:
                    target.dead = false;
                    break;
                case 5:
                    target.kind = savedValue;
                    break;
                default:
                    break;
            }
            target.effects.removeElement(this);
        }
    }

    public final void draw(Graphics graphics) {
        switch (spriteId) {
            case 1:
                particles.draw(graphics);
                break;
            case 2:
                // Kind 2 draws 12 one-by-five strokes at 30 degree steps around a point 4 pixels
                // below the target's top, each frame choosing every colour at random. The trig
                // value times 8 is shifted right by 10, and y is negated, so 90 degrees points up.
                for (int k = 942 - 942; k < 12; k++) {
                    int dx = 8 * GeometryMath.cos(k * 30) >> 10;
                    int dy = -(8 * GeometryMath.sin(k * 30)) >> 10;
                    graphics.setColor(pixels[Resources.randomBelow(5)]);
                    graphics.fillRect(target.idX + dx, target.idY - target.height + 4 + dy, 1, 5);
                }
                break;
            case 3:
            case 4:
                // The snapshot is anchored bottom-centre at the target's x, 5 pixels below its y.
                graphics.drawImage(image, target.idX, target.idY + 5, Graphics.BOTTOM | Graphics.HCENTER);
                break;
            default:
                break;
        }
    }

    /**
     * Maps keys 1 through 5 to themselves and any other key to 0.
     */
    private static int lookupValue(int key) {
        switch (key) {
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

    /**
     * Same scheme as the inventory string decoder, with its own seven masks: XOR each char by
     * position modulo 7, then split into length-prefixed, interned entries.
     */
    private static void decodeStrings(String encodedData, int positionInit,
                                      String[] result, int index) {
        char[] chars = encodedData.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int xorMask;
            switch (i % 7) {
                case 0:  xorMask = 39863;         break;
                case 1:  xorMask = 44185;         break;
                case 2:  xorMask = 55295;         break;
                case 3:  xorMask = 34379;         break;
                case 4:  xorMask = 51263;         break;
                case 5:  xorMask = 12287;         break;
                default: xorMask = 43883;         break;
            }
            chars[i] ^= (char) (positionInit ^ xorMask);
            i++;
        }
        // each entry is a length character followed by that many characters
        i = 0;
        int d = index;
        while (i < chars.length) {
            int len = chars[i];
            String decodedStr = new String(chars, ++i, len);
            result[d] = decodedStr.intern();
            i += len;
            d++;
        }
    }

    /**
     * Allocates the single entry and decodes it into slot 0.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 25776, strings, 0);
        int unused = 31973 << 16 | 0x210;
    }

    public static void clears() {}
}

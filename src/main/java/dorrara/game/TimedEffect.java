/*
 * A timed effect attached to an owner sprite, whose type is stored in animId. The constructor
 * applies the type's effect at once, update undoes it and removes the effect from the owner's
 * effects list once lifetime seconds have passed, and paint draws the visual for its type. Type 0
 * freezes the display, 5 halves the owner's power, 1 runs a following animation that drains the
 * owner's delay, 2 draws coloured sparks, and 3 and 4 draw a recoloured copy of the owner while
 * the owner is marked active. All timing uses whole seconds from the system clock.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffect extends AnimatedSprite6 {
    private Sprite owner;
    /**
     * Start time in whole seconds; lifetime is measured from it.
     */
    private int startTime;
    public int lifetime;
    private TimedEffect2 animation;
    private Image image;
    /**
     * Second of the last delay drain for type 1.
     */
    private int lastTick;
    private int[] pixels;
    private static String[] strings;
    /**
     * The owner's power before type 5 halved it, restored exactly on expiry.
     */
    private short savedShake;

    static {
        Static.regClass(52);
        TimedEffect.cinitclone();
    }

    public TimedEffect(short type, int secs, Sprite owner) {
        this.owner = owner;
        this.animId = type;
        this.lifetime = secs;
        this.startTime = (int)(System.currentTimeMillis() / 1000L);
        // Anything that type 0, 5, 1, 3 or 4 changes on the owner or display is undone in update
        // when the lifetime ends.
        switch (type) {
            case 0: {
                // Type 0 freezes the display only when the owner is the current menu character;
                // for any other owner it calls removeElement on the owner's effects instead.
                if (owner.charId == Game.display.currentMenu.charId) {
                    Game.display.frozen = true;
                    break;
                }
                owner.effects.removeElement(this);
                break;
            }
            case 5: {
                this.savedShake = owner.power;
                // Integer halving: power 7 becomes 3 and is put back to 7 from savedShake.
                owner.power /= 2;
                break;
            }
            case 2: {
                int[] array = new int[5];
                array[0] = 7053112;
                array[1] = 7517233;
                array[2] = 16317187;
                array[3] = 8386060;
                array[4] = 16453379;
                this.pixels = array;
                break;
            }
            case 1: {
                // Starting one second back lets the first drain come one second after creation
                // instead of two.
                this.lastTick = (int)(System.currentTimeMillis() / 1000L) - 1;
                this.animation = new TimedEffect2(owner.idX, owner.idY - 17, 22);
                break;
            }
            case 3: 
            case 4: {
                int[] array = null;
                if (type == 3) {
                    final int[] array2 = new int[10];
                    array2[0] = -1;
                    array2[1] = -2950406;
                    array2[2] = -4849665;
                    array2[3] = -5778950;
                    array2[4] = -7354371;
                    array2[5] = -9736193;
                    array2[6] = -9786901;
                    array2[7] = -10969884;
                    array2[8] = -11889954;
                    array2[9] = -12811056;
                    array = array2;
                } else {
                    final int[] array3 = new int[10];
                    array3[0] = -1381912;
                    array3[1] = -3092533;
                    array3[2] = -4408651;
                    array3[3] = -5330011;
                    array3[4] = -6185321;
                    array3[5] = -6711666;
                    array3[6] = -7961734;
                    array3[7] = -8817301;
                    array3[8] = -10330540;
                    array3[9] = -11317177;
                    array = array3;
                }
                // Render the owner into an off-screen image, then recolour it by brightness.
                this.image = Image.createImage(50, 105);
                Graphics graphics = this.image.getGraphics();
                graphics.setColor(-65315);
                graphics.fillRect(0, 0, 50, 105);
                graphics.translate(-owner.idX + 25, -owner.idY + 105 - 5);
                owner.render(graphics);
                this.image = GameResources.toTransparentImage(this.image);
                // The buffer holds 50 * 105 = 5250 pixels; each pixel not equal to 16777215 is
                // replaced by one of the ten colours, chosen by the absolute value of the pixel
                // divided by divisor.
                final int[] buffer = new int[5250];
                this.image.getRGB(buffer, 0, 50, 0, 0, 50, 105);
                int divisor = 1864135;
                for (int iter = 0; iter < buffer.length; ++iter) {
                    if (buffer[iter] != 16777215) {
                        buffer[iter] = array[GeometryUtil.abs(buffer[iter] / divisor)];
                    }
                }
                this.image = Image.createRGBImage(buffer, 50, 105, true);
                // The owner stays marked active until update clears it on expiry.
                owner.active = true;
                break;
            }
        }
    }

    public final void update() {
        if (this.animId == 1) {
            this.animation.update();
            this.animation.setPosition(owner.idX, owner.idY - 17);
            // A drain fires when more than one second has passed since lastTick: started at 100
            // with lastTick 99, drains come at 101, 103, 105, each removing 1000 from delay,
            // floored at 0.
            if (System.currentTimeMillis() / 1000L - this.lastTick > 1L) {
                this.lastTick = (int)(System.currentTimeMillis() / 1000L);
                owner.delay -= 1000;
                Game.display.showFloatingText(strings[0], 4, owner.idX, owner.idY - 40, 0, -1);
                if (owner.delay < 0) {
                    owner.delay = 0;
                }
            }
        }
        // Expiry needs elapsed seconds above lifetime, so a lifetime of 3 ends once 4 whole
        // seconds have passed.
        if (System.currentTimeMillis() / 1000L - this.startTime > this.lifetime) {
            switch (this.animId) {
                case 5: {
                    owner.power = this.savedShake;
                    break;
                }
                case 0: {
                    Game.display.frozen = false;
                    break;
                }
                case 3: 
                case 4: {
                    owner.active = false;
                    break;
                }
            }
            owner.effects.removeElement(this);
        }
    }

    public final void paint(Graphics g) {
        switch (this.animId) {
            case 2: {
                // Twelve points at 30 degree steps form a ring of radius 8; shifting right by 10
                // divides the cos and sin results by 1024, and y is negated because screen y grows
                // downward.
                for (int p = 0; p < 12; ++p) {
                    int x = 8 * GeometryUtil.cos(p * 30) >> 10;
                    int y = -(8 * GeometryUtil.sin(p * 30)) >> 10;
                    // Each point is a 1 by 5 bar in a random one of the five colours, placed
                    // relative to the top of the owner.
                    g.setColor(this.pixels[GameResources.nextRandom(5)]);
                    g.fillRect(owner.idX + x, owner.idY - owner.height + 4 + y, 1, 5);
                }
                return;
            }
            case 1: {
                this.animation.paint(g);
                return;
            }
            case 3: 
            case 4: {
                // Anchor 33 is HCENTER | BOTTOM in MIDP Graphics, so the image sits centred on idX
                // with its bottom 5 pixels below idY.
                g.drawImage(this.image, owner.idX, owner.idY + 5, 33);
            }
            default: {
                return;
            }
        }
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for every other code.
     */
    private static int mapStageDelay(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }

    // Decodes length-prefixed strings packed into one XOR-masked string.
    private static void decodeStrings(String data, int mask, String[] result, int i) {
        // Each char is XORed with the mask and with one of seven factors chosen by its position
        // modulo 7.
        char[] chars = data.toCharArray();
        for (int j = 0; j < chars.length; ++j) {
            int factor;
            switch (j % 7) {
                case 0: {
                    factor = 39863;
                    break;
                }
                case 1: {
                    factor = 44185;
                    break;
                }
                case 2: {
                    factor = 55295;
                    break;
                }
                case 3: {
                    factor = 34379;
                    break;
                }
                case 4: {
                    factor = 51263;
                    break;
                }
                case 5: {
                    factor = 12287;
                    break;
                }
                default: {
                    factor = 43883;
                }
            }
            chars[j] ^= mask ^ factor;
        }
        int j = 0;
        int index = i;
        // The decoded chars are read as runs, each a length char followed by that many chars, and
        // each run becomes one interned string stored from index i onwards.
        while (j < chars.length) {
            int len = chars[j++];
            result[index] = new String(chars, j, len).intern();
            j += len;
            ++index;
        }
    }

    public static void cinitclone() {
        // Allocates the single floating text that type 1 shows on each delay drain.
        strings = new String[1];
        decodeStrings("", 25776, strings, 0);
        char[] chars = "".toCharArray();
        chars[8] ^= 4759;
        int packed = 31973 << 16 | 528;
    }

    public static void clears() {
    }
}

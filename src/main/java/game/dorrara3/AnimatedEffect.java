/*
 * Attaches a timed effect, chosen by effectId 0 to 5, to a MovingSprite owner. The constructor
 * sets up state for each kind and may change the owner, and update drains energy for kind 1. On
 * expiry, update undoes the constructor's change and removes the effect from owner.effectList,
 * while draw renders kinds 1 to 4. All times are whole seconds taken from
 * System.currentTimeMillis, and the static block fills stringTable, which update reads for the
 * floating text of kind 1.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A special class for visual effects.
public final class AnimatedEffect extends AnimatedSprite4 {
    private MovingSprite owner;
    /**
     * Second at which the effect began; update compares the elapsed seconds against duration.
     */
    private int startTime;

    /**
     * Lifetime in whole seconds; the effect ends once more than this many seconds have passed, so
     * duration 3 started at second 100 ends at second 104.
     */
    public int duration;
    /**
     * Second of the last energy drain, used only by kind 1.
     */
    private int lastTick;

    /**
     * Set only for kind 1; it is kept 17 pixels above the owner's idY.
     */
    private TimedAnimation explosion;

    /**
     * Snapshot of the owner for kinds 3 and 4, recolored with a ten-color ramp.
     */
    private Image image;
    /**
     * Colors for kind 2, picked at random for each mark in draw.
     */
    private int[] palette;

    /**
     * Owner health from before kind 5 halved it, written back on expiry.
     */
    private short savedValue;

    private static String[] stringTable;

    static {
        Static.regClass(52);
        // Runs at class load so stringTable is filled before any update reads it.
        cinitclone();
    }

    public AnimatedEffect(short effectId, int lifetime, MovingSprite parent) {
        owner = parent;
        spriteId = effectId;
        duration = lifetime;

        startTime = (int)(System.currentTimeMillis() / 1000);

        switch (effectId) {
            case 0:
                // Kind 0 turns on Game2.display.active only when the owner is in the current
                // menu's scene; otherwise the effect takes itself out of the owner's effect list
                // at once.
                if (owner.sceneId == Game2.display.currentMenu.sceneId) {
                    Game2.display.active = true;
                } else {
                    owner.effectList.removeElement(this);
                }

                break;
            case 1:
                // Starting one second back puts the first drain at startTime plus 1, then one
                // every two seconds, because update needs a gap greater than 1: with start 100,
                // drains happen at 101, 103 and 105.
                lastTick = (int)(System.currentTimeMillis() / 1000) - 1;

                explosion = new TimedAnimation(owner.idX, owner.idY - 17, 22);

                break;
            case 2:
                int[] ri = new int[5];
                ri[0] = 0x6b9f38;
                ri[1] = 0x72b431;
                ri[2] = 0xf8fb03;
                ri[3] = 0x7ff60c;
                ri[4] = 0xfb0f03;

                palette = ri;
                break;
            case 3:
            case 4:
                int[] rgb;

                if (effectId == 3) {
                    int[] ri3;

                    ri3 = new int[10];
                    ri3[0] = 0xffffffff;
                    ri3[1] = 0xffd2fafa;
                    ri3[2] = 0xffb5ffff;
                    ri3[3] = 0xffa7d1fa;
                    ri3[4] = 0xff8fc7fd;
                    ri3[5] = 0xff6bb6ff;
                    ri3[6] = 0xff6aa9eb;
                    ri3[7] = 0xff589ce4;
                    ri3[8] = 0xff4a92de;
                    ri3[9] = 0xff3c84d0;
                    rgb = ri3;
                } else {
                    int[] ri4 = new int[10];
                    ri4[0] = 0xffeae9e8;
                    ri4[1] = 0xffd0cfcb;
                    ri4[2] = 0xffbcbab5;
                    ri4[3] = 0xffaeaba5;
                    ri4[4] = 0xffa19e97;
                    ri4[5] = 0xff99968e;
                    ri4[6] = 0xff86837a;
                    ri4[7] = 0xff79756b;
                    ri4[8] = 0xff625e54;
                    ri4[9] = 0xff535047;
                    rgb = ri4;
                }

                // Paints the owner into a 50 by 105 image first filled with a key color; the
                // translate places owner.idX at column 25 and owner.idY at row 100, five rows
                // above the bottom.
                image = Image.createImage(50, 105);
                Graphics g = image.getGraphics();
                g.setColor(0xffff00dd);
                g.fillRect(0, 0, 50, 105);
                g.translate(-owner.idX + 25, -owner.idY + 105 - 5);

                owner.paint(g);

                image = GameAssets.makeTransparent(image);
                // 5250 is 50 times 105, one int per pixel.
                int[] rgbImage = new int[5250];

                image.getRGB(rgbImage, 0, 50, 0, 0, 50, 105);

                int colors = 1864135;

                // Each pixel other than 0xffffff is replaced by the ramp entry at the absolute
                // value of the pixel divided by 1864135.
                for (int i = 0; i < rgbImage.length; i++) {
                    if (rgbImage[i] != 0xffffff) {
                        rgbImage[i] = rgb[GameMath.abs(rgbImage[i] / colors)];
                    }
                }

                image = Image.createRGBImage(rgbImage, 50, 105, true);

                // The owner stays paused while the recolored snapshot is shown; update clears
                // paused on expiry.
                owner.paused = true;
                break;
            case 5:
                savedValue = owner.health;
                // Halving truncates, so health 75 becomes 37; on expiry savedValue 75 is written
                // back, replacing any change made in the meantime.
                owner.health = (short)(owner.health / 2);
                break;
        }
    }

    public final void update() {
        if (spriteId == 1) {
            explosion.update();
            explosion.setPosition(owner.idX, owner.idY - 17);

            // Drains 1000 energy per tick, clamps it at zero and shows stringTable[0] as floating
            // text 40 pixels above the owner.
            if ((System.currentTimeMillis() / 1000) - lastTick > 1) {
                lastTick = (int)(System.currentTimeMillis() / 1000);

                owner.energy -= 1000;

                Game2.display.addFloatingText(stringTable[0], 4, owner.idX,
                        owner.idY - 40, 0, -1);

                if (owner.energy < 0) {
                    owner.energy = 0;
                }
            }
        }

        // On expiry each kind undoes its constructor change: kind 0 turns display.active off,
        // kinds 3 and 4 unpause the owner and kind 5 restores health, while kinds 1 and 2 need no
        // undo.
        if (((System.currentTimeMillis() / 1000) - startTime) > duration) {
            switch (spriteId) {
                case 0:
                    Game2.display.active = false;
                    break;
                case 3:
                case 4:
                    owner.paused = false;
                    break;
                case 5:
                    owner.health = savedValue;
                    break;
            }

            // Destroy this effect
            owner.effectList.removeElement(this);
        }
    }

    public final void draw(Graphics g) {
        switch (spriteId) {
            case 1:
                explosion.draw(g);

                break;
            case 2:
                // Draws twelve one-by-five marks at 30-degree steps around the owner; the product
                // of 8 and the GameMath value is shifted right by 10 to get a pixel offset, y is
                // negated because screen y grows downward, and cameraY is subtracted from idY.
                for (int i = 0; i < 12; i++) {
                    int xx = (8 * GameMath.cos(30 * i)) >> 10;
                    int yy = (-1 * (8 * GameMath.sin(30 * i))) >> 10;

                    g.setColor(palette[GameAssets.nextRandom(5)]);
                    g.fillRect(owner.idX + xx, owner.idY - owner.cameraY + 4 + yy, 1, 5);
                }

                break;
            case 3:
            case 4:
                // Anchor 33 is Graphics.HCENTER|BOTTOM, so the bottom center of the snapshot lands
                // at idX, idY+5, which matches the translate used when the owner was painted into
                // it.
                g.drawImage(image, owner.idX, owner.idY + 5, 33);

                break;
        }
    }

    private static int mapCode(int code) {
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

    // Each entry of the decoded text is a length char followed by that many chars
    private static void decodeStrings(String s, int key, String[] ss, int offset) {
        char[] chars = s.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 39863;
                    break;
                case 1:
                    mask = 44185;
                    break;
                case 2:
                    mask = 55295;
                    break;
                case 3:
                    mask = 34379;
                    break;
                case 4:
                    mask = 51263;
                    break;
                case 5:
                    mask = 12287;
                    break;
                default:
                    mask = 43883;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int out = offset;
        while (pos < chars.length) {
            char len = chars[pos++];
            ss[out] = new String(chars, pos, len).intern();
            pos += len;
            out++;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 25776, stringTable, 0);
        "".toCharArray()[8] ^= 4759;
        int key = (0x7ce5 << 16) | 0x210;
    }

    public static void clears() {
    }
}

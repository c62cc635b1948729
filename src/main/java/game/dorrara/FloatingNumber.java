package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class FloatingNumber extends AnimatedSprite5
{
    private int x6;
    private int y6;
    /**
     * Pixels added to y6 per update; starts at 5 and grows by 2 each update, so the fall
     * accelerates: 5 + 7 + 9 gives 21 pixels after three updates.
     */
    private int velocityY;
    public int value;
    private Actor screen;
    private static String[] strings;
    /**
     * Source rectangle in tile image 4 as x, y, width, height: fixed at 0, 0 with size 24 by 24.
     */
    private int[] regionCoords;

    public FloatingNumber(final FrameAnimator animator, final int x, final int y, final Actor actor) {
        this.velocityY = 5;
        final int[] coords = new int[4];
        coords[2] = 24;
        coords[3] = 24;
        this.regionCoords = coords;
        // The spawn point is scattered around (x, y), by up to about 15 pixels horizontally and 20
        // vertically, so popups from one spot don't overlap exactly.
        this.x6 = Game.randomRange(x - 15, x + 15);
        this.y6 = Game.randomRange(y - 20, y + 20);
        this.screen = actor;
    }

    @Override
    public final void update() {
        this.y6 += this.velocityY;
        this.velocityY += 2;
        // The check runs after the move, so removal happens on the first update whose new y6
        // crosses the line; the label below is still shown on that frame.
        if (this.y6 > this.screen.idY - 15) {
            EffectList.flyingEffects.removeElement(this);
            EffectList.addFlying(this.x6, this.y6 - 5, 30);
        }
        if (this.value != 0) {
            Game.display.showText(new StringBuffer(FloatingNumber.strings[0]).append(this.value).toString(), 0, this.x6, this.y6 - 15, 1, -2);
            return;
        }
        Game.display.showText(FloatingNumber.strings[1], 0, this.x6, this.y6 - 15, 1, -2);
    }

    @Override
    public final void paint(final Graphics graphics) {
        if (Resources.getTileImage(4) != null) {
            // Transform 5 is Sprite.TRANS_ROT90 and anchor 3 is HCENTER | VCENTER, so the tile is
            // rotated and centred on (x6, y6); nothing is drawn until tile image 4 is available.
            graphics.drawRegion(Resources.getTileImage(4), this.regionCoords[0], this.regionCoords[1], this.regionCoords[2], this.regionCoords[3], 5, this.x6, this.y6, 3);
        }
    }

    /**
     * Maps kinds 1 through 5 to themselves and any other input to 0.
     */
    private static int kindToValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // XOR-decodes length-prefixed strings from s into array, starting at startIndex
    private static void decodeStrings(final String s, final int xorSeed, final String[] array, final int startIndex) {
        final char[] charArray = s.toCharArray();
        for (int j = 0; j < charArray.length; ++j) {
            int n;
            // Each char is XORed with xorSeed combined with one of seven keys chosen by its index
            // modulo 7.
            switch (j % 7) {
                case 0: {
                    n = 57741;
                    break;
                }
                case 1: {
                    n = 3485;
                    break;
                }
                case 2: {
                    n = 59838;
                    break;
                }
                case 3: {
                    n = 6873;
                    break;
                }
                case 4: {
                    n = 2125;
                    break;
                }
                case 5: {
                    n = 55575;
                    break;
                }
                default: {
                    n = 55341;
                    break;
                }
            }
            charArray[j] ^= (xorSeed ^ n);
        }
        // The decoded buffer is a run of records: one char giving a length, then that many chars;
        // each record becomes an interned string in the next array slot.
        int i = 0;
        int n2 = startIndex;
        while (i < charArray.length) {
            final int n3 = charArray[i];
            ++i;
            array[n2] = new String(charArray, i, n3).intern();
            i += n3;
            ++n2;
        }
    }

    public static void cinitclone() {
        FloatingNumber.strings = new String[2];
        decodeStrings("", 31184, FloatingNumber.strings, 0);
        "".toCharArray()[1] ^= 30423;
        int i = 15677 << 16 | 0x5CF2;
    }

    public static void clears() {
    }

    static {
        // Registers id 261 with Static, then runs cinitclone so the strings array exists before
        // update indexes it.
        Static.regClass(261);
        cinitclone();
    }
}

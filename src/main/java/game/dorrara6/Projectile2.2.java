/*
 * A falling projectile effect that lands near a target sprite and leaves an effect where it lands.
 * The constructor scatters the start point around a given spot. Each update call moves it down
 * with growing speed and draws a label above it. Once it passes just above the target's idY, it
 * removes itself from EffectList.backList and adds a back effect at that spot. paint draws a 24 by
 * 24 region of skill image 4 centred on the current position, and the static initializer fills the
 * label string table before any instance runs.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile2
extends SpriteAnimation3 {
    private int posX;
    private int posY;
    /**
     * Grows by 2 after each move, so posY advances 5, 7, 9, ... pixels on successive update calls.
     */
    private int velocityY = 5;
    public int count;
    private Sprite target;
    /**
     * Holds four ints; entries 0 and 1 are never assigned, so the drawn region always starts at
     * the image's top-left corner.
     */
    private int[] regions = new int[533-531 << 321-320];
    private static String[] strings;

    static {
        Static.regClass(261);
        Projectile2.cinitclone();
    }

    public Projectile2(SpriteAnimation2 spriteAnimation2, int x, int y, Sprite sprite) {
        // source region of the skill image: x, y, width, height
        this.regions[2] = 24;
        this.regions[3] = 24;
        // Start point is picked at random between x-15 and x+15 and between y-20 and y+20.
        this.posX = Game.randomRange(x - (341-326), x + 15);
        this.posY = Game.randomRange(y - (847-827), y + 20);
        this.target = sprite;
    }

    @Override
    public final void update() {
        this.posY += this.velocityY;
        this.velocityY += 2;
        // Lands once posY is more than 15 pixels above target.idY; the replacement effect sits 5
        // pixels higher, and this call still draws the label below.
        if (this.posY > this.target.idY - (862-847)) {
            EffectList.backList.removeElement(this);
            EffectList.addToBack(this.posX, this.posY - 5, 30);
        }
        // A nonzero count is appended to strings[0]; a zero count shows strings[1] instead, and
        // both labels sit 15 pixels above the projectile.
        if (this.count != 852-852) {
            Game.display.drawLabel(new StringBuffer(strings[0]).append(this.count).toString(), 875-875, this.posX, this.posY - (200-194 ^ 9), 1, 174-176);
            return;
        }
        Game.display.drawLabel(strings[1], 777-777, this.posX, this.posY - (721-706), 1, 760-762);
    }

    public final void paint(Graphics graphics) {
        // Skips drawing while skill image 4 is not loaded; transform 5 rotates the region 90
        // degrees and anchor 3 centres it on posX, posY.
        if (Resources.getSkillImage(4) != null) {
            graphics.drawRegion(Resources.getSkillImage(571-567), this.regions[0], this.regions[497-496], this.regions[2], this.regions[3], 5, this.posX, this.posY, 3);
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int index) {
        switch (index) {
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
        }
        return 0;
    }

    // XOR-decodes length-prefixed strings from the packed source into the table
    private static void decryptStrings(String source, int key, String[] table, int offset) {
        char[] chars = source.toCharArray();
        for (int i = 441-441; i < chars.length; ++i) {
            int mask;
            switch (i % (736-729)) {
                case 0: {
                    mask = 57741;
                    break;
                }
                case 1: {
                    mask = 3485;
                    break;
                }
                case 2: {
                    mask = 59838;
                    break;
                }
                case 3: {
                    mask = 6873;
                    break;
                }
                case 4: {
                    mask = 2125;
                    break;
                }
                case 5: {
                    mask = 55575;
                    break;
                }
                default: {
                    mask = 55341;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key ^ mask);
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            int length = chars[pos++];
            table[index++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    /**
     * Runs from the static initializer, so both table slots are filled before any update draws a
     * label.
     */
    public static void cinitclone() {
        Projectile2.strings = new String[2];
        Projectile2.decryptStrings("", 31184, Projectile2.strings, 0);
        "".toCharArray()[1] ^= 30423;
        int mixed = 15677 << 16 | 23794;
    }

    /**
     * Has no body, so calling it changes nothing.
     */
    public static void clears() {
    }
}

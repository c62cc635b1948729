/*
 * Runs a short burst effect: twelve MovingPoint particles start at one spot, one per 30-degree
 * angle, and each update call moves each one halfway to its target, emitting effects through
 * EffectList along the way. A particle that reaches its target emits a last scatter of five
 * effects and is removed. Once no particles remain, the page sets finished, and each sprite from
 * the given vector is stopped and labelled with floating text built from stringTable, which the
 * static block fills through cinitclone.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class ItemAnimationPage extends AnimatedSprite6 {

    /**
     * Live particles; update removes each one as it arrives, and an empty list ends the effect.
     */
    private Vector particles;
    /**
     * Sprites to label when the burst ends; the constructor keeps the caller's vector reference
     * itself.
     */
    private Vector items;
    private int[] velocities;
    private static String[] stringTable;

    static {
        // Registers the class with Static before cinitclone fills the label table.
        Static.regClass(65);
        cinitclone();
    }

    public ItemAnimationPage(int x, int y, Vector v) {
        this.particles = new Vector();
        this.velocities = new int[] {
                    0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330
                };
        // Direction (angles)
        this.particles = new Vector();
        this.items = new Vector();

        this.items = v;
        for (int i = 0; i < velocities.length; i++) {
            // Each point starts at (x, y) and is given its angle; how it sets its target is left
            // to MovingPoint.
            particles.addElement(new MovingPoint(this, x, y, velocities[i]));
        }
    }

    public final void update() {
        for (int i = 0; i < this.particles.size(); i++) {
            MovingPoint part;
            if ((part = (MovingPoint) this.particles.elementAt(i)) != null) {
                // move halfway toward the target each frame
                if (part.x != part.targetX) {
                    // The step is the remaining distance shifted right by one, which rounds toward
                    // negative infinity: going from 0 to 10, x takes 5, 7, 8, 9, then 1>>1 is zero
                    // and x snaps to 10; going from 10 to 0, x takes 5, 2, 1, 0, because -1>>1
                    // stays -1.
                    if (part.targetX - part.x >> 1 == 0) {
                        part.x = part.targetX;
                    } else {
                        part.x += part.targetX - part.x >> 1;
                    }
                }
                if (part.y != part.targetY) {
                    if (part.targetY - part.y >> 1 == 0) {
                        part.y = part.targetY;
                    } else {
                        part.y += part.targetY - part.y >> 1;
                    }
                }
                // The flag is set on the same call in which both coordinates arrive, so that call
                // already emits the arrival scatter below.
                if (part.x == part.targetX && part.y == part.targetY) {
                    part.moving = true;
                }
                if (part.moving) {
                    // Five effects of kind 28, scattered with nextRandom(10) offsets and shifted 5
                    // left and 10 up from the point.
                    for (int j = 0; j < 5; j++) {
                        EffectList.addFront(part.x + GameResources.nextRandom(10) - 5,
                                part.y + GameResources.nextRandom(10) - 10,
                                28);
                    }
                } else {
                    // While the point is still travelling, it leaves two effects, kinds 15 and 49,
                    // at its current spot.
                    EffectList.addFront(part.x, part.y, 15);
                    EffectList.addFront(part.x, part.y, 49);
                }
                if (part.moving) {
                    this.particles.removeElement(part);
                }
            }
        }

        if (this.particles.size() == 0) {
            this.finished = true;

            for (int i = 0; i < this.items.size(); i++) {
                Sprite localSprite = null;
                if ((localSprite = (Sprite) this.items.elementAt(i)) != null) {
                    // mapX is read before stopHorizontal runs; a positive value is appended to the
                    // first table string, and zero or a negative value shows the second string
                    // alone, both 15 pixels above idY plus frameWidth.
                    int j = localSprite.mapX;
                    localSprite.stopHorizontal();
                    if (j > 0) {
                        Game.mainScreen.showFloatingText(new StringBuffer(stringTable[0]).append(j).toString(), 0,
                                localSprite.idX, localSprite.idY + localSprite.frameWidth - 15, 1, -2);
                    } else {
                        Game.mainScreen.showFloatingText(stringTable[1], 0, localSprite.idX,
                                localSprite.idY + localSprite.frameWidth - 15, 1, -2);
                    }
                }
            }
            return;
        }
    }

    /**
     * Returns the argument for 1 through 5 and 0 for any other value.
     */
    private static int mapIndex(int paramInt) {
        switch (paramInt) {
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
     * Fills the table from index paramInt2: each char is XORed with paramInt1 and with a key
     * chosen by its position modulo 7, then the result is split into entries and each entry is
     * interned.
     */
    private static void initStringTable(String paramString, int paramInt1, String[] paramArrayOfString, int paramInt2) {
        char[] arrayOfChar = paramString.toCharArray();
        for (int i = 0; i < arrayOfChar.length; i++) {
            int j = 0;
            switch (i % 7) {
                case 0:
                    j = 34222;
                    break;
                case 1:
                    j = 20253;
                    break;
                case 2:
                    j = 1713;
                    break;
                case 3:
                    j = 2404;
                    break;
                case 4:
                    j = 40189;
                    break;
                case 5:
                    j = 6824;
                    break;
                default:
                    j = 8102;
                    break;
            }

            arrayOfChar[i] = (char) (arrayOfChar[i] ^ j ^ paramInt1);
        }

        // each entry is a length char followed by that many chars
        int i = 0;
        int k = paramInt2;
        int m = i;

        while (m < arrayOfChar.length) {
            int n = arrayOfChar[m];
            m++;
            String str = new String(arrayOfChar, m, n);
            paramArrayOfString[k] = str.intern();
            m += n;
            k++;
        }
    }

    public static void cinitclone() {
        // Two slots, for the two labels that update uses.
        stringTable = new String[2];
        initStringTable("", 22086, stringTable, 0);
        "".toCharArray()[11] ^= 20941;
        int mask = (28313 << 16) | 18162;
    }

    public static void clears() {
    }
}

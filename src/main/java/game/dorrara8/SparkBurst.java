/*
 * Runs a burst of twelve FloatingLabel sparks that all start at one point and glide toward their
 * own targets, emitting effects each frame through EffectList. The constructor seeds one label per
 * sparkDelays entry, update moves and retires labels, and once none remain it marks the sprite
 * finished and shows a floating text over each actor in the shared items vector. The two display
 * strings come from the strings table, which the static initializer fills before any instance
 * exists.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class SparkBurst
extends AnimatedSprite7 {
    /**
     * Labels still in flight; update removes each one once it reaches its target.
     */
    private Vector sparks = new Vector();
    /**
     * Actors that get a floating text when the burst ends; the constructor keeps the caller's
     * vector by reference.
     */
    private Vector items;
    /**
     * One spark is created per entry, so the length (12) sets the spark count.
     */
    private int[] sparkDelays = new int[]{0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
    private static String[] strings;

    static {
        // Registers the class under id 65, then fills strings so update can use strings[0] and
        // strings[1].
        Static.regClass(65);
        cinitclone();
    }

    public SparkBurst(int x, int y, Vector vector) {
        this.sparks = new Vector();
        this.items = new Vector();
        this.items = vector;
        for (int i = 0; i < this.sparkDelays.length; ++i) {
            this.sparks.addElement(new FloatingLabel(this, x, y, this.sparkDelays[i]));
        }
    }

    /**
     * Moves each label halfway to its target per call, snapping once the half step rounds to zero.
     * For x=0 and targetX=10, x goes 5, 7, 8, 9, then 10.
     */
    public final void update() {
        for (int i = 0; i < this.sparks.size(); ++i) {
            FloatingLabel pos;
            if ((pos = (FloatingLabel)this.sparks.elementAt(i)) != null) {
                FloatingLabel floatingLabel = pos;
                if (pos.x != floatingLabel.targetX) {
                    if (floatingLabel.targetX - floatingLabel.x >> 1 == 0) {
                        floatingLabel.x = floatingLabel.targetX;
                    } else {
                        floatingLabel.x += floatingLabel.targetX - floatingLabel.x >> 1;
                    }
                }
                if (floatingLabel.y != floatingLabel.targetY) {
                    if (floatingLabel.targetY - floatingLabel.y >> 1 == 0) {
                        floatingLabel.y = floatingLabel.targetY;
                    } else {
                        floatingLabel.y += floatingLabel.targetY - floatingLabel.y >> 1;
                    }
                }
                if (floatingLabel.x == floatingLabel.targetX && floatingLabel.y == floatingLabel.targetY) {
                    floatingLabel.arrived = true;
                }
                // An arrived label scatters five type 28 effects around its spot; a moving one
                // leaves types 15 and 49 at its position.
                if (floatingLabel.arrived) {
                    for (int p = 0; p < 5; ++p) {
                        EffectList.addBack(floatingLabel.x + GameAssets.nextRandom(10) - 5, floatingLabel.y + GameAssets.nextRandom(10) - 10, 28);
                    }
                } else {
                    EffectList.addBack(floatingLabel.x, floatingLabel.y, 15);
                    EffectList.addBack(floatingLabel.x, floatingLabel.y, 49);
                }
                if (!pos.arrived) continue;
                this.sparks.removeElement(pos);
                continue;
            }
        }
        // Runs once every label has been removed.
        if (this.sparks.size() == 0) {
            this.finished = true;
            for (int h = 0; h < this.items.size(); ++h) {
                Actor actor;
                if ((actor = (Actor)this.items.elementAt(h)) == null) continue;
                // boundX is read before stopMoving and used as the amount shown.
                int amount = actor.boundX;
                actor.stopMoving();
                // A positive amount is shown after strings[0]; zero or less shows strings[1]. The
                // text sits 15 pixels above the actor's position plus shakeStep.
                if (amount > 0) {
                    GameCanvas.display.showFloatingText(new StringBuffer(strings[0]).append(amount).toString(), 0, actor.idX, actor.idY + actor.shakeStep - 15, 1, -2);
                    continue;
                }
                GameCanvas.display.showFloatingText(strings[1], 0, actor.idX, actor.idY + actor.shakeStep - 15, 1, -2);
            }
            return;
        }
    }

    /**
     * Returns idx for 1 to 5 and 0 for any other value.
     */
    private static int frameIndex(int idx) {
        switch (idx) {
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

    // Unpacks length-prefixed strings from an XOR-masked buffer into out, starting at offset.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        // Each char is XORed with key and a mask chosen by its position mod 7; the result is read
        // as records of one length char followed by that many chars.
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 34222;
                    break;
                case 1:
                    mask = 20253;
                    break;
                case 2:
                    mask = 1713;
                    break;
                case 3:
                    mask = 2404;
                    break;
                case 4:
                    mask = 40189;
                    break;
                case 5:
                    mask = 6824;
                    break;
                default:
                    mask = 8102;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // out must have a free slot for every record; each string is interned.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates the two-slot table that update reads from.
     */
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 22086, strings, 0);
        "".toCharArray()[11] ^= 20941;
        int packedKey = 28313 << 16 | 18162;
    }

    public static void clears() {}
}

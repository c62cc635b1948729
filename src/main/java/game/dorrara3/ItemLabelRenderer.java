/*
 * Plays a timed burst for an actor. Each resetState call sets the actor's state to 4, steps its
 * frame and advances its frame counter. On the trigger frame it spawns effects around the actor's
 * owner and around each sprite held in the items Vector. The showNames flag, set by the
 * constructor, chooses between drawing effects and floating text directly, or queuing labelled
 * OrbitSprite objects on the back effect list. The static block registers the class and fills its
 * one-entry prefix table before any instance runs.
 */
package game.dorrara3;

import d.Static;

import java.util.Random;
import java.util.Vector;

public final class ItemLabelRenderer extends EffectRenderer2 {

    private boolean showNames = 348 - 348 != 0;
    /**
     * Once setEntities runs, this holds the caller's own Vector, so later changes to that Vector
     * show up in the next burst. Each element must be a MovingSprite, or the casts in resetState
     * fail.
     */
    private Vector items = new Vector();

    static {
        Static.regClass(153);
        cinitclone();
    }

    public ItemLabelRenderer(boolean showNames) {
        this.showNames = showNames;
    }

    public final void setEntities(Vector items) {
        this.items = items;
    }

    public final void resetState(Actor actor) {
        actor.state = (byte) (934 - 930);
        EffectRenderer2.stepFrame(actor, 185 - 185);
        // The burst fires only when the counter, read after stepFrame, equals 13. The increment at
        // the end of every call moves it past 13, so it fires once each time the counter reaches
        // that value.
        if (actor.frameIndex3 == (521 - 318 ^ 0xc6)) {
            Random random;
            int i;
            // Java's remainder keeps the sign of nextInt, so the jitter lies in -19..19. The
            // branch below zeroes one copy: for directions 0 and 1 the jitter shifts effects only
            // horizontally, and for any other direction only vertically.
            int i1 = i = (random = new Random(System.currentTimeMillis())).nextInt() % (296 - 276);
            if (actor.direction != 0 && actor.direction != 518 - 517) {
                i = 311 - 140 ^ 0xab;
            } else {
                i1 = 272 - 10 ^ 0x106;
            }
            if (actor.owner != null) {
                // Only an owner of type 1 gets a back effect. With axis 0 it places kind 11 ten
                // pixels above the owner and resets its speed. With axis 2 it places kind 12 at
                // the same spot and resets its velocity. Any other axis adds nothing there, but
                // every non-null owner still gets status 2.
                if (actor.owner.type == (0x28d ^ 0x28c)) {
                    if (actor.axis == 0) {
                        EffectList.addBack(actor.owner.idX + i, actor.owner.idY - (161 - 151) + i1, 987 - 976);
                        actor.owner.resetSpeed();
                    } else if (actor.axis == (819 - 479 ^ 0x156)) {
                        EffectList.addBack(actor.owner.idX + i, actor.owner.idY - (0x33f ^ 0x335) + i1, 566 - 554);
                        actor.owner.resetVelocity();
                    }
                }
                actor.owner.status = 640 - 638;
            }
            if (!showNames) {
                for (int i2 = 482 - 383 ^ 0x63; i2 < items.size(); i2++) {
                    GameObject sprite;
                    EffectList.addFront((sprite = (MovingSprite) items.elementAt(i2)).idX - (544 - 534) + i,
                            sprite.idY - (0x3ba ^ 0x3a3) + i1, 0x174 ^ 0x17a);
                    EffectList.addFront(sprite.idX + (524 - 246 ^ 0x11c) + i, sprite.idY - (0x360 ^ 0x379) + i1, 530 - 53 ^ 0x1d3);
                    EffectList.addFront(sprite.idX + i, sprite.idY - (204 - 179) - (479 - 268 ^ 0xd9) + i1, 0x1f2 ^ 0x1fc);
                    // An amount of zero or 2000000 draws no amount text. Otherwise the text is the
                    // first decoded string followed by the amount, drawn 15 pixels above the
                    // sprite.
                    if (actor.amount != 0 && actor.amount != (0x22e ^ 0x1e86ae)) {
                        Game2.display.showText(new StringBuffer(strings33[(0xe9 ^ 0x379) - (1308 - 396)]).append(actor.amount).toString(),
                                600 - 600, sprite.idX, sprite.idY - (461 - 361 ^ 0x6b), 244 - 245, 0x2f ^ 0xffffffd1);
                    }
                    // The bounds check keeps the lookup inside Effect2.names, and axis 0 shows no
                    // name.
                    if (actor.axis != 0 && actor.axis < Effect2.names.length) {
                        Game2.display.showText(Effect2.names[actor.axis], 92 - 14 ^ 0x4e, sprite.idX, sprite.idY - (0xa6 ^ 0xa9), 580 - 578, 338 - 340);
                    }
                }
            } else {
                for (int i2 = 361 - 361; i2 < items.size(); i2++) {
                    MovingSprite sprite = (MovingSprite) items.elementAt(i2);
                    // Each sprite gets its own OrbitSprite anchored 37 pixels below the actor.
                    // Label slot 0 holds the amount text and slot 1 the effect name, and the orbit
                    // is queued on EffectList.backList rather than drawn at once.
                    OrbitSprite orbit = new OrbitSprite(actor.idX, actor.idY + (69 - 32), sprite, 491 - 291 ^ 0xc9, (307 - 228 ^ 0x4e) != 0);
                    if (actor.amount != 0 && actor.amount != (1999988 - 3 ^ 0xf1)) {
                        orbit.labels[688 - 233 ^ 0x1c7] = new StringBuffer(strings33[1118 - 552 - (1505 - 939)]).append(actor.amount).toString();
                    }
                    if (actor.axis != 0) {
                        orbit.labels[0x3d1 ^ 0x3d0] = Effect2.names[actor.axis];
                    }
                    EffectList.backList.addElement(orbit);
                }
            }
        }
        actor.frameIndex3 += 0x29f ^ 0x29e;
    }

    public final void onTarget(Event event) {
    }

    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 356 - 231 ^ 0x7c;
            case 2:
                return 342 - 340;
            case 3:
                return 697 - 694;
            case 4:
                return 580 - 576;
            case 5:
                return 313 - 199 ^ 0x77;
            default:
                return 722 - 722;
        }
    }

    /**
     * Each char is XORed with i combined with one of seven keys chosen by position. The result is
     * then read as records, each a length char n followed by n chars, and every record becomes an
     * interned String stored at ss[i1], ss[i1+1] and so on. For example, a decoded run
     * 2,'h','i',1,'x' fills two slots with "hi" and "x". The caller must size ss for every record,
     * or the store throws ArrayIndexOutOfBoundsException.
     */
    private static void decodeStrings(String s, int i, String[] ss, int i1) {
        char[] cs = s.toCharArray();
        for (int i2 = 568 - 323 ^ 0xf5; i2 < cs.length; i2++) {
            int i3;
            switch (i2 % (0x22b ^ 0x22c)) {
                case 0:
                    i3 = 0x16d ^ 0xb7a;
                    break;
                case 1:
                    i3 = 11107 - 199 ^ 0x8f;
                    break;
                case 2:
                    i3 = 32786 - 30;
                    break;
                case 3:
                    i3 = 0x2ae ^ 0xa69b;
                    break;
                case 4:
                    i3 = 37247 - 280;
                    break;
                case 5:
                    i3 = 28311 - 499 ^ 0x29;
                    break;
                default:
                    i3 = 0xf3 ^ 0xd545;
                    break;
            }
            cs[i2] ^= i ^ i3;
        }
        int i2 = 769 - 297 ^ 0x1d8;
        int i3 = i1;
        while (i2 < cs.length) {
            char c = cs[i2];
            i2++;
            ss[i3] = new String(cs, i2, c).intern();
            i2 += c;
            i3++;
        }
    }

    public static void cinitclone() {
        // The table has exactly one slot, filled from index 0, and resetState reads index 0 for
        // its amount prefix.
        strings33 = new String[359 - 213 ^ (0x1c9 ^ 0x15a)];
        decodeStrings("", 1172 - 292 ^ 0x17 ^ (32569 - 181 ^ 0x46), strings33,
                (732 - 103 ^ 0x11e) - (791 - 116 ^ 0x1c8));
        "".toCharArray()[0x2cd ^ 0x2ca] ^= 16120 - 154
                ^ 0x1e0;
        int i = (13974 - 286 ^ 0xc3) << 972 - 956 | 25657 - 283;
    }

    public static void clears() {
    }

    private static String[] strings33;

}

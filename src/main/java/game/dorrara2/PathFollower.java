/*
 * Drives a battle animation that connects an actor to a set of sprites with a line trail.
 * loadEntities and saveEntities both refill the item list from the display's sprites, and
 * resetState is then called once per tick. resetState picks the actor's mode and frame from its
 * tick, and on even ticks records the actor's position as the trail origin. On tick 9 it builds
 * the trail from that origin to every collected sprite and shows floating texts above the inactive
 * ones.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class PathFollower extends SpriteEffects {
    private int reverse;
    /**
     * Display sprites matched by character id, rebuilt on each load or save.
     */
    private Vector items = new Vector();
    private LineTrail path;
    /**
     * Actor position recorded on the last even tick, used as the trail's start point.
     */
    private int originX, originY;

    static {
        Static.regClass(168);
        cinitclone();
    }

    /**
     * A value of 4 makes buildSegments receive true; every other value passes false.
     */
    public PathFollower(int reverse) {
        this.reverse = reverse;
    }

    public final void loadEntities(Vector sprites) {
        collectItems(sprites);
    }

    public final void saveEntities(Vector sprites) {
        collectItems(sprites);
    }

    /**
     * Clears items and then adds the display's sprite for each entry's charId; entries with no
     * match are skipped, and each entry must be a Sprite or the cast throws.
     */
    private void collectItems(Vector sprites) {
        items.removeAllElements();
        for (int i = 0; i < sprites.size(); i++) {
            Sprite2 entry = (Sprite) sprites.elementAt(i);
            Sprite2 mapped;
            if ((mapped = Game.display.findSprite(entry.charId)) != null) {
                items.addElement(mapped);
            }
        }
    }

    // Steps the actor's animation; on tick 9 the trail to the collected sprites is drawn and their texts are shown.
    public final void resetState(BattleUnit actor) {
        // Tick 16 restarts the cycle at 0 (raised to 1 at the end of the call); ticks 14 and 15
        // give mode 5 frame 7, 12 and 13 mode 5 frame 6, 10 and 11 mode 4 frame 5, and all other
        // ticks mode 4 frame 4.
        actor.mode = 0x04;
        if (actor.animTick == 0x10) {
            actor.stepCounter = 0x00;
            actor.animTick = 0;
            actor.currentFrame = 0x00;
        } else if (actor.animTick < 14 || actor.animTick >= 16) {
            if (actor.animTick == 13 || actor.animTick == 12) {
                actor.mode = 0x05;
                actor.currentFrame = 0x06;
            } else if (actor.animTick == 11 || actor.animTick == 10) {
                actor.mode = 0x04;
                actor.currentFrame = 0x05;
            } else {
                // On even ticks the actor's position is kept as the origin and a back effect is
                // placed 40 pixels above it; at tick 9 the origin is therefore the one stored at
                // tick 8.
                if (actor.animTick % 2 == 0) {
                    originX = actor.idX;
                    originY = actor.idY;
                    EffectList.addBack(actor.idX, actor.idY - 0x28, 3);
                }
                actor.mode = 0x04;
                actor.currentFrame = 0x04;
            }
        } else {
            actor.mode = 0x05;
            actor.currentFrame = 0x07;
        }
        if (actor.animTick == 0x09) {
            if (path == null) {
                path = new LineTrail();
            }
            // The trail object is created once and reused, so reset clears the previous cycle's
            // points before new ones are added.
            path.reset();
            for (int i = 0; i < items.size(); i++) {
                Sprite2 item = (Sprite2) items.elementAt(i);
                path.points.addElement(new EntityState(item.idX, item.idY));
            }
            // Segments are built and the trail is added to the back effect list only when at least
            // one item was collected, and they start 40 pixels above the origin.
            if (path.points.size() > 0) {
                path.buildSegments(path.points, new EntityState(originX, originY - 0x28), reverse == 4 ? true : false);
                EffectList.backList.addElement(path);
            }
            for (int i = 0; i < items.size(); i++) {
                // Each item has its own try block, so a failure on one item, such as a non-Sprite
                // element, prints a stack trace and the loop moves on to the next.
                try {
                    Sprite2 item = (Sprite2) items.elementAt(i);
                    if (!item.isActive()) {
                        Sprite sp = (Sprite) item;
                        // The offset value is shown after the prefix in strings[0] unless it is 0
                        // or 2000000.
                        if (actor.offsetX7 != 0 && actor.offsetX7 != 2000000) {
                            Game.display.showFloatingText(new StringBuffer(strings[0]).append(actor.offsetX7).toString(), 0, sp.idX, sp.idY - 0x0f, 1, -2);
                        }
                        // level indexes MessageBox.messages; 0 and values past the end of the
                        // array show nothing.
                        if (actor.level != 0 && actor.level < MessageBox.messages.length) {
                            Game.display.showFloatingText(MessageBox.messages[actor.level], 0, sp.idX, sp.idY - 0x0f, 2, -2);
                        }
                        sp.resetVelocity();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The tick advances on every call, including the call that reset it to 0.
        actor.animTick++;
    }

    public final void visitActor(EnemySprite enemy) {
    }

    private static int pathStepDelay(int idx) {
        switch (idx) {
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
     * Each char is XORed with seed ^ mask, where the mask is chosen by position mod 7, so index 8
     * uses the case 1 mask; the result is read as entries that each start with a length char,
     * stored from strings[offset] onward.
     */
    private static void decodeStrings(String encoded, int seed, String[] strings, int offset) {
        char[] decoded = encoded.toCharArray();
        for (int i = 0; i < decoded.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x9c03;
                    break;
                case 1:
                    mask = 0x4592;
                    break;
                case 2:
                    mask = 0x71d3;
                    break;
                case 3:
                    mask = 0xf7c4;
                    break;
                case 4:
                    mask = 0x2513;
                    break;
                case 5:
                    mask = 0xb2b4;
                    break;
                default:
                    mask = 0xab07;
                    break;
            }
            decoded[i] ^= seed ^ mask;
        }
        // Each entry is stored as a length char followed by its characters.
        int idx = 0;
        int cursor = offset;
        while (idx < decoded.length) {
            char len = decoded[idx];
            idx++;
            // interned, so equal decoded entries share one String instance.
            strings[cursor] = new String(decoded, idx, len).intern();
            idx += len;
            cursor++;
        }
    }

    /**
     * Allocates the one-slot string table and fills it; it runs from the static block, so
     * strings[0] is set before resetState reads it.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0xbbac, strings, 0);
        "".toCharArray()[5] ^= 0x6dad;
        int marker = 0x39246264;
    }
    private static String[] strings;

    public static void clears() {
    }
}

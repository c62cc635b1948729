/*
 * Extends SpriteObject with per-actor state and with static helpers that read the shared Player
 * collections. The constructor fills the slot arrays with -1 and sets starting values for the
 * inherited counters. moveTo2, updateShake and resetState then drive moveState and the periodic
 * drain of dirty, using System.currentTimeMillis timestamps held in fields. Effects in the
 * inherited effects vector are advanced, queried and removed by effect id, while draw paints one
 * or two cached resource entries at the actor's position. Sprite sequences live in a static
 * Hashtable whose entries record their last use, so evictStaleEntries can drop idle ones.
 */
package dorrara;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Actor with item, effect and status queries, movement helpers and a static cache of sprite sequences.
public class AnimatedActor extends SpriteObject {
    private byte mode;
    public String name;
    private byte direction3;
    public short targetX2;
    public short targetY2;
    /**
     * A value of -1 means no overlay entry: draw then skips it and paints the base entry without
     * the 5-pixel drop.
     */
    public short fixedRight = (short) (0x270 ^ 0xfffffd8f);
    /**
     * -1 means no base entry, so draw paints nothing for it.
     */
    public short baseSpriteId = (short) (0x316 ^ 0xfffffce9);
    public byte colorIndex;
    private short frameIndex2 = (short) (613 - 614);
    private short bobOffset = (short) (0x1f5 ^ 0xfffffe0a);
    private short[] colorIndices;
    private short animPhase = (short) (0x7c ^ 0xffffff83);
    /**
     * Sized by the static slotCount; getItemCount counts every entry above 0 from index 1 on.
     */
    public int[] dataIds = new int[AnimatedActor.slotCount];
    public long dataKey;
    /**
     * Static and shared by all actors; getColorValue indexes it with colorIndex, so colorIndex
     * must stay within its length.
     */
    public static byte[] buffer;
    public static Vector queuedEntries;
    /**
     * Seven entries, all -1 after construction; updateProjectiles writes -1 at the index of an
     * effect that has finished, so that index must stay below 7.
     */
    public byte[] byteArrayD;
    /**
     * Seven entries, zero at construction, set to -1 together with byteArrayD when an effect
     * finishes.
     */
    public byte[] byteArrayE;
    public short[] gaugeValues;
    public boolean flagG;
    public byte byteH2;
    public byte byteI2;
    /**
     * Reference time for the seconds countdown in getStatusValues.
     */
    public long lastBeat;
    /**
     * Start of the timer that getRemainingTimeText measures against timerMinutes.
     */
    public long timerStart;
    public static int timerMinutes;
    public int baseValue;
    public Sprite2 chatBubble;
    public short[] equipIds;
    public static byte byteCC;
    public long lastActionTime;
    public boolean flagCF;
    public int baseCooldown;
    public long lastSyncTime;
    public long elapsedTime;
    /**
     * Keys are the decimal text of a sequence key; each value's duration field holds the time of
     * its last lookup.
     */
    private static Hashtable cache;
    private int actionState;
    private static byte[][][] animSequences;
    public byte byteCK;
    public byte byteCL;
    public byte facing;
    /**
     * Six entries, all -1 after construction.
     */
    private short[] hitTimers;
    private int intDN;
    private byte blinkTimer;
    public byte alpha2;
    private int barWidth;
    private byte byteDD;
    private byte byteDE;
    private byte armScale;
    private byte byteDG;
    private byte byteDH;
    public String label2;
    private static String[] stringTable;

    public final boolean isInventoryFull() {
        // At 42 items per page, a pageCount of 2 allows 84 counted items, and the 85th makes this
        // true.
        if (getItemCount() > (548 - 430 ^ 0x5c) * Game.display.currentMenu.pageCount) {
            return (535 - 93 ^ 0x1bb) != 0;
        }
        return 789 - 789 != 0;
    }

    public final int getItemCount() {
        // Adds queued entries, Player slots, positive dataIds and Player.extraItems, so the count
        // covers items held in all four places.
        int total = queuedEntries.size() + Player.slots.size();
        int used = 0x3cc ^ 0x3cc;
        // Slot 0 is not counted
        for (int index = 67 - 66; index < dataIds.length; index++) {
            if (dataIds[index] > 0) {
                used++;
            }
        }
        return total + used + Player.extraItems.size();
    }

    public final byte getColorValue() {
        return buffer[colorIndex];
    }

    // Remaining timer as hours and minutes, or an empty string once it has run out
    public final String getRemainingTimeText() {
        String localObject = "";
        long remaining;
        // timerMinutes is converted at 60000 ms per minute; for 90 minutes with 30 already passed,
        // remaining is 3600000 ms, giving hours 1 and minutes 0.
        if ((remaining = timerMinutes * (60002 - 97 ^ 0x61) - (System.currentTimeMillis() - timerStart)) > 0L) {
            long hours = remaining / 3600000L;
            long minutes = remaining % 3600000L / 1000L / 60L;
            // The first stringTable entry goes between the hour and minute numbers.
            localObject = new StringBuffer(String.valueOf(hours)).append(stringTable[(0x306 ^ 0x12a) - (0x1a1 ^ 0x38d)])
                    .append(minutes).toString();
            // Less than a full minute left yields no text, the same as a timer that has run out.
            if (hours == 0L && minutes == 0L) {
                localObject = "";
            }
        }
        return localObject;
    }

    /**
     * Counts records whose flags are 8 to 11, 157 or 158; the && test binds before the || tests.
     */
    public static int countSpecialRecords() {
        int localA = 400 - 400;
        for (int localx = 0x1cc ^ 0x1cc; localx < Player.records.size(); localx++) {
            Record localR;
            if ((localR = (Record) Player.records.elementAt(localx)).flags > (572 - 199 ^ 0x172)
                    && localR.flags < (0x217 ^ 0x21b) || localR.flags == (930 - 445 ^ 0x17b) || localR.flags == (0x221 ^ 0x2bc)) {
                localA++;
            }
        }
        return localA;
    }

    /**
     * Counts records whose flags are below 5.
     */
    public static int countLowRecords() {
        int localA = 411 - 271 ^ 0x8c;
        for (int localx = 193 - 193; localx < Player.records.size(); localx++) {
            Record localR;
            if ((localR = (Record) Player.records.elementAt(localx)).flags < (527 - 209 ^ 0x13b)) {
                localA++;
            }
        }
        return localA;
    }

    /**
     * True at the first slot whose slotA is 8 to 11, 66, 157, 158 or 245; an empty list gives
     * false.
     */
    public static boolean hasSpecialSlot() {
        for (int localv = 445 - 156 ^ 0x121; localv < Player.slots.size(); localv++) {
            SlotData localI;
            if ((localI = (SlotData) Player.slots.elementAt(localv)).slotA > 675 - 668 && localI.slotA < 464 - 452
                    || localI.slotA == (0x218 ^ 0x25a) || localI.slotA == (0x36c ^ 0x399) || localI.slotA == 829 - 671 || localI.slotA == 1003 - 846) {
                return (0x293 ^ 0x292) != 0;
            }
        }
        return 800 - 800 != 0;
    }

    /**
     * True at the first record whose flags fall in 8 to 66, the 8-to-11 and 12-to-66 tests
     * together, or equal 157, 158 or 245.
     */
    public static boolean hasSpecialRecord() {
        for (int localv = 587 - 187 ^ 0x190; localv < Player.records.size(); localv++) {
            Record localR;
            if ((localR = (Record) Player.records.elementAt(localv)).flags > 622 - 615 && localR.flags < 54 - 42
                    || localR.flags == (0x2fa ^ 0x264) || localR.flags == (0xa9 ^ 0xeb) || localR.flags == (0x6d ^ 0x98)
                    || localR.flags == (586 - 450 ^ 0x15) || localR.flags >= (420 - 165 ^ 0xf3) && localR.flags <= 429 - 363) {
                return 647 - 646 != 0;
            }
        }
        return 910 - 910 != 0;
    }

    /**
     * Matches by id rather than by reference and skips elements that are not Items; returns the
     * first matching index or -1, and localF must not be null.
     */
    public static int indexOfItem(Vector localV, Item localF) {
        for (int localJ = 0x268 ^ 0x268; localJ < localV.size(); localJ++) {
            if (localV.elementAt(localJ) instanceof Item && ((Item) localV.elementAt(localJ)).id == localF.id) {
                return localJ;
            }
        }
        return 0x19c ^ 0xfffffe63;
    }

    public final void lockState() {
        // moveTo2 leaves state 3 unchanged on arrival, and in updateShake state 3 stops dirty from
        // being restored to 1.
        moveState = (byte) (3 ^ 0);
    }

    public AnimatedActor() {
        // Seven entries of -1, the initial contents of byteArrayD.
        byte[] arrayOfByte = new byte[880 - 415 ^ 0x1d6];
        arrayOfByte[510 - 414 ^ 0x60] = (byte) (52 - 180 ^ 0x7f);
        arrayOfByte[709 - 415 ^ 0x127] = (byte) (-131 - 115 ^ 0xf5);
        arrayOfByte[0x41 ^ 0x43] = (byte) (0x18d ^ 0xfffffe72);
        arrayOfByte[0x2d4 ^ 0x2d7] = (byte) (0x1de ^ 0xfffffe21);
        arrayOfByte[579 - 246 ^ 0x149] = (byte) (973 - 974);
        arrayOfByte[0x2d3 ^ 0x2d6] = (byte) (181 - 182);
        arrayOfByte[993 - 987] = (byte) (42 - 453 ^ 0x19a);
        byteArrayD = arrayOfByte;
        byteArrayE = new byte[623 - 232 ^ 0x180];
        gaugeValues = new short[558 - 115 ^ 0x1bc];
        flagG = (116 - 91 ^ 0x19) != 0;
        byteH2 = (byte) (0xfc ^ 0xfc);
        byteI2 = (byte) (906 - 903);
        baseValue = -47 - 270 ^ 0x13c;
        chatBubble = null;
        // Five entries of -1, the initial equipIds.
        short[] arrshort = new short[132 - 102 ^ 0x1b];
        arrshort[332 - 332] = (short) (721 - 722);
        arrshort[321 - 141 ^ 0xb5] = (short) (191 - 278 ^ 0x56);
        arrshort[558 - 556] = (short) (445 - 446);
        arrshort[738 - 735] = (short) (0x49 ^ 0xffffffb6);
        arrshort[0x3e5 ^ 0x3e1] = (short) (-284 - 40 ^ 0x143);
        equipIds = arrshort;
        flagCF = (439 - 403 ^ 0x24) != 0;
        baseCooldown = 372 - 372;
        lastSyncTime = 0L;
        elapsedTime = 0L;
        actionState = 0x95 ^ 0x95;
        byteCK = (byte) (554 - 425 ^ 0x81);
        byteCL = (byte) (699 - 700);
        facing = (byte) (0x3a ^ 0x3a);
        // Six entries of -1, the initial hitTimers.
        short[] arrshort1 = new short[361 - 314 ^ 0x29];
        arrshort1[119 - 24 ^ 0x5f] = (short) (0x105 ^ 0xfffffefa);
        arrshort1[966 - 965] = (short) (151 - 389 ^ 0xed);
        arrshort1[340 - 338] = (short) (200 - 201);
        arrshort1[878 - 875] = (short) (142 - 143);
        arrshort1[530 - 167 ^ 0x16f] = (short) (-96 - 105 ^ 0xc8);
        arrshort1[159 - 154] = (short) (601 - 602);
        hitTimers = arrshort1;
        intDN = 994 - 994;
        blinkTimer = (byte) (0x221 ^ 0x221);
        alpha2 = (byte) (627 - 627);
        barWidth = 286 - 286;
        byteDD = (byte) (520 - 142 ^ 0x17a);
        byteDE = (byte) (602 - 472 ^ 0x82);
        armScale = (byte) (857 - 857);
        byteDG = (byte) (361 - 264 ^ 0x61);
        byteDH = (byte) (171 - 171);
        label2 = "";
        animFrame = (byte) (916 - 916);
        // Copies whatever byteCC holds at construction time; later changes to the static do not
        // reach existing actors.
        isBoss = byteCC;
        direction3 = (byte) (830 - 830);
        // eventQueue starts at 32 and deferredQueue at 40.
        eventQueue = (short) (0x36f ^ 0x34f);
        deferredQueue = (short) (0x45 ^ 0x6d);
        // dirty and currentMenu both start at 1.
        dirty = 921 - 453 ^ 0x1d5;
        currentMenu = 0x37d ^ 0x37c;
        // nextInt(4) gives a level from 0 to 3.
        level = (short) SpriteObject.random.nextInt(610 - 606);
        // Starts the sync clock at construction, replacing the 0 set above.
        lastSyncTime = System.currentTimeMillis();
        highlighted = (0x1a5 ^ 0x1a5) != 0;
    }

    public final String getName() {
        // A null name comes back as an empty string, so callers never receive null.
        if (name == null) {
            return "";
        }
        return name;
    }

    public void draw(Graphics g, int x, int y) {
        // Shifting by -idX + x + 2 makes painting at idX land at x + 2; the vertical shift is -idY
        // + 10.
        g.translate(-idX + x + (116 - 114), -idY + (658 - 638) - (563 - 104 ^ 0x1c1));
        // The base entry comes from cache group 2 and is drawn 5 pixels lower when an overlay
        // entry (fixedRight) is also set.
        if (baseSpriteId != (-92 - 69 ^ 0xa0)) {
            GameResources.getCachedEntry(813 - 811, baseSpriteId)
                    .paint(g, idX, (short) (idY + (fixedRight != (-221 - 163 ^ 0x17f) ? 0x3c8 ^ 0x3cd : 0x172 ^ 0x172)), level,
                    difficulty);
        }
        if (fixedRight != (0x29c ^ 0xfffffd63)) {
            // The overlay comes from group 3 at the unshifted position and is painted after the
            // base, so it lies on top.
            GameResources.getCachedEntry(375 - 244 ^ 0x80, fixedRight).paint(g, idX, idY, level, difficulty);
        }
    }

    public void moveTo2(short npcX, short npcY) {
        // Without a pending effect the call is ignored and the target is not stored.
        if (!hasPendingEffect()) {
            return;
        }
        this.targetX2 = npcX;
        this.targetY2 = npcY;
        // On arrival, moveState 2 and 3 stay as they are and any other value becomes 0; away from
        // the target it becomes 1.
        if (idX == npcX && idY == npcY) {
            lastActionTime = System.currentTimeMillis();
            if (moveState == 426 - 424) {
                return;
            }
            if (moveState != (0x3b3 ^ 0x3b0)) {
                moveState = (byte) (622 - 622);
                return;
            }
        } else {
            moveState = (byte) (0x352 ^ 0x353);
        }
    }

    private void updateProjectiles() {
        for (int localv = 819 - 819; localv < effects.size(); localv++) {
            TimedAnimation localA;
            (localA = (TimedAnimation) effects.elementAt(localv)).run5();
            if (localA.finished) {
                // The slot arrays are indexed by the effect's position in effects, so they follow
                // that vector's order.
                byteArrayD[localv] = (byte) (33 - 34);
                byteArrayE[localv] = (byte) (0x255 ^ 0xfffffdaa);
                effects.removeElementAt(localv);
            } else {
                // Stopped effects sit 12 pixels above the actor; the others follow idY directly.
                localA.setPosition(idX, localA.isStopped() ? idY - (0x1c6 ^ 0x1ca) : (int) idY);
            }
        }
    }

    /**
     * Removes only the first effect with this id.
     */
    public final void removeEffect(int localG) {
        for (int localI = 290 - 215 ^ 0x4b; localI < effects.size(); localI++) {
            if (((TimedAnimation) effects.elementAt(localI)).effectId == localG) {
                effects.removeElementAt(localI);
                return;
            }
        }
    }

    public final boolean hasEffect(int localG) {
        for (int localI = 811 - 431 ^ 0x17c; localI < effects.size(); localI++) {
            if (((TimedAnimation) effects.elementAt(localI)).effectId == localG) {
                return 559 - 558 != 0;
            }
        }
        return (0xf7 ^ 0xf7) != 0;
    }

    public final int[] getStatusValues() {
        long elapsed = System.currentTimeMillis() - lastBeat;
        int[] arrayOfInt = new int[0x25 ^ 0x27];
        arrayOfInt[183 - 183] = baseValue;
        // 59 minus the whole seconds since lastBeat modulo 60; 125000 ms gives 125 % 60 = 5, so
        // the value is 54.
        arrayOfInt[0x52 ^ 0x53] = (0x316 ^ 0x32d) - (int) elapsed / (1569 - 569) % (240 - 165 ^ 0x77);
        return arrayOfInt;
    }

    public final void resetState() {
        // Clears dirty and any running periodic drain, sets score to 36 and moveState to 3, and
        // empties imgIcon and pendingEffects.
        dirty = 649 - 485 ^ 0xa4;
        lastTickTime = 0L;
        tickInterval = (short) (267 - 267);
        score = (short) (387 - 119 ^ 0x128);
        moveState = (byte) (0x264 ^ 0x267);
        tickDamage = (short) (499 - 460 ^ 0x27);
        imgIcon.removeAllElements();
        pendingEffects.removeAllElements();
    }

    public final void updateShake() {
        // tickInterval counts seconds and is multiplied by 1000 to compare with milliseconds; a
        // tickInterval of 0 disables ticking.
        if (System.currentTimeMillis() - lastTickTime >= tickInterval * (0x313 ^ 0xfb) && tickInterval > 0) {
            // Example: with tickInterval 2, score 36 and tickDamage 5, dirty drops by 5 every 2
            // seconds; after 18 ticks score reaches 0, ticking stops and score goes back to 36.
            dirty -= tickDamage;
            score -= tickInterval;
            lastTickTime = System.currentTimeMillis();
            if (score == 0) {
                tickInterval = (short) (0x253 ^ 0x253);
                score = (short) (472 - 408 ^ 0x64);
            }
            // When dirty reaches zero while moveState is not 3, dirty is put back at 1 and the
            // drain stops.
            if (dirty <= 0 && moveState != (0x247 ^ 0x244)) {
                dirty = 0x114 ^ 0x115;
                tickDamage = (short) (0xe1 ^ 0xe1);
                tickInterval = (short) (347 - 283 ^ 0x40);
                score = (short) (0x373 ^ 0x357);
            }
        }
    }

    public final byte getDirection() {
        // -1 whenever TileMap.hasLinks is set, otherwise the stored byteCL, which starts at -1.
        if (TileMap.hasLinks) {
            return (byte) (0x2b ^ 0xffffffd4);
        }
        return byteCL;
    }

    private static SpriteSequence getOrCreateEntry(short key) {
        // Key -1 yields null and is never cached.
        if (key == (-270 - 142 ^ 0x19b)) {
            return null;
        }
        SpriteSequence seq;
        // Both a new entry and a cache hit get the current time in duration, which
        // evictStaleEntries reads as the time of last use.
        if ((seq = (SpriteSequence) cache.get(new StringBuffer(String.valueOf(key)).toString())) == null) {
            seq = new SpriteSequence(key);
            cache.put(new StringBuffer(String.valueOf(key)).toString(), seq);
            seq.duration = System.currentTimeMillis();
        } else {
            seq.duration = System.currentTimeMillis();
        }
        return seq;
    }

    // Drops cached sequences not used for more than 200 seconds
    public static void evictStaleEntries() {
        Enumeration keys = cache.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            SpriteSequence seq = (SpriteSequence) cache.get(key);
            // Whole seconds are compared, so an entry idle for 200.9 s stays and one idle for 201
            // s is removed.
            if ((System.currentTimeMillis() - seq.duration) / 1000L > 200L) {
                cache.remove(key);
            }
        }
    }
}

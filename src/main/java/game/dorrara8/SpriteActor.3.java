/*
 * Game actor built on Actor. It draws up to two stacked sprites, tracks a move target and an
 * action state, applies a timed drain to its dirty and score fields, and keeps a list of timed
 * animations that is trimmed on each update. Static helpers scan the shared MapWalker lists and
 * items to count or detect entries by type code, and they feed a capacity check. A static
 * Hashtable caches SpriteAnimation3 objects by id. cachedFor stamps each entry when it is used,
 * and purgeCache evicts entries idle for over 200 seconds, so the two share that timestamp.
 */
package game.dorrara8;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class SpriteActor extends Actor {
    private byte displayName;
    public String displayName2;
    private byte flagB;
    public short homeX;
    public short atkValue;
    /**
     * This field and bottomFrame both start at -1, since the XOR evaluates to 0xffffffff. paint
     * treats -1 as no sprite and skips that layer.
     */
    public short eastId = (short) (0x270 ^ 0xfffffd8f);
    public short bottomFrame = (short) (0x316 ^ 0xfffffce9);
    public byte imageIndex;
    private short attackCooldown = (short) (613 - 614);
    private short auxD = (short) (0x1f5 ^ 0xfffffe0a);
    private short[] effectIds;
    private short auxI = (short) (0x7c ^ 0xffffff83);
    /**
     * countItems never counts slot 0. Only slots 1 and up that hold a positive value add one each.
     */
    public int[] counts = new int[SpriteActor.arraySize];
    public long startTime;
    public static byte[] dataBuffer;
    public static Vector items;
    public byte[] byteRowA;
    public byte[] byteRowB;
    public short[] effectValues;
    public boolean enabled;
    public byte kind;
    public byte rank;
    public long startStamp;
    public long endStamp;
    public static int durationMinutes;
    public int depth;
    public SpriteAnimation2 animation2;
    public short[] frameOverrides;
    public static byte defaultState;
    public long lastHitTime2;
    public boolean active;
    public int layerCount;
    public long timeA;
    public long buffEndTime;
    /**
     * Keyed by the decimal string of an animation id, so id 12 is stored under "12". Each value
     * carries its last-use time in timeOffset.
     */
    private static Hashtable cache;
    private int animFrame;
    private static byte[][][] animBytes;
    public byte imageIndex2;
    public byte classId;
    public byte facing;
    private short[] shortTable;
    private int baseCol;
    private byte blinkTimer;
    public byte hitFlag;
    private int barWidth2;
    private byte anchorScaleW;
    private byte anchorScaleX;
    private byte anchorScaleY;
    private byte anchorScaleZ;
    private byte anchorScaleH;
    public String labelText;
    private static String[] decodedStrings;

    public final boolean isFull() {
        // The limit is 42 times the current menu's capacityFactor. With a factor of 2, the actor
        // is full at 85 counted entries. The two returns evaluate to true and false.
        if (countItems() > (548 - 430 ^ 0x5c) * GameCanvas.display.currentMenu.capacityFactor) {
            return (535 - 93 ^ 0x1bb) != 0;
        }
        return 789 - 789 != 0;
    }

    public final int countItems() {
        // Sums four sources: items, MapWalker.cache9, the positive counts slots from index 1 up,
        // and MapWalker.pending. Example: 10 items, 3 cache9 entries, counts {5,0,2} and 1 pending
        // gives 10+3+1+1=15, because counts[0] is ignored.
        int total = items.size() + MapWalker.cache9.size();
        SpriteActor self = this;
        int active = 0x3cc ^ 0x3cc;
        for (int index = 67 - 66; index < self.counts.length; index++) {
            if (self.counts[index] > 0) {
                active++;
            }
        }
        return total + active + MapWalker.pending.size();
    }

    public final byte currentPaletteValue() {
        // imageIndex must be a valid index into the shared dataBuffer, and dataBuffer must be
        // loaded before this call.
        return dataBuffer[imageIndex];
    }

    public final String remainingTimeText() {
        String text = "";
        long remaining;
        // The limit is durationMinutes times 60000 ms, measured from endStamp. Example: 90 minutes
        // with 30 elapsed leaves 3,600,000 ms, so hours is 1 and minutes is 0, giving "1", then
        // the first decodedStrings entry, then "0".
        if ((remaining = durationMinutes * (60002 - 97 ^ 0x61) - (System.currentTimeMillis() - endStamp)) > 0L) {
            long hours = remaining / 3600000L;
            long minutes = remaining % 3600000L / 1000L / 60L;
            // The index expression evaluates to 0.
            text = new StringBuffer(String.valueOf(hours)).append(decodedStrings[(0x306 ^ 0x12a) - (0x1a1 ^ 0x38d)])
                    .append(minutes).toString();
            // Less than one minute left yields an empty string, the same result as an expired
            // timer.
            if (hours == 0L && minutes == 0L) {
                text = "";
            }
        }
        return text;
    }

    public static int countVisibleEffects() {
        int count = 400 - 400;
        for (int index = 0x1cc ^ 0x1cc; index < MapWalker.listeners.size(); index++) {
            SlotData drop;
            // Counts entries of MapWalker.listeners whose flags value is 8 through 11, 414 or 157.
            if ((drop = (SlotData) MapWalker.listeners.elementAt(index)).flags > (572 - 199 ^ 0x172)
                    && drop.flags < (0x217 ^ 0x21b) || drop.flags == (930 - 445 ^ 0x17b) || drop.flags == (0x221 ^ 0x2bc)) {
                count++;
            }
        }
        return count;
    }

    public static int countBelowThreshold() {
        int count = 411 - 271 ^ 0x8c;
        for (int index = 193 - 193; index < MapWalker.listeners.size(); index++) {
            SlotData drop;
            // Counts entries whose flags value is below 5.
            if ((drop = (SlotData) MapWalker.listeners.elementAt(index)).flags < (527 - 209 ^ 0x13b)) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasActiveGear() {
        for (int index = 445 - 156 ^ 0x121; index < MapWalker.cache9.size(); index++) {
            RecordEntry entry;
            // Returns true at the first cache9 entry whose typeId is 8 through 11, 66, 245, 158 or
            // 157. An empty list gives false.
            if ((entry = (RecordEntry) MapWalker.cache9.elementAt(index)).typeId > 675 - 668 && entry.typeId < 464 - 452
                    || entry.typeId == (0x218 ^ 0x25a) || entry.typeId == (0x36c ^ 0x399) || entry.typeId == 829 - 671 || entry.typeId == 1003 - 846) {
                return (0x293 ^ 0x292) != 0;
            }
        }
        return 800 - 800 != 0;
    }

    public static boolean hasSpecialEffect() {
        for (int index = 587 - 187 ^ 0x190; index < MapWalker.listeners.size(); index++) {
            SlotData drop;
            if ((drop = (SlotData) MapWalker.listeners.elementAt(index)).flags > 622 - 615 && drop.flags < 54 - 42
                    || drop.flags == (0x2fa ^ 0x264) || drop.flags == (0xa9 ^ 0xeb) || drop.flags == (0x6d ^ 0x98)
                    || drop.flags == (586 - 450 ^ 0x15) || drop.flags >= (420 - 165 ^ 0xf3) && drop.flags <= 429 - 363) {
                return 647 - 646 != 0;
            }
        }
        return 910 - 910 != 0;
    }

    public static int indexOfItem(Vector list, GameItem item) {
        for (int index = 0x268 ^ 0x268; index < list.size(); index++) {
            GameItem candidate;
            // Matches on equal bonus, not on identity, so a different GameItem with the same bonus
            // also matches. Elements that are not GameItem are skipped, and -1 is returned when
            // nothing matches.
            if (list.elementAt(index) instanceof GameItem && (candidate = (GameItem) list.elementAt(index)).bonus == item.bonus) {
                return index;
            }
        }
        return 0x19c ^ 0xfffffe63;
    }

    public final void resetFlag() {
        // Sets actionState to 3. moveTo2 leaves this state untouched on arrival, and updateShake
        // exempts it from its clamp.
        actionState = (byte) (3 ^ 0);
    }

    public SpriteActor() {
        // All seven rowA slots are set to -1, and byteRowB gets seven zeroed slots. updateItems
        // writes -1 into both arrays at the index of each finished animation.
        byte[] rowA = new byte[880 - 415 ^ 0x1d6];
        rowA[510 - 414 ^ 0x60] = (byte) (52 - 180 ^ 0x7f);
        rowA[709 - 415 ^ 0x127] = (byte) (-131 - 115 ^ 0xf5);
        rowA[0x41 ^ 0x43] = (byte) (0x18d ^ 0xfffffe72);
        rowA[0x2d4 ^ 0x2d7] = (byte) (0x1de ^ 0xfffffe21);
        rowA[579 - 246 ^ 0x149] = (byte) (973 - 974);
        rowA[0x2d3 ^ 0x2d6] = (byte) (181 - 182);
        rowA[993 - 987] = (byte) (42 - 453 ^ 0x19a);
        byteRowA = rowA;
        byteRowB = new byte[623 - 232 ^ 0x180];
        effectValues = new short[558 - 115 ^ 0x1bc];
        enabled = (116 - 91 ^ 0x19) != 0;
        kind = (byte) (0xfc ^ 0xfc);
        rank = (byte) (906 - 903);
        depth = -47 - 270 ^ 0x13c;
        animation2 = null;
        // The five overrides all start at -1, as do the six shortTable entries set below.
        short[] overrides = new short[132 - 102 ^ 0x1b];
        overrides[332 - 332] = (short) (721 - 722);
        overrides[321 - 141 ^ 0xb5] = (short) (191 - 278 ^ 0x56);
        overrides[558 - 556] = (short) (445 - 446);
        overrides[738 - 735] = (short) (0x49 ^ 0xffffffb6);
        overrides[0x3e5 ^ 0x3e1] = (short) (-284 - 40 ^ 0x143);
        frameOverrides = overrides;
        active = (439 - 403 ^ 0x24) != 0;
        layerCount = 372 - 372;
        timeA = 0L;
        buffEndTime = 0L;
        animFrame = 0x95 ^ 0x95;
        imageIndex2 = (byte) (554 - 425 ^ 0x81);
        classId = (byte) (699 - 700);
        facing = (byte) (0x3a ^ 0x3a);
        short[] shortRow = new short[361 - 314 ^ 0x29];
        shortRow[119 - 24 ^ 0x5f] = (short) (0x105 ^ 0xfffffefa);
        shortRow[966 - 965] = (short) (151 - 389 ^ 0xed);
        shortRow[340 - 338] = (short) (200 - 201);
        shortRow[878 - 875] = (short) (142 - 143);
        shortRow[530 - 167 ^ 0x16f] = (short) (-96 - 105 ^ 0xc8);
        shortRow[159 - 154] = (short) (601 - 602);
        shortTable = shortRow;
        baseCol = 994 - 994;
        blinkTimer = (byte) (0x221 ^ 0x221);
        hitFlag = (byte) (627 - 627);
        barWidth2 = 286 - 286;
        // All five anchor scale bytes start at 0.
        anchorScaleW = (byte) (520 - 142 ^ 0x17a);
        anchorScaleX = (byte) (602 - 472 ^ 0x82);
        anchorScaleY = (byte) (857 - 857);
        anchorScaleZ = (byte) (361 - 264 ^ 0x61);
        anchorScaleH = (byte) (171 - 171);
        labelText = "";
        subState = (byte) (916 - 916);
        isBoss = defaultState;
        flagB = (byte) (830 - 830);
        // The box is 32 by 40, and dirty and currentMenu start at 1.
        boxWidth = (short) (0x36f ^ 0x34f);
        boxHeight = (short) (0x45 ^ 0x6d);
        dirty = 921 - 453 ^ 0x1d5;
        currentMenu = 0x37d ^ 0x37c;
        // level is random in the range 0 to 3, and timeA records the construction time.
        level = (short) Actor.random.nextInt(610 - 606);
        timeA = System.currentTimeMillis();
        highlighted = (0x1a5 ^ 0x1a5) != 0;
    }

    public final String getName() {
        if (displayName2 == null) {
            return "";
        }
        return displayName2;
    }

    public void paint(Graphics graphics, int x, int y) {
        // The net shift is x+2 and y+10 minus the actor's position, so drawing at idX, idY lands
        // at (x+2, y+10).
        graphics.translate(-idX + x + (116 - 114), -idY + y + (658 - 638) - (563 - 104 ^ 0x1c1));
        if (bottomFrame != (-92 - 69 ^ 0xa0)) {
            // The lower layer comes from sheet 2. It is drawn 5 pixels lower when an eastId layer
            // also exists, and at idY otherwise.
            GameAssets.getSprite(813 - 811, bottomFrame)
                    .draw(graphics, idX, (short) (idY + (eastId != (-221 - 163 ^ 0x17f) ? 0x3c8 ^ 0x3cd : 0x172 ^ 0x172)), level,
                    difficulty);
        }
        if (eastId != (0x29c ^ 0xfffffd63)) {
            // The upper layer comes from sheet 3. It is drawn after the lower layer, so it appears
            // on top.
            GameAssets.getSprite(375 - 244 ^ 0x80, eastId).draw(graphics, idX, idY, level, difficulty);
        }
    }

    public void moveTo2(short targetX, short targetY) {
        // When canMove refuses, the target is not stored at all.
        if (!canMove()) {
            return;
        }
        this.homeX = targetX;
        this.atkValue = targetY;
        // On arrival, the time is stamped, states 2 and 3 are kept, and any other state becomes 0.
        // Away from the target, the state becomes 1.
        if (idX == targetX && idY == targetY) {
            lastHitTime2 = System.currentTimeMillis();
            if (actionState == 426 - 424) {
                return;
            }
            if (actionState != (0x3b3 ^ 0x3b0)) {
                actionState = (byte) (622 - 622);
                return;
            }
        } else {
            actionState = (byte) (0x352 ^ 0x353);
        }
    }

    private void updateItems() {
        for (int index = 819 - 819; index < animations.size(); index++) {
            TimedAnimation effect;
            (effect = (TimedAnimation) animations.elementAt(index)).update();
            if (effect.finished) {
                // The animation's slot in both row arrays is set to -1 before removal. After
                // removal, the next element shifts into this index, and the loop's increment
                // passes over it until the next call.
                byteRowA[index] = (byte) (33 - 34);
                byteRowB[index] = (byte) (0x255 ^ 0xfffffdaa);
                animations.removeElementAt(index);
            } else {
                // Animations that have a frame are placed 12 pixels above idY.
                effect.setPosition(idX, effect.hasFrame() ? idY - (0x1c6 ^ 0x1ca) : (int) idY);
            }
        }
    }

    public final void removeItemById(int id) {
        for (int index = 290 - 215 ^ 0x4b; index < animations.size(); index++) {
            // Only the first animation with a matching id is removed.
            if (((TimedAnimation) animations.elementAt(index)).id == id) {
                animations.removeElementAt(index);
                return;
            }
        }
    }

    public final boolean hasItemById(int id) {
        for (int index = 811 - 431 ^ 0x17c; index < animations.size(); index++) {
            if (((TimedAnimation) animations.elementAt(index)).id == id) {
                return 559 - 558 != 0;
            }
        }
        return (0xf7 ^ 0xf7) != 0;
    }

    public final int[] buildStatus() {
        long elapsed = System.currentTimeMillis() - startStamp;
        // Holds two values: depth, and a countdown from 59 to 0 that repeats each minute since
        // startStamp. Example: 125,000 ms elapsed is 125 s, and 125 mod 60 is 5, giving 54.
        // Elapsed is cast to int before dividing.
        int[] values = new int[0x25 ^ 0x27];
        values[183 - 183] = depth;
        values[0x52 ^ 0x53] = (0x316 ^ 0x32d) - (int) elapsed / (1569 - 569) % (240 - 165 ^ 0x77);
        return values;
    }

    public final void reset() {
        // Clears the drain: dirty becomes 0, tickSeconds becomes 0 (which disables updateShake),
        // score becomes 36, actionState becomes 3, damagePerTick becomes 0, and both effect lists
        // are emptied.
        dirty = 649 - 485 ^ 0xa4;
        lastTickTime = 0L;
        tickSeconds = (short) (267 - 267);
        score = (short) (387 - 119 ^ 0x128);
        actionState = (byte) (0x264 ^ 0x267);
        damagePerTick = (short) (499 - 460 ^ 0x27);
        activeEffects.removeAllElements();
        queuedEffects.removeAllElements();
    }

    // Applies the periodic value loss once every tickSeconds seconds.
    public final void updateShake() {
        // tickSeconds times 1000 gives the interval in ms. A tickSeconds of 0 disables the drain.
        if (System.currentTimeMillis() - lastTickTime >= tickSeconds * (0x313 ^ 0xfb) && tickSeconds > 0) {
            dirty -= damagePerTick;
            score -= tickSeconds;
            lastTickTime = System.currentTimeMillis();
            // When score reaches exactly 0, further ticks stop and score is restored to 36.
            if (score == 0) {
                tickSeconds = (short) (0x253 ^ 0x253);
                score = (short) (472 - 408 ^ 0x64);
            }
            // Example: with dirty 10, damagePerTick 4 and tickSeconds 2, dirty is -2 after three
            // ticks. It is then clamped to 1, ticking stops and score resets to 36. State 3 skips
            // this clamp.
            if (dirty <= 0 && actionState != (0x247 ^ 0x244)) {
                dirty = 0x114 ^ 0x115;
                damagePerTick = (short) (0xe1 ^ 0xe1);
                tickSeconds = (short) (347 - 283 ^ 0x40);
                score = (short) (0x373 ^ 0x357);
            }
        }
    }

    public final byte getLayer() {
        if (TileMap.hasPointerInput) {
            // With pointer input the layer is always -1; otherwise it is classId.
            return (byte) (0x2b ^ 0xffffffd4);
        }
        return classId;
    }

    // Returns the cached animation for the id, creating it on first use; the timestamp marks last use.
    private static SpriteAnimation3 cachedFor(short id) {
        // An id of -1 maps to no animation.
        if (id == (-270 - 142 ^ 0x19b)) {
            return null;
        }
        SpriteAnimation3 effect;
        // The lookup and the store both use the same decimal string key built from id.
        if ((effect = (SpriteAnimation3) cache.get(new StringBuffer(String.valueOf(id)).toString())) == null) {
            effect = new SpriteAnimation3(id);
            cache.put(new StringBuffer(String.valueOf(id)).toString(), effect);
            effect.timeOffset = System.currentTimeMillis();
        } else {
            effect.timeOffset = System.currentTimeMillis();
        }
        return effect;
    }

    // Drops cached animations unused for more than 200 seconds.
    public static void purgeCache() {
        Enumeration keys = cache.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            SpriteAnimation3 effect = (SpriteAnimation3) cache.get(key);
            // Idle time is counted in whole seconds, so an entry idle for 200,999 ms counts as 200
            // and stays. It is dropped once 201 seconds have passed. Removal happens while the
            // Hashtable's keys are being enumerated.
            if ((System.currentTimeMillis() - effect.timeOffset) / 1000L > 200L) {
                cache.remove(key);
            }
        }
    }
}

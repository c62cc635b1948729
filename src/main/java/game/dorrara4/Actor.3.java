package game.dorrara4;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A Sprite drawn as an optional body panel and head panel, carrying timed effects and a shared
 * cache of frame animations.
 */
public class Actor extends Sprite {
    private byte phase;
    public String label;
    private byte state2;
    public short targetX;
    public short targetY;
    public short headImage;
    public short baseHeight;
    public byte formIndex;
    private short animIndex;
    private short altFrame;
    private short[] frames;
    private short actionCode;
    public int[] hitCounts;
    public long lastActionTime;
    public static byte[] frameTable2;
    public static Vector items;
    public byte[] drawIndex;
    public byte[] dataBytes;
    public short[] drawOffsets;
    public boolean active9;
    public byte countA;
    public byte countB;
    public long lastUpdateTime;
    public long endMs;
    public static int count;
    public int baseValue;
    public ActionState actionState;
    public short[] overrideIds;
    public static byte defaultMode;
    public long arrivalTime;
    public boolean dying;
    public int pendingCount;
    public long lastAiTime;
    public long actionEndTime;
    private static Hashtable cache;
    private int actionState2;
    private static byte[][][] pathLength;
    public byte defaultState;
    public byte defaultLevel;
    public byte dirZ;
    private short[] cooldowns;
    private int displayFrame;
    private byte aiState;
    public byte aiTimer;
    private int barWidth;
    private byte bonusA;
    private byte bodyAnimStep;
    private byte bonusC;
    private byte armor;
    private byte bonusE;
    public String label2;
    private static String[] strings;

    public final boolean isSatisfied() {
        // True once countActive() exceeds 42 times currentMenu.facing.
        if (countActive() > Game.display.currentMenu.facing * (548 - 430 ^ 0x5c)) {
            return (535 - 93 ^ 0x1bb) != 0;
        } else {
            return 789 - 789 != 0;
        }
    }

    /**
     * Index 0 of hitCounts is never counted; the queue and list sizes are added as they are.
     */
    public final int countActive() {
        int n = items.size() + WalkingCharacter.sendQueue.size();
        int i = 0x3cc ^ 0x3cc;
        for (int j = 67 - 66; j < hitCounts.length; j++) {
            if (hitCounts[j] > 0) {
                i++;
            }
        }
        return n + i + WalkingCharacter.entityList.size();
    }

    public final byte getTypeImage() {
        return Actor.frameTable2[formIndex];
    }

    public final String getTimeRemaining() {
        String s = "";
        // Actor.count is counted in minutes (count * 60000 ms) less the time since endMs; the
        // product is an int before it is widened to long.
        long millis = Actor.count * (60002 - 97 ^ 0x61) - (System.currentTimeMillis() - endMs);
        if (millis > 0L) {
            long hours = millis / 3600000L; // hours
            // Minutes are those left within the current hour, so 5,400,000 ms gives 1 hour and 30
            // minutes.
            long minutes = millis % 3600000L / 1000L / 60L; // minutes

            s = new StringBuffer(String.valueOf(hours)).append(Actor.strings[(0x306 ^ 0x12a) - (0x1a1 ^ 0x38d)]).append(minutes).toString();
            // Less than a minute left shows as an empty string, the same as expired.
            if (hours == 0L && minutes == 0L) {
                s = "";
            }
        }
        return s;
    }

    public static int countFlagged() {
        int count = 400 - 400;
        for (int i = 0x1cc ^ 0x1cc; i < WalkingCharacter.loadQueue.size(); i++) {
            Slot slot;
            // Counts levels 8 to 11, 157 and 158.
            if ((slot = (Slot) WalkingCharacter.loadQueue.elementAt(i)).level > (572 - 199 ^ 0x172) && slot.level < (0x217 ^ 0x21b)
                    || slot.level == (930 - 445 ^ 0x17b)
                    || slot.level == (0x221 ^ 0x2bc)) {
                count++;
            }
        }
        return count;
    }

    public static int countLow() {
        int non = 411 - 271 ^ 0x8c;
        for (int j = 193 - 193; j < WalkingCharacter.loadQueue.size(); j++) {
            Slot other;
            // Counts entries whose level is below 5.
            if ((other = (Slot) WalkingCharacter.loadQueue.elementAt(j)).level < (527 - 209 ^ 0x13b)) {
                non++;
            }
        }
        return non;
    }

    public static boolean hasAnyMatch() {
        for (int i = 445 - 156 ^ 0x121; i < WalkingCharacter.sendQueue.size(); i++) {
            ItemRecord it;
            // Type ids 8 to 11, 66, 157, 158 and 245 match.
            if ((it = (ItemRecord) WalkingCharacter.sendQueue.elementAt(i)).typeId > 675 - 668 && it.typeId < 464 - 452
                    || it.typeId == (0x218 ^ 0x25a)
                    || it.typeId == (0x36c ^ 0x399)
                    || it.typeId == 829 - 671
                    || it.typeId == 1003 - 846) {
                return (0x293 ^ 0x292) != 0;
            }
        }
        return 800 - 800 != 0;
    }

    public static boolean hasSpecialMatch() {
        for (int i = 587 - 187 ^ 0x190; i < WalkingCharacter.loadQueue.size(); i++) {
            Slot slot;
            // Levels 8 to 66, plus 157, 158 and 245, match.
            if ((slot = (Slot) WalkingCharacter.loadQueue.elementAt(i)).level > 622 - 615 && slot.level < 54 - 42
                    || slot.level == (0x2fa ^ 0x264)
                    || slot.level == (0xa9 ^ 0xeb)
                    || slot.level == (0x6d ^ 0x98)
                    || slot.level == (586 - 450 ^ 0x15)
                    || slot.level >= (420 - 165 ^ 0xf3) && slot.level <= 429 - 363) {
                return (0x64 ^ 0x65) != 0;
            }
        }
        return 910 - 910 != 0;
    }

    /**
     * Entries match on count alone; entries that are not ShopItem are skipped, and -1 means no
     * match.
     */
    public static int indexOfMatch(Vector list, ShopItem query) {
        for (int i = 0x268 ^ 0x268; i < list.size(); i++) {
            if (list.elementAt(i) instanceof ShopItem) {
                ShopItem current;
                if ((current = (ShopItem) list.elementAt(i)).count == query.count) {
                    return i;
                }
            }
        }
        return 0x19c ^ 0xfffffe63;
    }

    public final void reset() {
        moveState = (byte) (3 ^ 0);
    }

    /**
     * Every id, index and slot entry starts at -1, the value treated as none by paint and
     * getCached; level is random from 0 to 3.
     */
    public Actor() {
        headImage = (short) (0x270 ^ 0xfffffd8f);
        baseHeight = (short) (0x316 ^ 0xfffffce9);
        animIndex = (short) (613 - 614);
        altFrame = (short) (0x1f5 ^ 0xfffffe0a);
        actionCode = (short) (0x7c ^ 0xffffff83);
        this.hitCounts = new int[Actor.arraySize];
        byte[] drawIndex = new byte[880 - 415 ^ 0x1d6];
        drawIndex[510 - 414 ^ 0x60] = (byte) (52 - 180 ^ 0x7f);
        drawIndex[709 - 415 ^ 0x127] = (byte) (-131 - 115 ^ 0xf5);
        drawIndex[0x41 ^ 0x43] = (byte) (0x18d ^ 0xfffffe72);
        drawIndex[0x2d4 ^ 0x2d7] = (byte) (0x1de ^ 0xfffffe21);
        drawIndex[579 - 246 ^ 0x149] = (byte) (973 - 974);
        drawIndex[0x2d3 ^ 0x2d6] = (byte) (181 - 182);
        drawIndex[993 - 987] = (byte) (42 - 453 ^ 0x19a);
        this.drawIndex = drawIndex;
        this.dataBytes = new byte[623 - 232 ^ 0x180];
        this.drawOffsets = new short[558 - 115 ^ 0x1bc];
        this.active9 = (116 - 91 ^ 0x19) != 0;
        this.countA = (byte) (0xfc ^ 0xfc);
        this.countB = (byte) (906 - 903);
        this.baseValue = -47 - 270 ^ 0x13c;
        this.actionState = null;
        short[] overrideIds = new short[132 - 102 ^ 0x1b];
        overrideIds[332 - 332] = (short) (721 - 722);
        overrideIds[321 - 141 ^ 0xb5] = (short) (191 - 278 ^ 0x56);
        overrideIds[558 - 556] = (short) (445 - 446);
        overrideIds[738 - 735] = (short) (0x49 ^ 0xffffffb6);
        overrideIds[0x3e5 ^ 0x3e1] = (short) (-284 - 40 ^ 0x143);
        this.overrideIds = overrideIds;
        this.dying = (439 - 403 ^ 0x24) != 0;
        this.pendingCount = 372 - 372;
        this.lastAiTime = 0L;
        this.actionEndTime = 0L;
        this.actionState2 = 0x95 ^ 0x95;
        this.defaultState = (byte) (554 - 425 ^ 0x81);
        this.defaultLevel = (byte) (699 - 700);
        this.dirZ = (byte) (0x3a ^ 0x3a);
        short[] cooldowns = new short[361 - 314 ^ 0x29];
        cooldowns[119 - 24 ^ 0x5f] = (short) (0x105 ^ 0xfffffefa);
        cooldowns[966 - 965] = (short) (151 - 389 ^ 0xed);
        cooldowns[340 - 338] = (short) (200 - 201);
        cooldowns[878 - 875] = (short) (142 - 143);
        cooldowns[530 - 167 ^ 0x16f] = (short) (-96 - 105 ^ 0xc8);
        cooldowns[159 - 154] = (short) (601 - 602);
        this.cooldowns = cooldowns;
        this.displayFrame = 994 - 994;
        this.aiState = (byte) (0x221 ^ 0x221);
        this.aiTimer = (byte) (627 - 627);
        this.barWidth = 286 - 286;
        this.bonusA = (byte) (520 - 142 ^ 0x17a);
        this.bodyAnimStep = (byte) (602 - 472 ^ 0x82);
        this.bonusC = (byte) (857 - 857);
        this.armor = (byte) (361 - 264 ^ 0x61);
        this.bonusE = (byte) (171 - 171);
        this.label2 = "";
        this.stateFlag = (byte) (916 - 916);
        this.isBoss = Actor.defaultMode;
        this.state2 = (byte) (830 - 830);
        this.boxWidth = (short) (0x36f ^ 0x34f);
        this.boxHeight = (short) (0x45 ^ 0x6d);
        this.dirty = 921 - 453 ^ 0x1d5;
        this.currentMenu = 0x37d ^ 0x37c;
        this.level = (short) Sprite.random.nextInt(610 - 606);
        // This replaces the 0 set above, so AI timing counts from construction.
        this.lastAiTime = System.currentTimeMillis();
        this.hidden = (0x1a5 ^ 0x1a5) != 0;
    }

    public final String getLabel() {
        if (this.label == null) {
            return "";
        } else {
            return this.label;
        }
    }

    public void paint(Graphics graphics, int offX, int offY) {
        // After this translate, drawing at (posX, posY) lands at x = offX + 2, y = 10 relative to
        // the previous origin.
        graphics.translate(-this.posX + offX + (116 - 114), -this.posY + (658 - 638) - (563 - 104 ^ 0x1c1));
        if (this.baseHeight != (-92 - 69 ^ 0xa0)) {
            // The body panel (set 2) is drawn first and moved 5 pixels down when there is a head;
            // -1 in baseHeight or headImage means none.
            GameResources.getPanel(813 - 811, this.baseHeight).draw(graphics, this.posX, (short) (this.posY + (this.headImage != (-221 - 163 ^ 0x17f) ? 0x3c8 ^ 0x3cd : 0x172 ^ 0x172)), this.level, this.difficulty);
        }
        if (this.headImage != (0x29c ^ 0xfffffd63)) {
            // The head panel (set 3) is drawn last so it overlaps the body.
            GameResources.getPanel(375 - 244 ^ 0x80, this.headImage).draw(graphics, this.posX, this.posY, this.level, this.difficulty);
        }
    }

    /**
     * Acts only when isDisabled() returns true. At the target, states 2 and 3 are kept and any
     * other becomes 0; away from it the state becomes 1.
     */
    public void moveTo2(short tx, short ty) {
        if (!this.isDisabled()) {
            return;
        }
        this.targetX = tx;
        this.targetY = ty;
        if (this.posX == tx && this.posY == ty) {
            this.arrivalTime = System.currentTimeMillis();
            if (this.moveState == 426 - 424) {
                return;
            }
            if (this.moveState != (0x3b3 ^ 0x3b0)) {
                this.moveState = (byte) (622 - 622);
                return;
            }
        } else {
            this.moveState = (byte) (0x352 ^ 0x353);
        }
    }

    /**
     * An effect's position in effects is also its slot in drawIndex and dataBytes, which hold
     * seven entries; a finished effect sets its slot back to -1.
     */
    private void updateSlots() {
        for (int i = 819 - 819; i < this.effects.size(); ++i) {
            TimedAnimation entry;
            (entry = (TimedAnimation) this.effects.elementAt(i)).update();
            if (entry.finished) {
                this.drawIndex[i] = (byte) (33 - 34);
                this.dataBytes[i] = (byte) (0x255 ^ 0xfffffdaa);
                this.effects.removeElementAt(i);
            } else {
                // Blocked effects sit 12 pixels above the actor.
                entry.setPosition(this.posX, entry.isBlocked() ? this.posY - (0x1c6 ^ 0x1ca) : (int) this.posY);
            }
        }
    }

    /**
     * Removes only the first effect with this id.
     */
    public final void removeById(int id) {
        for (int i = 290 - 215 ^ 0x4b; i < this.effects.size(); i++) {
            if (((TimedAnimation) this.effects.elementAt(i)).id == id) {
                this.effects.removeElementAt(i);
                return;
            }
        }
    }

    public final boolean containsId(int id) {
        for (int i = 811 - 431 ^ 0x17c; i < this.effects.size(); i++) {
            if (((TimedAnimation) this.effects.elementAt(i)).id == id) {
                return 559 - 558 != 0;
            }
        }
        return (0xf7 ^ 0xf7) != 0;
    }

    public final int[] getStats() {
        long elapsed = System.currentTimeMillis() - this.lastUpdateTime;
        int[] stats = new int[0x25 ^ 0x27];
        stats[183 - 183] = this.baseValue;
        // The second entry counts down from 59 to 0 within each minute since lastUpdateTime;
        // 125,000 ms elapsed gives 59 - 5 = 54.
        stats[0x52 ^ 0x53] = (0x316 ^ 0x32d) - (int) elapsed / (1569 - 569) % (240 - 165 ^ 0x77);
        return stats;
    }

    /**
     * Returns to state 3 with score 36 and dirty 0, stops ticking, and empties both lists.
     */
    public final void resetState() {
        this.dirty = 649 - 485 ^ 0xa4;
        this.lastTickMs = 0L;
        this.tickStep = (short) (267 - 267);
        this.score = (short) (387 - 119 ^ 0x128);
        this.moveState = (byte) (0x264 ^ 0x267);
        this.tickDecrement = (short) (499 - 460 ^ 0x27);
        this.imgIcon.removeAllElements();
        this.pendingList.removeAllElements();
    }

    public final void updateShake() {
        // A tick fires once every tickStep seconds, and only while tickStep is positive.
        if (System.currentTimeMillis() - this.lastTickMs >= this.tickStep * (0x313 ^ 0xfb) && this.tickStep > 0) {
            this.dirty -= this.tickDecrement;
            this.score -= this.tickStep;
            this.lastTickMs = System.currentTimeMillis();
            // Score resets only on an exact zero; with tickStep 4 and score 36, nine ticks of 4 s
            // each reach it.
            if (this.score == 0) {
                this.tickStep = (short) (0x253 ^ 0x253);
                this.score = (short) (472 - 408 ^ 0x64);
            }
            // When dirty runs out, ticking stops and dirty and score return to 1 and 36, unless
            // moveState is 3.
            if (this.dirty <= 0 && this.moveState != (0x247 ^ 0x244)) {
                this.dirty = 0x114 ^ 0x115;
                this.tickDecrement = (short) (0xe1 ^ 0xe1);
                this.tickStep = (short) (347 - 283 ^ 0x40);
                this.score = (short) (0x373 ^ 0x357);
            }
        }
    }

    public final byte getPriority() {
        if (TileMapLoader.animated) {
            // Returns -1 while the tile map is animated, in place of defaultLevel.
            return (byte) (0x2b ^ 0xffffffd4);
        }
        return this.defaultLevel;
    }

    /**
     * -1 gives null. Other ids are cached under their decimal string, and every lookup refreshes
     * startTime so eviction counts from the last use.
     */
    private static FrameAnimation getCached(short resId) {
        if (resId == (-270 - 142 ^ 0x19b)) {
            return null;
        }
        FrameAnimation entry;
        if ((entry = (FrameAnimation) Actor.cache.get(new StringBuffer(String.valueOf(resId)).toString())) == null) {
            Actor.cache.put(new StringBuffer(String.valueOf(resId)).toString(), entry = new FrameAnimation(resId));
            entry.startTime = System.currentTimeMillis();
            return entry;
        }
        entry.startTime = System.currentTimeMillis();
        return entry;
    }

    // Drops cached animations not requested for more than 200 seconds.
    public static void evictExpired() {
        for (Enumeration keys = Actor.cache.keys(); keys.hasMoreElements(); ) {
            String key;
            FrameAnimation entry = (FrameAnimation) Actor.cache.get(key = (String) keys.nextElement());
            // Elapsed time is cut to whole seconds, so an entry stays for at least 201 s.
            if ((System.currentTimeMillis() - entry.startTime) / 1000L > 200L) {
                Actor.cache.remove(key);
            }
        }
    }

}

/*
 * Holds the per-character state of a sprite (movement target, attached timed effects, tick-based
 * damage, timers and overlay ids) and draws its two optional attack panels. Static helpers scan
 * the shared Walker lists and activeItems to count or detect entries whose level or type id falls
 * in fixed sets. moveTo and resetState drive the inherited state byte, while reset and
 * updateBounce share the tick fields lastTickTime, tickInterval, score and tickDamage. A static
 * cache maps animation ids to SpriteAnimation2 objects and stamps each lookup, so
 * purgeExpiredEntries can evict entries by their last use.
 */
package game.dorrara7;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CharacterSprite extends Sprite {

    public String label;
    public short goalX;
    public short attackPower;
    /**
     * attackA and attackB are panel ids for paint; -1 means no panel is drawn for that slot.
     */
    public short attackA = -1;
    public short attackB = -1;
    public byte frameIndex;
    private short animBase = -1;
    private short animTop = -1;
    private short[] pathIds;
    private short actionKey = -1;

    public int[] counts = new int[CharacterSprite.arraySize];

    public long lastUpdateTime;

    /**
     * frameIds, collisionData and frameDelays each have seven entries, and a position in effects
     * is also the index into the first two of these.
     */
    public byte[] frameIds;
    public byte[] collisionData;
    public short[] frameDelays;

    public boolean isLoaded;
    public byte dialogState;
    public byte choiceState;

    private byte flagA;

    public long goalTime;
    public long limitTime;

    public int cooldown;
    public Sprite2 bubbleOverlay;
    public short[] levels;

    public boolean active;
    public int cooldownMax;
    public long createdTime;
    public long effectTime;
    private int actionFrame;
    public byte buttonState;
    public byte difficulty;
    public byte isMounted;
    private short[] cachedStats;
    private int anchorY;

    public byte kind;
    private int barWidth;
    public String labelText;
    private byte phase;
    private byte colorRed;
    private byte colorGreen;
    private byte colorBlue;
    private byte accessoryCycleIndex;
    private byte colorIndex;

    private byte facing;
    public static byte[] levelFlags;
    public static Vector activeItems;

    public static int debugLevel;
    public long lastHitTime;
    public static byte defaultMode;
    private static String[] keyNames;
    private static byte[][][] bodyOffsetYAlt;
    /**
     * Keys are the decimal string of an animation id, as built in getOrCreate.
     */
    private static Hashtable cache;

    public final boolean hasEnoughItems() {
        // Example: with bagCount 2 this returns true only when countItems is 85 or more, since the
        // test is strictly greater than 84.
        if (countItems() > 42 * GameState.display.currentMenu.bagCount) {
            return true;
        }
        return false;
    }

    /**
     * Adds the sizes of activeItems, Walker.pending and Walker.listeners to the number of positive
     * counts entries.
     */
    public final int countItems() {
        int total = activeItems.size() + Walker.pending.size();
        int count = 972 ^ 972;
        // The loop starts at index 1, so counts[0] is never counted.
        for (int i = 15 - 14; i < this.counts.length; i++) {
            if (this.counts[i] > 0) {
                count++;
            }
        }
        return total + count + Walker.listeners.size();
    }

    public final byte getPaletteValue() {
        // frameIndex must be a valid non-negative index into the shared levelFlags table.
        return levelFlags[this.frameIndex];
    }

    // Time left of a debugLevel-minute limit started at limitTime, as hours and minutes.
    public final String getRemainingTime() {
        String str = "";
        // Example: debugLevel 90 with limitTime just set gives 5,400,000 ms, so hours is 1,
        // seconds is 1800, minutes is 30, and the text is "1", keyNames[0], "30".
        long remaining = debugLevel * 60000 - (System.currentTimeMillis() - this.limitTime);
        if (remaining > 0) {
            long hours = remaining / 3600000;
            // Seconds are taken from the remainder after whole hours, so minutes here never
            // reaches 60.
            long seconds = (remaining % 3600000) / 1000;
            long minutes = seconds / 60;
            str = new StringBuffer(String.valueOf(hours)).append(keyNames[0]).append(minutes).toString();
            if (hours == 0 && minutes == 0) {
                str = "";
            }
        }
        return str;
    }

    public static int countActiveEffects() {
        int count = 679 - 679;
        for (int i = 0; i < Walker.entries.size(); i++) {
            DropInfo dropInfo = (DropInfo) Walker.entries.elementAt(i);
            // Counts entries whose level is 8 to 11, 157 or 158.
            if (dropInfo.level > 7 && dropInfo.level < 12 || dropInfo.level == 158 || dropInfo.level == 157) {
                count++;
            }
        }
        return count;
    }

    public static int countPendingEffects() {
        int count = 0;
        for (int i = 186 - 186; i < Walker.entries.size(); i++) {
            // Counts entries with a level below 5, negatives included.
            if (((DropInfo) Walker.entries.elementAt(i)).level < 5) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasActiveGroup() {
        for (int i = 0; i < Walker.pending.size(); i++) {
            ItemSlot slot = (ItemSlot) Walker.pending.elementAt(i);
            // True for the first pending slot with type id 8 to 11, 66, 157, 158 or 245.
            if (slot.typeId > 7 && slot.typeId < 12 || slot.typeId == 66 || slot.typeId == 245 || slot.typeId == 158 || slot.typeId == 157) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSpecialEffect() {
        for (int i = 0; i < Walker.entries.size(); i++) {
            DropInfo dropInfo = (DropInfo) Walker.entries.elementAt(i);
            // The two ranges together cover levels 8 through 66, and 157, 158 and 245 also match.
            if (dropInfo.level > 7 && dropInfo.level < 12 || dropInfo.level == 158 || dropInfo.level == 66 || dropInfo.level == 245 || dropInfo.level == 157 || dropInfo.level >= 12 && dropInfo.level <= 66) {
                return true;
            }
        }
        return false;
    }

    public static int indexOfItem(Vector vector, ItemInfo5 itemInfo5) {
        for (int i = 0; i < vector.size(); i++) {
            // Elements that are not ItemInfo5 are skipped; items match by price alone, so the
            // first equal price wins and -1 means no match.
            if ((vector.elementAt(i) instanceof ItemInfo5) && ((ItemInfo5) vector.elementAt(i)).price == itemInfo5.price) {
                return i;
            }
        }
        return -1;
    }

    public final void resetState() {
        this.state = (byte) 3;
    }

    public CharacterSprite() {
        // Every slot array starts at -1 as the empty marker, except frameDelays, which starts at
        // zero.
        byte[] ids = new byte[7];
        ids[0] = (byte) -1;
        ids[1] = (byte) -1;
        ids[2] = (byte) -1;
        ids[3] = (byte) -1;
        ids[4] = (byte) -1;
        ids[5] = (byte) -1;
        ids[6] = (byte) -1;
        this.frameDelays = new short[7];
        this.frameIds = ids;
        this.collisionData = new byte[7];
        this.isLoaded = false;
        this.dialogState = (byte) (218 ^ 218);
        this.choiceState = (byte) 3;
        this.cooldown = -1;
        this.bubbleOverlay = null;
        short[] levelValues = new short[5];
        levelValues[0] = (short) -1;
        levelValues[1] = (short) -1;
        levelValues[2] = (short) -1;
        levelValues[3] = (short) -1;
        levelValues[4] = (short) -1;
        this.levels = levelValues;
        this.active = false;
        this.cooldownMax = 0;
        this.createdTime = 0;
        this.effectTime = 0;
        this.actionFrame = 0;
        this.buttonState = (byte) 0;
        this.difficulty = (byte) -1;
        this.isMounted = (byte) 0;
        short[] stats = new short[6];
        stats[0] = (short) -1;
        stats[1] = (short) -1;
        stats[2] = (short) -1;
        stats[3] = (short) -1;
        stats[4] = (short) -1;
        stats[5] = (short) -1;
        this.cachedStats = stats;
        this.anchorY = 0;
        this.phase = (byte) 0;
        this.kind = (byte) 0;
        this.barWidth = 0;
        this.colorRed = (byte) 0;
        this.colorGreen = (byte) 0;
        this.colorBlue = (byte) 0;
        this.accessoryCycleIndex = (byte) 0;
        this.colorIndex = (byte) 0;
        this.labelText = "";
        this.category = (byte) (990 ^ 990);
        this.mode = defaultMode;
        this.facing = (byte) (88 ^ 88);
        this.width = (short) 32;
        this.height = (short) 40;
        this.dirty = 1;
        this.stepSize = 1;
        // The starting direction is a random value from 0 to 3.
        this.direction = (short) random.nextInt(4);
        this.createdTime = System.currentTimeMillis();
        this.marked = false;
    }

    public final String getLabel() {
        return this.label == null ? "" : this.label;
    }

    public void paint(Graphics graphics, int depthIdx, int value) {
        // Shifts the origin so the sprite's own position idX, idY lands at depthIdx + 2 across and
        // 10 down.
        graphics.translate((-this.idX) + depthIdx + 2, 20 - 10 + (-this.idY));
        if (this.attackB != -1) {
            // attackB is drawn first, behind attackA, and moves down 5 pixels when attackA is also
            // present.
            GameAssets.getCachedPanel(2, this.attackB).drawFlipped(graphics, this.idX, (short) (this.idY + (this.attackA != -1 ? 5 : 0)), this.direction, this.flipMode);
        }
        if (this.attackA != -1) {
            GameAssets.getCachedPanel(3, this.attackA).drawFlipped(graphics, this.idX, this.idY, this.direction, this.flipMode);
        }
    }

    public void moveTo(short targetX, short targetY) {
        // New targets are ignored until the current motion reports finished.
        if (!isFinished()) {
            return;
        }
        this.goalX = targetX;
        this.attackPower = targetY;
        // A different position starts motion with state 1; arriving at the same spot stamps
        // lastHitTime and sets state 0, unless the state is already 2 or 3.
        if (this.idX != targetX || this.idY != targetY) {
            this.state = (byte) 1;
        } else {
            this.lastHitTime = System.currentTimeMillis();
            if (this.state == 2) {
                return;
            }
            if (this.state != 3) {
                this.state = (byte) (720 ^ 720);
                return;
            }
        }
    }

    /**
     * Advances every attached effect, detaching finished ones and keeping the others on the
     * sprite.
     */
    private void updateSlots() {
        for (int i = 0; i < this.effects.size(); i++) {
            TimedEffect2 timedEffect2 = (TimedEffect2) this.effects.elementAt(i);
            timedEffect2.update();
            if (timedEffect2.finished) {
                // Clears the matching slot entries before removal, because list positions and slot
                // indices line up.
                this.frameIds[i] = (byte) -1;
                this.collisionData[i] = (byte) -1;
                this.effects.removeElementAt(i);
            } else {
                // Visible effects are placed 12 pixels above the sprite; the others sit at its
                // position.
                timedEffect2.setPosition(this.idX, timedEffect2.isVisible() ? this.idY - 12 : this.idY);
            }
        }
    }

    public final void removeSlotById(int id) {
        // Only the first effect with the given id is removed.
        for (int i = 0; i < this.effects.size(); i++) {
            if (((TimedEffect2) this.effects.elementAt(i)).id == id) {
                this.effects.removeElementAt(i);
                return;
            }
        }
    }

    public final boolean hasSlotById(int id) {
        for (int i = 0; i < this.effects.size(); i++) {
            if (((TimedEffect2) this.effects.elementAt(i)).id == id) {
                return true;
            }
        }
        return false;
    }

    public final int[] getStatusInfo() {
        long elapsed = System.currentTimeMillis() - this.goalTime;
        // The cast applies to elapsed before the division; for example 12,500 ms elapsed gives 12
        // seconds and a second value of 47.
        return new int[]{this.cooldown, 59 - (int) elapsed / 1000 % 60};
    }

    public final void reset() {
        // Stops ticking and restores the default score of 36 and state 3, dropping all icons and
        // overlays.
        this.dirty = 0;
        this.lastTickTime = 0;
        this.tickInterval = (short) (522 ^ 522);
        this.score = (short) 36;
        this.state = (byte) 3;
        this.tickDamage = (short) 0;
        this.imgIcon.removeAllElements();
        this.overlayList.removeAllElements();
    }

    public final void updateBounce() {
        // A tick fires once tickInterval whole seconds have passed, and never while tickInterval
        // is zero.
        if (System.currentTimeMillis() - this.lastTickTime >= this.tickInterval * 1000 && this.tickInterval > 0) {
            this.dirty -= this.tickDamage;
            this.score -= this.tickInterval;
            this.lastTickTime = System.currentTimeMillis();
            // Ticking ends only when score reaches exactly zero; for example an interval of 6 gets
            // there after six ticks from 36.
            if (this.score == 0) {
                this.tickInterval = (short) 0;
                this.score = (short) 36;
            }
            // When dirty falls to zero or below outside state 3, it is restored to 1 and all
            // ticking is cancelled.
            if (this.dirty <= 0 && this.state != 3) {
                this.dirty = 1;
                this.tickDamage = (short) 0;
                this.tickInterval = (short) 0;
                this.score = (short) 36;
            }
        }
    }

    public final byte getDifficulty() {
        // While ItemInSlot.smoothScroll is set the difficulty reads as -1 whatever the stored
        // value is.
        return ItemInSlot.smoothScroll ? (byte) -1 : this.difficulty;
    }

    // Returns the cached animation for the id, creating it on first use; -1 means none.
    private static SpriteAnimation2 getOrCreate(short s) {
        if (s == -1) {
            return null;
        }
        SpriteAnimation2 spriteAnimation2 = (SpriteAnimation2) cache.get(new StringBuffer(String.valueOf((int) s)).toString());
        if (spriteAnimation2 == null) {
            spriteAnimation2 = new SpriteAnimation2(s);
            cache.put(new StringBuffer(String.valueOf((int) s)).toString(), spriteAnimation2);
            // duration is used as a last-use timestamp and is refreshed on every lookup, new or
            // cached.
            spriteAnimation2.duration = System.currentTimeMillis();
        } else {
            spriteAnimation2.duration = System.currentTimeMillis();
        }
        return spriteAnimation2;
    }

    // Drops cached animations unused for more than 200 seconds.
    public static void purgeExpiredEntries() {
        Enumeration keys = cache.keys();
        while (keys.hasMoreElements()) {
            String str = (String) keys.nextElement();
            // Whole seconds are compared, so an entry last used 200,999 ms ago is kept and one
            // used 201,000 ms ago is dropped.
            if ((System.currentTimeMillis() - ((SpriteAnimation2) cache.get(str)).duration) / 1000 > 200L) {
                cache.remove(str);
            }
        }
    }

}

/*
 * Holds an on-map character's state and its drawing, built on MovingSprite: equipment and effect
 * slots, movement targets, timed fades and countdowns. Per-actor effects live in the inherited
 * effects vector, whose positions line up with the dataA and dataB slot arrays; updateItems clears
 * a slot when its effect finishes. Static helpers count or search the shared item tables to check
 * bag capacity and item kinds. A static Effect2 cache is filled on demand by getEffect and trimmed
 * by calling purgeCache periodically.
 */
package game.dorrara3;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Actor extends MovingSprite {
    public short armorId = -1;
    public short bodyId2 = -1;
    public byte frameSlot;
    public String title;

    private byte mode;

    /**
     * Parallel to the effects vector by index; the constructor sets all seven entries of dataA to
     * -1, which marks an empty slot, while dataB starts at zero.
     */
    public byte dataA[];
    public byte dataB[];
    public short cooldowns[];
    /**
     * Five equipment slots, each -1 until something is equipped.
     */
    public short equipIds[];
    private short pathNodes[];
    private short partIds[];
    public byte bonus;
    public short targetX;
    public short targetY;
    private short attackDelay = -1;
    public byte iconIndex;
    private int cameraY;
    private byte direction;
    public int defaultValue;
    private byte fade;
    public byte facingMode;
    public byte flag;
    private int barWidth;
    public long baseTime;
    public long lastHit;
    public long effectEndTime;
    public byte phase;
    public byte stage;
    private byte hpRate;
    private byte cycleIndex;
    private byte expRate;
    private byte bowCycle;
    private byte altCycle;
    public long endTime;
    public long lastAttackTime;
    public boolean active;
    public boolean active3;
    public int hits;
    public long created;
    private short secondaryDelay = -1;
    public String caption;
    public StatusEffect activeEffect;

    /**
     * Per-slot quantities; countItems counts each slot from index 1 whose value is positive.
     */
    public int counts[] = new int[arraySize];
    private int index;

    public static byte packetBuffer[];
    public static Vector itemCache;
    public static byte defaultType;
    public static int durationMinutes;
    private static Hashtable cache = new Hashtable();
    private static byte frameOffsets[][][];
    private static String labels[];

    public final boolean hasSpace() {
        // True only when the item total is above 42 per bag, so with 2 bags a total of 85 returns
        // true and 84 returns false.
        return countItems() > 42 * Drawable.display.currentMenu.bagCount;
    }

    public final int countItems() {
        // The total adds the cached items, the item table's entries, the positive counts slots and
        // the extra items.
        int count = itemCache.size() + ItemTable2.items.size();
        int filled = 0;
        // slot 0 of counts is not counted
        for (int i = 1; i < this.counts.length; i++) {
            if (this.counts[i] > 0) {
                filled++;
            }
        }
        return count + filled + ItemTable2.extraItems.size();
    }

    public Actor() {
        byte[] data = new byte[7];
        data[0] = -1;
        data[1] = -1;
        data[2] = -1;
        data[3] = -1;
        data[4] = -1;
        data[5] = -1;
        data[6] = -1;
        this.dataA = data;

        this.dataB = new byte[7];
        this.cooldowns = new short[7];
        this.active = false;
        this.phase = 0;
        this.stage = 3;

        this.defaultValue = -1;
        this.activeEffect = null;
        this.equipIds = new short[5];
        this.equipIds[0] = -1;
        this.equipIds[1] = -1;
        this.equipIds[2] = -1;
        this.equipIds[3] = -1;
        this.equipIds[4] = -1;

        this.active3 = false;
        this.hits = 0;
        this.created = 0;
        this.effectEndTime = 0;
        this.index = 0;

        this.iconIndex = 0;
        this.bonus = -1;
        this.facingMode = 0;
        this.pathNodes = new short[6];
        this.pathNodes[0] = -1;
        this.pathNodes[1] = -1;
        this.pathNodes[2] = -1;
        this.pathNodes[3] = -1;
        this.pathNodes[4] = -1;
        this.pathNodes[5] = -1;

        this.cameraY = 0;
        this.fade = 0;
        this.flag = 0;
        this.barWidth = 0;
        this.hpRate = 0;
        this.cycleIndex = 0;
        this.expRate = 0;
        this.bowCycle = 0;
        this.altCycle = 0;
        this.caption = "";


        this.frameFlag = 0;
        this.isBoss = defaultType;
        this.direction = 0;
        this.frameWidth = 32;
        this.frameHeight = 40;
        this.dirty = 1;
        this.speed = 1;
        // Picks a random level from 0 to 3; draw passes it to the sprite paint calls.
        this.level = (short) MovingSprite.random.nextInt(4);

        this.created = System.currentTimeMillis();
        this.moving = false;
    }

    public final String getName() {
        return title == null ? "" : title;
    }

    public void draw(Graphics graphics, int offsetX, int offsetY) {
        // Shifts the origin so that painting at posX, posY lands at offsetX plus 2 and 10 pixels
        // down.
        graphics.translate(-this.posX + offsetX + 2, -this.posY + 20 - 10);
        if (bodyId2 != -1) {
            // The body is painted first and lowered 5 pixels when armor is present, so the armor
            // painted next sits over it.
            GameAssets.getSprite(2, bodyId2).paint(graphics, this.posX, (short) (this.posY + (this.armorId != -1 ? 5 : 0)), this.level, this.difficulty);
        }
        if (this.armorId != -1) {
            GameAssets.getSprite(3, this.armorId).paint(graphics, this.posX, this.posY, this.level, this.difficulty);
        }
    }

    public void moveTo2(short x, short y) {

        // Nothing changes unless isBlocked() returns true.
        if (!isBlocked()) return;
        this.targetX = x;
        this.targetY = y;
        // Already at the target: the arrival time goes into lastHit and the state drops to 0,
        // except that states 2 and 3 are left as they are.
        if (this.posX == x && this.posY == y) {
            this.lastHit = System.currentTimeMillis();
            if (stateCode == 2) return;
            if (stateCode == 3) return;
            stateCode = 0;
            return;
        }
        stateCode = 1;
    }


    private void updateItems() {
        for (int i = 0; i < effects.size(); i++) {
            Explosion entry;
            (entry = (Explosion) effects.elementAt(i)).update();
            if (entry.done) {
                // Effect i owns slot i of dataA and dataB, so both slots are cleared when the
                // effect finishes.
                this.dataA[i] = -1;
                this.dataB[i] = -1;
                effects.removeElementAt(i);
            } else {
                // Airborne effects follow the actor 12 pixels above its position; others follow it
                // at its own position.
                entry.setPosition(this.posX, entry.isAirborne() ? this.posY - 12 : this.posY);
            }
        }
    }

    public final void removeItem(int multiId) {
        for (int i = 0; i < effects.size(); i++) {
            // Only the first effect with a matching tag is removed.
            if (((Explosion) effects.elementAt(i)).tag == multiId) {
                effects.removeElementAt(i);
                return;
            }
        }
    }

    public final boolean hasItem(int multiId) {
        for (int i = 0; i < effects.size(); i++) {
            if (((Explosion) effects.elementAt(i)).tag == multiId) {
                return true;
            }
        }
        return false;
    }

    public final int[] getTimes() {
        long elapsed = System.currentTimeMillis() - this.lastAttackTime;
        // The cast applies before the division, so 5500 ms elapsed gives 5500 / 1000 % 60 = 5 and
        // a countdown of 54 that wraps every minute.
        return new int[] {this.defaultValue, 59 - (int) elapsed / 1000 % 60};
    }

    public final void resetTimers() {
        this.dirty = 0;
        this.lastTick = 0;
        this.timerPeriod = 0;
        // The score starts at 36 and tickFlash counts it down; state 3 is the same state that
        // setDead sets.
        this.score = 36;
        this.stateCode = 3;
        this.decayStep = 0;
        this.itemList.removeAllElements();
        this.pendingList.removeAllElements();
    }

    public final void tickFlash() {
        long now = System.currentTimeMillis();
        // Runs once every timerPeriod seconds and only while timerPeriod is positive. With a
        // period of 6, score goes 36, 30, … 0 over six ticks, then resets to 36 and the zero
        // period stops the timer.
        if (now - this.lastTick >= (long) (this.timerPeriod * 1000) && this.timerPeriod > 0) {
            this.dirty -= this.decayStep;
            this.score -= this.timerPeriod;
            this.lastTick = System.currentTimeMillis();

            if (this.score == 0) {
                this.timerPeriod = 0;
                this.score = 36;
            }
            // When dirty has decayed to zero or below the timer stops and dirty goes back to 1,
            // except in state 3.
            if (this.dirty <= 0 && stateCode != 3) {
                this.dirty = 1;
                this.decayStep = 0;
                this.timerPeriod = 0;
                this.score = 36;
            }
        }
    }

    public final byte getType() {
        return packetBuffer[frameSlot];
    }

    public final String getTimeLeftText() {
        String timeText = "";
        long leftMs;
        // The remaining time is durationMinutes minus the time since endTime. With 90 minutes and
        // nothing elapsed, 5,400,000 ms gives hours 1 and minutes 30, joined by labels[0].
        if ((leftMs = durationMinutes * 60000 - (System.currentTimeMillis() - this.endTime)) > 0) {
            long hours = leftMs / 3600000L;
            long minutes = leftMs % 3600000L / 1000L / 60L;
            timeText = new StringBuffer().append(hours).append(labels[0]).append(minutes).toString();
            // Under one minute left, both parts are 0 and the text is empty.
            if (hours == 0L && minutes == 0L) {
                timeText = "";
            }
        }
        return timeText;
    }

    public final byte getKind() {
        // Masked mode hides the bonus by reporting -1.
        if (GameState.maskedMode) {
            return -1;
        }
        return this.bonus;
    }

    public static int countCharged() {
        int count = 0;
        for (int i = 0; i < ItemTable2.drops.size(); i++) {
            DropInfo mat;
            // Counts drops of type 8 to 11, 157 or 158.
            if ((mat = (DropInfo) ItemTable2.drops.elementAt(i)).type > 7 && mat.type < 12 || mat.type == 158 || mat.type == 157) {
                count++;
            }
        }
        return count;
    }

    public static int countLow() {
        int count = 0;
        for (int i = 0; i < ItemTable2.drops.size(); i++) {
            DropInfo mat;
            if ((mat = (DropInfo) ItemTable2.drops.elementAt(i)).type < 5) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasSpecialItem() {
        for (int i = 0; i < ItemTable2.items.size(); i++) {
            Item2 al;
            // Checks the item table, not the drops, for kinds 8 to 11, 66, 245, 157 or 158.
            if ((al = (Item2) ItemTable2.items.elementAt(i)).kind > 7 && al.kind < 12
                    || al.kind == 66 || al.kind == 245 || al.kind == 158 || al.kind == 157) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasRareItem() {
        for (int i = 0; i < ItemTable2.drops.size(); i++) {
            DropInfo mat;
            // Taken together the ranges match any type from 8 to 66 inclusive, as well as 157, 158
            // and 245.
            if ((mat = (DropInfo) ItemTable2.drops.elementAt(i)).type > 7 && mat.type < 12
                    || mat.type == 158 || mat.type == 66 || mat.type == 245
                    || mat.type == 157 || mat.type >= 12 && mat.type <= 66) {
                return true;
            }
        }
        return false;
    }

    public static int indexOfItem(Vector v, Item4 target) {
        for (int i = 0; i < v.size(); i++) {
            // Compares by id rather than identity, skips elements that are not Item4 and needs a
            // non-null target.
            if (v.elementAt(i) instanceof Item4 && ((Item4) v.elementAt(i)).id == target.id) {
                return i;
            }
        }
        return -1;
    }

    public final void setDead() {
        stateCode = 3;
    }

    // entries are keyed by id; purgeCache drops those unused for more than 200 s
    private static Effect2 getEffect(short id) {
        // An id of -1 means no effect and creates no cache entry.
        if (id == -1) {
            return null;
        }
        Effect2 entry;
        // Keys are the decimal text of the id, so each id shares one Effect2 instance until it is
        // purged.
        if ((entry = (Effect2) cache.get(String.valueOf(id))) == null) {
            entry = new Effect2(id);
            cache.put(String.valueOf(id), entry);
            entry.lastUsed = System.currentTimeMillis();
        } else {
            entry.lastUsed = System.currentTimeMillis();
        }
        return entry;
    }

    public static void purgeCache() {
        Enumeration keys = cache.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            Effect2 fileCache = (Effect2) cache.get(key);
            // The age is cut to whole seconds, so an entry unused for 200,999 ms is kept and one
            // unused for 201,000 ms is removed.
            if ((System.currentTimeMillis() - fileCache.lastUsed) / 1000L > 200L) {
                cache.remove(key);
            }
        }
    }
}

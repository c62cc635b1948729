/*
 * Extends Sprite with a battle unit's own state: a movement target, a list of timed animations
 * tied to seven-slot arrays, a periodic hp drain, countdown helpers, and static checks over the
 * game's shared queues. Static fields such as eventQueue, paletteData, counter, keyNames and the
 * animation cache are shared by every instance. getCached fills the cache and stamps each entry on
 * every lookup, and purgeCache later drops entries by that stamp. updateShake only drains hp when
 * something calls it repeatedly, and state 3, set by reset2 and resetTimers, is one of the states
 * setTarget leaves unchanged on arrival.
 */
package game.dorrara2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class BattleUnit extends Sprite {
    private byte kind;
    public String label;
    private byte flags2;
    public short targetX;
    public short targetY;
    public short composite = -1;
    public short row2 = -1;
    public byte flags3;
    private short extraId = -1;
    private short[] cachedFrames;
    private short baseFrame = -1;
    /**
     * Counted by countItems from index 1 onward, so slot 0 never adds to the item total.
     */
    public int[] indexTable = new int[BattleUnit.indexCount];
    public long lastTickTime;
    public static byte[] paletteData;
    public static Vector eventQueue;
    public byte[] frameIds;
    public byte[] collisionData;
    public short[] attributeData;
    public boolean active;
    public byte frameIndex2;
    public byte animSpeed;
    public long lastSpawnTime;
    public long durationStart;
    public static int counter;
    public int baseValue;
    public AnimatedSprite2 dialogState;
    public short[] weights;
    public static byte bufferSize;
    public long lastHitTime;
    public boolean dying;
    public int hitCount2;
    public long idleTime;
    public long elapsedTime;
    /**
     * Keys are the decimal string of a short animation id, so id 12 is stored under "12", and
     * values are SpriteAnimation3 objects whose startTime records the last lookup.
     */
    private static Hashtable cache;
    private int cursor;
    private static byte[][][] animTable2;
    public byte imageIndex;
    public byte baseMode;
    public byte frameSet;
    private short[] cooldowns;
    private int barWidth;
    private byte attackLevel;
    public byte portalType;
    private int frameOffsetY;
    private byte defenseLevel;
    private byte luckLevel;
    private byte cursorPos;
    private byte fadeLevel;
    private byte animTick2;
    public String label3;
    private static String[] keyNames;

    public final boolean isFull() {
        // The limit grows by 42 for each level of the current menu, so at level 2 the unit is full
        // once countItems exceeds 84.
        if (countItems() > 42 * GameScreen.display.currentMenu.level) {
            return true;
        }
        return false;
    }

    public final int countItems() {
        // The total adds the sizes of eventQueue, activeSprites2 and spawnQueue to the number of
        // positive indexTable entries.
        int i = eventQueue.size() + Game.activeSprites2.size();

        int i2 = 0;
        for (int i3 = 1; i3 < this.indexTable.length; i3++) {
            if (this.indexTable[i3] > 0) {
                i2++;
            }
        }

        return i + i2 + Game.spawnQueue.size();
    }

    public final byte getTypeData() {
        return paletteData[this.flags3];
    }

    public final String getRemainingTime() {
        String str = "";
        // Remaining milliseconds are counter minutes minus the time since durationStart; for
        // example counter 2 with 30 s elapsed leaves 90000 ms, which gives 0 hours and 1 minute,
        // joined by keyNames[0].
        long j = counter * 60000 - (System.currentTimeMillis() - this.durationStart);
        if (j > 0) {
            long j2 = j / 3600000;
            long j3 = j % 3600000 / 1000 / 60;
            str = new StringBuffer(String.valueOf(j2)).append(keyNames[0]).append(j3).toString();
            // Less than one full minute left yields the same empty string as an expired timer.
            if (j2 == 0 && j3 == 0) {
                str = "";
            }
        }
        return str;
    }

    public static int countTypeOneEffects() {
        int i = 0;
        for (int i2 = 0; i2 < Game.pendingEvents.size(); i2++) {
            Position position;
            // Matches y values 8 to 11 plus 157 and 158.
            if ((position = (Position) Game.pendingEvents.elementAt(i2)).y > 7 && position.y < 12 || position.y == 158 || position.y == 157) {
                i++;
            }
        }
        return i;
    }

    public static int countLowTypeEffects() {
        int i = 0;
        for (int i2 = 0; i2 < Game.pendingEvents.size(); i2++) {
            if (((Position) Game.pendingEvents.elementAt(i2)).y < 5) {
                i++;
            }
        }
        return i;
    }

    public static boolean hasSpecialGroup() {
        for (int i = 0; i < Game.activeSprites2.size(); i++) {
            ItemRecord itemRecord;
            // Stops at the first code in 8 to 11, or equal to 66, 245, 157 or 158.
            if ((itemRecord = (ItemRecord) Game.activeSprites2.elementAt(i)).code > 7 && itemRecord.code < 12 || itemRecord.code == 66 || itemRecord.code == 245 || itemRecord.code == 158 || itemRecord.code == 157) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasRareEntry() {
        for (int i = 0; i < Game.pendingEvents.size(); i++) {
            Position position;
            // The two ranges together cover y from 8 to 66, so the explicit 66 test adds nothing;
            // 157, 158 and 245 are the only matches outside that span.
            if ((position = (Position) Game.pendingEvents.elementAt(i)).y > 7 && position.y < 12 || position.y == 158 || position.y == 66 || position.y == 245 || position.y == 157 || position.y >= 12 && position.y <= 66) {
                return true;
            }
        }
        return false;
    }

    public static int indexOfMatching(Vector vector, Unit unit) {
        for (int i = 0; i < vector.size(); i++) {
            Unit unit2;
            // Elements that are not Unit instances are skipped, and a match is decided by the
            // bonus field alone, so the first unit with an equal bonus wins.
            if (vector.elementAt(i) instanceof Unit && (unit2 = (Unit) vector.elementAt(i)).bonus == unit.bonus) {
                return i;
            }
        }
        return -1;
    }

    public final void reset2() {
        this.state = (byte) 3;
    }

    public BattleUnit() {
        // All seven animation slots start at -1 in frameIds, meaning empty, while collisionData
        // and attributeData start at zero.
        byte[] bArr = new byte[7];
        bArr[0] = -1;
        bArr[1] = -1;
        bArr[2] = -1;
        bArr[3] = -1;
        bArr[4] = -1;
        bArr[5] = -1;
        bArr[6] = -1;
        this.frameIds = bArr;
        this.collisionData = new byte[7];
        this.attributeData = new short[7];
        this.active = false;
        this.frameIndex2 = 0;
        this.animSpeed = 3;
        this.baseValue = -1;
        this.dialogState = null;
        this.weights = new short[]{-1, -1, -1, -1, -1};
        this.dying = false;
        this.hitCount2 = 0;
        this.idleTime = 0;
        this.elapsedTime = 0;
        this.cursor = 0;
        this.imageIndex = 0;
        this.baseMode = -1;
        this.frameSet = 0;
        this.cooldowns = new short[]{-1, -1, -1, -1, -1, -1};
        this.barWidth = 0;
        this.attackLevel = 0;
        this.portalType = 0;
        this.frameOffsetY = 0;
        this.defenseLevel = 0;
        this.luckLevel = 0;
        this.cursorPos = 0;
        this.fadeLevel = 0;
        this.animTick2 = 0;
        this.label3 = "";
        this.actionState = (byte) 0;
        this.spriteType = bufferSize;
        this.flags2 = (byte) 0;
        this.width = (short) 32;
        this.height = (short) 40;
        this.hp = 1;
        this.speed = 1;
        // Picks a random starting direction from 0 to 3.
        this.direction = (short) Sprite.random.nextInt(4);
        this.idleTime = System.currentTimeMillis();
        this.marked = false;
    }

    public final String getName() {
        return this.label == null ? "" : this.label;
    }

    public void paint(Graphics graphics, int i, int i2) {
        // Shifting by minus idX and idY cancels the unit coordinates passed to drawGroupAt, so the
        // groups land at the given screen offset plus 2 and 10 pixels.
        graphics.translate((-this.idX) + i + 2, (-this.idY) + i2 + 10);
        if (this.row2 != -1) {
            // When a composite layer is also present, this lower layer is drawn 5 pixels further
            // down, and the composite is then drawn over it.
            GameAssets.getPanelState(2, this.row2).drawGroupAt(graphics, this.idX, (short) (this.idY + (this.composite != -1 ? 5 : 0)), this.direction, this.frame);
        }
        if (this.composite != -1) {
            GameAssets.getPanelState(3, this.composite).drawGroupAt(graphics, this.idX, this.idY, this.direction, this.frame);
        }
    }

    public void setTarget(short s, short s2) {
        // While hasSilence returns false, the call is ignored and neither the target nor the state
        // changes.
        if (!hasSilence()) {
            return;
        }
        this.targetX = s;
        this.targetY = s2;
        // On arrival lastHitTime is stamped; states 2 and 3 are kept and any other state becomes
        // 0, while a unit away from its target is put in state 1.
        if (this.idX == s && this.idY == s2) {
            this.lastHitTime = System.currentTimeMillis();
            if (this.state == 2) {
                return;
            }
            if (this.state != 3) {
                this.state = 0;
                return;
            }
        } else {
            this.state = 1;
        }
    }

    private void updateChildren() {
        for (int i = 0; i < this.animations.size(); i++) {
            TimedAnimation timedAnimation;
            (timedAnimation = (TimedAnimation) this.animations.elementAt(i)).update();
            if (timedAnimation.done) {
                // Slot i in frameIds and collisionData follows the animation's position in the
                // list, so a finished animation clears the slot at its current index.
                this.frameIds[i] = -1;
                this.collisionData[i] = -1;
                this.animations.removeElementAt(i);
            } else {
                short s = this.idX;
                // Hidden animations are raised 12 pixels above the unit.
                int i2 = timedAnimation.isHidden() ? this.idY - 12 : this.idY;
                timedAnimation.setPosition(s, i2);
            }
        }
    }

    public final void removeByKey(int i) {
        for (int i2 = 0; i2 < this.animations.size(); i2++) {
            if (((TimedAnimation) this.animations.elementAt(i2)).id == i) {
                // Only the first animation with a matching id is removed, so duplicate ids need
                // repeated calls.
                this.animations.removeElementAt(i2);
                return;
            }
        }
    }

    public final boolean containsKey(int i) {
        for (int i2 = 0; i2 < this.animations.size(); i2++) {
            if (((TimedAnimation) this.animations.elementAt(i2)).id == i) {
                return true;
            }
        }
        return false;
    }

    // The second value counts down the seconds within the current minute since lastSpawnTime.
    public final int[] getStatusValues() {
        long currentTimeMillis = System.currentTimeMillis() - this.lastSpawnTime;
        int[] iArr = new int[2];
        iArr[0] = this.baseValue;
        // For example 75 s after lastSpawnTime gives 75 % 60 = 15, so the value is 44.
        iArr[1] = 59 - (int) currentTimeMillis / 1000 % 60;
        return iArr;
    }

    public final void resetTimers() {
        // Zeroing tickInterval stops updateShake draining, and score returns to its starting 36.
        this.hp = 0;
        this.tickStart = 0;
        this.tickInterval = (short) 0;
        this.score = (short) 36;
        this.state = (byte) 3;
        this.tickStep = (short) 0;
        this.particleList.removeAllElements();
        this.effectQueue.removeAllElements();
    }

    // Every tickInterval seconds subtracts tickStep from hp until the remaining score runs out.
    public final void updateShake() {
        // A tickInterval of 0 disables the drain. With interval 6, step 5 and score 36, hp drops
        // by 5 every 6 s and score falls 30, 24 and on to 0 after six ticks, when the drain stops
        // and score resets.
        if (System.currentTimeMillis() - this.tickStart >= this.tickInterval * 1000 && this.tickInterval > 0) {
            this.hp -= this.tickStep;
            this.score = (short) (this.score - this.tickInterval);
            this.tickStart = System.currentTimeMillis();
            if (this.score == 0) {
                this.tickInterval = (short) 0;
                this.score = (short) 36;
            }
            // Outside state 3 the drain never takes hp below 1; it restores hp to 1 and cancels
            // the drain instead.
            if (this.hp <= 0 && this.state != 3) {
                this.hp = 1;
                this.tickStep = (short) 0;
                this.tickInterval = (short) 0;
                this.score = (short) 36;
            }
        }
    }

    public final byte getKind() {
        // While MapLoader.enabled is set, the kind always reads as -1, whatever baseMode holds.
        if (MapLoader.enabled) {
            return (byte) -1;
        }
        return this.baseMode;
    }

    private static SpriteAnimation3 getCached(short s) {
        // An id of -1 means no animation and yields null without touching the cache.
        if (s == -1) {
            return null;
        }
        SpriteAnimation3 spriteAnimation3;
        if ((spriteAnimation3 = (SpriteAnimation3) cache.get(new StringBuffer(String.valueOf(s)).toString())) == null) {
            spriteAnimation3 = new SpriteAnimation3(s);
            cache.put(new StringBuffer(String.valueOf(s)).toString(), spriteAnimation3);
            // Both branches refresh startTime, so purgeCache measures age from the last lookup,
            // not from creation.
            spriteAnimation3.startTime = System.currentTimeMillis();
        } else {
            spriteAnimation3.startTime = System.currentTimeMillis();
        }
        return spriteAnimation3;
    }

    // Drops cache entries that have not been used for more than 200 seconds.
    public static void purgeCache() {
        Enumeration keys = cache.keys();
        while (keys.hasMoreElements()) {
            String str = (String) keys.nextElement();
            SpriteAnimation3 spriteAnimation3 = (SpriteAnimation3) cache.get(str);
            // Age is counted in whole seconds, so an entry idle for 200.9 s rounds down to 200 and
            // survives until a later purge.
            if ((System.currentTimeMillis() - spriteAnimation3.startTime) / 1000 > 200) {
                cache.remove(str);
            }
        }
    }
}

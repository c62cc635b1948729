/*
 * Models a game character sprite: it moves toward a target, draws a base and a body image, applies
 * damage over time, and reports inventory, timer and effect counts. The inventory and effect
 * queries read static queues on Item and the static entries vector, so their results depend on
 * what other code has put there. Projectiles in the inherited particles list share their index
 * with the cellFlags and cellData arrays. Animations are cached in a static Hashtable keyed by the
 * id's decimal text; getCachedEntry stamps the access time, and purgeCache drops entries idle for
 * more than 200 whole seconds.
 */
package dorrara.game;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CharacterSprite extends Sprite {
    private byte facing;
    public String name;
    private byte moveStep;
    public short targetX;
    public short targetY;
    public short bodyImageId = -1;
    public short baseImageId = -1;
    public byte frameIndex;
    private short anchorValue = -1;
    private short baseOffset = -1;
    private short[] actionIds;
    /**
     * Sized from the static slotCount when the sprite is constructed, so a later change to
     * slotCount does not resize existing sprites.
     */
    public int[] itemCounts = new int[CharacterSprite.slotCount];
    public long lastUpdateTime;
    public static byte[] frameData;
    public static Vector entries;
    public byte[] cellFlags;
    public byte[] cellData;
    public short[] cellValues;
    public boolean isPaused;
    public byte hudAlpha;
    public byte hudMode;
    public long countdownStart;
    public long timerStart;
    public static int durationMinutes;
    public int chapter;
    public ActionState actionState;
    public short[] actionParams;
    public static byte defaultMode;
    public long actionStartTime;
    public boolean active2;
    public int combo2;
    public long createdTime;
    public long effectExpireTime;
    private static Hashtable cache;
    private int animStep;
    private static byte[][][] zoneOffsets;
    public byte imageIndex;
    public byte kind;
    public byte stance;
    private short[] slotValues;
    private int drawFrame;
    private byte animTick;
    public byte itemRarity;
    private int barWidth;
    private byte hudX;
    private byte cycleIndex;
    private byte hudWidth;
    private byte hudHeight;
    private byte cycleIndexB;
    public String label;
    private static String[] messages;

    public final boolean isInventoryFull() {
        // The limit grows with the upgrade level: at level 2 the limit is 84, so 85 or more items
        // count as full.
        if (countItems() > 42 * GameController.instance.settings.maxUpgradeLevel) {
            return true;
        }
        return false;
    }

    public final int countItems() {
        // Adds the sizes of entries, Item.messageQueue and Item.pendingQueue to the number of
        // slots holding a positive count. Example: 3 entries, 2 messages and 1 pending item, with
        // itemCounts {5,0,2,1}, give 3+2+2+1 = 8.
        int queued = entries.size() + Item.messageQueue.size();
        int count = 0;
        // slot 0 is not counted
        for (int index = 1; index < itemCounts.length; index++) {
            if (itemCounts[index] > 0) {
                count++;
            }
        }
        return queued + count + Item.pendingQueue.size();
    }

    public final byte getFrameValue() {
        // frameIndex is used as the index directly, so it must lie within frameData; a negative
        // byte value throws.
        return frameData[frameIndex];
    }

    public final String getTimeLeft() {
        String text = "";
        long timeLeft;
        // Remaining milliseconds are the full duration minus the time since timerStart. Example:
        // 90 minutes with 30 min 30 s elapsed leaves 3,570,000 ms, so 0 hours and 59 minutes. An
        // expired timer and one with less than a minute left both give an empty string.
        if ((timeLeft = durationMinutes * 60000 - (System.currentTimeMillis() - timerStart)) > 0L) {
            long hoursLeft = timeLeft / 3600000L;
            long minutesLeft = timeLeft % 3600000L / 1000L / 60L;
            text = new StringBuffer(String.valueOf(hoursLeft)).append(messages[0])
                    .append(minutesLeft).toString();
            if (hoursLeft == 0L && minutesLeft == 0L) {
                text = "";
            }
        }
        return text;
    }

    public static int countActiveEffects() {
        int count = 0;
        for (int index = 0; index < Item.effectQueue.size(); index++) {
            ItemDefinition temp;
            // Counts effects whose index is 8 to 11, 157 or 158.
            if ((temp = (ItemDefinition) Item.effectQueue.elementAt(index)).index > 7
                    && temp.index < 12 || temp.index == 158 || temp.index == 157) {
                count++;
            }
        }
        return count;
    }

    public static int countInactiveEffects() {
        int count = 0;
        for (int index = 0; index < Item.effectQueue.size(); index++) {
            ItemDefinition temp;
            // Any index below 5 counts, including negative values.
            if ((temp = (ItemDefinition) Item.effectQueue.elementAt(index)).index < 5) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasMatchingSkill() {
        for (int index = 0; index < Item.messageQueue.size(); index++) {
            TemplateClass temp;
            // Elements of messageQueue are cast to TemplateClass; a match is an index of 8 to 11,
            // 66, 157, 158 or 245.
            if ((temp = (TemplateClass) Item.messageQueue.elementAt(index)).index > 7 && temp.index < 12
                    || temp.index == 66 || temp.index == 245 || temp.index == 158 || temp.index == 157) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSpecialState() {
        for (int index = 0; index < Item.effectQueue.size(); index++) {
            ItemDefinition temp;
            // The ranges 8 to 11 and 12 to 66 join, so this matches 8 to 66, 157, 158 and 245.
            if ((temp = (ItemDefinition) Item.effectQueue.elementAt(index)).index > 7 && temp.index < 12
                    || temp.index == 158 || temp.index == 66 || temp.index == 245
                    || temp.index == 157 || temp.index >= 12 && temp.index <= 66) {
                return true;
            }
        }
        return false;
    }

    public static int indexOfItem(Vector items, InventoryItem item) {
        for (int index = 0; index < items.size(); index++) {
            InventoryItem vectorItem;
            // Elements that are not InventoryItem are skipped, and items match by itemId alone, so
            // the first equal id wins; -1 means no match.
            if (items.elementAt(index) instanceof InventoryItem
                    && (vectorItem = (InventoryItem) items.elementAt(index)).itemId == item.itemId) {
                return index;
            }
        }
        return -1;
    }

    public final void setDead() {
        // Sets only the state that die also sets; hp is left unchanged.
        moveState = (byte) 3;
    }

    public CharacterSprite() {
        // Seven cell slots, with -1 marking an empty slot; updateProjectiles writes -1 back when a
        // projectile at that index finishes.
        cellFlags = new byte[] { -1, -1, -1, -1, -1, -1, -1 };
        cellData = new byte[7];
        cellValues = new short[7];
        isPaused = false;
        hudAlpha = 0;
        hudMode = 3;
        chapter = -1;
        actionState = null;
        actionParams = new short[] { -1, -1, -1, -1, -1 };
        active2 = false;
        combo2 = 0;
        createdTime = 0L;
        effectExpireTime = 0L;
        animStep = 0;
        imageIndex = 0;
        kind = -1;
        stance = 0;
        slotValues = new short[] { -1, -1, -1, -1, -1, -1 };
        drawFrame = 0;
        animTick = 0;
        itemRarity = 0;
        barWidth = 0;
        hudX = 0;
        cycleIndex = 0;
        hudWidth = 0;
        hudHeight = 0;
        cycleIndexB = 0;
        label = "";
        frameIndex2 = 0;
        // Copies the static default at construction time, so later changes to defaultMode do not
        // reach existing sprites.
        mode = defaultMode;
        moveStep = 0;
        boxWidth = 32;
        boxHeight = 40;
        hp = 1;
        delay = 1;
        // The starting direction is picked at random from 0 to 3.
        direction = (short) Sprite.random.nextInt(4);
        createdTime = System.currentTimeMillis();
        isDodging = false;
    }

    public final String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void paint(Graphics graphics, int x, int y) {
        // Shifts the origin so that drawing at idX, idY lands at x+2, y+10.
        graphics.translate(-idX + x + 2, -idY + y + 20 - 10);
        if (baseImageId != -1) {
            // The base image goes down first, lowered 5 pixels when a body image is present, so
            // the body is drawn over it.
            GameResources.getImage(2, baseImageId)
                    .draw(graphics, idX, (short) (idY + (bodyImageId != -1 ? 5 : 0)), direction, frame);
        }
        if (bodyImageId != -1) {
            GameResources.getImage(3, bodyImageId).draw(graphics, idX, idY, direction, frame);
        }
    }

    public void setTarget(short targetX, short targetY) {
        // While canAct is false, the target is neither stored nor acted on.
        if (!canAct()) {
            return;
        }
        this.targetX = targetX;
        this.targetY = targetY;
        // Reaching the target restarts actionStartTime. States 2 and 3 are kept, and any other
        // state drops to 0; a target elsewhere sets state 1.
        if (idX == targetX && idY == targetY) {
            actionStartTime = System.currentTimeMillis();
            if (moveState == 2) {
                return;
            }
            if (moveState != 3) {
                moveState = (byte) 0;
                return;
            }
        } else {
            moveState = (byte) 1;
        }
    }

    private void updateProjectiles() {
        for (int index = 0; index < particles.size(); index++) {
            Projectile projectile;
            (projectile = (Projectile) particles.elementAt(index)).update();
            if (projectile.finished) {
                // The parallel cell arrays are cleared at the same index as the removed
                // projectile.
                cellFlags[index] = (byte) -1;
                cellData[index] = (byte) -1;
                particles.removeElementAt(index);
            } else {
                // Projectiles that remain follow the character and sit 12 pixels higher when
                // collidable.
                projectile.setPosition(idX, projectile.isCollidable() ? idY - 12 : (int) idY);
            }
        }
    }

    public final void removeById(int id) {
        for (int index = 0; index < particles.size(); index++) {
            // Only the first projectile with this id is removed.
            if (((Projectile) particles.elementAt(index)).id == id) {
                particles.removeElementAt(index);
                return;
            }
        }
    }

    public final boolean containsId(int id) {
        for (int index = 0; index < particles.size(); index++) {
            if (((Projectile) particles.elementAt(index)).id == id) {
                return true;
            }
        }
        return false;
    }

    public final int[] getStats() {
        long elapsed = System.currentTimeMillis() - countdownStart;
        int[] stats = new int[2];
        stats[0] = chapter;
        // seconds left in the current minute
        stats[1] = 59 - (int) elapsed / 1000 % 60;
        return stats;
    }

    public final void die() {
        hp = 0;
        dotLastTick = 0L;
        // An interval of zero stops updateDamageOverTime from ticking, and the duration goes back
        // to 36.
        dotInterval = (short) 0;
        dotDuration = (short) 36;
        moveState = (byte) 3;
        dotDamage = (short) 0;
        activeEffects.removeAllElements();
        pendingEffects.removeAllElements();
    }

    public final void updateDamageOverTime() {
        // A tick needs a positive interval and at least that many seconds since the last tick.
        // Example: interval 6, duration 36 and damage 10 give six ticks of 10, after which the
        // duration reaches 0 and the effect resets.
        if (System.currentTimeMillis() - dotLastTick >= dotInterval * 1000 && dotInterval > 0) {
            hp -= dotDamage;
            dotDuration -= dotInterval;
            dotLastTick = System.currentTimeMillis();
            if (dotDuration == 0) {
                dotInterval = (short) 0;
                dotDuration = (short) 36;
            }
            // damage over time never kills a living character
            if (hp <= 0 && moveState != 3) {
                hp = 1;
                dotDamage = (short) 0;
                dotInterval = (short) 0;
                dotDuration = (short) 36;
            }
        }
    }

    public final byte getKind() {
        // While GameMap.damageSummary is set, callers see -1 in place of the real kind.
        if (GameMap.damageSummary) {
            return (byte) -1;
        }
        return kind;
    }

    private static SpriteAnimation getCachedEntry(short id) {
        // An id of -1 means no animation and returns null without touching the cache.
        if (id == -1) {
            return null;
        }
        SpriteAnimation entry;
        // On a miss, a new SpriteAnimation is built and stored under the same string key, so the
        // next call with this id reuses it.
        if ((entry = (SpriteAnimation) cache.get(new StringBuffer(String.valueOf(id)).toString())) == null) {
            entry = new SpriteAnimation(id);
            cache.put(new StringBuffer(String.valueOf(id)).toString(), entry);
            entry.lastAccessTime = System.currentTimeMillis();
        } else {
            entry.lastAccessTime = System.currentTimeMillis();
        }
        return entry;
    }

    public static void purgeCache() {
        Enumeration keys = cache.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            SpriteAnimation animation = (SpriteAnimation) cache.get(key);
            // Integer division truncates, so an entry is removed only after at least 201 seconds
            // without access.
            if ((System.currentTimeMillis() - animation.lastAccessTime) / 1000L > 200L) {
                cache.remove(key);
            }
        }
    }
}

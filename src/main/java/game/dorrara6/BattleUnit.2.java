package game.dorrara6;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class BattleUnit extends Sprite {
	private byte status;
	public String name;
	private byte phase;
	public short targetX;
	public short targetY;
	public short bodyIndex = -1;
	public short armorId = -1;
	public byte paletteIndex;
	private short overlayId = -1;
	private short underlayId = -1;
	private short accessoryId = -1;
	public int[] rewardIds = new int[BattleUnit.rewardCount];
	public long timestamp;
	public static byte[] flags2;
	public static Vector animations;
	public byte[] effectKinds;
	public byte[] slotCounts;
	public short[] collisionMap;
	public boolean isLoaded;
	public byte cursorRow;
	public byte cursorCol;
	public long startDelay;
	public long timerStart;
	public static int timerMinutes;
	public int gold2;
	public SpriteAnimation4 activeAnim;
	public short[] itemIds;
	public static byte defaultPalette;
	public long lastHitTime;
	public boolean marked;
	public int counter;
	public long createdAt;
	public long lastSyncTime;
	private static Hashtable cacheMap = new Hashtable();
	private int cacheSize;
	private static byte[][][] drawOffsetY;
	public byte colorIndex;
	public byte facing;
	public byte layer;
	private short[] equipIds;
	private int frameCounter;
	private byte frameStep;
	public byte emote;
	private int emoteTimer;
	private byte offsetX;
	private byte offsetY;
	private byte blinkStep;
	private byte blinkCount;
	private byte glowStep;
	public String title;
	private static String[] texts;

	/**
	 * True only when countItems is strictly greater than 42 times the visible count of the current
	 * menu; with a visibleCount of 2, the total must be 85 or more.
	 */
	public final boolean hasFreeSpace() {
		return countItems() > 42 * Game.display.currentMenu.visibleCount;
	}

	/**
	 * Adds the queued entries, the shared animations, the positive reward ids and the registry
	 * entries. For example, 3 queued, 2 animations, rewardIds {5, 0, 7} and 4 registered gives 3 +
	 * 2 + 1 + 4 = 10.
	 */
	public final int countItems() {
		int i = Mobile.queued.size() + animations.size();
		int rewards = 0;
		// slot 0 is not counted
		for (int j = 1; j < rewardIds.length; j++) {
			if (rewardIds[j] > 0)
				rewards++;
		}
		return i + rewards + Mobile.registry.size();
	}

	public final byte getPalette() {
		// paletteIndex indexes the static flags2 table, so it must stay below that table's length.
		return flags2[paletteIndex];
	}

	// time left on the timer as "hours" + separator + "minutes", empty when it has run out
	public final String getRemainingTimeText() {
		String text = "";
		long remaining;
		// With timerMinutes at 90 and 30 minutes elapsed, 3,600,000 ms remain, giving hours 1 and
		// minutes 0, so the text is "1", then texts[0], then "0"; under one minute left gives 0
		// and 0, so the text is cleared.
		if ((remaining = timerMinutes * 60000 - (System.currentTimeMillis() - timerStart)) > 0L) {
			long hours = remaining / 3600000L;
			long minutes = remaining % 3600000L / 1000L / 60L;
			text = new StringBuffer(String.valueOf(hours)).append(texts[0]).append(minutes).toString();
			if (hours == 0L && minutes == 0L) {
				text = "";
			}
		}
		return text;
	}

	public static int countSpecialItems() {
		int count = 0;
		for (int i = 0; i < Mobile.inventory.size(); i++) {
			InventoryItem item = (InventoryItem) Mobile.inventory.elementAt(i);
			// Counts inventory entries whose typeId is 8 to 11, 157 or 158.
			if (item.typeId > 7 && item.typeId < 12 || item.typeId == 158 || item.typeId == 157) {
				count++;
			}
		}
		return count;
	}

	public static int countBasicItems() {
		int count = 0;
		for (int i = 0; i < Mobile.inventory.size(); i++) {
			InventoryItem item = (InventoryItem) Mobile.inventory.elementAt(i);
			// Any typeId below 5 counts, including negative ones.
			if (item.typeId < 5) {
				count++;
			}
		}
		return count;
	}

	public static boolean hasSpecialQueued() {
		for (int i = 0; i < Mobile.queued.size(); i++) {
			QueuedItem item = (QueuedItem) Mobile.queued.elementAt(i);
			// Stops at the first queued entry whose typeId is 8 to 11, 66, 157, 158 or 245.
			if (item.typeId > 7 && item.typeId < 12 || item.typeId == 66 || item.typeId == 245
					|| item.typeId == 158 || item.typeId == 157) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasSpecialItem() {
		for (int i = 0; i < Mobile.inventory.size(); i++) {
			InventoryItem item = (InventoryItem) Mobile.inventory.elementAt(i);
			// The 12 to 66 range joins the 8 to 11 range, so any typeId from 8 to 66, or 157, 158
			// or 245, matches.
			if (item.typeId > 7 && item.typeId < 12 || item.typeId == 158 || item.typeId == 66
					|| item.typeId == 245 || item.typeId == 157 || item.typeId >= 12 && item.typeId <= 66) {
				return true;
			}
		}
		return false;
	}

	public static int indexOf(Vector vector, Entity entity) {
		for (int i = 0; i < vector.size(); i++) {
			// Matches on the id field rather than on the reference, and skips elements that are
			// not Entity instances; entity must not be null.
			if (vector.elementAt(i) instanceof Entity && ((Entity) vector.elementAt(i)).id == entity.id) {
				return i;
			}
		}
		return -1;
	}

	public final void reset2() {
		moveState = 3;
	}

	public BattleUnit() {
		// Each of the 7 effect slots starts empty at -1; updateItems writes -1 back into the same
		// index when the timer at that index finishes.
		effectKinds = new byte[] { -1, -1, -1, -1, -1, -1, -1 };
		slotCounts = new byte[7];
		collisionMap = new short[7];
		isLoaded = false;
		cursorRow = 0;
		cursorCol = 3;
		gold2 = -1;
		activeAnim = null;
		itemIds = new short[] { -1, -1, -1, -1, -1 };
		marked = false;
		counter = 0;
		createdAt = 0L;
		lastSyncTime = 0L;
		cacheSize = 0;
		colorIndex = 0;
		facing = -1;
		layer = 0;
		equipIds = new short[] { -1, -1, -1, -1, -1, -1 };
		frameCounter = 0;
		frameStep = 0;
		emote = 0;
		emoteTimer = 0;
		offsetX = 0;
		offsetY = 0;
		blinkStep = 0;
		blinkCount = 0;
		glowStep = 0;
		title = "";
		animFrame = 0;
		palette = defaultPalette;
		phase = 0;
		frameWidth = 32;
		frameHeight = 40;
		dirty = 1;
		speed = 1;
		// Picks a starting level from 0 to 3.
		level = (short) Sprite.random.nextInt(4);
		createdAt = System.currentTimeMillis();
		hidden = false;
	}

	public final String getName() {
		if (name == null) {
			return "";
		}
		return name;
	}

	public void draw(Graphics g, int mx, int my) {
		// After this shift, drawing at (idX, idY) lands at (mx + 2, 10); the translation is still
		// in place when the method returns.
		g.translate((-this.idX + mx) + 2, (-this.idY + 20) - 10);

		if (this.armorId != -1)
			GameAssets.getCachedSession(2, this.armorId).drawFrameAt(g, this.idX, (short)(idY + (bodyIndex != -1 ? 5 : 0)),
					level, WeaponId);

		if (bodyIndex != -1)
			GameAssets.getCachedSession(3, bodyIndex).drawFrameAt(g, idX, idY, level, WeaponId);
	}

	public void moveTo(short x, short y) {
		// Requests are ignored until isFinished is true. Reaching the target already records the
		// hit time and keeps moveState 2 or 3, while any other state becomes 0; a different target
		// sets moveState 1.
		if (isFinished()) {
			targetX = x;
			targetY = y;

			if (idX == x && idY == y) {
				lastHitTime = System.currentTimeMillis();
				if (moveState == 2)
					return;
				if (moveState != 3) {
					moveState = 0;
					return;
				}
			} else {
				moveState = 1;
			}
		}
	}

	private void updateItems() {

		for (int i = 0; i < frameTimers.size(); i++) {
			FrameTimer oldItem;
			(oldItem = (FrameTimer) frameTimers.elementAt(i)).update();

			// A timer's list index doubles as its effect slot index, which is how a finished timer
			// clears effectKinds and slotCounts at that same index.
			if (oldItem.finished) {
				effectKinds[i] = -1;
				slotCounts[i] = -1;
				frameTimers.removeElementAt(i);
			} else {
				// Active timers follow the unit 12 pixels above idY; inactive ones sit at idY.
				oldItem.setPosition(idX, oldItem.isActive() ? idY - 12 : (int) idY);
			}
		}
	}

	public final void removeItemById(int i) {
		for (int j = 0; j < frameTimers.size(); j++) {
			// Only the first timer with a matching effectId is removed, and its effect slot arrays
			// are left untouched.
			if (((FrameTimer) frameTimers.elementAt(j)).effectId == i) {
				frameTimers.removeElementAt(j);
				return;
			}
		}
	}

	public final boolean hasItemById(int id) {
		for (int i = 0; i < frameTimers.size(); ++i) {
			if (((FrameTimer) frameTimers.elementAt(i)).effectId == id) {
				return true;
			}
		}

		return false;
	}

	public final int[] getStatusValues() {
		long elapsed = System.currentTimeMillis() - this.startDelay;
		int[] array = new int[2];
		array[0] = this.gold2;
		// The second value counts down from 59 once per second in a minute-long cycle; 5,000 ms
		// after startDelay gives 54, and 61,000 ms gives 58.
		array[1] = 59 - (int) elapsed / 1000 % 60;
		return array;
	}

	public final void resetState() {
		dirty = 0;
		lastTickTime = 0L;
		scoreStep = 0;
		// 36 is the same restart value that updateShake restores.
		score = 36;
		moveState = 3;
		dirtyStep = 0;
		imgIcon.removeAllElements();
		queuedSpawns.removeAllElements();
	}

	public final void updateShake() {
		// Ticks only while scoreStep is positive, once every scoreStep seconds. With a scoreStep
		// of 6, score falls from 36 to 0 over six ticks, then resets to 36 and stops.
		if (System.currentTimeMillis() - lastTickTime >= scoreStep * 1000 && scoreStep > 0) {
			dirty -= dirtyStep;
			score -= scoreStep;
			lastTickTime = System.currentTimeMillis();

			if (score == 0) {
				scoreStep = 0;
				score = 36;
			}

			// When dirty drops to zero or below, the countdown stops, except while moveState is 3.
			if (dirty <= 0 && moveState != 3) {
				dirty = 1;
				dirtyStep = 0;
				scoreStep = 0;
				score = 36;
			}
		}
	}

	public final byte getLayer() {
		// Returns -1 while the tile map can scroll; otherwise returns facing.
		if (TileMap.isScrollable) {
			return -1;
		}
		return this.facing;
	}

	// one cached sprite per id; entries not used for 200 seconds are dropped by purgeCache
	private static AnimatedSprite7 getCachedItem(short id) {
		if (id == -1) {
			return null;
		}
		AnimatedSprite7 anim;
		// Both a hit and a miss stamp frameDuration with the current time, which purgeCache reads
		// as the last-use time.
		if ((anim = (AnimatedSprite7) cacheMap.get(new StringBuffer(String.valueOf(id)).toString())) == null) {
			anim = new AnimatedSprite7(id);
			cacheMap.put(new StringBuffer(String.valueOf(id)).toString(), anim);
			anim.frameDuration = System.currentTimeMillis();
		} else {
			anim.frameDuration = System.currentTimeMillis();
		}
		return anim;
	}

	public static void purgeCache() {
		Enumeration ke = cacheMap.keys();
		while (ke.hasMoreElements()) {
			String key = (String) ke.nextElement();
			AnimatedSprite7 obj = (AnimatedSprite7) cacheMap.get(key);
			// The integer division means an entry goes only after at least 201 whole seconds
			// without use.
			if ((System.currentTimeMillis() - obj.frameDuration) / 1000L > 200L) {
				cacheMap.remove(key);
			}
		}
	}
}

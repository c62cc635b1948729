/*
 * Keeps a pending count and a last-touch time for each of 11 slots, and turns pending counts into
 * hit-point loss for the player. touch counts only slots whose level in ImageData.byteBuffer is
 * positive. consume spends one count against the player only while the player is on the given map.
 * All methods lock the class, so counts and timestamps change together.
 */
package dorrara.game;

import i.Static;

public final class NetClient {

  private static final long COOLDOWN_MS = 5000L;

  private static int[] counts;

  private static long[] lastUsed;

  static {
    Static.regClass(250);
    cinitclone();
  }

  private NetClient() {}

  public static void clears() {}

  public static synchronized void touch(byte idx) {
    int i = idx;
    if (i < 0 || i >= counts.length) return;
    boolean hasLevel = ImageData.byteBuffer != null && i < ImageData.byteBuffer.length
        && ImageData.byteBuffer[i] > 0;
    if (!hasLevel) {
      counts[i] = 0;
      lastUsed[i] = 0;
      return;
    }
    long now = System.currentTimeMillis();
    // A gap over COOLDOWN_MS restarts the count before this touch, e.g. touches at 0 s and 6 s
    // leave count 1. The count is capped at 1000.
    if (now - lastUsed[i] > COOLDOWN_MS) {
      counts[i] = 0;
    }
    lastUsed[i] = now;
    if (counts[i] < 1000) {
      counts[i]++;
    }
  }

  public static synchronized void consume(short mapId, byte idx) {
    try {
      int i = idx;
      if (i < 0 || i >= counts.length) return;
      // Counts older than 5 seconds are cleared instead of spent.
      if (System.currentTimeMillis() - lastUsed[i] > COOLDOWN_MS) {
        counts[i] = 0;
        return;
      }
      if (counts[i] <= 0) return;
      if (Game.display == null) return;
      if (Game.display.player == null) return;
      if (ImageData.byteBuffer == null) return;
      MapCanvas p = Game.display.player;
      if (p.mapId != mapId) return;
      if (i >= ImageData.byteBuffer.length || ImageData.byteBuffer[i] <= 0) {
        counts[i] = 0;
        return;
      }
      counts[i]--;
      // Damage comes from ResourceTables for this slot and its level, and hp is clamped at 0.
      int maxHp = ResourceTables.getScaledValue(idx, ImageData.byteBuffer[i]);
      if (maxHp > 0) {
        p.hp -= maxHp;
        if (p.hp < 0) p.hp = 0;
      }
      p.refresh();
    } catch (Exception e) {
    }
  }

  public static synchronized void resetAll() {
    for (int i = 0; i < counts.length; i++) {
      counts[i] = 0;
      lastUsed[i] = 0;
    }
  }

  public static void cinitclone() {
    counts = new int[11];
    lastUsed = new long[11];
  }

  private static int lookupValue(int index) {
    switch (index) {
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
      default:
        return 0;
    }
  }
}

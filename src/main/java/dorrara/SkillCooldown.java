/*
 * Tracks recent hits per skill id and turns each one into hit-point damage on the local player.
 * recordHit counts hits that arrive within 5 seconds of each other, and applyPenalty uses up one
 * counted hit per call to subtract a scaled damage value. A gap of more than 5 seconds without a
 * hit resets the count in either method. All methods that touch the counters are synchronized on
 * the class.
 */
package dorrara;

import unnamed.Static;

public final class SkillCooldown {

    /**
     * Both arrays have 11 slots and are indexed by skill id, so valid ids are 0 to 10.
     */
    private static int[]  hitCounts;
    private static long[] lastHitTime;

    private static final long TIMEOUT_MS = 5000L;

    static {
        Static.regClass(250);
        cinitclone();
    }

    private SkillCooldown() {}

    public static synchronized void recordHit(byte skillId) {
        byte id = skillId;
        // Rejects both negative bytes and ids of 11 or more.
        if (id < 0 || id >= hitCounts.length) return;
        // A skill with no positive byteData entry has its count and time cleared rather than
        // recorded.
        if (AnimatedActor.byteData == null
                || id >= AnimatedActor.byteData.length
                || AnimatedActor.byteData[id] <= 0) {
            hitCounts[id]   = 0;
            lastHitTime[id] = 0L;
            return;
        }
        long now = System.currentTimeMillis(); // 1000 miliseconds = 1 second

        // A gap of more than 5000 ms starts a new run of hits, so this hit counts as the first.
        if (now - lastHitTime[id] > TIMEOUT_MS) {
            hitCounts[id] = 0;
        }

        lastHitTime[id] = now;
        // The count stops at 1000.
        if (hitCounts[id] < 1000) {
            hitCounts[id]++;
        }
    }

    public static synchronized void applyPenalty(short playerH, byte skillId) {
        try {
            byte id = skillId;
            if (id < 0 || id >= hitCounts.length) return;

            // Auto-reset if timeout expired
            if (System.currentTimeMillis() - lastHitTime[id] > TIMEOUT_MS) {
                hitCounts[id] = 0;
                return;
            }

            if (hitCounts[id] <= 0) return;
            if (Game.display == null || Game.display.player == null) return;
            if (AnimatedActor.byteData == null) return;

            Player p = Game.display.player;
            // Applies only when playerH matches the local player's charId.
            if (p.charId != playerH) return;
            if (id >= AnimatedActor.byteData.length || AnimatedActor.byteData[id] <= 0) {
                hitCounts[id] = 0;
                return;
            }

            // One counted hit is used up before damage is computed, so N calls in a window deal
            // damage at most N times.
            hitCounts[id]--;
            int dmg = Constants.lookupScaled(id, AnimatedActor.byteData[id]);
            if (dmg > 0) {
                p.hp -= dmg;
                // hp is clamped at zero, so 30 hp taking 45 damage ends at 0.
                if (p.hp < 0) p.hp = 0;
            }
            p.refreshHp();

        } catch (Exception ex) {}
    }

    public static synchronized void resetAll() {
        for (int i = 0; i < hitCounts.length; i++) {
            hitCounts[i] = 0;
            lastHitTime[i] = 0L;
        }
    }

    /**
     * Called from the static initializer, and fixes the number of skill slots at 11.
     */
    public static void cinitclone() {
        hitCounts = new int[11];
        lastHitTime = new long[11];
    }

    private static int smallIndex(int i) {
        switch (i) {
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

    public static void clears() {}
}

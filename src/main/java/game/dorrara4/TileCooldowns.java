/*
 * Keeps per-tile counters for ids 0 to 10. recordUse adds one to a tile's counter, capped at 1000,
 * and applyHit spends one count to take a lookup-table damage value from the player's hp. A
 * counter is void once more than 5000 ms have passed since that tile's last recordUse. Tiles
 * without a positive HazardEffects.frameTable entry never accumulate counts. Every method that
 * touches the arrays is synchronized on the class.
 */
package game.dorrara4;

import e.Static;

public final class TileCooldowns {

    /**
     * Pending count per tile id, kept between 0 and 1000.
     */
    private static int[] cooldowns;
    /**
     * Time in ms of each tile's last recordUse, where 0 means none yet.
     */
    private static long[] lastUsedTimes;
    private static final long COOLDOWN_MILLIS = 5000;

    static {
        Static.regClass(250);
        cinitclone();
    }

    private TileCooldowns() {
    }

    public static synchronized void recordUse(byte tileId) {
        int idx = tileId;
        // A byte id can be negative, hence the lower bound check.
        if (idx < 0 || idx >= cooldowns.length) {
            return;
        }
        if (HazardEffects.frameTable == null || idx >= HazardEffects.frameTable.length || HazardEffects.frameTable[idx] <= 0) {
            cooldowns[idx] = 0;
            lastUsedTimes[idx] = 0;
            return;
        }

        long now = System.currentTimeMillis();
        // A gap longer than 5000 ms restarts the count. Uses at t=0 and t=6000 leave 1, while uses
        // at t=0 and t=4000 leave 2.
        if (now - lastUsedTimes[idx] > COOLDOWN_MILLIS) {
            cooldowns[idx] = 0;
        }
        lastUsedTimes[idx] = now;
        if (cooldowns[idx] < 1000) {
            cooldowns[idx] += 1;
        }
    }

    public static synchronized void applyHit(short targetId, byte tileId) {
        try {
            byte idx = tileId;
            if (idx < 0 || idx >= cooldowns.length) {
                return;
            }
            // Measured from the last use, not the last hit. After 5000 ms without a use, leftover
            // counts are zeroed.
            if (System.currentTimeMillis() - lastUsedTimes[idx] > COOLDOWN_MILLIS) {
                cooldowns[idx] = 0;
                return;
            }
            if (cooldowns[idx] <= 0 || Game.display == null || Game.display.player == null || HazardEffects.frameTable == null) {
                return;
            }
            WalkingCharacter player = Game.display.player;
            // Only hits on the player's current target spend a count.
            if (player.targetId != targetId) {
                return;
            }
            if (idx >= HazardEffects.frameTable.length || HazardEffects.frameTable[idx] <= 0) {
                cooldowns[idx] = 0;
                return;
            }

            cooldowns[idx] -= 1;
            // Even when damage is 0 or negative, the count is still spent and tickState still
            // runs.
            int damage = LookupTables.readScaledInt(idx, HazardEffects.frameTable[idx]);
            if (damage > 0) {
                player.hp -= damage;
                // hp never goes below 0.
                if (player.hp < 0) {
                    player.hp = 0;
                }
            }
            player.tickState();
        } catch (Exception e) {
        }
    }

    public static synchronized void resetAll() {
        for (int i = 0; i < cooldowns.length; i++) {
            cooldowns[i] = 0;
            lastUsedTimes[i] = 0;
        }
    }

    public static void cinitclone() {
        // Eleven slots, so ids 11 and up are ignored.
        cooldowns = new int[11];
        lastUsedTimes = new long[11];
    }

    private static int keyAt(int index) {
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

    public static void clears() {
    }
}

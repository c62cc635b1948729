/*
 * Counts activations for eleven slots (indices 0 to 10), with a timestamp per slot. markUsed adds
 * to a slot's count, and useItem spends one count to drain the local player's energy. A count
 * older than COOLDOWN_MS is discarded, and a slot with no positive BattleUnit.framePalette entry
 * is zeroed instead of counted. markUsed, useItem and resetAll are synchronized on the class, so
 * the two arrays change together; the static initializer allocates them before any call.
 */
package game.dorrara2;

import c.Static;

/**
 * Per-slot activation counters. A slot's count resets after five seconds
 * without use, and each matching use drains the local player's energy.
 */
public final class CooldownTimers {

    /** Activation count per slot. */
    private static int[] cooldownCounts;

    /** Last activation time per slot (ms). */
    private static long[] lastUseTimes;

    // Idle timeout: if more than 5 seconds since last activation, reset count.
    private static final long COOLDOWN_MS = 5_000L;

    static {
        Static.regClass(250);
        cinitclone();
    }

    private CooldownTimers() {}

    /**
     * Out-of-range slots are ignored. For a valid slot, a gap of more than five seconds restarts
     * the count, so uses at t=0 and t=6000 leave a count of 1. The count is capped at 1000.
     */
    public static synchronized void markUsed(byte b) {
        byte by = b;
        if (by < 0 || by >= cooldownCounts.length) {
            return;
        }
        if (BattleUnit.framePalette == null || by >= BattleUnit.framePalette.length
                || BattleUnit.framePalette[by] <= 0) {
            cooldownCounts[by] = 0;
            lastUseTimes[by] = 0L;
            return;
        }
        long l = System.currentTimeMillis();
        // lastUseTimes starts at 0, so the first use of a slot always resets the count before
        // incrementing it.
        if (l - lastUseTimes[by] > COOLDOWN_MS) {
            cooldownCounts[by] = 0;
        }
        lastUseTimes[by] = l;
        if (cooldownCounts[by] < 1000) {
            int n = by;
            ++cooldownCounts[n];
        }
    }

    // -----------------------------------------------------------------------
    //  Use item
    // -----------------------------------------------------------------------

    public static synchronized void useItem(short s, byte b) {
        try {
            byte by = b;
            if (by < 0 || by >= cooldownCounts.length) {
                return;
            }
            long l = System.currentTimeMillis();
            // A stale count is cleared without touching lastUseTimes, so a later markUsed also
            // sees the gap.
            if (l - lastUseTimes[by] > COOLDOWN_MS) {
                cooldownCounts[by] = 0;
                return;
            }
            if (cooldownCounts[by] <= 0) {
                return;
            }
            if (Game.display == null || Game.display.player == null
                    || BattleUnit.framePalette == null) {
                return;
            }
            GameCanvas d = Game.display.player;
            if (d.localPlayerId != s) {
                return;
            }
            if (by >= BattleUnit.framePalette.length
                    || BattleUnit.framePalette[by] <= 0) {
                cooldownCounts[by] = 0;
                return;
            }
            --cooldownCounts[by];
            // A non-positive cost skips the energy drain, but the count is still decremented and
            // decayBuffs still runs; energy is clamped at 0.
            int n = LookupTables.getScaledValue(by, BattleUnit.framePalette[by]);
            if (n > 0) {
                d.energy -= n;
                if (d.energy < 0) {
                    d.energy = 0;
                }
            }
            d.decayBuffs();
        } catch (Exception e) {
            // silently ignore
        }
    }

    /**
     * Every slot is cleared, so the next markUsed on any slot starts again from zero.
     */
    public static synchronized void resetAll() {
        for (int i = 0; i < cooldownCounts.length; ++i) {
            cooldownCounts[i] = 0;
            lastUseTimes[i] = 0L;
        }
    }

    /**
     * Replaces both arrays with new ones of length 11, discarding all counts. It is not
     * synchronized.
     */
    public static void cinitclone() {
        cooldownCounts = new int[11];
        lastUseTimes = new long[11];
    }

    private static int clampIndex(int i) {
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

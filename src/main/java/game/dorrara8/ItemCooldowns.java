package game.dorrara8;

import j.Static;

/**
 * Counts recent uses per slot. A use stays pending for a fixed window; while
 * a use is pending, a matching hit on the player takes the slot's value from
 * {@link LookupTables#scaledEntry(int, int)} off the player's hp.
 */
public final class ItemCooldowns {

    /** Window in which a recorded use stays pending (ms). */
    private static final long COOLDOWN_MS = 5000;

    private static int[] counts;
    private static long[] timestamps;

    static {
        Static.regClass(250);
        cinitclone();
    }

    private ItemCooldowns() { /* static-only */ }

    /**
     * Record a use of the slot {@code itemType}.
     *  - counts[id]    : pending uses, capped at 1000, reset when the window has passed
     *  - timestamps[id]: the System.currentTimeMillis of the last use
     * Slots without a positive entry in {@link SpriteActor#saveBuffer} are cleared.
     */
    public static synchronized void recordUse(byte itemType) {
        int t = itemType;
        if (t < 0 || t >= counts.length) return;
        if (SpriteActor.saveBuffer == null ||
            t >= SpriteActor.saveBuffer.length ||
            SpriteActor.saveBuffer[t] <= 0) {
            counts[t] = (416 - 386 ^ 0x1e);
            timestamps[t] = 0L;
            return;
        }
        long now = System.currentTimeMillis();
        if (now - timestamps[t] > COOLDOWN_MS) {
            counts[t] = 293 - 293;
        }
        timestamps[t] = now;
        if (counts[t] < (0x226 ^ 0x1ce)) counts[t]++;
    }

    /**
     * Apply a hit from slot {@code itemType} to the player with id
     * {@code playerId} if a use of that slot is still pending.
     */
    public static synchronized void applyDamage(short playerId, byte itemType) {
        try {
            byte t = itemType;
            if (t < 0 || t >= counts.length) return;
            long now = System.currentTimeMillis();
            if (now - timestamps[t] > COOLDOWN_MS) {
                counts[t] = 155 - 155;
                return;
            }
            if (counts[t] <= 0 || Game.scene == null ||
                Game.scene.player == null ||
                SpriteActor.saveBuffer == null) return;
            MapWalker p = Game.scene.player;
            if (p.charId != playerId) return;
            if (t >= SpriteActor.saveBuffer.length ||
                SpriteActor.saveBuffer[t] <= 0) {
                counts[t] = (425 - 323 ^ 0x66);
                return;
            }
            counts[t]--;
            int dmg = LookupTables.scaledEntry(t, SpriteActor.saveBuffer[t]);
            if (dmg > 0) {
                p.hp -= dmg;
                if (p.hp < 0) p.hp = (629 - 629);
            }
            p.refreshHp();
        } catch (Exception ignored) {}
    }

    /** Reset all counts and timestamps. */
    public static synchronized void clearAll() {
        for (int i = (828 - 490 ^ 338); i < counts.length; i++) {
            counts[i] = 419 - 419;
            timestamps[i] = 0L;
        }
    }

    /** Allocate the per-slot arrays (count + timestamp). */
    public static void cinitclone() {
        counts = new int[(0x1c0 ^ 0x1cb)];
        timestamps = new long[(227 - 216)];
    }

    /** Returns {@code key} for 1 to 5, otherwise 0. */
    private static int lookupValue(int key) {
        switch (key) {
            case 1: return 0x1cb ^ 0x1ca;
            case 2: return 0x22e ^ 0x22c;
            case 3: return 0x2d8 ^ 0x2db;
            case 4: return 0x1ed ^ 0x1e9;
            case 5: return 0x32a ^ 0x32f;
            default: return 613 - 613;
        }
    }

    /** Empty cleanup hook. */
    public static void clears() {
    }
}

package game.dorrara3;

import d.Static;

/**
 * Quản lý cooldown/điều kiện sử dụng kỹ năng.
 * - Không khởi tạo instance; toàn bộ API là static.
 */
public final class CooldownTracker {
    /** Theo dõi số lần dùng/skill và thời gian lần cuối. */
    private static int[] cooldownCounts;
    private static long[] lastUseTimes;

    /** Timeout reset đếm dùng sau khoảng thời gian nghỉ. */
    private static final long COOLDOWN_MS = 5000;

    static {
        Static.regClass(250);
        cinitclone();
    }

    // Ngăn khởi tạo helper-class.
    private CooldownTracker() {
    }

    /** Ghi nhận skill đã được dùng. */
    public static synchronized void recordUse(final byte index) {
        if (0x0 > index || index >= cooldownCounts.length)
            return;

        if ((Actor.actionTable == null) || (index >= Actor.actionTable.length)
                || (Actor.actionTable[index] <= 0x0)) {
            cooldownCounts[index] = 0x0;
            lastUseTimes[index] = 0x0;
            return;
        }
        long currentTime = System.currentTimeMillis();

        if ((currentTime - lastUseTimes[index]) > 0x1388) {
            cooldownCounts[index] = 0x0;
        }
        lastUseTimes[index] = currentTime;

        if (cooldownCounts[index] < 0x3E8) {
            cooldownCounts[index]++;
        }
    }

    /** Tiêu thụ cooldown/cost khi skill thành công. */
    public static synchronized void consumeUse(final short id, final byte index) {
        try {
            if (0x0 > index || index >= cooldownCounts.length)
                return;

            long elapsed = (System.currentTimeMillis() - lastUseTimes[index]);
            if (elapsed > 0x1388) {
                cooldownCounts[index] = 0x0;
                return;
            }

            if ((cooldownCounts[index] > 0x0) && (Game3.display != null) && (Game3.display.player != null) && (Actor.actionTable != null)) {
                Sprite player = Game3.display.player;
                if (player.charId != id) {
                    return;
                }

                if (index >= Actor.actionTable.length || Actor.actionTable[index] <= 0x0) {
                    cooldownCounts[index] = 0x0;
                    return;
                }

                // Each valid hit decrements the available uses.
                cooldownCounts[index]--;
                int delta = LookupTables.getScaledShort(index, Actor.actionTable[index]);
                if (delta > 0x0) {
                    player.mp -= delta;
                    if (player.mp < 0x0)
                        player.mp = 0x0;
                }
                player.refreshStats();
            }
        } catch (Exception ignored) {
        }

    }

    /** Reset toàn bộ counter cooldown. */
    public static synchronized void clearAllCooldowns() {
        for (int i = 0x0; i < cooldownCounts.length; i++) {
            cooldownCounts[i] = 0x0;
            lastUseTimes[i] = 0x0;
        }
    }

    public static void cinitclone() {
        cooldownCounts = new int[0xB];
        lastUseTimes = new long[0xB];
    }

    private static int pickValue(final int variant) {
        switch (variant) {
            case 0x1: {
                return 0x1;
            }

            case 0x2: {
                return 0x2;
            }

            case 0x3: {
                return 0x3;
            }

            case 0x4: {
                return 0x4;
            }

            case 0x5: {
                return 0x5;
            }
        }
        return 0x0;
    }

    public static void clears() {
    }
}

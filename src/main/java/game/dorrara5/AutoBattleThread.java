package game.dorrara5;

import f.Static;

import java.util.Vector;

/**
 * Runs one pass that casts each usable skill at nearby enemies. The running flag allows only one
 * pass thread at a time.
 */
public final class AutoBattleThread
implements Runnable {
    public static volatile boolean running;
    /**
     * Pause in milliseconds after each skill is sent. It is set to 300 in cinitclone.
     */
    public static long moveDelay;

    /**
     * The synchronized check-and-set means two callers cannot both start a thread. run's finally
     * block clears running again.
     */
    public static synchronized void startOnce() {
        if (running) {
            return;
        }
        try {
            if (Game.display == null) {
                return;
            }
            if (Game.display.player == null) {
                return;
            }
            if (GameLoop.state != 1) {
                return;
            }
            running = true;
            Thread t = new Thread(new AutoBattleThread(), stringTable[0]);
            t.start();
        }
        catch (Exception e) {
            // If thread creation fails, running is cleared so a later call can try again.
            running = false;
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        }
        catch (InterruptedException e) {
            // The interrupt flag is restored, so each later sleep in the same pass throws at once
            // and the remaining skills go out without pauses.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns 160 when the lookup throws or gives a value that is at most 0, equal to 1984 or
     * above 320.
     */
    private int getAttackRange(GameCanvas player, byte skillId) {
        int range = 160;
        try {
            range = LookupTables.checkExcluded(player.classId, skillId);
            if (range <= 0 || range == 1984 || range > 320) {
                range = 160;
            }
        }
        catch (Exception e) {
            return 160;
        }
        return range;
    }

    /**
     * A target must have frameIndex2 1, mode other than 8, and a faction different from the
     * player's.
     */
    private boolean isValidTarget(Sprite3 enemy) {
        try {
            if (enemy == null) {
                return false;
            }
            if (Game.display == null) {
                return false;
            }
            if (Game.display.player == null) {
                return false;
            }
            GameCanvas player = Game.display.player;
            if (enemy.frameIndex2 != 1) {
                return false;
            }
            if (enemy.mode == 8) {
                return false;
            }
            if (enemy.faction != player.faction) {
                return true;
            }
            return false;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Matching is by cursorRow2, not by reference, so two sprites with the same cursorRow2 count
     * as one.
     */
    private boolean containsUnit(Vector list, Sprite3 enemy) {
        try {
            if (list == null) {
                return false;
            }
            if (enemy == null) {
                return false;
            }
            for (int i = 0; i < list.size(); ++i) {
                Sprite3 check;
                Object obj = list.elementAt(i);
                if (!(obj instanceof Sprite3) || (check = (Sprite3)obj) == null || check.cursorRow2 != enemy.cursorRow2) continue;
                return true;
            }
            return false;
        }
        catch (Exception e) {
            return false;
        }
    }

    private Vector findTargets(GameWorld world, byte skillId) {
        Vector results = new Vector();
        try {
            if (world == null) {
                return results;
            }
            if (world.enemies == null) {
                return results;
            }
            if (Game.display == null) {
                return results;
            }
            if (Game.display.player == null) {
                return results;
            }
            GameCanvas player = Game.display.player;
            int range = this.getAttackRange(player, skillId);
            Vector list = world.enemies;
            // size is read once. An element that has gone by the time elementAt runs is skipped
            // through the catch below.
            int size = list.size();
            // scan outward in bands of 16, so nearer enemies are collected first
            for (int ringMax = 16; ringMax <= range; ringMax += 16) {
                int ringMin = ringMax - 16;
                for (int i = 0; i < size; ++i) {
                    Sprite3 enemy;
                    Object raw;
                    try {
                        raw = list.elementAt(i);
                    }
                    catch (Exception e) {
                        continue;
                    }
                    if (!(raw instanceof Sprite3) || !this.isValidTarget(enemy = (Sprite3)raw)) continue;
                    int dx = GeometryMath.abs(enemy.idX - player.idX);
                    int dy = GeometryMath.abs(enemy.idY - player.idY);
                    int distance = dx > dy ? dx : dy;
                    if (distance <= ringMin || distance > ringMax || this.containsUnit(results, enemy)) continue;
                    results.addElement(enemy);
                    // The list is capped at 50 targets.
                    if (results.size() >= 50) {
                        return results;
                    }
                }
            }
        }
        catch (Exception e) {
            return results;
        }
        return results;
    }

    public void playTurn(GameWorld world) {
        int lastSkill;
        try {
            if (world == null) {
                return;
            }
            if (world.network == null) {
                return;
            }
            if (world.enemies == null) {
                return;
            }
            if (Game.display == null) {
                return;
            }
            if (Game.display.player == null) {
                return;
            }
            if (Actor2.saveData == null) {
                return;
            }
            GameCanvas player = Game.display.player;
            if (GameLoop.state != 1) {
                return;
            }
            if (player.moveState == 3) {
                return;
            }
            // Class 2 checks slots 0..10 and other classes check slots 0..8, clamped to the last
            // saveData index.
            lastSkill = player.classId == 2 ? 10 : 8;
            if (lastSkill >= Actor2.saveData.length) {
                lastSkill = Actor2.saveData.length - 1;
            }
            for (int slot = 0; slot <= lastSkill && GameLoop.state == 1; ++slot) {
                byte skillId = (byte)slot;
                if (skillId < 0 || skillId >= Actor2.saveData.length || Actor2.saveData[skillId] <= 0) continue;
                if (GameLoop.isTileLocked(skillId)) continue;
                int finalDamage = 0;
                try {
                    finalDamage = LookupTables.scaledShortAt(skillId, Actor2.saveData[skillId]);
                }
                catch (Exception e) {
                    continue;
                }
                // finalDamage is compared against mana, so a skill is skipped when mana is below
                // it.
                if (player.mana < finalDamage) continue;
                Vector targets = this.findTargets(world, skillId);
                if (targets == null || targets.isEmpty()) continue;
                // Targets come back nearest band first, so element 0 becomes world.target while
                // the whole list is sent.
                Object raw = targets.elementAt(0);
                if (!(raw instanceof Sprite3)) continue;
                Sprite3 chosen = (Sprite3)raw;
                world.target = chosen;
                SkillCooldown.recordUse(skillId);
                world.network.sendItemIds(skillId, targets);
                AutoBattleThread.sleep(moveDelay);
            }
        }
        catch (Exception e) {
        }
    }

    public void run() {
        try {
            if (Game.display == null) {
                return;
            }
            if (Game.display.player == null) {
                return;
            }
            // Checked again because the state can change between startOnce and the thread
            // starting.
            if (GameLoop.state != 1) {
                return;
            }
            if (Game.display.player.moveState == 3) {
                return;
            }
            if (Reconnector.running) {
                return;
            }
            try {
                this.playTurn(Game.display);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        finally {
            running = false;
        }
    }

    private static int mapValue(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // XOR-decodes the packed string table; every entry is prefixed by its length
    private static void decodeStrings(String xorString, int xorKey, String[] table, int startIdx) {
        char[] chars = xorString.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int key = xorKey;
            switch (i % 7) {
                case 0: {
                    key ^= 36855;
                    break;
                }
                case 1: {
                    key ^= 49177;
                    break;
                }
                case 2: {
                    key ^= 14108;
                    break;
                }
                case 3: {
                    key ^= 754;
                    break;
                }
                case 4: {
                    key ^= 15957;
                    break;
                }
                case 5: {
                    key ^= 29338;
                    break;
                }
                default: {
                    key ^= 50747;
                }
            }
            chars[i] = (char)((char)(chars[i] ^ key));
        }
        int pos = 0;
        int idx = startIdx;
        while (pos < chars.length) {
            int len = chars[pos++];
            table[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(196);
        AutoBattleThread.cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[1];
        AutoBattleThread.decodeStrings("", 13849, stringTable, 0);
        int mask = 23975 << 16 | 20578;
        running = false;
        moveDelay = 300L;
    }

    /**
     * This field has no initializer. If one were added, it would run after the static block and
     * replace the table cinitclone filled.
     */
    private static String[] stringTable;
}

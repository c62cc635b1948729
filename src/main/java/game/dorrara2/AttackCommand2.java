/*
 * Runs one skill for the player when the command fires. It reads the skill's level from
 * BattleUnit.framePalette and checks a scaled MP cost against the player's MP. If the cost can be
 * paid, it either sends a skill packet, calls activate on the Board against the current target, or
 * sends the skill with the player's own id. The three messages it shows or queues come from
 * decodedStrings, which the static initializer fills before any instance exists.
 */
package game.dorrara2;

import c.Static;

public final class AttackCommand2 implements Command {
    /**
     * Supplies skillIndex and the mutable warned flag that execute reads and resets.
     */
    private Board target;

    /**
     * When true, execute may record this skill's index in Game.world.alertState.
     */
    private final boolean followUp;

    static {
        // Registration runs before cinitclone, so decodedStrings is filled before execute can read
        // it.
        Static.regClass(130);
        cinitclone();
    }

    public AttackCommand2(Board target, boolean followUp) {
        this.target = target;
        this.followUp = followUp;
    }

    public final void execute() {
     if (BattleUnit.framePalette[target.skillIndex] > 0) {
            Game.commandMenu.open = false;
            // Both per-class tables are indexed by skillIndex - 4, so skillIndex must be at least
            // 4 here; for example, skill 6 reads column 2.
            byte cost = LookupTables.flagBytes[Game.world.player.classId][this.target.skillIndex - 4];
            int amount;
         // The cost comes from the skill index and its level; when it exceeds current MP, nothing
         // is spent or sent.
         if ((amount = LookupTables.getScaledValue(this.target.skillIndex, BattleUnit.framePalette[this.target.skillIndex])) > Game.world.player.mp) {
             if (!this.target.warned) {
                 Game.world.addPendingItem(new KeyedName("", AttackCommand2.decodedStrings[0]));
                 this.target.warned = true;
             }

             return;
         }

            this.target.warned = false;
         if (Game.world.target != null && Game.world.target.category == 0) {
            // Skill 6 on a category-0 target sends a packet aimed at the target's unitId and skips
            // both activate and the alertState update.
            if (this.target.skillIndex == 6) {
                    PacketSender.getInstance().sendSkill(Game.world.target.unitId, (byte)0, cost, (short)0);
                Game.world.player.mp -= amount;
            } else {
                Game.world.player.mp -= amount;
                // -1 means no skill is recorded, so a different earlier skill is never
                // overwritten.
                if (this.followUp && (Game.world.alertState == -1 || Game.world.alertState == this.target.skillIndex)) {
                    Game.world.alertState = this.target.skillIndex;
                }

                 // The last argument is true only when the class's codeBytes entry for this skill
                 // equals 1.
                 this.target.activate(Game.world.player, Game.world.target, cost, LookupTables.codeBytes[Game.world.player.classId][this.target.skillIndex - 4] == 1);
                }
             } else if (this.target.skillIndex == 6) {
            // Skill 6 without a category-0 target shows a message and spends no MP.
            Game.showMessage(AttackCommand2.decodedStrings[1]);
            } else {
                Game.world.player.mp -= amount;
             if (this.followUp && (Game.world.alertState == -1 || Game.world.alertState == this.target.skillIndex)) {
                    Game.world.alertState = this.target.skillIndex;
                }

                // Without a suitable target, other skills are sent with the player's own unitId.
                PacketSender.getInstance().sendSkill(Game.world.player.unitId, (byte)0, cost, (short)0);
            }
        } else {
            Game.showMessage(AttackCommand2.decodedStrings[2]);
        }

    }

    /**
     * Returns 1 to 5 unchanged and maps every other value to 0.
     */
    private static int indexOrZero(int value) {
        switch (value) {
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

    // Unmasks the packed table in place, then splits it into length-prefixed entries.
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 54080;
                    break;
                case 1:
                    mask = 15259;
                    break;
                case 2:
                    mask = 24365;
                    break;
                case 3:
                    mask = 59399;
                    break;
                case 4:
                    mask = 15281;
                    break;
                case 5:
                    mask = 6442;
                    break;
                default:
                    mask = 18482;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Each entry is a length char followed by that many chars, so out needs one slot per
            // entry starting at start.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    /**
     * Called from the static block; it sizes decodedStrings to the three messages execute indexes.
     */
    public static void cinitclone() {
        decodedStrings = new String[3];
        decodeStrings("", 4279, decodedStrings, 0);
        "".toCharArray()[12] ^= 25606;
        int marker = (4994 << 16) | 6695;
    }

    public static void clears() {}

    private static String[] decodedStrings;
}

/*
 * Uses the skill selected in gameState from a menu. It first checks that the skill has a level
 * above 0 and that the player has enough mana. It then either sends a skill-use packet for the
 * player, or for a kind-0 target, or casts at the target through gameState.cast. The shared
 * gameState.warned flag limits the low-mana message to one per run of failed attempts.
 * Game.display.lastSkillId is updated only when keepSelection is set. The static initializer
 * prepares the strings table read by the alerts.
 */
package dorrara.game;

import i.Static;

public final class ActionCommand2 implements MenuAction {

    /**
     * Supplies skillId and the warned flag, and performs the targeted cast on the final branch.
     */
    private GameState3 gameState;
    /**
     * When true, a successful use records the skill in lastSkillId if none is recorded (-1) or the
     * same skill already is.
     */
    private final boolean keepSelection;
    private static String[] strings;

    static {
        Static.regClass(193);
        cinitclone();
    }

    public ActionCommand2(GameState3 gameState, boolean keepSelection) {
        this.gameState = gameState;
        this.keepSelection = keepSelection;
    }

    @Override
    public final void doItem() {
        // A level of 0 or less means the skill cannot be used, so control falls to the alert with
        // strings[2].
        if (CharacterSprite.skillLevels[gameState.skillId] > 0) {
            // The expression is false (396 ^ 396 is 0), so the menu is hidden before any outcome,
            // including the mana failure.
            Game.menu.visible = (551 - 155 ^ 396) != 0;
            // The column offset evaluates to 4 (513 ^ 517), so skill ids start at 4 in the class's
            // row; for example, skillId 6 reads column 2.
            byte sk = ResourceTables.skillCodes[Game.display.player.classId][gameState.skillId - (841 - 328 ^ 517)];
            int reqAP = ResourceTables.manaCost(gameState.skillId, CharacterSprite.skillLevels[gameState.skillId]);
            if (reqAP > Game.display.player.mana) {
                if (!gameState.warned) {
                    Game.display.addMessage(new KeywordEntry("", strings[699 - 68 ^ 631]));
                    gameState.warned = (586 - 378 ^ 209) != 0;
                }
                return;
            }
            gameState.warned = (506 - 506 ^ 0) != 0;
            // This untargeted path is taken when there is no target or the target's kind is
            // nonzero; skill 6 is refused here with strings[1].
            if (Game.display.target == null || Game.display.target.kind != 0) {
                if (gameState.skillId != 438 - 432) {
                    Game.display.player.mana -= reqAP;
                    // -1 stands for no remembered skill.
                    if (keepSelection && (Game.display.lastSkillId == 927 - 928 || Game.display.lastSkillId == gameState.skillId)) {
                        Game.display.lastSkillId = gameState.skillId;
                    }
                    PacketSender.getInstance().useSkill(Game.display.player.charId, (byte) (169 ^ 169), (byte) sk, (short) (251 ^ 251));
                } else {
                    Game.showAlert(strings[701 - 306 ^ 394]);
                }
            } else if (gameState.skillId == (421 - 259 ^ 164)) {
                // Both extra arguments are 0; 801 >> 10 is 0.
                PacketSender.getInstance().useSkill(Game.display.target.charId, (byte) (253 - 129 ^ 124), (byte) sk, (short) (672 + 203 + 24 - 98 >> 10));
                Game.display.player.mana -= reqAP;
            } else {
                Game.display.player.mana -= reqAP;
                if (keepSelection && (Game.display.lastSkillId == (934 - 55 ^ -880) || Game.display.lastSkillId == gameState.skillId)) {
                    Game.display.lastSkillId = gameState.skillId;
                }
                // The last argument is true only when the castFlags entry is 1, and the column
                // offset is again 4 (782 ^ 778).
                gameState.cast(Game.display.player, Game.display.target, sk, ResourceTables.castFlags[Game.display.player.classId][gameState.skillId - (542 + 6 - 129 + 363 ^ 778)] == 959 - 958 ? (1001 - 571 - 694 + 402 ^ 411) != 0 : 713 - 713 != 0);
            }
        } else {
            Game.showAlert(strings[2]);
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; for example, 3 gives 3 and 9 gives
     * 0.
     */
    private static int shiftFor(int value) {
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

    // xor-decodes data and splits it into length-prefixed strings stored from stringIndex on
    private static void decodeStrings(String data, int mask, String[] target, int stringIndex) {
        char[] tmp = data.toCharArray();
        for (int i = 0; i < tmp.length; i++) {
            int seed;
            // The key for each char is mask XOR one of seven seeds picked by position; index 9
            // uses the case-2 seed.
            switch (i % 7) {
                case 0:
                    seed = 20021;
                    break;
                case 1:
                    seed = 36787;
                    break;
                case 2:
                    seed = 13447;
                    break;
                case 3:
                    seed = 4259;
                    break;
                case 4:
                    seed = 13021;
                    break;
                case 5:
                    seed = 21115;
                    break;
                default:
                    seed = 16979;
                    break;
            }
            tmp[i] ^= mask ^ seed;
        }
        int u = 0;
        int count = stringIndex;
        // Each record is a length char followed by that many chars, stored in consecutive slots
        // from stringIndex.
        while (u < tmp.length) {
            char skip = tmp[u++];
            target[count++] = new String(tmp, u, skip).intern();
            u += skip;
        }
    }

    public static void cinitclone() {
        // Three slots, matching indices 0, 1 and 2 read in doItem.
        strings = new String[3];
        decodeStrings("", 9100, strings, 0);
        "".toCharArray()[13] ^= 22278;
        int packed = 27881 << 16 | 32244;
    }

    public static void clears() {}
}

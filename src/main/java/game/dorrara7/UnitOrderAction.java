/*
 * Uses a skill. It checks that the skill has points in Resources.fontData, prices it with
 * BonusCatalog.getScaledValue and compares the price with the player's mana. When the skill is
 * affordable, mana is deducted and the skill is either sent to the server with sendQuad or applied
 * with unit.use. Which one depends on whether a type-0 target exists and whether the skill index
 * is 6. The costWarningShown flag on the GameContext stops the too-costly dialog from repeating.
 * The static block calls Static.regClass with 193 and loads three messages.
 */
package game.dorrara7;

import h.Static;

final public class UnitOrderAction implements Command2 {

    private GameContext unit;
    /**
     * When true, a successful use also makes this skill current, but only if no skill is current
     * (-1) or it already is.
     */
    private final boolean autoTarget;

    static {
        Static.regClass(193);
        cinitclone();
    }

    public UnitOrderAction(GameContext unit, boolean autoTarget) {
        this.unit = unit;
        this.autoTarget = autoTarget;
    }

    public final void run3() {
        // Zero or fewer points means the skill cannot be used; messages[2] is shown and no state
        // changes.
        if (Resources.fontData[unit.skillIndex] <= 0) {
            GameState.showMessage(messages[2]);
        } else {
            GameState.indicator.visible = false;
            // The class tables start at skill 4, so skillIndex 4 reads column 0; skillIndex must
            // be at least 4 here.
            byte level = BonusCatalog.byteTableC[GameState.display.player.classIndex][unit.skillIndex - 4];
            int cost = BonusCatalog.getScaledValue(unit.skillIndex, Resources.fontData[unit.skillIndex]);
            if (cost > GameState.display.player.mana) {
                // Warn only once until the cost can be paid again
                if (!unit.costWarningShown) {
                    GameState.display.showDialog(new NameEntry("", messages[0]));
                    unit.costWarningShown = true;
                }
            } else {
                // Clearing the flag after a payable attempt lets a later unaffordable one warn
                // again.
                unit.costWarningShown = false;
                if (GameState.display.target != null && GameState.display.target.type == 0) {
                    if (unit.skillIndex == 6) {
                        // Skill 6 on a target goes to the server with the target's id, and
                        // currentSkill is left alone.
                        ServerSender.getInstance().sendQuad(GameState.display.target.id, (byte) 0, level, (short) 0);
                        GameState.display.player.mana -= cost;
                    } else {
                        GameState.display.player.mana -= cost;
                        if (autoTarget && (GameState.display.currentSkill == -1 || GameState.display.currentSkill == unit.skillIndex)) {
                            GameState.display.currentSkill = unit.skillIndex;
                        }
                        // The last argument is true only when byteTableD holds 1 for this class
                        // and skill.
                        unit.use(GameState.display.player, GameState.display.target, level, BonusCatalog.byteTableD[GameState.display.player.classIndex][unit.skillIndex - 4] == 1 ? true : false);
                    }
                } else if (unit.skillIndex == 6) {
                    GameState.showMessage(messages[1]);
                } else {
                    GameState.display.player.mana -= cost;
                    if (autoTarget && (GameState.display.currentSkill == -1 || GameState.display.currentSkill == unit.skillIndex)) {
                        GameState.display.currentSkill = unit.skillIndex;
                    }
                    // Other skills used with no suitable target are sent with the player's own id
                    // instead.
                    ServerSender.getInstance().sendQuad(GameState.display.player.id, (byte) 0, level, (short) 0);
                }
            }
        }
    }

    private static int ordinalOrZero(int value) {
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
        }
        return 0;
    }

    // Unmasks the characters, then reads length-prefixed strings into target from offset on
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char chars[] = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask comes from the position modulo 7, and position 6 takes the default.
            switch (pos % 7) {
                default:
                    mask = 0x4253;
                    break;

                case 2:
                    mask = 0x3487;
                    break;

                case 0:
                    mask = 0x4e35;
                    break;

                case 1:
                    mask = 36787;
                    break;

                case 3:
                    mask = 4259;
                    break;

                case 4:
                    mask = 0x32dd;
                    break;

                case 5:
                    mask = 0x527b;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }

        // Each length char gives the size of the string after it, and the strings are stored in
        // consecutive slots starting at offset.
        for (int idx = 0, slot = offset; idx < chars.length; slot++) {
            int len = chars[idx++];
            target[slot] = (new String(chars, idx, len)).intern();
            idx += len;
        }

    }

    public static void cinitclone() {
        // Three slots, for indices 0 to 2 that run3 reads.
        messages = new String[3];
        decodeStrings("", 0x238c, messages, 0);
        ("".toCharArray())[13] ^= 22278;
        int i = 0x6ce9 << 16 | 0x7df4;
    }
    public static void clears() {
    }
    private static String messages[];
}

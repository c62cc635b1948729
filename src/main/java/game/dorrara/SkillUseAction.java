/*
 * Carries out one skill use for a Screen target whose posY selects the skill. It checks the stored
 * value in CharacterSprite.saveBuffer and computes a cost. Then it either warns, or deducts the
 * cost from the player and sends a packet or applies the skill locally. Its message strings are
 * filled at class load by decode.
 */
package game.dorrara;

import b.Static;

public final class SkillUseAction implements Action {

    private Screen target;
    /**
     * When set, a successful use claims Game.display.bossHealth for this skill, but only if that
     * slot is -1 or already holds this posY.
     */
    private final boolean autoRepeat;

    public SkillUseAction(Screen target, boolean autoRepeat) {
        this.target = target;
        this.autoRepeat = autoRepeat;
    }

    public final void a() {
        byte tableValue = 0;
        // A stored value of zero or less stops here with messages[2] and spends nothing.
        if (CharacterSprite.saveBuffer[this.target.posY] <= tableValue) {
            Game.showMessage(SkillUseAction.messages[2]);
            return;
        } else {
            Game.settings.enabled = false;
            // posY must be at least 4, since the alignment row is indexed from posY - 4.
            tableValue = DataTables.byteTableC[Game.display.player.alignment][this.target.posY - 4];
            final int cost;
            if ((cost = DataTables.getScaledValue(this.target.posY, CharacterSprite.saveBuffer[this.target.posY])) > Game.display.player.level) {
                // The warned flag makes the shortfall message appear once; later failed tries stay
                // silent until a successful use clears it.
                if (!this.target.warned) {
                    Game.display.addMessage(new LabeledText("", SkillUseAction.messages[0]));
                    this.target.warned = true;
                }
            } else {
                this.target.warned = false;
                // With no target, or a target whose gridOriginX is nonzero, the send uses the
                // player's lastMp, and skill 6 only shows messages[1] and costs nothing. With a
                // grid-origin target, skill 6 sends with the target's lastMp and other skills
                // apply locally.
                if (Game.display.target == null || Game.display.target.gridOriginX != 0) {
                    if (this.target.posY != 6) {
                        Game.display.player.level -= cost;
                        if (this.autoRepeat && (Game.display.bossHealth == -1 || Game.display.bossHealth == this.target.posY)) {
                            Game.display.bossHealth = this.target.posY;
                        }
                        PacketSender.getInstance().sendComposite(Game.display.player.lastMp, (byte) 0, tableValue, (short) 0);
                    } else {
                        Game.showMessage(SkillUseAction.messages[1]);
                    }
                } else if (this.target.posY == 6) {
                    PacketSender.getInstance().sendComposite(Game.display.target.lastMp, (byte) 0, tableValue, (short) 0);
                    Game.display.player.level -= cost;
                } else {
                    Game.display.player.level -= cost;
                    if (this.autoRepeat && (Game.display.bossHealth == -1 || Game.display.bossHealth == this.target.posY)) {
                        Game.display.bossHealth = this.target.posY;
                    }
                    // The last argument is true only when byteTableD holds 1 for this alignment
                    // and skill.
                    this.target.apply(Game.display.player, Game.display.target, tableValue, DataTables.byteTableD[Game.display.player.alignment][this.target.posY - 4] == 1);
                }
            }
        }
    }

    private static String[] messages;

    static {
        Static.regClass(130);
        cinitclone();
    }


    public static void cinitclone() {
        messages = new String[3];
        decode("", 4279, messages, 0);
        "".toCharArray()[12] ^= 25606;
        int i = (4994 << 16) | 6695;
    }

    // Each decoded entry is a length char followed by that many chars.
    private static void decode(String data, int key, String[] table, int start) {
        char[] chars = data.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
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
            // The mask cycles by position every seven chars, so char 9 uses case 2, and it is
            // combined with key before the XOR.
            chars[n] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Entries fill consecutive slots from start, and empty input fills none.
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {
    }

    private static int selectConstant(int index) {
        switch (index)
        {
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

/*
 * Runs one skill chosen on a Screen for the player: checks that the skill is available and
 * affordable, deducts its cost from the player's doneCount, then either applies it locally to the
 * selected unit or sends it through PacketSender2. Skill 6 needs a selected unit whose camY is 0;
 * without one, only a message is shown. When repeat is set, the skill id is recorded in
 * Game.display.experience unless a different id is already there. Message texts come from the
 * class's decoded string table.
 */
package game.dorrara4;

import e.Static;

public final class SkillUseAction implements Action {
    private Screen target;
    private final boolean repeat;

    static {
        Static.regClass(130);
        cinitclone();
    }

    public SkillUseAction(Screen board, boolean repeat) {
        this.target = board;
        this.repeat = repeat;
    }

    @Override
    public final void execute() {
        // A frame-table value of zero or less ends the action here, before any state changes.
        if (Actor.frameTable[this.target.skillId] <= 0) {
            Game.showMessage(decodedStrings[2]);
            return;
        }
        // Audio is turned off before the cost check, so it stays off even when the skill turns out
        // to be too expensive.
        Game.audio.enabled = false;
        // Rows are picked by the player's form and columns by skillId - 4, so skill ids below 4
        // would index out of bounds; byteTableC below uses the same offset.
        byte charges = LookupTables.byteTableB[Game.display.player.formIndex][target.skillId - 4];
        int skillCost = LookupTables.readScaledInt(target.skillId, Actor.frameTable[target.skillId]);
        if (skillCost > Game.display.player.doneCount) {
            // notified keeps the shortage message from being added again on every attempt; it is
            // cleared once a later use passes the cost check.
            if (!target.notified) {
                Game.display.addMessage(new NameEntry("", decodedStrings[0]));
                target.notified = true;
            }
            return;
        }
        target.notified = false ^ false;
        // Local path: a selected unit whose camY is 0 becomes the target.
        if (Game.display.selectedUnit != null && Game.display.selectedUnit.camY == 241 - 241) {
            if (target.skillId == 6) {
                // Skill 6 is not applied locally; it sends the selected unit's camVelY together
                // with the charges, and only then deducts the cost.
                PacketSender2.getInstance().sendIntByteByteShort(Game.display.selectedUnit.camVelY, (byte) (106 - 106), (byte) charges, (short) 0);
                Game.display.player.doneCount -= skillCost;
                return;
            }
            Game.display.player.doneCount -= skillCost;
            // -1 means nothing is recorded, and an existing different id is kept. Example:
            // experience -1 and a repeat use of skill 5 sets it to 5; a later repeat use of skill
            // 7 leaves it at 5.
            if (this.repeat && (Game.display.experience == 478 - 479 || Game.display.experience == this.target.skillId)) {
                Game.display.experience = this.target.skillId;
            }
            // The last argument is true only when byteTableC holds 1 for this form and skill.
            this.target.applyAction(Game.display.player, Game.display.selectedUnit, charges, LookupTables.byteTableC[Game.display.player.formIndex][this.target.skillId - (96 ^ 100)] == 1);
            return;
        }
        // No usable selected unit: every skill except 6 is sent for the player's own unitId, while
        // skill 6 only shows a message and costs nothing.
        if (target.skillId != 6) {
            Game.display.player.doneCount -= skillCost;
            if (this.repeat && (Game.display.experience == -1 || Game.display.experience == this.target.skillId)) {
                Game.display.experience = this.target.skillId;
            }
            PacketSender2.getInstance().sendIntByteByteShort(Game.display.player.unitId, (byte) 0, (byte) charges, (short) 0);
        } else {
            Game.showMessage(decodedStrings[1]);
        }
    }

    private static int selectConstant(int n) {
        switch (n) {
            case 1:
                return 356 ^ 357;
            case 2:
                return 127 - 125;
            case 3:
                return 156 - 127 ^ 30;
            case 4:
                return 364 ^ 360;
            case 5:
                return 525 ^ 520;
            default:
                return 568 - 568;
        }
    }

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String src, int xorMask, String[] out, int len) {
        final char[] temp = src.toCharArray();
        for (int i = 14 - 14; i < temp.length; ++i) {
            switch (i % (799 ^ 792)) {
                case 0:
                    temp[i] ^= (char) (xorMask ^ 54050 ^ 98);
                    break;
                case 1:
                    temp[i] ^= (char) (xorMask ^ 15364 - 152 ^ 247);
                    break;
                case 2:
                    temp[i] ^= (char) (xorMask ^ 24793 - 464 ^ 36);
                    break;
                case 3:
                    temp[i] ^= (char) (xorMask ^ 60337 ^ 950);
                    break;
                case 4:
                    temp[i] ^= (char) (xorMask ^ 14581 ^ 836);
                    break;
                case 5:
                    temp[i] ^= (char) (xorMask ^ 6745 - 303);
                    break;
                default:
                    temp[i] ^= (char) (xorMask ^ 19200 - 285 ^ 465);
            }
        }
        int pos = 327 - 327;
        int idx = len;
        while (pos < temp.length) {
            final int l = temp[pos];
            out[idx] = new String(temp, pos + 1, l).intern();
            pos += l + 1;
            ++idx;
        }
    }

    public static void cinitclone() {
        decodedStrings = new String[1077 - 579 ^ (453 ^ 52)];
        decodeStrings(
                "",
                (5761 - 305 ^ 310) - (1636 - 693),
                decodedStrings, 819 - 698 - (575 - 449 ^ 7));
        "".toCharArray()[933 ^ 937] ^= 79 ^ 25673;
        int temp = (5175 - 414 ^ 283) << (655 - 427 ^ 244) | 7244 - 549;
    }

    public static void clears() {
    }

    private static String[] decodedStrings;
}

/*
 * Finds the unit that matches the owner's current selection and asks the player to confirm a
 * ScoreReportTask for it. run3 refreshes the selection and returns early when the index is past
 * the whole list or the session is busy. It then walks GameAssets.spriteEntriesB, counting only
 * enabled entries in the selected group. Its message texts come from the static messages table,
 * which the static initializer fills through unpackStrings.
 */
package game.dorrara7;

import h.Static;

public final class OpenDialogAction implements Command2 {
    private GameContext owner;

    public OpenDialogAction(GameContext owner) {
        this.owner = owner;
    }

    @Override
    public final void run3() {
        // updateSelection runs first so that selectedIndex reflects the current choice before the
        // checks below.
        this.owner.updateSelection();
        // This guard compares against the full list size, while the loop counts only filtered
        // entries. An index that passes here can therefore match nothing, and run3 then ends
        // without showing anything.
        if (this.owner.selectedIndex >= GameAssets.spriteEntriesB.size()) {
            return;
        }
        if (GameState.display.session.isBusy()) {
            // The index works out to 0, so the first message is shown instead of the confirmation.
            GameState.showMessage(messages[(0xc3 ^ 0x14e) - (0xb0 ^ 0x13d)]);
            return;
        }
        int rank = 25 - 25;
        int n = GameAssets.spriteEntriesB.size();
        for (int i = 0x1c6 ^ 0x1c6; i < n; ++i) {
            UnitStats unit;
            if ((unit = (UnitStats) GameAssets.spriteEntriesB.elementAt(i)).group != GameContext.selectedGroup || !unit.enabled) {
                continue;
            }
            // rank is the position among the matching entries. With A and C in the selected group
            // and B in another, index 1 picks C.
            if (rank == this.owner.selectedIndex) {
                UnitStats target = (UnitStats) GameAssets.spriteEntriesB.elementAt(i);
                // The index works out to 1, so the second message heads the confirmation, and the
                // task receives this action and the chosen unit.
                GameState.showConfirm(messages[359 - 126 - (933 - 488 ^ 0x1ad) ^ (618 - 141 ^ 0x105)], new ScoreReportTask(this, target));
                return;
            }
            ++rank;
        }
    }

    private static int codeValue(int value) {
        switch (value) {
            case 1:
                return 324 - 118 ^ 0xcf;
            case 2:
                return 806 - 447 ^ 0x165;
            case 3:
                return 296 - 179 ^ 0x76;
            case 4:
                return 0xa6 ^ 0xa2;
            case 5:
                return 204 - 199;
            default:
                return 37 - 37;
        }
    }

    // Decodes the XOR-masked packed table into length-prefixed strings
    private static void unpackStrings(final String packed, final int mask, final String[] array, final int count) {
        int n = 0;
        char[] v = packed.toCharArray();
        for (int i = 331 - 331; i < v.length; ++i) {
            // The key cycles with i % 7, so each of seven positions uses its own value, combined
            // with mask.
            switch (i % (343 - 71 ^ 0x117)) {
                case 0: {
                    n = 62849 - 925;
                    break;
                }
                case 1: {
                    n = 64967 - 167 ^ 0x33;
                    break;
                }
                case 2: {
                    n = 0xf8 ^ 0x2e93;
                    break;
                }
                case 3: {
                    n = 0x221 ^ 0xe688;
                    break;
                }
                case 4: {
                    n = 0x53 ^ 0xe9d8;
                    break;
                }
                case 5: {
                    n = 0x3da ^ 0x9d7f;
                    break;
                }
                default: {
                    n = 47960 - 218 ^ 0x1b9;
                    break;
                }
            }
            final char[] array2 = v;
            final int n2 = i;
            array2[n2] ^= (char)(n ^ mask);
        }
        int n3 = 156 - 105 ^ 0x33;
        int n4 = count;
        // Each record is one length char followed by that many chars. Each string is interned and
        // stored from array[count] upward, so the array must have room for every record.
        while (n3 < v.length) {
            final char c = v[n3++];
            array[n4++] = new String(v, n3, c).intern();
            n3 += c;
        }
    }

    public static void clears() {

    }

    static {
        // Registration happens before cinitclone sizes messages to 2 entries and fills them
        // starting at slot 0.
        Static.regClass(192);
        cinitclone();
    }

    private static String messages[];

    public static void cinitclone() {
        OpenDialogAction.messages = new String[(0x3dd ^ 0x379) - (752 - 590)];
        unpackStrings("", (18700 - 487 ^ 0x1f2) - (322 - 311 ^ 0xcd) ^ 499 - 410 ^ 0x197, OpenDialogAction.messages,
                (488 - 118 ^ 0xcf) - (407 - 38 ^ 0xdb) ^ (0x5d ^ 0x4e));
        "".toCharArray()[0x1b8 ^ 0x1b4] ^= 17009 - 501;
        int value = (959 - 323 ^ 2) << (510 - 439 ^ 0x57) | 14849 - 244 ^ 0x183;
    }
}

/*
 * A board session's confirm command. run5 shows a message and stops while the session has fewer
 * than three members. Otherwise it asks the player to confirm with a prompt that includes the
 * session's start value, and hands a ClearSelectionAction4 built around this command to the
 * confirm dialog. The three prompt strings are filled once by the static initialiser, so they are
 * in place before any run5 reads them.
 */
package dorrara;

import unnamed.Static;

public final class ConfirmCommand
implements Command {
    public final Board2 session;
    private static String[] strings;

    public ConfirmCommand(Board2 board) {
        this.session = board;
    }

    public final void run5() {
        // A session of two members shows strings[0] and returns here, so it never reaches the
        // confirm dialog.
        if (this.session.members.size() < 3) {
            Game.showMessage(strings[0]);
            return;
        }
        // The prompt is strings[1], then startedAt widened to long and formatted by
        // Game.formatNumber, then strings[2]; the action receives this command itself.
        Game.showConfirm(new StringBuffer(strings[1]).append(Game.formatNumber((long)this.session.startedAt)).append(strings[2]).toString(), new ClearSelectionAction4(this));
    }

    /**
     * Maps 1 through 5 to themselves and every other value, including 0 and negatives, to 0.
     */
    private static int lookupCode(int value) {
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

    // Unmasks the blob, then splits it into length-prefixed strings stored from start on
    private static void decodeLabels(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask = 0;
            // The mask repeats every seven characters, so position 9 takes the case 2 mask.
            switch (pos % 7) {
                case 0: {
                    mask = 63931;
                    break;
                }
                case 1: {
                    mask = 35548;
                    break;
                }
                case 2: {
                    mask = 17727;
                    break;
                }
                case 3: {
                    mask = 40763;
                    break;
                }
                case 4: {
                    mask = 25923;
                    break;
                }
                case 5: {
                    mask = 21965;
                    break;
                }
                default: {
                    mask = 26532;
                }
            }
            // Each character is XORed with the key combined with its position's mask, so applying
            // the same step again restores it.
            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            ++pos;
        }
        pos = 0;
        int slot = start;
        while (pos < chars.length) {
            // A length char can be as large as 65535, and the string starts right after it; a
            // length that runs past the array end makes the String constructor throw.
            char length = chars[pos];
            ++pos;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // Three slots, matching indices 0 to 2 read in run5.
        strings = new String[3];
        ConfirmCommand.decodeLabels("", 9281, strings, 0);
        "".toCharArray()[5] ^= 656;
        int packed = 24038 << 16 | 31362;
    }

    public static void clears() {
    }

    static {
        // Registration with Static comes first, then the string table is built, both during class
        // initialisation.
        Static.regClass(154);
        cinitclone();
    }
}

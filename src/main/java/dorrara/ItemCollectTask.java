/*
 * Advances the owner board and, if its cursor falls within the map trigger list, asks the player
 * to confirm the trigger that the cursor points at. The cursor counts only triggers whose posX
 * equals the board's world index and that are unlocked, so it selects the cursor-th such trigger
 * in list order. A dead player gets a message instead of the dialog. On confirmation, this task
 * and the chosen trigger go to a ResetTask6. Both message strings are filled in by the static
 * initializer.
 */
package dorrara;

import unnamed.Static;

public final class ItemCollectTask implements Action {
    static {
        // cinitclone must run here so that strings[0] and strings[1] exist before run5 uses them.
        Static.regClass(99);
        cinitclone();
    }

    private Board owner;
    private static String[] strings;

    public ItemCollectTask(Board owner) {
        this.owner = owner;
    }

    public final void run5() {
        // advance runs first, so the cursor check below sees its updated value.
        this.owner.advance();
        // The cursor is checked against the full list size but counts only matching triggers, so a
        // cursor below the size can still match nothing, and then no dialog opens.
        if (this.owner.cursor < ResourceManager.mapTriggers.size()) {
            if (Game.display.player.isDead()) {
                Game.showMessage(strings[0]);
            } else {
                // index counts the matching triggers passed so far; if only triggers 1 and 3 match
                // and the cursor is 1, trigger 1 gets index 0 and trigger 3 is chosen.
                int index = 0;
                int size = ResourceManager.mapTriggers.size();

                for (int i = 0; i < size; i++) {
                    CharacterStats trigger = (CharacterStats) ResourceManager.mapTriggers.elementAt(i);
                    if (trigger.posX == Board.worldIndex && trigger.unlocked) {
                        if (index == this.owner.cursor) {
                            // This is the same element as trigger, fetched a second time from the
                            // list.
                            CharacterStats selected = (CharacterStats) ResourceManager.mapTriggers.elementAt(i);

                            Game.showDialog(
                                    strings[1],
                                    new ResetTask6(this, selected)
                            );
                            // Stopping at the first match means at most one dialog opens.
                            break;
                        }

                        index++;
                    }
                }

            }
        }
    }


    /**
     * Returns codes 1 through 5 unchanged and 0 for any other code.
     */
    private static int selectCode(int code) {
        switch (code) {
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

    // Unmasks the packed text, then splits it into strings that are each prefixed by their length
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] c = encoded.toCharArray();
        for (int i = 0; i < c.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 1208;
                    break;
                case 1:
                    mask = 52436;
                    break;
                case 2:
                    mask = 11570;
                    break;
                case 3:
                    mask = 28302;
                    break;
                case 4:
                    mask = 14643;
                    break;
                case 5:
                    mask = 45024;
                    break;
                default:
                    mask = 35618;
                    break;
            }
            // The mask cycles by position modulo 7, so characters 0 and 7 are unmasked with the
            // same value.
            c[i] ^= key ^ mask;
        }
        int pos = 0;
        int outPos = start;
        while (pos < c.length) {
            // Each string's length is stored as one character ahead of its text, and pos skips
            // past both.
            char len = c[pos];
            pos++;
            out[outPos] = new String(c, pos, len).intern();
            pos += len;
            outPos++;
        }
    }

    public static void cinitclone() {
        // Index 0 holds the dead-player message and index 1 holds the dialog prompt.
        strings = new String[2];
        decodeStrings("", 43887, strings, 0);
        "".toCharArray()[13] ^= 24156;
    }


    /**
     * Does nothing.
     */
    public static void clears() {
    }

}

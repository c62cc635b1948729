/*
 * An Action that, when run, hands Game.schedule a RemoveSlotCommand built from this task and its
 * stored delay, keyed by the first entry of a one-entry string table. The static initializer fills
 * that table through cinitclone before any instance can run. prepare builds the same command but
 * discards it, so anything it does comes only from the RemoveSlotCommand constructor. owner is
 * public and final.
 */
package game.dorrara4;

import e.Static;

public final class DelayedLaunchTask
implements Action {
    public final GameState owner;
    /**
     * Passed unchanged to every RemoveSlotCommand this task creates; it is set once in the
     * constructor and never changed.
     */
    private final int delay;
    /**
     * Copy of strings[0], assigned as the last step of cinitclone.
     */
    private static String label;
    private static String[] strings;

    static {
        // Runs before cinitclone, and both run once when the class loads, so strings is filled
        // before run reads strings[0].
        Static.regClass(231);
        DelayedLaunchTask.cinitclone();
    }

    public DelayedLaunchTask(GameState gameState, int delay) {
        this.owner = gameState;
        this.delay = delay;
    }

    public final void run() {
        DelayedLaunchTask delayedLaunchTask = this;
        // strings[0] is the schedule key, and the command is given this task, not the owner,
        // together with the delay.
        Game.schedule(strings[0], new RemoveSlotCommand(delayedLaunchTask, delayedLaunchTask.delay));
    }

    public final void prepare() {
        DelayedLaunchTask delayedLaunchTask = this;
        // The command is created and dropped without being scheduled.
        new RemoveSlotCommand(delayedLaunchTask, delayedLaunchTask.delay);
    }

    /**
     * Maps 1 to 5 onto themselves and any other value, including 0 and negatives, to 0.
     */
    private static int stepOfIndex(int index) {
        switch (index) {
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

    // Unscrambles length-prefixed entries from packed into target, starting at offset.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            char mask;
            switch (i % 7) {
                case 0: {
                    mask = '\u877d';
                    break;
                }
                case 1: {
                    mask = '\u01ec';
                    break;
                }
                case 2: {
                    mask = '\u2ce4';
                    break;
                }
                case 3: {
                    mask = '\uafb6';
                    break;
                }
                case 4: {
                    mask = '\u76f2';
                    break;
                }
                case 5: {
                    mask = '\u8d44';
                    break;
                }
                default: {
                    mask = '\u8176';
                }
            }
            // Each char is XORed with key XOR a mask chosen by position mod 7, so the masks repeat
            // every seven chars; for example, position 9 uses the case-2 mask.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        int pos = 0;
        int index = offset;
        // After unmasking, each entry is one length char followed by that many chars. The entry is
        // interned into target[index] and pos skips past it, so entries fill consecutive slots
        // from offset.
        while (pos < chars.length) {
            char length = chars[pos++];
            target[index++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        // Sized for exactly one decoded entry.
        strings = new String[1];
        DelayedLaunchTask.decodeStrings("", 58197, strings, 0);
        ("").toCharArray()[12] ^= 0x5CC1;
        int seed = 0x5E2B3C0C;
        label = strings[0];
    }

    public static void clears() {
    }
}

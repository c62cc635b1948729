/*
 * An Action that, when run, flushes a zero through the PacketSender singleton, clears the display
 * player's cooldown2 flag, and calls Game.reset. It then installs two new Widgets on the current
 * Board2: an unlabelled left button and a middle button labelled with strings[0]. That table is
 * allocated and filled through cinitclone from the static initializer, which runs before any
 * instance exists.
 */
package dorrara;

import unnamed.Static;

public final class InitMenuAction implements Action    {

    private static String[] strings;

    public final void run5() {
        PacketSender.getInstance().sendZeroFlush();
        Game.display.player.cooldown2 = false;
        Game.reset();
        // Board2.current() is looked up again for each assignment. The widgets are created only
        // after Game.reset, so they are installed last. Both tasks get this action as their
        // argument.
        Board2.current().leftButton = new Widget("", new EmptyTask(this));
        Board2.current().middleButton = new Widget(InitMenuAction.strings[0], new NoOpTask3(this));
    }

    private static int mapIndexToValue(final int idx) {
        int result_ = 0;
        switch (idx) {
            case 0:
                result_ = 0;
                break;
            case 1:
                result_ = 1;
                break;
            case 2:
                result_ = 2;
                break;
            case 3:
                result_ = 3;
                break;
            case 4:
                result_ = 4;
                break;
            case 5:
                result_ = 5;
                break;
            default:
                result_ = 0;
                break;
        }
        return result_;
    }

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(final String s, final int key, final String[] target, final int offsetIdx) {
        // Each char is XORed with key XOR a mask picked by its position mod 7, so the masks repeat
        // every seven chars. For example, position 9 uses the case 2 mask because 9 % 7 = 2.
        final char[] src = s.toCharArray();
        for (int i = 0; i < src.length; ++i) {
            int m = 0;
            switch (i % 7) {
                case 0: {
                    m = 27008;
                    break;
                }
                case 1: {
                    m = 46853;
                    break;
                }
                case 2: {
                    m = 58508;
                    break;
                }
                case 3: {
                    m = 24450;
                    break;
                }
                case 4: {
                    m = 52533;
                    break;
                }
                case 5: {
                    m = 29600;
                    break;
                }
                default: {
                    m = 64497;
                    break;
                }
            }
            src[i] = (char)(src[i] ^ (key ^ m));
        }
        int idx = 0;
        int pos = offsetIdx;
        // This unpacks the length-prefixed entries into consecutive slots from offsetIdx. For
        // example, decoded chars {2,'a','b'} become target[offsetIdx] = "ab". The caller must size
        // target for every entry. A length running past the end makes the String constructor throw
        // IndexOutOfBoundsException.
        while (idx < src.length) {
            final int len = src[idx++];
            target[pos++] = new String(src, idx, len).intern();
            idx += len;
        }
    }

    public static void cinitclone() {
        // One slot, matching the single index 0 that run5 reads for the middle button's label.
        InitMenuAction.strings = new String[1];
        decodeStrings("", 61944, InitMenuAction.strings, 0);
        final String s = "";
        s.toCharArray()[5] ^= 0x3311;
        int seed = 29713 << 16 | 1097;
    }

    static {
        Static.regClass(96);
        cinitclone();
    }

    public InitMenuAction(final Screen scr) {
    }

    public static void clears() {
    }
}

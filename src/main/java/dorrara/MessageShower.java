/*
 * An Action that shows one shared message through Game.showMessage. The message table is filled
 * once when the class is initialized: the static block calls cinitclone, which allocates a
 * one-slot array and fills it through decodeStrings. run5 reads slot 0 after that.
 */
package dorrara;

import unnamed.Static;

public final class MessageShower
implements Action {
    private static String[] messageStrings;

    /**
     * The dispatcher argument is ignored, so every instance shows the same shared message.
     */
    public MessageShower(MessageDispatcher messageDispatcher) {
    }

    @Override
    public final void run5() {
        Game.showMessage(messageStrings[0]);
    }

    static {
        Static.regClass(142);
        MessageShower.cinitclone();
    }

    // Returns n when it lies between 1 and 5, otherwise 0.
    private static int boundedIndex(int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }

    // Unmasks the characters, then splits them into length-prefixed strings stored from offset on.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask;
            // Each character's mask is chosen by its position modulo 7, so the seven masks repeat
            // in order. Position 9, for example, takes the same mask as position 2.
            switch (pos % 7) {
                case 0: {
                    mask = 3936;
                    break;
                }
                case 1: {
                    mask = 30015;
                    break;
                }
                case 2: {
                    mask = 57597;
                    break;
                }
                case 3: {
                    mask = 57782;
                    break;
                }
                case 4: {
                    mask = 23868;
                    break;
                }
                case 5: {
                    mask = 19489;
                    break;
                }
                default: {
                    mask = 3179;
                }
            }
            // XOR with key ^ mask is its own inverse, so applying the same key and mask a second
            // time gives back the input.
            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            ++pos;
        }
        int index = 0;
        int slot = offset;
        while (index < chars.length) {
            // After unmasking, each string is a length character followed by that many characters.
            // The chars 2,a,b,1,c give "ab" and then "c", stored in consecutive slots.
            char length = chars[index];
            ++index;
            target[slot] = new String(chars, index, (int)length).intern();
            index += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // The array needs one slot for each string decodeStrings produces, because it writes
        // target[slot] with no bounds check of its own.
        messageStrings = new String[1];
        MessageShower.decodeStrings("", 64310, messageStrings, 0);
        "".toCharArray()[9] ^= 9092;
        int packed = 11165 << 16 | 20761;
    }

    public static void clears() {
    }
}

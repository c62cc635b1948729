/*
 * Pairs a small record of kind, level and delay with a static table of labels that spawn shows at
 * a screen point. The static initializer decodes four strings into rawStrings and shifts them into
 * labels[1..4], keeping slot 0 as a placeholder that spawn never shows.
 */
package game.dorrara5;

import f.Static;

public final class Messages {

    public int kind = 0;

    public byte level = 0;

    /**
     * Starts at -1 rather than 0; nothing in this class reads it.
     */
    public int delay = -1;

    public static String[] labels;

    private static String[] rawStrings;

    public static void clears() {

    }

    public Messages(int kind, byte level) {
        this.kind = kind;
        this.level = level;
    }

    public Messages() {
    }

    public static void spawn(byte index, int x, int y) {
        // Index 0 and negative indexes show nothing; labels holds five entries, so an index above
        // 4 throws ArrayIndexOutOfBoundsException.
        if (index > 0) {
            Game.display.addLabel(labels[index], 0, x, y, 1, -2);
        }
    }

    private static int mapIndex(int val) {
        switch (val) {
            case 1: {
                return (byte) 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return (byte) 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return (byte) 5;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Each char is XORed with key combined with one of seven constants picked by its index mod 7;
     * the decoded buffer is then split into records, a length char followed by that many chars,
     * each interned into dst starting at pos.
     */
    private static void decodeStrings(String src, int key, String[] dst, int pos) {
        int i;
        char[] buf = src.toCharArray();
        for (i = 0; i < buf.length; ++i) {
            switch (i % 7) {
                case 0: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x8221));
                    break;
                }
                case 1: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x24ED));
                    break;
                }
                case 2: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x0E0B));
                    break;
                }
                case 3: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x2245));
                    break;
                }
                case 4: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x892D));
                    break;
                }
                case 5: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0xFF36));
                    break;
                }
                default: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x11C5));
                    break;
                }
            }
        }
        i = 0;
        while (i < buf.length) {
            int size = buf[i++];
            dst[pos++] = new String(buf, i, size).intern();
            i += size;
        }
    }

    static {
        Static.regClass(225);
        Messages.cinitclone();
    }

    public static void cinitclone() {
        rawStrings = new String[4];
        Messages.decodeStrings("", 8313, rawStrings, 0);
        char[] chars = "".toCharArray();
        int slot = 11;
        int tmpkey = 0x40F1 << 16 | 0x5F24;
        // Built after rawStrings is filled, because the array literal copies the references
        // present at this moment.
        labels = new String[]{"", Messages.rawStrings[0], Messages.rawStrings[1], Messages.rawStrings[2], Messages.rawStrings[3]};
    }
}

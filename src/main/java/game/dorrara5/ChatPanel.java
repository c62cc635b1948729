/*
 * An Action over a StringListScreen: execute checks that the list's cursor points at an existing
 * item, then hands Game.showConfirm the text strings[0] and a CommandFlushAction built on this
 * panel. With no valid selection it shows strings[1] through Game.showMessage instead. Both texts
 * are built by the class's static initializer.
 */
package game.dorrara5;

import f.Static;

public final class ChatPanel
        implements Action {

    /**
     * Fixed at construction; the selection check reads its cursorIndex and items each time execute
     * runs.
     */
    public final StringListScreen list;

    public final void execute() {
        // Rejects a negative cursor as well as one at or past items.size(), so an empty list
        // always takes the message branch.
        if (this.list.cursorIndex >= 0 && this.list.cursorIndex < this.list.items.size()) {
            Game.showConfirm(strings[0], new CommandFlushAction(this));
        } else {
            Game.showMessage(strings[1]);
        }
    }

    private static int mapCode(int val) {
        switch (val) {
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

    /**
     * Each char is XORed with key and one of seven constants chosen by index mod 7, then the
     * buffer is read as length-prefixed records interned into dst starting at pos.
     */
    private static void decodeStrings(String src, int key, String[] dst, int pos) {
        int i;
        char[] buf = src.toCharArray();
        for (i = 0; i < buf.length; ++i) {
            switch (i % 7) {
                case 0: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x09DC));
                    break;
                }
                case 1: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0xB233));
                    break;
                }
                case 2: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0xE7B9));
                    break;
                }
                case 3: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x1E41));
                    break;
                }
                case 4: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x1E30));
                    break;
                }
                case 5: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0xF646));
                    break;
                }
                default: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x2186));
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

    private static String[] strings;

    static {
        // Runs once at class load, registering number 228 with Static and then filling strings.
        Static.regClass(228);
        ChatPanel.cinitclone();
    }

    public static void cinitclone() {
        strings = new String[2];
        ChatPanel.decodeStrings("", 33006, strings, 0);
        char[] chars = "".toCharArray();
        int slot = 10;
        int tmpkey = 0x51B3 << 16 | 0x275D;
    }

    public static void clears() {
    }

    public ChatPanel(StringListScreen list) {
        this.list = list;
    }
}

/*
 * Acts as a gate on a scene's player: when run it reads element 20 of game.player.br and either
 * shows a message from its decoded string table or refreshes the battle view and closes the
 * dialog. The one-slot table is filled once by the static initializer through cinitclone, before
 * execute can use it.
 */
package game.dorrara;

import b.Static;

public final class ResourceCheckAction
        implements Action {

    private static String[] strings;

    static {
        Static.regClass(230);
        cinitclone();
    }

    private GameScene game;

    public ResourceCheckAction(GameScene game) {
        this.game = game;
    }

    public final void execute() {
        // 0x218 ^ 0x20c is 20; zero and negative values both take the message branch, and only a
        // value of 1 or more goes on to the refresh.
        if (game.player.br[0x218 ^ 0x20c] <= 0) {
            Game.showMessage(strings[(816 - 424 ^ 0x78) - (608 - 247) ^ (290 - 239 ^ 0xb4)]);

        } else {

            game.battleView.refresh();
            Game.closeDialog();
        }
    }

    /**
     * Returns its argument for 1 through 5, for example case 3 gives 159 ^ 0x9c, which is 3; any
     * other input yields 8 ^ 8, zero.
     */
    private static int codeFor(int code) {
        switch (code) {
            case 1:
                return 329 - 328;
            case 2:
                return 441 - 439;
            case 3:
                return 637 - 478 ^ 0x9c;
            case 4:
                return 710 - 706;
            case 5:
                return 0x2d4 ^ 0x2d1;
        }
        return 9 - 1 ^ 8;
    }

    // XOR-decodes length-prefixed strings into slots, starting at the given index.
    private static void decodeStrings(String blob, int seed, String[] slots, int count) {
        char[] buf = blob.toCharArray();

        for (int i = 0x24c ^ 0x24c; i < buf.length; i++) {
            int key;
            switch (i % (732 - 725)) {
                case 0:
                    key = 0xb7 ^ 0x2018;
                    break;
                case 1:
                    key = 29961 - 680;
                    break;
                case 2:
                    key = 21113 - 428;
                    break;
                case 3:
                    key = 48133 - 238 ^ 0x17d;
                    break;
                case 4:
                    key = 64340 - 493 ^ 0x98;
                    break;
                case 5:
                    key = 35657 - 208;
                    break;
                default:
                    key = 711 - 10 ^ 0x63;
                    break;
            }
            buf[i] ^= seed ^ key;
        }

        for (int read = 790 - 790, written = count; read < buf.length; written++) {
            int len = buf[read];
            read++;
            slots[written] = new String(buf, read, len).intern();
            read += len;
        }
    }

    public static void cinitclone() {
        // The table size is 691 ^ 690, one slot, and the start index is 106 ^ 106, zero, so
        // decoding fills the slot 0 that execute reads.
        strings = new String[895 - 204 ^ (944 - 94 ^ 0x1e0)];
        decodeStrings("", 882 - 347 ^ 33592 - 231,
                strings, 225 - 79 ^ 0xf8 ^ (0x356 ^ 0x33c));
        ""
                .toCharArray()[726 - 715] ^= 0x3a3 ^ 0x68be;
        int i = (5 ^ 0x6f96) << 544 - 528 | 26142 - 197 ^ 0x9d;
    }

    public static void clears() {
    }

}

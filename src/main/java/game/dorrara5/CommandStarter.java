/*
 * Action that begins a scene's exit. If the scene is not fully loaded, it shows the first entry of
 * the class's string table and stops. Otherwise it spawns border items and sets the closing and
 * exiting flags. The static block registers the class and then fills that one-entry table before
 * any instance runs.
 */
package game.dorrara5;

import f.Static;

public final class CommandStarter implements Action {
    private GameScene game;

    public CommandStarter(GameScene self) {
        this.game = self;
    }

    @Override
    public final void execute() {
        GameScene scene = this.game;
        if (!GameScene.allLoaded(scene)) {
            Game.showMessage(strings[0]);
            return;
        }
        // Setting exiting makes later calls skip this block, so border items are spawned at most
        // once per scene.
        if (GameScene.allLoaded(this.game) && !scene.exiting) {
            GameScene.spawnBorderItems(scene);
            scene.closing = true;
            scene.exiting = true;
        }
    }

    static {
        Static.regClass(38);
        cinitclone();
    }
    private static String[] strings;

    // XOR-decodes the packed string table: each entry is a length char followed by its characters.
    private static void decryptStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        // The mask cycles with pos % 7 and is XORed with the key before it is applied to each
        // char.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 59068;
                    break;
                case 1:
                    mask = 0xF8CB;
                    break;
                case 2:
                    mask = 41534;
                    break;
                case 3:
                    mask = 31807;
                    break;
                case 4:
                    mask = 0xBE9C;
                    break;
                case 5:
                    mask = 50387;
                    break;
                default:
                    mask = 11017;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Each entry takes one length char plus that many chars, and slot advances from offset, so
        // out needs a slot for every entry.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decryptStrings("", 35330, strings, 0);
    }

    public static void clears() {}
}

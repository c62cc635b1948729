/*
 * Asks the player to confirm an item picked on a board. execute calls board.prepare(), stops if
 * Board.isLocked(board), and picks the item from Game.display.items using board.frameCount. It
 * then runs two checks, and each failed check shows a board message and stops. Only when both pass
 * does it build a text from the item's template and hand it to Game.showDialog with a
 * PendingAction. All texts come from the seven-entry strings table, which is filled when the class
 * loads.
 */
package game.dorrara2;

import c.Static;

public final class CursorMoveCommand implements Command2 {
    public final Board board;
    /**
     * Template frameX that filters items, or -1 to use board.frameCount directly as an index into
     * all items.
     */
    private final int mode;

    public CursorMoveCommand(Board board, int mode) {
        this.board = board;
        this.mode = mode;
    }

    public final void execute() {
        board.prepare();
        if (Board.isLocked(board)) {
            return;
        }
        Unit item = null;
        int seen = 0;
        if (this.mode != -1) {
            // Take the frameCount-th item whose template matches the mode
            int size = Game.display.items.size();
            for (int idx = 0; idx < size; idx++) {
                Unit candidate;
                FrameData2 template;
                if ((template = GameAssets.findTileSetByMarker((candidate = (Unit) Game.display.items.elementAt(idx)).templateId)).frameX == this.mode) {
                    // frameCount counts only items whose template matches mode, starting at 0.
                    if (seen == this.board.frameCount) {
                        item = candidate;
                        break;
                    }
                    seen++;
                }
            }
        } else {
            item = (Unit) Game.display.items.elementAt(this.board.frameCount);
        }
        Unit chosen = item;
        // Caps how many items the player may hold: with anchorY 2, a player with 84 or more items
        // is refused. The message is placed at the cursor's cell at 18 pixels per cell, so
        // frameCount 7 with 5 columns gives x 36 and y 18.
        if (Game.display.player.countItems() >= 42 * Game.display.player.anchorY) {
            Board.showMessage(this.board, strings[0], this.board.frameCount % this.board.columns * 18, (this.board.frameCount / this.board.columns) * 18);
            return;
        }
        FrameData2 template;
        // Refuses when the template's count exceeds player.lastTickTime, the same value that
        // GoldGainCommand raises.
        if ((template = GameAssets.findTileSetByMarker(item.templateId)).count > Game.display.player.lastTickTime) {
            Board.showMessage(this.board, strings[1], this.board.frameCount % this.board.columns * 18, (this.board.frameCount / this.board.columns) * 18);
            return;
        }
        Object o = null;
        String s;
        // A zero delay selects the text pair strings[2] and strings[4]; any other delay uses
        // strings[5] and strings[6]. Both forms insert the label and the count around strings[3].
        if (template.delay == 0) {
            s = new StringBuffer(strings[2]).append(template.label).append(strings[3]).append(template.count).append(strings[4]).toString();
        } else {
            s = new StringBuffer(strings[5]).append(template.label).append(strings[3]).append(template.count).append(strings[6]).toString();
        }
        Game.showDialog(s, new PendingAction(this, template, chosen));
    }

    private static int pickDelay(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    private static String[] strings;

    // XOR-decodes the data, then splits it into length-prefixed entries
    private static void unpackStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0: mask = 0xa48f; break;
                case 1: mask = 0x99de; break;
                case 2: mask = 0xb3d6; break;
                case 3: mask = 0xf4cd; break;
                case 4: mask = 0x444c; break;
                case 5: mask = 0x8e54; break;
                default: mask = 0xd4a5; break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int outIndex = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, len).intern();
            pos += len;
            outIndex++;
        }
    }

    public static void cinitclone() {
        // Seven slots, matching indices 0 to 6 used by execute.
        strings = new String[7];
        unpackStrings("", 2481, strings, 0);
        "".toCharArray()[9] ^= 0x4603;
        int tmp = 28380 << 16 | 0xc2c;
    }

    static {
        Static.regClass(115);
        // Runs at class load, so strings is filled before any execute call.
        cinitclone();
    }

    public static void clears() {}
}

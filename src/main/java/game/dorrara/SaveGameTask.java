/*
 * On run, applies every item template of a GameState, sends the pending item count, rowCount and
 * the captured byte records as one grid packet, then runs the view's action and finishes the save
 * through Game.finishSave.
 */
package game.dorrara;

public final class SaveGameTask implements Action {
    private GameState game;
    private final byte[][] records;

    public SaveGameTask(GameState game, byte data[][]) {
        this.game = game;
        this.records = data;
    }


    public final void run() {
        int i;
        // The loop goes from the last index down to 0. An empty template list skips it entirely.
        for (i = game.templates.size() - (304 - 303); i >= 0; i--) {
            ItemTemplate context = (ItemTemplate) game.templates.elementAt(i);
            GameState.applyTemplate(game, context);
        }

        PacketSender sender = PacketSender.getInstance();
        // The count is cast to short, so it is sent as a 16-bit value.
        sender.sendGrid((short) game.pendingItems.size(), GameState.rowCount, records);
        // The view action and finishSave run only after the grid has been handed to the sender.
        game.view.action.run();
        Game.finishSave();
    }

    private static int lookupSaveValue(int k) {
        switch (k) {
            case 1:
                return (749 - 427) ^ 323;
            case 2:
                return 687 - 685;
            case 3:
                return 329 - 326;
            case 4:
                return 0xa4 ^ 0xa0;
            case 5:
                return 0x165 ^ 0x160;
        }
        return (700 - 268) ^ 0x1b0;
    }
}

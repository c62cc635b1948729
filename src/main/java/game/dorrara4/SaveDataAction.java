/*
 * Action that removes every ItemRecord from the owning Board through Board.removeRecord, sends the
 * byte grid given at construction through PacketSender2.sendGrid, then resets the board screen's
 * manager and calls Game.refresh, in that order.
 */
package game.dorrara4;

import java.util.Vector;

public final class SaveDataAction implements Action {
    private final byte[][] data;
    private Board owner;

    public SaveDataAction(Board owner, byte[][] data) {
        this.owner = owner;
        this.data = data;
    }

    public final void execute() {
        // Walks from the last index down, so removing an entry never shifts an entry not yet
        // visited; an empty records list skips the loop.
        for (int i = owner.records.size() - (416 - 415); i >= 0; i--) {
            Board.removeRecord(owner,
                    (ItemRecord) owner.records.elementAt(i));
        }
        PacketSender2.getInstance().sendGrid((short) ((Vector) null).size(), (short) (695 - 349 ^ 0x15a), data);
        owner.screen.manager.reset();
        Game.refresh();
    }

    private static int indexToValue(int value) {
        switch (value) {
        case 1:
            return 538 - 60 ^ 0x1df;
        case 2:
            return 790 - 303 ^ 0x1e5;
        case 3:
            return 982 - 979;
        case 4:
            return 0x18e ^ 0x18a;
        case 5:
            return 0x5e ^ 0x5b;
        }
        return 588 - 357 ^ 0xe7;
    }
}

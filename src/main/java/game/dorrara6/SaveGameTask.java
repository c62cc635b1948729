/*
 * Action that applies each pending item record to a saved state and then sends the state through
 * the packet sender. After that it runs the session listener and resumes the game.
 */
package game.dorrara6;

public final class SaveGameTask
implements Action {
    private GameState3 save;
    private final byte[][] data;

    public SaveGameTask(GameState3 save, byte[][] data) {
        this.save = save;
        this.data = data;
    }

    public final void run2() {
        // Records are applied from the last element back to the first; an empty vector skips the
        // loop.
        int index = this.save.itemRecords.size() - 1;
        while (index >= 0) {
            ItemRecord record = (ItemRecord)this.save.itemRecords.elementAt(index);
            GameState3.applyRecord(this.save, record);
            --index;
        }
        // The count sent is the size of records, not of itemRecords.
        PacketSender.getInstance().sendMatrix((short)this.save.records.size(), GameState3.stateCode, this.data);
        // The listener runs before the game resumes.
        this.save.session.listener.run2();
        Game.resumeGame();
    }

    private static int lookup(int number) {
        switch (number) {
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
}

/*
 * Handles a board item in two stages. The first run marks the item dirty and sends its bonus with
 * the player's cursorRow2. Later runs find dirty already set and show the item's description at
 * its cell.
 */
package game.dorrara8;

public final class FlagTask implements Action {

    private final GameItem target;
    private Board owner;

    public FlagTask(final Board board, final GameItem gameItem) {
        this.owner = board;
        this.target = gameItem;
    }

    public final void run4() {
        if (!this.target.dirty) {
            final GameItem target = this.target;
            final int flag = 0x3ae ^ 0x3af;
            // flag is 1, so dirty becomes true, which routes every later run to the else branch.
            target.dirty = (flag != 0);
            PacketSender.getInstance().sendPosition(this.target.bonus, GameCanvas.display.player.cursorRow2);
        } else {
            // x is column times 18 minus scrollX, so cursor 7 with 5 columns gives 36 before
            // scrolling; describe receives false.
            Board.showInfo(this.owner, this.target.describe((0x240 ^ 0x240) != 0), (this.owner.cursor % this.owner.columns) * (0x65 ^ 0x77) - Board.scrollX, this.owner.rowY);
        }
    }

    private static int checkIndex(final int index) {
        switch (index) {
            case 1: {
                return 432 - 431;
            }
            case 2: {
                return 430 - 428;
            }
            case 3: {
                return 419 - 319 ^ 0x67;
            }
            case 4: {
                return 407 - 114 ^ 0x121;
            }
            case 5: {
                return 268 - 47 ^ 0xd8;
            }
            default: {
                return 0x149 ^ 0x149;
            }
        }
    }

}

/*
 * A Command2 that sends a byte-int-short packet built from an index reached through its owner
 * chain and the index given at construction, then refreshes the game.
 */
package game.dorrara2;

public final class RemoveTask implements Command2 {
    private RangeInputTask owner;
    private final int index;

    public RemoveTask(RangeInputTask owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void execute() {
        RangeInputTask task;
        ItemOpener opener;
        CommandBuilder builder;
        // Walks owner.owner.listHolder.owner; a negative index there makes execute a no-op,
        // skipping both the send and the refresh.
        if ((builder = (opener = (task = this.owner).owner).listHolder).owner.index < 0) {
            return;
        }

        RangeInputTask sameTask;
        ItemOpener sameOpener;
        CommandBuilder sameBuilder;
        // Walks the same chain again for the first value; the middle value evaluates to 0 and the
        // stored index goes last.
        PacketSender.getInstance().sendByteIntShort((sameBuilder = (sameOpener = (sameTask = this.owner).owner).listHolder).owner.index, 313 ^ 313, this.index);
        Game.refresh();
    }

    private static int pickNumber(int index) {
       switch (index) {
          case 1:
             return 546 - 361 ^ 0xb8;
          case 2:
             return 618 ^ 616;
          case 3:
             return 151 ^ 148;
          case 4:
             return 226 - 222;
          case 5:
             return 500 - 495;
          default:
             return 879 ^ 879;
       }
    }
 }

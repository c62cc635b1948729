/*
 * A Command2 that sends a byte-int-short packet made from the index reached through
 * unit.owner.target.host and the slot given at construction, then refreshes the game.
 */
package game.dorrara2;

public final class UnitTask implements Command2 {
    private SlotInputTask unit;
    private final int slot;

    public UnitTask(SlotInputTask unit, int slot) {
        this.unit = unit;
        this.slot = slot;
    }

    public final void execute() {
        SlotInputTask task;
        DialogAction2 action;
        ListCommands commands;
        // A negative host index makes execute do nothing, neither sending nor refreshing.
        if ((commands = (action = (task = this.unit).owner).target).host.index < 0) {
            return;
        }

        SlotInputTask sameTask;
        DialogAction2 sameAction;
        ListCommands sameCommands;
        // The middle value evaluates to 1, where RemoveTask sends 0 through the same call; the
        // stored slot goes last.
        PacketSender.getInstance().sendByteIntShort((sameCommands = (sameAction = (sameTask = this.unit).owner).target).host.index, 379 - 76 ^ 0x12e, this.slot);
        Game.refresh();
    }

    private static int pickSize(int index) {
       switch (index) {
          case 1:
             return 484 - 472 ^ 13;
          case 2:
             return 822 - 351 ^ 0x1d5;
          case 3:
             return 512 - 26 ^ 485;
          case 4:
             return 272 - 268;
          case 5:
             return 0x1e2 ^ 0x1e7;
          default:
             return 8 - 8;
       }
    }
 }

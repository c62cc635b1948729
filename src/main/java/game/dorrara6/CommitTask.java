/*
 * Action that, when run, sends the target record's code with the stored index and kind byte
 * through the packet sender, then refreshes the game; the context argument is not kept.
 */
package game.dorrara6;

public final class CommitTask implements Action {
    private final ItemRecord target;
    private final int index;
    private final byte kind;

    public CommitTask(ScheduleTaskAction context, ItemRecord target, int index, byte kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    public final void run2() {
        PacketSender.getInstance().sendConditionalByte(this.target.code, this.index, this.kind);
        Game.refresh();
    }

}

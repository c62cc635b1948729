package game.dorrara7;

public final class FlagToggleAction2 implements Command2 {
    private GameContext owner;
    private final ItemInfo5 flags;

    public FlagToggleAction2(GameContext owner, ItemInfo5 flags) {
        this.owner = owner;
        this.flags = flags;
    }

    public final void run3() {
        if (!this.flags.hasSockets) {
            this.flags.hasSockets = true;
            ServerSender.getInstance().sendCoordinates(this.flags.price, Game3.display.player.id);
        } else {
            // The popup x is the cursor's column times 18 minus the scroll offset; for example,
            // cursor 7 with 4 columns and scrollX 10 gives 3*18-10 = 44.
            GameContext.showPopup(this.owner, this.flags.describe(false), this.owner.cursor % this.owner.columns * 18 - GameContext.scrollX, this.owner.popupY);
        }

    }

    // Returns the value for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

}

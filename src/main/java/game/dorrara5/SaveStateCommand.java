/*
 * Closes the menu, then copies the target's cursorRow2 into the world's health and sends that same
 * value with a zero byte through the world's network object.
 */
package game.dorrara5;

// 记录当前目标编号并通过网络发送
public final class SaveStateCommand implements Action {
    private GameWorld owner;

    public SaveStateCommand(GameWorld world) {
        this.owner = world;
    }

    public final void execute() {
        Game.closeMenu();
        // health is written before the send, so it keeps the value even if sending throws.
        this.owner.health = this.owner.target.cursorRow2;
        this.owner.network.sendShortByteNoFlushE(this.owner.target.cursorRow2, (byte) 0);
    }

    private static int mapIndex(int i) {
        switch (i) {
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

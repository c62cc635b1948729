/*
 * Action that reports the player's cursorRow2 over the display's network link, then clears both
 * the player's loaded flag and the game-wide loaded reference; its constructor ignores the
 * ConnectAction3 argument.
 */
package game.dorrara5;

// 发送玩家编号并关闭当前菜单
public final class ExitCommand implements Action {

    public ExitCommand(ConnectAction3 action) {

    }

    public final void execute() {
        Game.display.network.sendConstShortB((int) Game.display.player.cursorRow2);
        Game.display.player.loaded = false;
        Game.loaded = null;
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

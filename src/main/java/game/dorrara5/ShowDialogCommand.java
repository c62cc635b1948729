/*
 * Action that sends the chosen item's level, followed by 0, -1 and 0, through the MessageSender
 * singleton and then closes the dialog; the ShowMenuAction3 constructor argument is ignored.
 */
package game.dorrara5;

// 发送物品请求并关闭对话框
public final class ShowDialogCommand implements Action {
    private final ItemInfo2 item;
    public ShowDialogCommand(ShowMenuAction3 action, ItemInfo2 item) {
        this.item = item;
    }

    public final void execute() {
        // 发送请求
        MessageSender.getInstance().sendIntsFlush(this.item.level, 0, -1, 0);

        // 关闭弹窗
        Game.closeDialog();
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

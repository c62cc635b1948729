/*
 * An Action bound to one PageGridView. execute calls show() on the screen that getScreen returns,
 * empties the owner's items, then passes null to clearTitle and clearScreen.
 */
package game.dorrara5;

/**
 * 重置/清空动作：供命令系统调用以重置界面
 */
public final class ResetAction3 implements Action {
    private PageGridView owner;

    public ResetAction3(PageGridView owner) {
        this.owner = owner;
    }

    public final void execute() {
        // getScreen runs first, so show() acts on the screen fetched before clearScreen receives
        // null.
        PageGridView.getScreen(this.owner).show();
        this.owner.items.removeAllElements();
        PageGridView.clearTitle(this.owner, (String) null);
        PageGridView.clearScreen(this.owner, (BaseScreen) null);
    }

    private static int idx(int value) {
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

/*
 * Running it refreshes the canvas and, when resized is off and the text editor has a pending key,
 * turns that key into a tap on the menu. It then copies typeB into sendLock, flips resized, calls
 * sizeChanged(0, 0) and clears repaintPending.
 */
package game.dorrara8;

public final class ScreenRefresh implements Action {
    private BaseCanvas menu;

    // Khởi tạo cho các tham số
    public ScreenRefresh(BaseCanvas menu) {
        this.menu = menu;
    }

    // Hàm thực thi tác vụ
    @Override
    public void run() {
        GameCanvas.refresh();
        // The check reads resized before it is flipped below. Moving it after the flip would
        // reverse the condition.
        if (!GameCanvas.resized && TextEditor.keyPending) {
            this.menu.tapPending = true;
            TextEditor.keyPending = false;
        }

        GameScreen2.sendLock = GameScreen2.typeB;
        GameCanvas.resized = GameCanvas.resized ? false : true;
        GameCanvas.canvas.sizeChanged(0, 0);
    	GameCanvas.repaintPending = false;
    }

    private static int indexOrZero(int i) {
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

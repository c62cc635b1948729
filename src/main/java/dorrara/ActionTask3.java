/*
 * Submits the entry editor's text through the owning screen's command sender, then tells the main
 * display that entry is finished.
 */
package dorrara;

public final class ActionTask3 implements Action {

    private GameScreen owner;
    private final TextEditor entry;

    public ActionTask3(GameScreen owner, TextEditor entry) {
        this.owner = owner;
        this.entry = entry;
    }

    public final void run5() {
        // The text goes out before the display's onEnter runs, so the display reacts only after
        // the command has been sent.
        this.owner.commandSender.submit(this.entry.getText());
        Game.display.onEnter();
    }


    /**
     * Returns codes 1 through 5 unchanged and 0 for any other code.
     */
    private static int selectCode(int code) {
        switch (code) {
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

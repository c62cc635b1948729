/*
 * An Action that refreshes the game, shows the shared session label's text beside the sprite
 * picked from an id array by a stored index, then shows the paged item view's bar.
 */
package game.dorrara3;

public final class ItemCommand implements Action {

    public ItemCommand(DataLoader owner, short[] is, int i) {
        this.owner = owner;
        ids = is;
        id = i;
    }

    public final void execute() {
        // Nothing happens while the label is empty; ids[id] throws if the stored index falls
        // outside the array.
        if (!Game2.session.label.getText().equals("")) {
            Game2.refresh();
            owner.screen.battleListener.showSpriteMessage(ids[id], Game2.session.label.getText());
            PagedItemView.getInstance().panel.bar.show();
        }
    }

    // returns the value itself for 1..5, otherwise 0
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

    private DataLoader owner;

    private final short ids[];

    private final int id;
}

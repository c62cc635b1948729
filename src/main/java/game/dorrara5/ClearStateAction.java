package game.dorrara5;

import java.util.Vector;

public final class ClearStateAction
    implements Action {

    public ClearStateAction(GameState3 state) {
        owner = state;
    }

    public final void perform() {
        if ( owner.closing ) {
            owner.closeDialog();
        } else {
            owner.pending.removeAllElements();
            owner.selectedItem = null;
            GameState3.items = owner.backdrop;
            owner.rebuild();
            Game.display.show();
            owner.queue.removeAllElements();
            GameState3.setNames( owner, (String[]) null );
            GameState3.setEntries( owner, (Vector) null);
            owner.pendingNames = null;
            GameState3.cache = null;
            owner.cursorIndex = 0;
            owner.pageNumber = 1;
            owner.visible = false;
        }
    }

    private GameState3 owner;
    private static int mapIndex(int i) {
        int mask;
        switch (i) {
            case 1:
                mask = 1;
                break;

            case 2:
                mask = 2;
                break;

            case 3:
                mask = 3;
                break;

            case 4:
                mask = 4;
                break;

            case 5:
                mask = 5;
                break;

            default:
                mask = 0;
                break;
        }
        return mask;
    }
}

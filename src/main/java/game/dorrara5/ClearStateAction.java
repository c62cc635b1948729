package game.dorrara5;

import java.util.Vector;

public final class ClearStateAction
    implements Action {

    public ClearStateAction(Board2 state) {
        owner = state;
    }

    public final void execute() {
        if ( owner.closing ) {
            owner.closeDialog();
        } else {
            owner.pending.removeAllElements();
            owner.selectedItem = null;
            Board2.items = owner.backdrop;
            owner.flush();
            Game.display.show();
            owner.queue.removeAllElements();
            Board2.setNames( owner, (String[]) null );
            Board2.setEntries( owner, (Vector) null);
            owner.pendingNames = null;
            Board2.cache = null;
            owner.cursorIndex = 0;
            owner.pageNumber = 1;
            owner.visible = false;
        }
    }

    private Board2 owner;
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

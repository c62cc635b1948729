/*
 * Adds the target's displayName2 to the shared list panel, selects that same entry and then
 * confirms it with onEnter. owner.target must be a SpriteActor, or the cast fails.
 */
package game.dorrara8;

public final class ShowDialogTask implements Action {

    private GameScreen2 owner;

    public ShowDialogTask(GameScreen2 owner) {
        this.owner = owner;
    }

    public final void run4() {
        ListPanel.getInstance().addItem("", ((SpriteActor) owner.target).displayName2);
        ListPanel.getInstance().selectItem(((SpriteActor) owner.target).displayName2);
        ListPanel.getInstance().onEnter();
    }

    /**
     * Maps 1 to 5 onto themselves and any other value to 0.
     */
    private static int lookupIndex(int i) {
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
        }
        return 0;
    }
}

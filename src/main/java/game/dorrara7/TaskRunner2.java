/*
 * Command tied to a GameContext: running it takes the EntityRef at the owner's targetIndex in
 * CharacterSprite.effectList and asks the display renderer to open its id with a zero byte.
 * targetIndex is read at run time, so it must be a valid index then.
 */
package game.dorrara7;

public final class TaskRunner2 implements Command2 {
    private GameContext owner;

    public TaskRunner2(GameContext p) {
        owner = p;
    }

    /** Opens the entry selected by the owner's target index. */
    public final void run3() {
        GameState.display.renderer.openById(
                ((EntityRef) CharacterSprite.effectList.elementAt(owner.targetIndex)).id,
                (byte) 0);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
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

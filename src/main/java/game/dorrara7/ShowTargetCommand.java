/*
 * Command that shows info for the owner world's current target by passing its cursorCol2 to the
 * renderer; the cast throws ClassCastException unless the target is a CharacterSprite.
 */
package game.dorrara7;

public final class ShowTargetCommand implements Command {
    private GameWorld owner;

    public ShowTargetCommand(GameWorld owner) {
        this.owner = owner;
    }

    public final void run3() {
        this.owner.renderer.showInfo(((CharacterSprite)this.owner.target).cursorCol2);
    }

    private static int mapKey(int i) {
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

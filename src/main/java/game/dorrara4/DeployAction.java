/*
 * Action that stores a map position and a slot number, then on execute asks the owning GameWorld's
 * mapRenderer to place that slot at the position and calls Game.refresh afterwards.
 */
package game.dorrara4;

public final class DeployAction implements Action {
    private final int posX;
    private final int posY;
    private final short slot;
    private GameWorld owner;

    public DeployAction(GameWorld owner, int posX, int posY, short slot) {
        this.owner = owner;
        this.posX = posX;
        this.posY = posY;
        this.slot = slot;
    }

    public final void execute() {
        // The short slot is widened to int, so its value, including any negative one, reaches
        // placeAt unchanged.
        owner.mapRenderer.placeAt(posX, posY, (int) slot);
        Game.refresh();
    }

    private static int indexToValue(int value) {
        switch (value) {
        case 1:
            return 439 - 30 ^ 0x198;
        case 2:
            return 522 - 520;
        case 3:
            return 760 - 757;
        case 4:
            return 0x151 ^ 0x155;
        case 5:
            return 0x208 ^ 0x20d;
        }
        return 676 - 256 ^ 0x1a4;
    }
}

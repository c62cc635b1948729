/*
 * Action holding a world and an image id; running it resolves the id to a string through
 * GameAssets.pickString and hands it, with the value 500, to GameWorld.setTargetImage for that
 * world's target.
 */
package game.dorrara7;

public final class ImageCommand implements Action {
    private GameWorld owner;
    private final int imageId;

    public ImageCommand(GameWorld gameWorld, int i) {
        this.owner = gameWorld;
        this.imageId = i;
    }

    public final void run3() {
        // owner.target is read when the action runs, not at construction, so the image goes to
        // whatever target the world holds at that moment.
        GameWorld.setTargetImage(this.owner.target, GameAssets.pickString(this.imageId), 500);
    }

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

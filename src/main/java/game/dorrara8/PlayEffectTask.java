/*
 * Looks up the menu item at the entry's selected index in listC and passes its id to the camera
 * request, with 0 as the second argument.
 */
package game.dorrara8;

public final class PlayEffectTask implements Action {

    private GameScreen3 entry;

    public PlayEffectTask(GameScreen3 entry) {
        this.entry = entry;
    }

    public final void run4() {
        GameCanvas.display.camera.request(((MenuItem) SpriteActor.listC.elementAt(entry.selectedIndex)).id, (byte) 0);
    }

    /**
     * Gives back 1 to 5 unchanged and 0 for anything else.
     */
    private static int lookupVolume(int i) {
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

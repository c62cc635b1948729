/*
 * Resumes play from a dialog by pointing MapScreen's send lock at its channel, making the display
 * active, putting the camera back in state 0, and closing the dialog.
 */
package game.dorrara6;

public final class ResumeGameCommand implements Action {
    
    private MapScreen game;

    public ResumeGameCommand(MapScreen game) {
        this.game = game;
    }

    public final void run2() {
        MapScreen.sendLock = MapScreen.channel;
        Game.display.active = true;
        game.camera.setState(0);
        Game.hideDialog();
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
        }
        return 0;
    }
}

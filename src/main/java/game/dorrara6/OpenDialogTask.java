/*
 * An Action that builds a GridMenuScreen, calls initLayout((byte) 5, false) on it, then switches
 * to it from the stored MapScreen.
 */
package game.dorrara6;

public final class OpenDialogTask implements Action {

    
    private MapScreen screen;

    public OpenDialogTask(MapScreen s) {
        this.screen = s;
    }
    
    public final void run2() {
        GridMenuScreen r = new GridMenuScreen();
        r.initLayout((byte) 5, false);
        r.onSwitchTo(screen);
    }




}

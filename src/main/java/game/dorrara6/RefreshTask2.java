/*
 * An Action that calls Game.refresh when run; the constructor ignores its argument.
 */
package game.dorrara6;

public final class RefreshTask2 implements Action {


    public RefreshTask2(LoadTask session) {
    }
    
    public final void run2() {
        Game.refresh();
    }




}

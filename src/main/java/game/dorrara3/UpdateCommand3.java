/*
 * Action that runs the board's update each time it is executed.
 */
package game.dorrara3;

public final class UpdateCommand3 implements Action {

    public UpdateCommand3(Board unit) {
        this.unit = unit;
    }

    private Board unit;

    public final void run() {
        unit.update();
    }
}

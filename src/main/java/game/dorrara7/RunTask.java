/*
 * Command that calls confirmAction() on the menu screen it was built with.
 */
package game.dorrara7;

public final class RunTask implements Command2 {
    private MenuScreen2 target;

    public RunTask(MenuScreen2 target) {
        super();
        this.target = target;
    }

    public final void run3() {
        this.target.confirmAction();
    }


    
}

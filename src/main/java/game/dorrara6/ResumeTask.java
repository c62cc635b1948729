/*
 * Action that closes a DetailMenuScreen's detail view, or otherwise applies its child.
 */
package game.dorrara6;

public final class ResumeTask implements Action {

    private DetailMenuScreen mainMenu;




    private static int case_(int key) {
        switch (key) {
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




    public ResumeTask(DetailMenuScreen mainMenu) {
        this.mainMenu = mainMenu;
    }




    public final void run2() {
        // Both checks must hold: while Game.paused is set, an open detail stays open and the child
        // is applied instead.
        if (DetailMenuScreen.isDetailOpen(mainMenu) && !Game.paused) {
            DetailMenuScreen.setDetailOpen(mainMenu, false);
            // Both command copies are made before scroll.apply is called.
            this.mainMenu.previousCommand = this.mainMenu.leftCommand;
            this.mainMenu.pendingCommand = this.mainMenu.lastCommand;
            this.mainMenu.scroll.apply();
        } else {
            this.mainMenu.child.apply();
        }
    }

}

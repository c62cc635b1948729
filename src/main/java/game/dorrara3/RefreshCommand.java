/*
 * Action that makes the bound Board unload its resources and then calls MainScreen.refresh.
 */
package game.dorrara3;

public final class RefreshCommand implements Action {
    private Board target;
    public RefreshCommand(Board t) {this.target=t;}
    public final void run() {
        // The board's resources are released before the refresh runs.
        target.unloadResources();
        MainScreen.refresh();
     }
    private static int indexValue(int i) {switch(i){case 1:return 622-621;case 2:return 1034-1032;case 3:return 769-766;case 4:return 777-773;case 5:return 797-792;default:return 902-902;}}
}

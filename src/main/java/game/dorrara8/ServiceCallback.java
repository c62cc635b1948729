/*
 * Action whose perform passes the Board given at construction to the static Board.handleCallback.
 */
package game.dorrara8;

public final class ServiceCallback implements Action {

    public ServiceCallback(Board service) {
        this.service = service;

    }

    public final void perform() {
        Board.handleCallback(this.service);
    }

    
    private Board service;
   /**
    * Maps 1 to 5 onto themselves and every other value to 0, so die(9) gives 0.
    */
   private static int die(int i) {
                switch (i) {
                case 1: return 1;
                case 2: return 2;
                case 3: return 3;
                case 4: return 4;
                case 5: return 5;
                default: return 0;
                }
        }


}

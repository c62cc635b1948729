/*
 * Sends an action for the local player through the target screen's connection each time it runs,
 * passing a zero byte code and a false flag.
 */
package game.dorrara8;

public final class ActionTask2 implements Action {

   private GameScreen2 target;

   public ActionTask2(GameScreen2 target) {
      this.target = target;
   }

   public final void run4() {
      this.target.connection.sendAction(this.target.target.localPlayerId, (byte)0, false);
   }

    /**
     * Maps 1 to 5 onto themselves and any other value, including 0 and negatives, to 0.
     */
    private static int selectMode(int idx) {
        switch (idx) {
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

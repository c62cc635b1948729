/*
 * Running it passes its owning GameState3 to the static GameState3.refresh.
 */
package game.dorrara6;

public final class RefreshAction14 implements Action {

   private GameState3 owner;


   public RefreshAction14(GameState3 owner) {
      this.owner = owner;
   }

   public final void run2() {
      GameState3.refresh(this.owner);
   }
}

package game.dorrara4;

// Action that shows the info dialog for the currently selected actor.
public final class ShowDialogAction implements Action {

   private GameWorld owner;

   public ShowDialogAction(GameWorld owner) {
      this.owner = owner;
   }

   public final void run() {
      // Show the selected actor's label in an action dialog
      MenuScreen.getInstance().addItem("", ((Actor)this.owner.selectedUnit).label);
      MenuScreen.getInstance().selectByName(((Actor)this.owner.selectedUnit).label);
      MenuScreen.getInstance().activate();
   }

}

/*
 * Holds a MenuOpenTask2 whose target scroll list supplies the value sent when execute runs.
 */
package game.dorrara5;

/**
 * Action that sends command 1 with the selected menu value, then restarts.
 */
public final class ByteSendTask implements Action {
   private MenuOpenTask2 target;

   public ByteSendTask(MenuOpenTask2 target) {
      this.target = target;
   }

   public final void execute() {
      MenuOpenTask2 current;
      // The selection from ScrollList.getSelected is cast to byte, so only its low 8 bits are
      // sent; the dialog closes afterwards.
      Game.display.network.sendOptionalBytePair((byte) (842 - 841), (byte) ScrollList.getSelected((current = this.target).target));
      Game.closeDialog();
   }
private static int caseValue (int i) {
switch(i){
case 1: return(44 ^ 45);
case 2: return(825 ^ 827);
case 3: return(456 - 453);
case 4: return(959 ^ 955);
case 5: return(657 - 652);
default: return(761 - 373 ^ 388);
}
}
}

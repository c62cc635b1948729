/*
 * Advances the chat menu's limit, wrapping it to 0 once it exceeds background, then clears level3,
 * opens the dialog, places a sprite at (126, 90) and resets battle state on the task's menu.
 */
package game.dorrara2;

public final class TimerCommand implements Command2 {
   private ChatMenuTask task;

   public TimerCommand(ChatMenuTask task) {
      this.task = task;
   }

   public void execute() {
      this.task.menu.limit += 1;
      // The wrap fires only after limit passes background: with background 3, limit starting at 0
      // goes 1, 2, 3, 0.
      if(this.task.menu.limit > this.task.menu.background) {
         this.task.menu.limit = 0;
      }

      this.task.menu.level3 = 0;
      this.task.menu.openDialog();
      this.task.menu.addSpriteAt(126, 90, 7, this.task.menu.cameraX2, 18, 18);
      this.task.menu.resetBattleState();
   }

    private static int pickValue(int key)
    {
        switch(key)
        {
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
}

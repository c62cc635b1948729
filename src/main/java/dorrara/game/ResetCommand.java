/*
 * Menu action with two outcomes. If the owner is enabled, it calls owner.reset. Otherwise it
 * clears the owner's bullets, items, names, labels and icon, restores ActorSprite2.worldIndex from
 * lastX, and returns the owner to page 0 in mode 1 with detailed off.
 */
package dorrara.game;

import java.util.Vector;

public final class ResetCommand implements MenuAction {
   private ActorSprite2 owner;

   public ResetCommand(ActorSprite2 owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(this.owner.enabled) {
         this.owner.reset();
      } else {
         this.owner.bullets.removeAllElements();
         this.owner.items2 = null;
         // worldIndex is assigned before handleAction and the display refresh run, so anything
         // they read from it already sees lastX.
         ActorSprite2.worldIndex = this.owner.lastX;
         this.owner.handleAction();
         Game.display.refresh();
         this.owner.items.removeAllElements();
         ActorSprite2.clearNames(this.owner, (String[])null);
         ActorSprite2.clearLabels(this.owner, (Vector)null);
         this.owner.icon = null;
         ActorSprite2.activeScreen = null;
         this.owner.pageIndex = 960 - 960;
         // 0x25 ^ 0x24 is 1, and (192 - 127 ^ 65) is 0, so detailed becomes false.
         this.owner.mode = 0x25 ^ 0x24;
         this.owner.detailed = (192 - 127 ^ 65) != 0;
      }
   }

   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 0;
      case 1:
         return 524 - 470 ^ 55;
      case 2:
         return 2;
      case 3:
         return 0x5e ^ 0x5d;
      case 4:
         return 541 - 415 ^ 122;
      case 5:
         return 0x1c5 ^ 0x1c0;
      }
   }
}

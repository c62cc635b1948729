/*
 * Action that forwards to MenuScreen6.handleAltKeys for its owner, guarded by the shared
 * mediaStore state.
 */
package game.dorrara6;

public final class RefreshAction4 implements Action {
   private MenuScreen6 owner;

   public RefreshAction4(MenuScreen6 owner) {
      this.owner = owner;
   }

   public final void run2() {
      // Runs only when a mediaStore exists and either facing is not -1 or cursorIndex is 0 or
      // more.
      if(MenuScreen6.mediaStore != null && (MenuScreen6.mediaStore.facing != 805 - 806 || MenuScreen6.mediaStore.cursorIndex > (190 - 416 ^ 225))) {
         MenuScreen6.handleAltKeys(this.owner);
      }
   }

   private static int pick(int value) {
      switch(value) {
      case 1:
         return 0x222 ^ 0x223;
      case 2:
         return 719 - 401 ^ 0x13c;
      case 3:
         return 894 - 482 ^ 0x19f;
      case 4:
         return 0x7f ^ 0x7b;
      case 5:
         return 648 - 643;
      default:
         return 243 - 24 ^ 0xdb;
      }
   }
}

/*
 * An action that, when run, sends an action command with code 3 for the held sprite's character id
 * through the refresher owner's command sender, and then closes the open dialog.
 */
package dorrara;

public final class DisconnectAction
   implements Action
{
   private MenuRefresher connection;
   private final CountdownSprite player;
   
   public DisconnectAction(MenuRefresher refresher, CountdownSprite sprite)
   {
      connection = refresher;
      player = sprite;
   }
   
   public final void run5()
   {
      (connection.owner.commandSender).sendAction((byte) 3, (byte)player.charId);
      Game.closeDialog();
   }
   
   private static int choiceCode( int code )
   {
      switch( code )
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
         default:
            return 0;
      }
   }
}

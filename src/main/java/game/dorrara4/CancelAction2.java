/*
 * An action that, when executed, switches the game world's map renderer to mode 0 and clears
 * Game.loaded.
 */
package game.dorrara4;

public final class CancelAction2 implements Action
{

   public CancelAction2(GameWorld gameworld)
   {
       controller = gameworld;
   }

   public final void execute()
   {
       controller.mapRenderer.setMode((byte)0);
       Game.loaded = null;
   }

   /**
    * Returns its argument for 1 through 5 and 0 for anything else.
    */
   private static int mapIndex(int i)
   {
       switch(i)
       {
       case 1: // '\001'
           return 1;

       case 2: // '\002'
           return 2;

       case 3: // '\003'
           return 3;

       case 4: // '\004'
           return 4;

       case 5: // '\005'
           return 5;
       }
       return 0;
   }

   private GameWorld controller;
}

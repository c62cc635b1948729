/*
 * Holds a menu entry's label, kind and flags; the id argument is not stored.
 */
package game.dorrara4;

public final class MenuItem4
{
   public byte kind = 0;
   public byte flags = 0;
   public String label = "";

   public MenuItem4(short id, String label, byte kind, byte flags)
   {
      super();
      this.label = label;
      this.flags = flags;
      this.kind = kind;
   }

   /**
    * Returns 1 through 5 unchanged and 0 otherwise.
    */
   private static int mapCode(int c)
   {
      switch (c)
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

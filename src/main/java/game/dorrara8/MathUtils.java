/*
 * Integer trigonometry in whole degrees, with results scaled by 1024, read from lookup tables that
 * the static initializer fills. sin and cos fold an angle into the 0..90 tables, and atan2
 * searches the tangent table and then picks the quadrant. Alongside sit an integer distance found
 * by Newton's method, a box proximity test, an in-place quicksort of actor Vectors by sort key, a
 * string splitter and a four-way direction code.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class MathUtils
{
   // sin(angle) * 1024 for angle 0..90
   private static short[] sinTable;
   private static short[] cosTable;
   // tan(angle) * 1024 for angle 0..90
   private static int[]   atanTable;
   private static String[] strings;
   
   static
   {
      Static.regClass(34);
      cinitclone();
   }
   
   public static void cinitclone()
   {
      strings = new String[13];
      decodeStrings("", 5545, strings, 0);
      "".toCharArray()[11] ^= 0xe90;
      int filler = 0x2f4515de;
      // The 91 entries cover 0..90 inclusive, because the fourth-quadrant branch of sin reads
      // index 90 (360 - 270).
      sinTable = new short[]{0, 18, 36, 54, 71, 89, 107, 125, 143, 160,
         178, 195, 213, 230, 248, 265, 282, 299, 316, 333,
         350, 367, 384, 400, 416, 433, 449, 465, 481, 496,
         512, 527, 543, 558, 573, 587, 602, 616, 630, 644,
         658, 672, 685, 698, 711, 724, 737, 749, 761, 773,
         784, 796, 807, 818, 828, 839, 849, 859, 868, 878,
         887, 896, 904, 912, 920, 928, 935, 943, 949, 956,
         962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
         1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024,
         1024};
      
      cosTable = new short[91];
      atanTable = new int[91];
      for (int i = 0; i <= 90; i++)
      {
         // Tangent is (sin << 10) / cos, so 45 degrees gives (724 << 10) / 724 = 1024. At 90
         // degrees cos is 0, so Integer.MAX_VALUE is stored, which also makes the atan2 search
         // stop by index 90.
         cosTable[i] = sinTable[90 - i];
         if (cosTable[i] == 0)
            atanTable[i] = 2147483647;
         else
            atanTable[i] = (sinTable[i] << 10) / cosTable[i];
      }
      
      String[][] groups = new String[2][];
      groups[0] = new String[]{strings[0], strings[1], strings[2], strings[3],
         strings[4], strings[5], strings[6]};
      groups[1] = new String[]{strings[7], strings[8], strings[9], strings[10],
         strings[10], strings[11], strings[12]};
   }
   
   public static final int sin(int angle)
   {
      int t;
      // Only 0..360 is valid; any other angle indexes outside the table and throws. For example
      // sin(200) = -sinTable[20] = -350.
      if (angle >= 0 && angle < 90)
         t = sinTable[angle];   // 1st quadrant
      else if (angle >= 90 && angle < 90 * 2)
         t = sinTable[90 * 2 - angle]; // 2nd quadrant
      else if (angle >= 90*2 && angle < 90 * 3)
         t = -sinTable[angle - 90 * 2];   // 3rd quadrant
      else
         t = -sinTable[90 * 4 - angle]; // 4th quadrant
      return t;
   }
   
   public static final int cos(int angle)
   {
      int t;
      // Same folding as sin but with cosine signs, e.g. cos(120) = -cosTable[60] = -512.
      if (angle >= 0 && angle < 90)
         t = cosTable[angle];   // 1st quadrant
      else if (angle >= 90 && angle < 90 * 2)
         t = -cosTable[90 * 2 - angle];   // 2nd quadrant
      else if (angle >= 90*2 && angle < 90 * 3)
         t = -cosTable[angle - 90 * 2];   // 3rd quadrant
      else
         t = cosTable[90 * 4 - angle]; // 4th quadrant
      return t;
   }
   
   // angle in degrees (0..360) of the vector (x, y)
   public static final int atan2(int x, int y)
   {
      int ret;
      int tx;
      if (x != 0)
      {
         int i;
         int temp = (tx = Math.abs((y << 10) / x));
         int j;
         // Finds the first degree whose tangent reaches |y/x| * 1024, which rounds up. For x =
         // -10, y = 10, temp is 1024, j stops at 45, and the second-quadrant rule below gives 135.
         for (j = 0; j <= 90; j++)
            if (atanTable[j] >= temp)
               break;
         i = j > 90 ? 0 : j;
         
         if (y >= 0 && x < 0)
            i = 90 * 2 - i;
         if (y < 0 && x < 0)
            i = 90 * 2 + i;
         if (y < 0 && x >= 0)
            i = 90 * 4 - i;
         ret = i;
      }
      else
         ret = y > 0 ? 90 : 90 * 3;
      return ret;
   }
   
   public static final int normalize(int value)
   {
      int angle = value;
      // Corrects by at most one turn each way, so only -360..719 land in 0..359: 400 gives 40 and
      // -30 gives 330.
      if (angle >= 90 * 4)
         angle -= 360;
      if (angle < 0)
         angle += 90 * 4;
      return angle;
   }
   
   public static int approxDistance(int x1, int y1, int x2, int y2)
   {
      int prevDist;
      // Large coordinate differences overflow the squared sum; a result that wraps negative
      // returns 0 here.
      int sqDist = (x1 - x2) * (x1 - x2) + (y1 - y2)*(y1 - y2);
      
      if (sqDist <= 0)
         return 0;
      
      // integer square root by Newton's method
      int dist = (sqDist + 1) / 2;

      // Stops once successive estimates differ by at most 1. For (0,0) to (3,4), 25 gives
      // estimates 13, 7, 5, 5 and returns 5.
      do
      {
         prevDist = dist;
         dist = (dist + sqDist / dist) / 2;
      } while (Math.abs(prevDist - dist) > 1);
      
      return dist;
   }
   
   public static boolean isNear(Actor2 one, Actor2 other)
   {
      // This is a square box test, not a circle: each axis difference must be strictly below half
      // the viewport size plus 100.
      if (Math.abs(one.idX - other.idX) < Viewport.size / 2 + 100
         && Math.abs(one.idY - other.idY) < Viewport.size / 2 + 100)
         return true;
      return false;
   }
   
   public static void sort(Vector elements)
   {
      // Sorts ascending by getSortKey. An empty vector gives right = -1, so quickSort returns at
      // once.
      quickSort(elements, 0, elements.size() - 1);
   }
   
   private static void quickSort(Vector elements, int left, int right)
   {
      if(right - left <= 0)
         return;
      else
      try{
         Actor2 pivot = ((Actor2) elements.elementAt(right));
         int partition = partition(elements, left, right, pivot.getSortKey());
         quickSort(elements, left, partition - 1);
         quickSort(elements, partition + 1, right);
      }
      catch(Exception ex){
      
      }
   }
   
   private static int partition(Vector elements, int left, int right, int pivot)
   {
      // The left scan needs no bound because it halts at the pivot sitting at right, whose key is
      // not below itself.
      int leftPointer = left - 1;
      int rightPointer = right;
      
      try{
      while(true)
      {
         // move right past keys smaller than the pivot
         while(((Actor2)elements.elementAt(++leftPointer)).getSortKey() < pivot);
         // move left past keys larger than the pivot
         while (rightPointer > 0 && ((Actor2)elements.elementAt(--rightPointer)).getSortKey() > pivot);
         
         // neu truot qua nhung phan tu da kiem tra
         if (leftPointer >= rightPointer)
         {
            // When the pointers cross, leftPointer holds the first key not below the pivot, so
            // swapping it with right puts the pivot in its final place.
            swap(elements, leftPointer, right);   // put the pivot in place
            return leftPointer;
         }
         else
            swap(elements, leftPointer, rightPointer);
      }
      }
      catch(Exception ex){
      
      }
      
      return leftPointer;
   }
   
   private static void swap(Vector elements, int dest, int source) 
   {
      Object temp = elements.elementAt(source); 
      // Equal keys are not exchanged, since swapping them would not change the order.
      if(((Actor2)elements.elementAt(source)).getSortKey() != ((Actor2)elements.elementAt(dest)).getSortKey())
      {
         elements.setElementAt(elements.elementAt(dest), source); 
         elements.setElementAt(temp, dest); 
      }
   }
   
   public static int abs(int x)
   {
      return x > 0 ? x : -x;
   }
   // direction code (0..3) pointing from 'from' towards 'to'
   public static short directionBetween(Actor2 from, Actor2 to)
   {
      try{
      // The larger axis difference wins and ties go horizontal: 2 if the target is to the left,
      // else 3; 0 if the target has the greater y, else 1. From (0,0) to (5,2) gives 3, and any
      // thrown exception yields 0.
      if(abs(from.idX - to.idX) >= abs(from.idY - to.idY))
      {
         if (to.idX < from.idX)
            return 2;
         return 3;
      }
      else
      {
         if (to.idY > from.idY)
            return 0;
         return 1;
      }
      }
      catch(Exception e){
    return 0;
    }
   }
   

public static String[] split(String original, String separator) {
        Vector nodes = new Vector();
        int index = original.indexOf(separator);
        // Adjacent separators give empty strings, and the tail is always added, so "a,,b" split on
        // "," gives a, an empty string and b.
        while(index>=0) {
            nodes.addElement( original.substring( 0, index ) );
            original = original.substring(index+separator.length());
            index = original.indexOf(separator);
        }
        nodes.addElement( original );
        String[] result = new String[ nodes.size() ];
        if( nodes.size()>0 ) {
            for(int loop = 0; loop < nodes.size(); loop++)  {
                result[loop] = (String)nodes.elementAt( loop );
                }
            }
        return result;
     }
   
   public static int combineIndex(int x, int y, int i, int j)
   {
      // The arguments are regrouped so that x is passed with i, and then y with j.
      return Resources.manhattanDistance(x, i, y, j);
   }
   
   private static int mapCode(int id)
   {
      switch (id)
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
   
   // decodes length-prefixed strings into dst starting at off
   private static void decodeStrings(String encoded, int tt, String[] dst, int off)
{
   char []dc = encoded.toCharArray();
   // Each char is XORed with one of seven constants chosen by its index mod 7, each mixed with tt.
   for(int i = 0; i < dc.length; ++i) {
      switch (i % 7) {
         case 0: dc[i] ^= 0xe9d8  ^ tt; break;
         case 1: dc[i] ^= 0x26dd  ^ tt; break;
         case 2: dc[i] ^= 0xdd1f  ^ tt; break;
         case 3: dc[i] ^= 0xa474  ^ tt; break;
         case 4: dc[i] ^= 0xc8b7  ^ tt; break;
         case 5: dc[i] ^= 0x542f  ^ tt; break;
         default: dc[i] ^= 0x6280 ^ tt; break;
      }
   }
   // The decoded chars are then read as records: one length char followed by that many chars,
   // interned into consecutive dst slots from off.
   for (int i = 0, off2 = off; i < dc.length;) {
      int len = (int)dc[i++];
      dst[off2++] = new String(dc, i, len).intern();
      i += len;
   }
}
   
   public static void clears()
   {
   }
   
}

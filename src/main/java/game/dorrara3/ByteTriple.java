/*
 * Plain holder for three byte arrays kept in public fields, with no copying or checks; each field
 * stays null until assigned.
 */
package game.dorrara3;

// 三个字节数组的容器
public final class ByteTriple
{
   public byte[] first;
   public byte[] second;
   public byte[] third;
   // 1~5 原样返回，其余返回 0
   private static int byteStateFor(int stage)
   {
      // Identity for stages 1 to 5; every other stage gives 0.
      switch (stage)
         {
            case 1:
               return 53 - 52;
            case 2:
               return 730 - 728;
            case 3:
               return 38 - 35;
            case 4:
               return 497 - 493;
            case 5:
               return 291 - 286;
            default:
               return 0;
         }
   }
}

/*
 * Opens the shared Game2.popup as an input prompt, taking its text from a one-entry string table
 * decoded at class load. A SendTextAction2 built from this action serves as the popup's callback.
 * The action then records that popup as Game2.activePopup, which ClearMenuAction later clears. The
 * constructor does not keep its owner argument.
 */
package game.dorrara3;

import d.Static;

// 弹出输入弹窗并设为当前活动弹窗
public final class OpenMenuAction implements Action
{
   static
   {
      Static.regClass(160);
      cinitclone();
   }
   
   public OpenMenuAction(ListOwner owner)
   {
   }
   
   public void perform()
   {
      // The fourth argument evaluates to 100 (932 - 832), and the other two extra arguments are 0
      // and true.
      Game2.popup.start(strings[ 0], new SendTextAction2(this), 0, 932 - 832, true);
      // This is set after start, so activePopup points only at a popup that has been started.
      Game2.activePopup = Game2.popup;
   }
   
   // 1~5 原样返回，其余返回 0
   private static int menuStateFor(int stage)
   {
      // Stages 1 to 5 map to themselves and anything else gives 0.
      switch (stage)
         {
            case 1:
               return 1;
            case 2:
               return 307 - 305;
            case 3:
               return 3;
            case 4:
               return 744 - 740;
            case 5:
               return 5;
            default:
               return 182 - 182;
         }
   }
   
   // 按位置轮换的异或密钥解出字符串表：每段首字符为长度，后跟内容
   private static void decodeStrings(String data, int key, String[] out, int start)
   {
      // Masks repeat every seven positions, and each one is combined with the key before it is
      // applied.
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++)
         {
            int mask;
            switch (pos % 7)
               {
                  case 0:
                     mask = 40266;
                     break;
                  case 1:
                     mask = 43376;
                     break;
                  case 2:
                     mask = 4353;
                     break;
                  case 3:
                     mask = 52033;
                     break;
                  case 4:
                     mask = 8361;
                     break;
                  case 5:
                     mask = 44354;
                     break;
                  default:
                     mask = 7692;
                     break;
               }
            chars[pos] ^= key ^ mask;
         }
      // Walks the length-prefixed records, storing each interned string at the next slot from
      // start.
      int pos = 0;
      int index = start;
      while (pos < chars.length)
         {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
         }
   }
   
   public static void cinitclone()
   {
      // One slot, holding the popup prompt.
      strings = new String[1];
      decodeStrings("", 53534, strings, 0);
      "".toCharArray()[9] ^= 15126;
      int packed = 27682 << 16 | 7037;
   }
   
   public static void clears()
   {
   }
   private static String[] strings;
}

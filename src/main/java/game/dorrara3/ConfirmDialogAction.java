/*
 * Asks the player to confirm an item. perform builds a prompt from the item's template id and gold
 * amount, placed between three fixed text pieces. It then hands that prompt to Game2.showPrompt
 * along with a SelectElementCommand that wraps this action. The pieces come from a static string
 * table filled by decodeStrings in the static initializer, so the table is set before any perform
 * reads it.
 */
package game.dorrara3;

import d.Static;

// 确认弹窗动作（用物品信息拼出提示文本，回调交给 SelectElementCommand）
public final class ConfirmDialogAction implements Action
{
   public final ActionTarget target;
   private final ItemEntry  item;
   
   /**
    * Runs once when the class loads: it registers id 159 with Static, then fills the string table.
    */
   static
   {
      Static.regClass(159);
      cinitclone();
   }
   
   public ConfirmDialogAction(ActionTarget target, ItemEntry item)
   {
      this.target  = target;
      this.item = item;
   }
   
   public void perform()
   {
      // The prompt reads piece 0, the template item id, piece 1, the gold amount, then piece 2.
      // The item and its template must be non-null or this throws.
      Game2.showPrompt(new StringBuffer(strings[ 0])
                                  .append(item.getTemplate().itemId)
                                  .append(strings[ 1])
                                  .append(item.goldAmount)
                                  .append(strings[ 2])
                                  .toString(), new SelectElementCommand(this));
   }
   
   // 1~5 原样返回，其余返回 0
   private static int dialogStateFor(int stage)
   {
      // Stages 1 to 5 map to themselves; the default evaluates 292 - 292 and gives 0.
      switch (stage)
         {
            case 1:
               return 931 - 930;
            case 2:
               return 76 - 74;
            case 3:
               return 3;
            case 4:
               return 4;
            case 5:
               return 104 - 99;
            default:
               return 292 - 292;
         }
   }
   
   // 按位置轮换的异或密钥解出字符串表：每段首字符为长度，后跟内容
   private static void decodeStrings(String data, int key, String[] out, int start)
   {
      // Each char is XORed with the key and with a mask chosen by position mod 7. For example,
      // position 8 uses the same mask as position 1.
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++)
         {
            int mask;
            switch (pos % 7)
               {
                  case 0:
                     mask = 13349;
                     break;
                  case 1:
                     mask = 49570;
                     break;
                  case 2:
                     mask = 60166;
                     break;
                  case 3:
                     mask = 52292;
                     break;
                  case 4:
                     mask = 22878;
                     break;
                  case 5:
                     mask = 43310;
                     break;
                  default:
                     mask = 28515;
                     break;
               }
            chars[pos] ^= key ^ mask;
         }
      // The decoded text is a run of records, each a length char followed by that many chars. Each
      // record is interned into out, starting at slot start; a length running past the end throws.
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
      // Three slots, one for each fixed piece of the prompt.
      strings = new String[3];
      decodeStrings("", 14341, strings, 0);
      "".toCharArray()[9] ^= 10849;
      int packed = 29355 << 16 | 12758;
   }
   
   public static void clears()
   {
   }
   private static String[] strings;
}

/*
 * Shows a fixed prompt and passes an ActionCommand3 built from this action and the stored item,
 * index and level. The prompt text is the single entry of a static table decoded when the class
 * loads. The constructor takes a GameState3 but stores only the other three values, which are
 * final.
 */
package game.dorrara3;

import d.Static;

// 消息展示动作（弹出确认弹窗并绑定 ActionCommand3）
public final class ShowMessageAction3 implements Action
{
   private final ItemRecord item;
   private final byte level;
   private final int index;
   
   static
   {
      Static.regClass(161);
      cinitclone();
   }
   
   public ShowMessageAction3(GameState3 state, ItemRecord item, int index, byte level)
   {
      this.item  = item;
      this.index = index;
      this.level = level;
   }
   
   public void perform()
   {
      // A new command is created on every perform, so each prompt gets its own callback.
      Game2.showPrompt(strings[ 0], new ActionCommand3(this, item, index, level));
   }
   
   // 1~5 原样返回，其余返回 0
   private static int startStateFor(int stage)
   {
      // Identity for stages 1 to 5; the default 32 / 100 is integer division and yields 0.
      switch (stage)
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
               return 32 / 100;
         }
   }
   
   // 按位置轮换的异或密钥解出字符串表：每段首字符为长度，后跟内容
   private static void decodeStrings(String data, int key, String[] out, int start)
   {
      // For example, position 9 uses the case 2 mask, since 9 mod 7 is 2.
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++)
         {
            int mask;
            switch (pos % 7)
               {
                  case 0:
                     mask = 44628;
                     break;
                  case 1:
                     mask = 12418;
                     break;
                  case 2:
                     mask = 3868;
                     break;
                  case 3:
                     mask = 49474;
                     break;
                  case 4:
                     mask = 44236;
                     break;
                  case 5:
                     mask = 10316;
                     break;
                  default:
                     mask = 32794;
                     break;
               }
            chars[pos] ^= key ^ mask;
         }
      // The first char of each record gives its length, and records fill out from start onward.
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
      // One slot, holding the prompt.
      strings = new String[1];
      decodeStrings("", 10902, strings, 0);
      "".toCharArray()[18] ^= 11312;
      int packed = 5213 << 16 | 3130;
   }
   
   public static void clears()
   {
   }
   private static String[] strings;
}

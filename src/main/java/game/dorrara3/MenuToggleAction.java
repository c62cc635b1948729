/*
 * Flips the global Actor.paused flag from a menu. perform shows the display, sends an empty packet
 * without flushing, and shows a message chosen by the flag's value before the flip. It then flips
 * the flag and has the menu rebuild its labels. The two messages live in a static table decoded
 * when the class loads.
 */
package game.dorrara3;

import d.Static;

// 菜单开关切换动作（发送数据包、按切换前的状态给出提示、切换 Actor.paused 并刷新菜单）
public final class MenuToggleAction implements Action
{
   private ScrollMenu menu;
   
   static
   {
      Static.regClass(158);
      cinitclone();
   }
   
   public MenuToggleAction(ScrollMenu menu)
   {
      this.menu = menu;
   }
   
   public void perform()
   {
      Game2.display.show();
      PacketSender2.getInstance().sendEmptyNoFlush();
      // String 0 is shown when paused was true before this call, and string 1 when it was false;
      // the choice must come before the flip.
      Game2.showMessage(Actor.paused ? strings[ 0] : strings[ 1]);
      Actor.paused = !Actor.paused;
      // Labels are rebuilt after the flip so the menu reflects the new value.
      menu.initLabels();
   }
   
   // 1~5 原样返回，其余返回 0
   private static int menuStateFor(int stage)
   {
      // Identity for stages 1 to 5, and 0 otherwise.
      switch (stage)
         {
            case 1:
               return 999 - 998;
            case 2:
               return 426 - 424;
            case 3:
               return 3;
            case 4:
               return 4;
            case 5:
               return 311 - 306;
            default:
               return 38 - 38;
         }
   }
   
   // 按位置轮换的异或密钥解出字符串表：每段首字符为长度，后跟内容
   private static void decodeStrings(String data, int key, String[] out, int start)
   {
      // Same record format as the other actions, but with this class's own masks and key.
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++)
         {
            int mask;
            switch (pos % 7)
               {
                  case 0:
                     mask = 13829;
                     break;
                  case 1:
                     mask = 41641;
                     break;
                  case 2:
                     mask = 57298;
                     break;
                  case 3:
                     mask = 7539;
                     break;
                  case 4:
                     mask = 43196;
                     break;
                  case 5:
                     mask = 5533;
                     break;
                  default:
                     mask = 26017;
                     break;
               }
            // Both the key and the positional mask are applied to every char, cycling through the
            // seven masks.
            chars[pos] ^= key ^ mask;
         }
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
      // Two slots, one message for each state of the flag.
      strings = new String[2];
      decodeStrings("", 62517, strings, 0);
      "".toCharArray()[11] ^= 31200;
      int packed = 9289 << 16 | 27359;
   }
   
   public static void clears()
   {
   }
   private static String[] strings;
}

/*
 * Handles a click on a board slot. It refreshes the selection and stops if the board is locked.
 * Otherwise it takes the candidate at the board's index and looks up a SlotData matching its hp.
 * If nothing matches and the player is full, a tooltip is shown at the slot. In every other case a
 * confirm dialog opens with a PurchaseAction2 built from the candidate and the matched count.
 */
package dorrara;

import unnamed.Static;

public final class TileClickAction
   implements Action
{
   public final Board2 map;
   
   static
   {
      Static.regClass(271);
      cinitclone();
   }
   
   public TileClickAction(Board2 board)
   {
      map = board;
   }
   
   public final void run5()
   {
      map.refreshSelection();
      if (Board2.isLocked(map)) return;
      
      // map.mapWidth serves here as the index into the display's candidates, and it is also the
      // slot index for the tooltip position below.
      CharacterStats candidate = (CharacterStats)Game.display.candidates.elementAt(map.mapWidth);
      SlotData targetNode = null;
      int found = 0;
      int index = 0;
      // A SlotData matching the candidate's hp supplies its count as the index passed to
      // PurchaseAction2, and lets the dialog open even when the player is full.
      if ((targetNode = SlotData.findByA(candidate.hp))!=null)
      {
          index = targetNode.count;
          found = 1;
      }
      if (found == 0 && Game.display.player.isFull())
      {
         // Cells are 18 px square with map.engine cells per row. Index 7 with engine 5 gives x =
         // 2*18 = 36 and y = 1*18 = 18.
         Board2.showTooltip( map, strings[0], map.mapWidth % map.engine * 18, map.mapWidth / map.engine * 18); return;
      }
      
      Game.confirmDialog.show( strings[1], new PurchaseAction2( this, GameResources.randomStringFrom(candidate.hp), candidate, index), 1, 4, true);
      // activeDialog is set after show, so the confirm dialog, already given its action, becomes
      // the active one.
      Game.activeDialog = Game.confirmDialog;
   }
   
   private static int mapIndex( int code )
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
   
   /**
    * Two entries: 0 is the tooltip text and 1 is the confirm dialog's text.
    */
   private static String[] strings;
   // Each decoded entry is a length char followed by that many chars.
   private static void decodeStrings( String lenStr, int key, String[] targetArray, int offset )
   {
      // Each char is XORed with key and one of seven constants, chosen by its position mod 7.
      char[] lenChars = lenStr.toCharArray();
      for( int i = 0; i < lenChars.length; i++)
         switch( i % 7 )
         {
            case 0:
            {
               lenChars[ i] ^= 2867 ^ key;
               break;
            }
            
            
            case 1:
            {
               lenChars[ i] ^= 21798 ^ key;
               break;
            }
            
            
            case 2:
            {
               lenChars[ i] ^= 13131 ^ key;
               break;
            }
            
            
            case 3:
            {
               lenChars[ i] ^= 20497 ^ key;
               break;
            }
            
            
            case 4:
            {
               lenChars[ i] ^= 59731 ^ key;
               break;
            }
            
            
            case 5:
            {
               lenChars[ i] ^= 54624 ^ key;
               break;
            }
            
            
            default:
            {
               lenChars[ i] ^= 60810 ^ key;
               break;
            }
            
         }    
      int lastPos = 0;
      int stringIndex = offset;
      while( lastPos < lenChars.length)
      {
         // The first char of each entry gives its length, so a value of 4 takes the next four
         // chars and moves lastPos past them.
         char stringLen = lenChars[ lastPos++];
         targetArray[ stringIndex++] = new String( lenChars, lastPos, (int) stringLen).intern();
         lastPos += (int) stringLen;
      }
   }
   
   
   public static void cinitclone()
   {
      decodeStrings( "",
                             49738,
                             strings = new String[ 2],
                             0
                           );
      "".toCharArray()[ 22] ^= 30345;
      int vary = 0x533E << 16 | 26539;
   }
   
   public static void clears() {} }

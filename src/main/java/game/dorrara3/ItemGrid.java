/*
 * An on-screen touch keypad drawn in a strip cut from the bottom of the game view. It has a
 * two-row main grid and a three-row alternate grid, and the alternate grid replaces the main one
 * while the static active flag is set. Each frame, update reads Game2's pointer state, turns a
 * touch into a cell index, forwards key codes to Game2.label and clears the touch flags it used.
 * paint draws whichever grid is current, and both grids share the strip size and the selected
 * cell. The static initializer fills the shared string table before any instance reads it.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class ItemGrid {
   /**
    * Static, so it applies to every grid: a short tap on the mode key sets it, and the alternate
    * grid's control switch clears it.
    */
   public static boolean active;
   /**
    * The cell under the finger, or -1 when nothing is pressed; paint draws it highlighted.
    */
   private int selected=-1;
   private int top;
   private int width;
   private int height;
   private int cols;
   private int rows;
   private int rowHeight;
   private int colWidth;
   /**
    * When the mode key was pressed, in hundredths of a second (currentTimeMillis()/10).
    */
   private long pressTime;
   private String[] activeLabels;
   private byte[] keyCodes;
   private String[] numberLabels;
   private String[] softkeyLabels;
   private String[] symbolLabels;
   private String[] mainLabels;
   private int colsAlt;
   private int rowsAlt;
   private int colWidthAlt;
   private int rowHeightAlt;
   private int scrollOffset;
   private int anchorY;
   private int left;
   public static SpriteSheet6 renderer;
   private static boolean loaded2;
   private static String[] strings;

   public final void update() {
      if(active) {
         if(Game2.inBounds(left,anchorY,width,height)) {
            if(Game2.touchDown) {
               // The column is clamped because width/4 can leave spare pixels on the right: with
               // width 242, colWidth is 60 and an offset of 241 gives 4, clamped to 3.
               int col=Math.min((Game2.pointerX-left)/colWidthAlt, colsAlt-1);
               // Cells are numbered row by row, so row 1, column 2 is 1*4+2=6.
               selected=(Game2.pointerY-anchorY)/rowHeightAlt*colsAlt+col;
               int key=selected;
               // The right-hand column (cells 3, 7, 11) holds control keys; the other cells send
               // numbered key codes.
               if(key%4!=3) {
                  // When pickups is the display, nothing is loaded and the HUD is hidden, a tap
                  // opens an empty input dialog instead of sending a key.
                  if(Game2.pickups==Game2.display&&Game2.loaded==null&&!Game2.hud.visible&&!Game2.display.inputActive) {
                     Game2.display.inputActive=true;
                     Game2.display.inputDialog.open("");
                  } else {
                     // The numbering skips the control column: cell 0 sends 49, cell 5 sends
                     // 5+49-1=53 and cell 10 sends 10+49-2=57.
                     Game2.label.leyPressed(key+49-key/4);
                  }
               } else {
                  switch(key) {
                     case 3:
                        // While the dialog is open this cell submits it. Otherwise it applies the
                        // current pickup's effect when the pickup's kind matches table entry 10.
                        if(Game2.display.inputActive) {
                           Game2.display.inputDialog.submit();
                           break;
                        }

                        if(Game2.pickups.current!=null&&Game2.pickups.current.kind.equals(strings[10])) {
                           Game2.pickups.current.effect.apply();
                        }
                        break;
                     case 7:
                     case 9:
                        active=false;
                        break;
                     case 10:
                        Game2.label.leyPressed(48);
                        break;
                     case 11:
                        Game2.label.leyPressed(48);
                        break;
                     default:
                        break;
                  }
               }

               // Both flags are cleared so the press is handled only once and any release from
               // before it is dropped.
               Game2.touchDown=false;
               Game2.touchUp=false;
            }

            // Here a release only clears the highlight; the alternate grid sends no release codes.
            if(Game2.touchUp&&selected!=-1) {
               selected=-1;
               Game2.touchUp=false;
            }
         }
         // While the alternate grid is up, the main grid gets no input.
         return;
      }

      // The mode key switches the label set on a long press and opens the alternate grid on a short one
      if(loaded2&&Game2.touchUp) {
         loaded2=false;
         // More than 40 hundredths, so over 400 ms, counts as a long press.
         if(System.currentTimeMillis()/10L-pressTime>40L) {
            TextInputField.toggleCase();
            selectLabelSet();
         } else {
            selected=-1;
            active=true;
         }
      }

      if(Game2.inBounds(0,top,width,height)) {
         if(Game2.touchDown) {
            int col=Math.min(Game2.pointerX/colWidth, cols-1);
            selected=(Game2.pointerY-top)/rowHeight*cols+col;
            int key=selected;
            // Cell 2 is the mode key: a press only records the time, and the release is judged on
            // a later frame by the block above.
            if(key==2) {
               pressTime=System.currentTimeMillis()/10L;
               loaded2=true;
            } else {
               Game2.label.leyPressed(keyCodes[key]);
            }

            Game2.touchDown=false;
            Game2.touchUp=false;
         }

         if(Game2.touchUp&&selected!=-1) {
            int key=selected;
            // The mode key and any cell beyond the code table send no release.
            if(key!=2&&key<keyCodes.length) {
               Game2.label.leyReleased(keyCodes[key]);
            }

            selected=-1;
            Game2.touchUp=false;
         }
      }
   }

   private void selectLabelSet() {
      // Picks the alternate grid's text: modes 0 and 1 share softkeyLabels, mode 2 uses
      // numberLabels, mode 3 uses symbolLabels, and any other mode keeps the previous set.
      switch(TextInputField.caseMode) {
         case 0:
         case 1:
            activeLabels=softkeyLabels;
            return;
         case 2:
            activeLabels=numberLabels;
            return;
         case 3:
            activeLabels=symbolLabels;
            break;
         default:
            break;
      }

   }

   public final void paint(Graphics g) {
      // Undoes any translation left on the Graphics, so the coordinates below are absolute screen
      // positions.
      g.translate(-g.getTranslateX(),-g.getTranslateY());
      int i;
      if(active) {
         g.setClip(left,anchorY,width,height);
         g.setColor(15070459);
         g.fillRect(left,anchorY,width,height);
         g.setColor(1);
         g.drawRect(left,anchorY,width-1,height-1);

         for(i=1; i<colsAlt; ++i) {
            g.fillRect(left+i*colWidthAlt,anchorY,1,height);
         }

         for(i=1; i<rowsAlt; ++i) {
            g.fillRect(left,anchorY+i*rowHeightAlt,width,1);
         }

         // Counts by numberLabels but draws activeLabels; all three label sets hold 12 entries,
         // one per cell of the 4 by 3 grid.
         for(i=0; i<numberLabels.length; ++i) {
            // Each cell's clip starts 5 pixels higher to match the -5 offset of the text, so the
            // glyphs are not cut off at the top.
            g.setClip(left+i%colsAlt*colWidthAlt,anchorY+i/colsAlt*rowHeightAlt-5,colWidthAlt,rowHeightAlt+5);
            if(selected==i) {
               g.setColor(16514855-669);
               g.fillRect(left+i%colsAlt*colWidthAlt+1,anchorY+i/colsAlt*rowHeightAlt+1,colWidthAlt-2,rowHeightAlt-2);
            }

            BitmapFont.fontLarge.drawText(g,activeLabels[i],left+i%colsAlt*colWidthAlt+colWidthAlt/2,anchorY+i/colsAlt*rowHeightAlt-5+rowHeightAlt/2,2);
         }
      } else {
         g.setClip(0,top,width,height);
         g.setColor(15070459);
         g.fillRect(0,top,width,height);
         g.setColor(1);
         g.drawRect(0,top,width-1,height-1);

         for(i=1; i<cols; ++i) {
            g.fillRect(0+i*colWidth,top,1,height);
         }

         for(i=1; i<rows; ++i) {
            g.fillRect(0,top+i*rowHeight,width,1);
         }

         for(i=0; i<mainLabels.length; ++i) {
            if(selected==i) {
               g.setColor(16514186);
               g.fillRect(0+i%cols*colWidth+1,top+i/cols*rowHeight+1,colWidth-2,rowHeight-2);
            }

            // A few labels are matched against table entries and drawn differently: the mode cell
            // shows the current case mode's name, and four others draw frames from renderer
            // instead of text.
            if(mainLabels[i].equals(strings[2])) {
               BitmapFont.fontLarge.drawText(g,TextInputField.modeNames[TextInputField.caseMode],0+i%cols*colWidth+colWidth/2,top+i/cols*rowHeight-5+rowHeight/2,2);
            } else if(mainLabels[i].equals(strings[1])) {
               renderer.drawFrame(0,0+i%cols*colWidth+colWidth/2,top+i/cols*rowHeight+rowHeight/2,4,3,g);
            } else if(mainLabels[i].equals(strings[4])) {
               renderer.drawFrame(0,0+i%cols*colWidth+colWidth/2,top+i/cols*rowHeight+rowHeight/2,7,3,g);
            } else if(mainLabels[i].equals(strings[3])) {
               renderer.drawFrame(0,0+i%cols*colWidth+colWidth/2,top+i/cols*rowHeight+rowHeight/2,0,3,g);
            } else if(mainLabels[i].equals(strings[5])) {
               renderer.drawFrame(0,0+i%cols*colWidth+colWidth/2,top+i/cols*rowHeight+rowHeight/2,2,3,g);
            } else {
               BitmapFont.fontLarge.drawText(g,mainLabels[i],0+i%cols*colWidth+colWidth/2,top+i/cols*rowHeight-5+rowHeight/2,2);
            }
         }
      }

   }

   public ItemGrid() {
      // Layout runs only when Game2.pressPending is set; otherwise all sizes stay zero and the
      // label arrays stay null.
      if(Game2.pressPending) {
         Game2.pressHandled=false;
         // Takes twice a sixth of the view height and shrinks the view by that amount: with
         // viewHeight 320 the strip is 53<<1=106 high, the view drops to 214, and rows are 53 high
         // in the main grid and 35 in the alternate.
         height=Game2.viewHeight/6<<1;
         Game2.viewHeight-=height;
         scrollOffset=0;
         top=Game2.viewHeight;
         width=Game2.viewWidth;
         colWidth=width/4;
         rowHeight=height/2;
         left=0;
         anchorY=top;
         rowHeightAlt=height/3;
         colWidthAlt=width/4;
         cols=4;
         rows=2;
         colsAlt=4;
         rowsAlt=3;
         mainLabels=new String[]{strings[0], strings[1], strings[2], strings[0], strings[3], strings[4], strings[5], strings[6]};
         softkeyLabels=new String[]{strings[7], strings[8], strings[9], strings[10], strings[11], strings[12], strings[13], strings[14], strings[15], strings[16], strings[17], strings[18]};
         numberLabels=new String[]{strings[7], strings[19], strings[20], strings[10], strings[21], strings[22], strings[23], strings[14], strings[24], strings[25], strings[26], strings[18]};
         symbolLabels=new String[]{strings[27], strings[28], strings[29], strings[10], strings[30], strings[31], strings[32], strings[14], strings[33], strings[34], strings[35], strings[18]};
         // Index 2 is the mode key and sends no key code
         keyCodes=new byte[]{-6, -1, 0, -7, -3, -2, -4, -5};
         pressTime=-1L;
         selectLabelSet();
      }
   }

   public static void clears() {
   }

   // Decodes length-prefixed strings from the encoded text into the table, starting at the given slot
   private static void decodeStrings(String encoded,int key,String[] table,int start) {
      char[] chars=encoded.toCharArray();

      for(int pos=0; pos<chars.length; ++pos) {
         int mask;
         switch(pos%7) {
            case 0:
               mask=14334;
               break;
            case 1:
               mask=21384;
               break;
            case 2:
               mask=42261;
               break;
            case 3:
               mask=23343;
               break;
            case 4:
               mask=36212;
               break;
            case 5:
               mask=17654;
               break;
            default:
               mask=5916;
               break;
         }

         // Each char is XORed with the key and with one of seven masks, chosen by its position mod
         // 7.
         chars[pos]^=key^mask;
      }

      int pos=0;
      int slot=start;
      while(pos<chars.length) {
         // The first char of each entry holds that entry's length; entries are interned into
         // consecutive slots.
         char length=chars[pos];
         pos++;
         table[slot]=new String(chars,pos,length).intern();
         pos+=length;
         slot++;
      }

   }

   private static int map(int value) {
      switch(value) {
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

   public static void initStrings() {
      strings=new String[36];
      decodeStrings("",6572,strings,0);
      // The shared flags are reset as well, so a reinit leaves the main grid showing with no mode
      // press pending.
      active=false;
      loaded2=false;
   }

   static {
      Static.regClass(286);
      // Fills the table when the class loads, before any constructor or paint reads it.
      initStrings();
   }
}

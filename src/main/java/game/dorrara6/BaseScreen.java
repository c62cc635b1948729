/*
 * Base class for full-screen game screens. Showing a screen makes it the current Game.screen and
 * switches the canvas to full-screen mode. Rendering first draws the game scene and a shadow
 * strip. The parent class then gets to render and update only while this screen is current, and
 * rendering is also held back while a popup or the pause overlay is up.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends BaseScreen3 {

   public static short fontSize;
   public static int lineHeight;
   public static boolean fullScreen;

   static {
      Static.regClass(169);
      cinitclone();
   }


   public void close() {}

   public void show() {
      Game.screen = this;
      Game.canvas.setFullScreenMode(true);
   }

   public void showFrom(BaseScreen previous) {
      Game.screen = this;
      Game.canvas.setFullScreenMode(true);
   }

   public boolean handleKey(int key) {
      return false;
   }

   public void render(Graphics g) {
      Game.render(g);
      // Anchor 36 is Graphics.BOTTOM | Graphics.LEFT, so the shadow's bottom-left corner sits at x
      // 0, three pixels below Game.offsetY.
      g.drawImage(Resources.shadowImage, 0, Game.offsetY + 3, 36);
      if(Game.screen == this && Game.activePopup == null && !Game.pauseState.visible) {
         super.render(g);
      }

   }

   public void onIdle() {}

   public void update() {
      if(Game.screen == this) {
         super.update();
      }

   }

   public void onPointer(int x, int y, int type) {}

   public static void cinitclone() {
      fontSize = (short)17;
      // Line height is the first glyph font's cell height plus 6 pixels of spacing, so
      // glyphFonts[0] must exist before this class initialises.
      lineHeight = BitmapFont.glyphFonts[0].getCellHeight() + 6;
   }

   private static int pickXorKey(int sel) {
      switch(sel) {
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

   public static void clears() {}

}

/*
 * Menu action that applies every pending TemplateEntry of a GameState3 scene. It then sends the
 * stored jagged payloads with GameState3.templateTag and the template count, refreshes the scene's
 * list view and resumes the screen.
 */
package dorrara.game;

/**
 * Applies the pending templates and sends the payloads to the server
 */
public final class SceneFlushAction implements MenuAction {
   private GameState3 scene;
   private final byte[][] payloads;

   public SceneFlushAction(GameState3 scene, byte[][] payloads) {
      this.scene = scene;
      this.payloads = payloads;
   }

   public final void perform() {
      int size = this.scene.pendingTemplates.size();

      // The loop runs from the last pending entry down to index 0; an empty vector skips it.
      for (int i = size - (304 - 303); i >= 0; --i) {
         TemplateEntry entry = (TemplateEntry) this.scene.pendingTemplates.elementAt(i);
         GameState3.applyTemplate(this.scene, entry);
      }

      // The template count is read after the loop, so it reflects the templates as applyTemplate
      // left them. The short cast keeps only the low 16 bits.
      PacketSender.getInstance().sendJaggedBytes((short) this.scene.templates.size(), GameState3.templateTag, this.payloads);
      this.scene.view.list.refresh();
      Game.resumeScreen();
   }

   // Returns the value for 1..5 and 0 otherwise; not called.
   private static int indexOrZero(int value) {
      switch (value) {
         case 1:
            return 749 - 427 ^ 0x143;
         case 2:
            return 687 - 685;
         case 3:
            return 329 - 326;
         case 4:
            return 0xa4 ^ 0xa0;
         case 5:
            return 0x165 ^ 0x160;
         default:
            return 700 - 268 ^ 0x1b0;
      }
   }
}

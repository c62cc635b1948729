/*
 * When performed, calls `deleteChar` on the `TextEditor` it holds.
 */
package game.dorrara;

public final class ResumeAction2 implements Action {
   private TextEditor editor;

   public ResumeAction2(TextEditor editor) {
      this.editor = editor;
   }

   public final void perform() {
      this.editor.deleteChar();
   }
}

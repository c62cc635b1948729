/*
 * Applies the mode chosen in the setup screen by copying it into the shared GameWorld.actionMode,
 * then closes the dialog.
 */
package game.dorrara4;

public final class SettingAction implements Action
{
    private SetupScreen editor;
    
    public SettingAction( SetupScreen editor )
    {
        this.editor = editor;
    }
    
    public final void perform()
    {
        GameWorld.actionMode = this.editor.selectedMode;
        Game.display.closeDialog();
    }
    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int item){switch(item){case 0:return 0;case 1:return 1;case 2:return 2;case 3:return 3;case 4:return 4;case 5:return 5;default:return 0;}}
}

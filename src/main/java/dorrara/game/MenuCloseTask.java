/*
 * An Action that closes the menu, hides a dialog open outside full-screen mode, restores the saved
 * screen mode, flips full-screen mode and resizes the canvas.
 */
package dorrara.game;

public final class MenuCloseTask implements Action
{
    
    private TabMenuScreen owner;
    
    public MenuCloseTask(final TabMenuScreen gtSetting)
    {
        this.owner = gtSetting;
    }
    
    @Override
    public final void perform()
    {
        Game3.closeMenu();
        if (!Game3.fullScreen && Dialog.showing)
        {
            // This constant reduces to 0x21, which is nonzero, so restoreDialog is set to true.
            this.owner.restoreDialog = ((0x1FF ^ 0x190 ^ (0x164 ^ 0x22A)) & 0xFF) != 0x0;
            Dialog.showing = false;
        }
        GameScreen2.screenMode = GameScreen2.savedScreenMode;
        // The right side reduces to 0x3F, which is nonzero, so fullScreen simply flips: true
        // becomes false and false becomes true.
        Game3.fullScreen = (Game3.fullScreen ? false : ((0x10 ^ 0x14E ^ (0x137 ^ 0x174)) & 0xFF ^ ((0xA3 ^ 0xC1 ^ (0xEA ^ 0x1AA)) & 0xFF)) != 0x0);
        Game3.canvas.sizeChanged(0, 0);
        Game3.pendingResize = false;
    }
    
    // Unused helper: maps 1..5 to itself and anything else to 0.
    private static int switchValue(int selector)
    {
        switch (selector)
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
}

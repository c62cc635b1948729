/*
 * Action that resets a radar screen and then rebuilds its primary, secondary and extra menus from
 * the panel's state after that reset.
 */
package game.dorrara8;

public final class PanelReloadCommand implements Action {

    private RadarScreen panel;

    public PanelReloadCommand(RadarScreen panel) {
        this.panel = panel;
    }

    public final void run4() {
        this.panel.reset();
        // 23 == 0 is false, so this clears the dirty flag.
        this.panel.dirty = (23 == 0);
        // The menus are built after reset() so they are built from the panel's reset state.
        this.panel.primaryMenu = RadarScreen.buildPrimaryMenu(this.panel);
        this.panel.secondaryMenu = RadarScreen.buildSecondaryMenu(this.panel);
        this.panel.extraMenu = RadarScreen.buildExtraMenu(this.panel);
    }

    private static int pickFlag(int index) {
        switch (index) {
        case 1: {
            return 1;
        }
        case 2: {
            return 2;
        }
        case 3: {
            return 3;
        }
        case 4: {
            return 4;
        }
        case 5: {
            return 5;
        }
        }
        return 0;
    }
}

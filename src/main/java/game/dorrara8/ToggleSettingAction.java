/*
 * Inverts the owner's LoginScreen setting, reading the current value through isSettingEnabled and
 * writing back its negation through setSettingEnabled.
 */
package game.dorrara8;

/**
 * ToggleSettingAction.java - Bật/tắt cài đặt
 */
public final class ToggleSettingAction implements Action {
    private LoginScreen owner;

    public ToggleSettingAction(LoginScreen owner)
    {
        this.owner = owner;
    }

    
    public void run4()
    {
        LoginScreen.setSettingEnabled(owner, !LoginScreen.isSettingEnabled(owner));
    }

    private static int caseValue(int i) {switch (i){case 3:return 3;case 5:return 5;case 1:return 1;case 4:return 4;case 2:return 2;default:return 0;}}
}

/*
 * Command that moves login-screen focus from the user field to the password field and then redraws
 * the screen.
 */
package game.dorrara7;

public  final class ResetCommand implements Command2{
    private LoginScreen state;
    public ResetCommand(LoginScreen state){
        this.state=state;
    }
    /**
     * Sets selection to 1, focuses only the password field and copies its input mode to the screen
     * before the refresh.
     */
    public final void run3(){
        state.selection=0x52^0x53;
        state.userField.focused=((250-231^0x13)!=0);
        state.passField.focused=((440-389^0x13)!=0);
        state.inputMode=state.passField.inputMode;
        Game3.refreshScreen();
    }
    private static int levelOrZero(int value){
        switch(value){
            case 1: return 466-389^0x4c;
            case 2: return 261-4^0x103;
            case 3: return 493-490;
            case 4: return 0x28d^0x289;
            case 5: return 0x26d^0x268;
            default: return 404-404;
         
        }
    }
}

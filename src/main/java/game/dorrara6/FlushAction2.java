/*
 * When run, this action calls the login screen's onRegister.
 */
package game.dorrara6;

public final class FlushAction2 implements Action {
    
    
    private LoginScreen ml;
    
    public FlushAction2(LoginScreen ml) {
        
        this.ml = ml;
    }
    
    public final void run2() {
        this.ml.onRegister();
    }
}

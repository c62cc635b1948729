/*
 * Performing this calls register on the login screen it holds.
 */
package game.dorrara3;

public final class TickAction2 implements Action {
	
	private LoginScreen target;
	
	public TickAction2(LoginScreen target) {
		this.target = target;
	}
	
	public final void perform() {
		this.target.register();
	}
}

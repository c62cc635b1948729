/*
 * Action that activates its RadarScreen by passing it to RadarScreen.setActive with true.
 */
package game.dorrara3;

public final class MenuCommand2 implements Action
{
	private RadarScreen screen;
	
	public MenuCommand2(final RadarScreen screen) {
		this.screen = screen;
	}
	
	public final void run() {
		RadarScreen.setActive(this.screen, true);
	}
}

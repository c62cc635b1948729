/*
 * Action whose perform only asks the Board given at construction to refresh.
 */
package game.dorrara;

public final class RefreshTask5 implements Action {
	private Board target;

	public RefreshTask5(Board target) {
		this.target = target;
	}

	public final void perform() {
		target.refresh();
	}private static int countForCase(int i) {switch (i) {case 1 : return 793 ^ 792;case 2 : return 28 ^ 30;case 3 : return 649 ^ 650;case 4 : return 135 ^ 131;case 5 : return 978 ^ 983;default : return 942 - 942;}}
}

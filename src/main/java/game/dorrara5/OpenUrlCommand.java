/*
 * Executing passes the stored URL to GameMidlet.openUrl; the constructor's context argument is not
 * kept.
 */
package game.dorrara5;

import f.game.GameMidlet;

public final class OpenUrlCommand implements Action {
	private final String url;

	public OpenUrlCommand(DeferredCommand context, String url) {
		this.url = url;
	}

	public final void execute() {
		GameMidlet.openUrl(this.url);
	}
}

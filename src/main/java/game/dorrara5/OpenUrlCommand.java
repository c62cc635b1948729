package game.dorrara5;

import f.game.GameMidlet;

public final class OpenUrlCommand implements Command2 {
	private final String url;

	public OpenUrlCommand(Context5 context, String url) {
		this.url = url;
	}

	public final void a() {
		GameMidlet.openUrl(this.url);
	}
}

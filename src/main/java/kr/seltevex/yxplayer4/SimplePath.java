package kr.seltevex.yxplayer4;

/**
 * A path or URL split at '/': lastComponent() is the text after the last '/', or the whole text
 * when it has none.
 */
public class SimplePath {
	private final String path;

	public SimplePath(String path) {
		this.path = path;
	}

	public String lastComponent() {
		return path.substring(path.lastIndexOf('/') + 1);
	}
}

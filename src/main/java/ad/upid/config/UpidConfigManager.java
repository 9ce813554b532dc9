/*
 * Holds the config that the last UpidToAppidRequest fetched, for the whole process.
 */
package ad.upid.config;

public class UpidConfigManager {
	private static final UpidConfigManager INSTANCE = new UpidConfigManager();

	private UpidConfig config;

	public static UpidConfigManager getInstance() {
		return INSTANCE;
	}

	public UpidConfig getConfig() {
		return config;
	}

	public void setConfig(UpidConfig config) {
		this.config = config;
	}
}

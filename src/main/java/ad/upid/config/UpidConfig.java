/*
 * The config fetched from the mediation layer's server. parse keeps the reply as a JSON object and
 * takes the MD5 hex digest of the reply text as md5, which the next request sends as comd5. A
 * reply that isn't a JSON object gives null.
 */
package ad.upid.config;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class UpidConfig {
	public String md5;
	public JSONObject json;

	public static UpidConfig parse(String reply) {
		try {
			UpidConfig config = new UpidConfig();
			config.json = new JSONObject(reply);
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(reply.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			config.md5 = hex.toString();
			return config;
		} catch (Exception e) {
			return null;
		}
	}
}

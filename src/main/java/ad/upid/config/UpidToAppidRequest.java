/*
 * Builds a form-encoded POST that sends device and app identifiers, the given app id and the md5
 * of the currently held UpidConfig, and parses the server reply into a new UpidConfig. Callers go
 * through loadWithAppId, which records the app id on the instance, starts the inherited load with
 * a fixed timeout and hands the parsed config to UpidConfigManager. The request builder a() reads
 * that field and the shared UpidConfigManager singleton while it fills the form.
 */
package ad.upid.config;

import android.content.Context;
import android.os.Build;

import com.xiaomi.ad.common.network.HttpRequest;
import com.xiaomi.ad.common.network.e_2;
import com.xiaomi.ad.common.network.f;
import com.xiaomi.ad.common.util.AndroidUtils;
import com.xiaomi.ad.common.util.j;

public class UpidToAppidRequest extends e_2<UpidConfig> {
	
	public static final int TIMEOUT = j.a * 20;
	public String appId;

	public UpidToAppidRequest(){
		super(f.a("config/union/v1/initconfig"));
	}

	/**
	 * The app id is kept in a field rather than passed along, because the request builder a()
	 * reads it from there to fill the "ai" parameter.
	 */
	public void loadWithAppId(Context context, String appId){
		this.appId = appId;
		UpidConfigManager.getInstance().setConfig(a(context, TIMEOUT));
	}

	@Override
	public HttpRequest a() throws Exception {
		HttpRequest httpRequest = HttpRequest.c(a, c());
		if (httpRequest == null) {
			// No request could be created for this name, so null is passed back to the caller
			// instead of a request with no parameters.
			return null;
		}
		httpRequest.a(HttpRequest.Method.POST);
		httpRequest.a("Content-Type", "application/x-www-form-urlencoded; UTF-8");
		a(httpRequest, "b", Build.BRAND);
		a(httpRequest, "m", Build.MODEL);
		a(httpRequest, "av", AndroidUtils.getRomVersion(b));
		a(httpRequest, "asv", "1.8.3"); // hardcode
		a(httpRequest, "ai", appId);
		a(httpRequest, "pn", b.getPackageName());
		a(httpRequest, "apv", AndroidUtils.getVersionName(b));
		a(httpRequest, "oaid", com.xiaomi.ad.common.device.b_2.a().a(b));
		String md5Imei = AndroidUtils.getHashedIMEI(b);
		// A missing hashed IMEI is sent as an empty value, so the "imd5" key is present in every
		// request.
		if(md5Imei != null){
			a(httpRequest, "imd5", md5Imei);
		} else {
			a(httpRequest, "imd5", "");
		}
		// "comd5" carries the md5 of the config already held by the manager, or an empty value
		// when none is held yet; it is added with b() rather than the a() helper used for the
		// other fields.
		UpidConfig upidConfig = UpidConfigManager.getInstance().getConfig();
		if(upidConfig != null){
			httpRequest.b("comd5", upidConfig.md5);
		} else {
			httpRequest.b("comd5", "");
		}
		return httpRequest;
	}

	@Override
	public UpidConfig a(String result) {
		return UpidConfig.parse(result);
	}

	@Override
	public String c() {
		return "UpidToAppidServer";
	}
}

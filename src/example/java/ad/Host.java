/*
 * The mediation host's part, shared by AdapterExample and the tests: an Activity of an app with a
 * version, an AdInternalConfig with a banner container and the activities, and host listeners of
 * any of the layer's listener types that record each call they hear, in order.
 */
package ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final AdInternalConfig config = new AdInternalConfig();
    /** Each call the host's listeners heard, as name[arguments]. */
    public final List<String> heard = new ArrayList<>();

    public Host() {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.0.0";
        config.bannerContainer = new FrameLayout(activity);
        config.bannerActivity = activity;
        config.insertActivity = activity;
    }

    @SuppressWarnings("unchecked")
    public <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            List<String> shown = new ArrayList<>();
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof MMAdError) {
                    MMAdError error = (MMAdError) arg;
                    shown.add("MMAdError(" + error.errorCode + ", " + error.dspErrorCode + ", " + error.errorMessage + ")");
                } else {
                    shown.add(arg instanceof Number || arg instanceof String ? arg.toString() : arg.getClass().getSimpleName());
                }
            }
            heard.add(shown.isEmpty() ? method.getName() : method.getName() + shown);
            return null;
        });
    }
}

package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.briteren.android.prinera.R;
import app.logging.AppLogger;
import app.logging.AppLoggerFactory;

public abstract class RateUsHelper {

   public static final AppLogger logger = AppLoggerFactory.getLogger(RateUsHelper.class);

   /**
    * Tries the store link first. If no activity handles it, retries with the browser link. A
    * second ActivityNotFoundException reaches the caller.
    */
   public static void openAppStore(Context context) {
      String url = context.getString(R.string.store_app_market_link);
      // AppLogger takes the values first and the pattern last.
      logger.infoFormat(url, "launching the app store: rate us {}");
      Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));

      try {
         context.startActivity(storeIntent);
      } catch (ActivityNotFoundException e) {
         storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.store_app_browser_market_link)));
         context.startActivity(storeIntent);
      }

   }
}

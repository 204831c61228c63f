/*
 * Opens the app's store page for rating. It first tries the store_app_market_link string as a VIEW
 * intent. If no activity can handle that intent, it tries the store_app_browser_market_link string
 * instead.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.briteren.android.prinera.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RateUsHelper {

   public static final Logger logger = LoggerFactory.getLogger(RateUsHelper.class);

   public static void openAppStore(Context context) {
      String url = context.getString(R.string.store_app_market_link);
      // The pattern comes first and the value last.
      logger.info("launching the app store: rate us {}", url);
      // Both links are read from string resources, so changing the target only requires editing
      // those resources.
      Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));

      try {
         context.startActivity(storeIntent);
      } catch (ActivityNotFoundException e) {
         // Reached only when startActivity throws ActivityNotFoundException for the first link;
         // this second attempt is not wrapped, so a failure here goes to the caller.
         storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.store_app_browser_market_link)));
         context.startActivity(storeIntent);
      }

   }
}

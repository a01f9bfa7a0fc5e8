/*
 * Opens a store page for a configured sublink, choosing the Amazon, alternate or Google Play store
 * according to the device.
 */
package net.mivorio.dev697128.app762688;

import android.content.Context;
import android.widget.Toast;

public class Market235179 {

    /** Opens the configured market link in the store that fits the device. */
    public void runIntent(Context activity) {
        Context ctx = activity.getApplicationContext();
        String sublink = ctx.getResources().getString(R.string.Market235179_sublink);

        if (DeviceSupport.isAmazonDevice()) {

            String amazonId = DeviceSupport.toAmazonAppId(sublink);
            // An empty converted id opens nothing and shows a toast instead.
            if (amazonId.length() > 0) {
                String uriString = "amzn://apps/";
                String alternateString = "http://www.amazon.com/gp/mas/dl/";

                DeviceSupport.openLink(activity, uriString + amazonId, alternateString + amazonId);
            }
            else {
                Toast.makeText(activity, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
        else if (DeviceSupport.isAlternateStoreDevice()) {
            String samsungStoreString = DeviceSupport.getAlternateStoreLink(activity, sublink);
            // Without a non-empty alternate link, nothing opens and no message is shown.
            if (samsungStoreString != null && !samsungStoreString.equals("")) {
                DeviceSupport.openLink(activity, samsungStoreString, samsungStoreString);
            }
        }
        else {
            // details? and developer? sublinks go under the apps path over http, dev? goes under
            // the apps path over https, and any other sublink goes straight under the store path
            // over http.
            String uriString = !sublink.startsWith("details?") && !sublink.startsWith("developer?") ? (sublink.startsWith("dev?") ? "https://play.google.com/store/apps/" + sublink : "http://play.google.com/store/" + sublink) : "http://play.google.com/store/apps/" + sublink;
            // The market scheme URI is passed first, with the web URI as the second link.
            DeviceSupport.openLink(activity, "market://" + sublink, uriString);
        }
    }
}

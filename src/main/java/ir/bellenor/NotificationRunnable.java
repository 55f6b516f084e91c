/*
 * Drives one NotificationAd in sequence: its bitmap fields are filled before showNotification
 * runs, so the notification can use them, and the view is reported only after it is shown.
 */
package ir.bellenor;

import ir.bellenor.utils.AdsUtils;

/**
 * Runs on its own thread: waits the ad's duration, downloads its bitmaps, shows it and reports
 * the view.
 */
class NotificationRunnable implements Runnable {
    private final NotificationAd ad;

    NotificationRunnable(NotificationAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            // 1000L keeps the multiply in long; any failure, including an interrupt during this
            // sleep, silently drops the notification.
            Thread.sleep(1000L * ad.duration);
            ad.largeIconBitmap = ad.downloadBitmap(ad.imageUrl);
            ad.bigPictureBitmap = ad.downloadBitmap(ad.pictureUrl);
            ad.showNotification(ad.context);
            AdsUtils.sendEvent(ad.context, ad.hsParam, ad.packageName, "Notification", "Notification", false);
        } catch (Exception ignored) {
        }
    }
}

package ir.bellenor;

class NotificationRunnable implements Runnable {
    private final NotificationAd ad;

    NotificationRunnable(NotificationAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
    }
}

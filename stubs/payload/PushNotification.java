// Stand-in for the Firebase Messaging SDK's notification fields of a message.
package payload;

public final class PushNotification {
    public final String title;
    public final String body;
    public final String imageUrl;

    public PushNotification(String title, String body, String imageUrl) {
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
    }
}

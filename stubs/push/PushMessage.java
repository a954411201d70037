// Stand-in for the Firebase Messaging SDK's message: the received extras and, once collected,
// their data entries.
package push;

import android.os.Bundle;

import collections.BaseKeyedMap;
import payload.PushNotification;

public final class PushMessage {
    public final Bundle bundle;
    public BaseKeyedMap data;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification fields, or null when the message has none. */
    public PushNotification notification() {
        String title = bundle.getString("gcm.n.title");
        String body = bundle.getString("gcm.n.body");
        String image = bundle.getString("gcm.n.image");
        return title == null && body == null && image == null ? null : new PushNotification(title, body, image);
    }
}

// Stand-in for the ads SDK's ad request parcel: the request's tag.
package adrequest;

public class RequestParcel {
    public final String tag;

    public RequestParcel(String tag) {
        this.tag = tag;
    }
}

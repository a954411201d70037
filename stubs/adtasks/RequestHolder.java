// Stand-in for the ads SDK's holder of a request in flight.
package adtasks;

import adrequest.RequestParcel;

public final class RequestHolder {
    public final RequestParcel request;

    private RequestHolder(RequestParcel request) {
        this.request = request;
    }

    public static RequestHolder from(RequestParcel request) {
        return new RequestHolder(request);
    }
}
